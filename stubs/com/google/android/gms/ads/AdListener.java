// Stand-in for the Google Mobile Ads SDK: the listener that an ad calls once it has loaded.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
