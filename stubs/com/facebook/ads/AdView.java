/*
 * Stand-in for the Facebook Audience Network SDK, which is not served here. There is no ad
 * server: every load answers its listener with onError on the main thread, and no ad is shown.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * A banner with no listener: its load has no one to answer, and it stays empty.
 */
public class AdView extends View implements Ad {
	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
	}

	public void loadAd() {
	}
}
