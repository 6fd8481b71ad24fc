/*
 * Stand-in for the Facebook Audience Network SDK, which is not served here. There is no ad
 * server: every load answers its listener with onError on the main thread, and no ad is shown.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
	public InterstitialAd(Context context, String placementId) {
	}

	public LoadConfig buildLoadAdConfig() {
		return new LoadConfig();
	}

	public void loadAd(final LoadConfig config) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				config.listener.onError(InterstitialAd.this, new AdError(1000, "No ad server"));
			}
		});
	}

	public boolean isAdLoaded() {
		return false;
	}

	public void show() {
	}

	public static class LoadConfig {
		InterstitialAdListener listener;

		public LoadConfig withAdListener(InterstitialAdListener listener) {
			this.listener = listener;
			return this;
		}

		public LoadConfig build() {
			return this;
		}
	}
}
