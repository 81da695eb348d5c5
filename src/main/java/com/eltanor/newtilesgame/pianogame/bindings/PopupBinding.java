/*
 * Holds final references to the popup layout's three views: a banner container, a FrameLayout
 * named fragment and a custom PopupView, each set once by the constructor.
 */
package com.eltanor.newtilesgame.pianogame.bindings;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.eltanor.newtilesgame.pianogame.support.PopupView;

public abstract class PopupBinding extends ViewDataBinding {
    public final LinearLayout banner;
    public final FrameLayout fragment;
    public final PopupView popup;

    /**
     * A subclass passes the three views already cast, in this order.
     */
    protected PopupBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout banner, FrameLayout fragment, PopupView popup) {
        super(bindingComponent, root, localFieldCount);
        this.banner = banner;
        this.fragment = fragment;
        this.popup = popup;
    }
}
