package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for AdMob's InterstitialAd: there is no ad network here, so it never loads.
 */
public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    // isLoaded
    public boolean b() {
        return false;
    }

    // isLoading
    public boolean c() {
        return false;
    }

    // getAdListener
    public AdListener a() {
        return listener;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    // show
    public void d() {
    }
}
