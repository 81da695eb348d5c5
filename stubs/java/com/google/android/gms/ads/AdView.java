package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for AdMob's banner AdView: there is no ad network here, so it loads and shows nothing.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
    }

    public void resume() {
    }

    public void pause() {
    }
}
