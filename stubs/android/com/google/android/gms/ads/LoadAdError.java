/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): no ad
 * ever fills. Only the members that the app calls.
 */
package com.google.android.gms.ads;

public class LoadAdError {
	private final String message;

	public LoadAdError(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
