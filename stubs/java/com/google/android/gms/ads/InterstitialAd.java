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

    public boolean isLoaded() {
        return false;
    }

    public boolean isLoading() {
        return false;
    }

    public AdListener getAdListener() {
        return listener;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void show() {
    }
}
