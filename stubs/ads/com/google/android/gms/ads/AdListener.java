// Stand-in for Google Mobile Ads, which no package registry serves: it never serves an ad.
package com.google.android.gms.ads;

/**
 * Ad events; every callback does nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
