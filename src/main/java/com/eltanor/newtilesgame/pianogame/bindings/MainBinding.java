/*
 * Holds final references to the main menu's views: the about, rate and share buttons, the start
 * image button, the title, a support-library ViewPager, and the button and banner containers.
 */
package com.eltanor.newtilesgame.pianogame.bindings;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class MainBinding extends ViewDataBinding {
    public final Button about;
    public final LinearLayout bannerContainer;
    public final LinearLayout buttons;
    public final ViewPager pager;
    public final Button rate;
    public final Button share;
    public final ImageButton start;
    public final TextView title;

    /**
     * Parameters come in alphabetical order of the fields; about, rate and share are all Buttons,
     * so a subclass passing them out of order still compiles.
     */
    protected MainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button about, LinearLayout bannerContainer, LinearLayout buttons, ViewPager pager, Button rate, Button share, ImageButton start, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.about = about;
        this.bannerContainer = bannerContainer;
        this.buttons = buttons;
        this.pager = pager;
        this.rate = rate;
        this.share = share;
        this.start = start;
        this.title = title;
    }
}
