/*
 * Holds direct references to six views of one screen: the close, consent, privacy and rate
 * controls, the icon and the version text. Callers reach them without looking each one up by id.
 */
package com.eltanor.newtilesgame.pianogame.bindings;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class AppInfoBinding extends ViewDataBinding {
    public final ImageButton close;
    public final Button consent;
    public final ImageView icon;
    public final Button privacy;
    public final Button rate;
    public final TextView version;

    /**
     * The subclass passes the views already cast, and they are stored once here; consent, privacy
     * and rate are all Buttons, so passing them out of order still compiles.
     */
    protected AppInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageButton close, Button consent, ImageView icon, Button privacy, Button rate, TextView version) {
        super(bindingComponent, root, localFieldCount);
        this.close = close;
        this.consent = consent;
        this.icon = icon;
        this.privacy = privacy;
        this.rate = rate;
        this.version = version;
    }
}
