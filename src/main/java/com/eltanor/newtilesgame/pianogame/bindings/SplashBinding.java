/*
 * Holds final references to the splash screen's logo image and progress bar, set once by the
 * constructor from views a subclass has already cast.
 */
package com.eltanor.newtilesgame.pianogame.bindings;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

public abstract class SplashBinding extends ViewDataBinding {
    public final ImageView logo;
    public final ProgressBar progress;

    protected SplashBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView logo, ProgressBar progress) {
        super(bindingComponent, root, localFieldCount);
        this.logo = logo;
        this.progress = progress;
    }
}
