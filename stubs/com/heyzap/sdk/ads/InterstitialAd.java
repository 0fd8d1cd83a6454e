// Stand-in for the Heyzap interstitial ad, which can't be had here: it shows no ad.
package com.heyzap.sdk.ads;

import android.app.Activity;

public class InterstitialAd {
	public static void display(Activity activity) {
	}
}
