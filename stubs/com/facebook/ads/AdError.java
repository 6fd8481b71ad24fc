/*
 * Stand-in for the Facebook Audience Network SDK, which is not served here. There is no ad
 * server: every load answers its listener with onError on the main thread, and no ad is shown.
 */
package com.facebook.ads;

public class AdError {
	private final int errorCode;
	private final String errorMessage;

	public AdError(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
