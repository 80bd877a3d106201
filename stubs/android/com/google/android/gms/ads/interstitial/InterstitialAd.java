/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): no ad
 * ever fills. Only the members that the app calls.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {

	/** Reports at once that no ad filled. */
	public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
		callback.onAdFailedToLoad(new LoadAdError("No fill."));
	}

	public abstract void show(Activity activity);
}
