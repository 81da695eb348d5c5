package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's InterstitialAd: there is no ad network here, so it never
 * loads and shows nothing.
 */
public class k implements a_2 {

    public k(Context context, String placementId) {
    }

    // setAdListener
    public void a(n listener) {
    }

    // loadAd
    public void a() {
    }

    // show
    public void d() {
    }
}
