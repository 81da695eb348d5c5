/*
 * Holds final references to the consent screen's views: accept and decline buttons, a close image
 * button, the icon and the privacy text view.
 */
package com.eltanor.newtilesgame.pianogame.bindings;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ConsentBinding extends ViewDataBinding {
    public final Button accept;
    public final ImageButton close;
    public final Button decline;
    public final ImageView icon;
    public final TextView privacy;

    /**
     * Views come in alphabetical order of the fields; accept and decline are both Buttons, so
     * swapping them still compiles.
     */
    protected ConsentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button accept, ImageButton close, Button decline, ImageView icon, TextView privacy) {
        super(bindingComponent, root, localFieldCount);
        this.accept = accept;
        this.close = close;
        this.decline = decline;
        this.icon = icon;
        this.privacy = privacy;
    }
}
