/*
 * Stand-in for the Facebook Audience Network SDK, which is not served here. There is no ad
 * server: every load answers its listener with onError on the main thread, and no ad is shown.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
	public static View render(Context context, NativeAd nativeAd) {
		return new View(context);
	}
}
