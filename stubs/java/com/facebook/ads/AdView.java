package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Facebook Audience Network's banner AdView: there is no ad network here, so it loads
 * and shows nothing.
 */
public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setVisibility(GONE);
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd() {
    }
}
