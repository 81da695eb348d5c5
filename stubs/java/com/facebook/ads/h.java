package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Facebook Audience Network's banner AdView: there is no ad network here, so it loads
 * and shows nothing.
 */
public class h extends View implements a_2 {

    public h(Context context, String placementId, g adSize) {
        super(context);
        setVisibility(GONE);
    }

    public void setAdListener(e listener) {
    }

    // loadAd
    public void a() {
    }
}
