package com.eltanor.newtilesgame.pianogame.model;

/**
 * The game server's config, filled by Gson and cached under "config".
 */
public class Config {
    // StartApp id, banner unit (gates the banner) and interstitial unit (gates the interstitial)
    public String[] ads;
    // Store link of a newer version; when set, the update popup replaces everything else
    public String upd;
    // Privacy policy URL
    public String ppu;
    // Package, title and icon URL of a promoted app
    public String[] cps;
}
