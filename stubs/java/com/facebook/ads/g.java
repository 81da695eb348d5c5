package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdSize.
 */
public class g {
    // BANNER_HEIGHT_50
    public static final g c = new g();
}
