/*
 * Stand-in for the Facebook Audience Network SDK, which is not served here. There is no ad
 * server: every load answers its listener with onError on the main thread, and no ad is shown.
 */
package com.facebook.ads;

public interface NativeAdListener {
	void onMediaDownloaded(Ad ad);

	void onError(Ad ad, AdError adError);

	void onAdLoaded(Ad ad);

	void onAdClicked(Ad ad);

	void onLoggingImpression(Ad ad);
}
