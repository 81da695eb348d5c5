package com.startapp.android.publish.ads.splash;

/**
 * Stand-in for StartApp's SplashConfig: the splash screen's settings.
 */
public class SplashConfig {
    public enum Theme { USER_DEFINED }

    public SplashConfig setTheme(Theme theme) {
        return this;
    }

    public SplashConfig setCustomScreen(int layoutId) {
        return this;
    }
}
