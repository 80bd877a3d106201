/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): no ad
 * ever fills. Only the members that the app calls.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
	void onInitializationComplete(InitializationStatus status);
}
