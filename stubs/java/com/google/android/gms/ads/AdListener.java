package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdListener; no ad is shown here, so nothing calls it.
 */
public abstract class AdListener {
    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
