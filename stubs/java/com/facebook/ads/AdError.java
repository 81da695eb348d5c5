package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdError.
 */
public class AdError {
    public String getErrorMessage() {
        // Fixed here; the SDK reports each error's own message.
        return "No ad network here";
    }
}
