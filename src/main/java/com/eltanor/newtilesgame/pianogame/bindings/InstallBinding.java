/*
 * Holds final references to the install prompt's views: the yes, no and install buttons, the
 * headline and title text, the icon and the promote container, which is a RelativeLayout.
 */
package com.eltanor.newtilesgame.pianogame.bindings;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class InstallBinding extends ViewDataBinding {
    public final TextView headline;
    public final ImageView icon;
    public final Button install;
    public final Button no;
    public final RelativeLayout promote;
    public final TextView title;
    public final Button yes;

    /**
     * The subclass passes the views already cast; localFieldCount is forwarded to ViewDataBinding
     * unchanged.
     */
    protected InstallBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView headline, ImageView icon, Button install, Button no, RelativeLayout promote, TextView title, Button yes) {
        super(bindingComponent, root, localFieldCount);
        this.headline = headline;
        this.icon = icon;
        this.install = install;
        this.no = no;
        this.promote = promote;
        this.title = title;
        this.yes = yes;
    }
}
