package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdListener.
 */
public interface e {
    // onAdLoaded
    void a(a_2 ad);

    // onError
    void a(a_2 ad, c_2 adError);

    // onAdClicked
    void b(a_2 ad);

    // onLoggingImpression
    void c(a_2 ad);
}
