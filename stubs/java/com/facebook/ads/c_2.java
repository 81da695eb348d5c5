package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdError.
 */
public class c_2 {
    // getErrorMessage
    public String b() {
        return "No ad network here";
    }
}
