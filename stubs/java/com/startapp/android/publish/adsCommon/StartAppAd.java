package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/**
 * Stand-in for StartApp's StartAppAd: there is no ad network here, so the splash shows nothing and
 * every ad reports that it was not displayed.
 */
public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
    }

    public void showAd(AdDisplayListener listener) {
        listener.adNotDisplayed(null);
    }
}
