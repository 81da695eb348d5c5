package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's InterstitialAdListener.
 */
public interface n extends e {
    // onInterstitialDisplayed
    void d(a_2 ad);

    // onInterstitialDismissed
    void e(a_2 ad);
}
