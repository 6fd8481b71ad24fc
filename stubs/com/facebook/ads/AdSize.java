/*
 * Stand-in for the Facebook Audience Network SDK, which is not served here. There is no ad
 * server: every load answers its listener with onError on the main thread, and no ad is shown.
 */
package com.facebook.ads;

public class AdSize {
	public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
