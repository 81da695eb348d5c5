package com.startapp.android.publish.adsCommon;

/**
 * Stand-in for StartApp's Ad.
 */
public class Ad {
}
