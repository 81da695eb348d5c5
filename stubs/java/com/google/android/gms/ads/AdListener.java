package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdListener; no ad is shown here, so nothing calls it.
 */
public abstract class AdListener {
    // onAdOpened
    public void a() {
    }

    // onAdLoaded
    public void b() {
    }

    // onAdClosed
    public void c() {
    }
}
