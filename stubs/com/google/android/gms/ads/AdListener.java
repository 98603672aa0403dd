// Stand-in for the Google Mobile Ads SDK (not served by any registry): just what Util calls.
package com.google.android.gms.ads;

/** Told what happens to an interstitial ad. */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
