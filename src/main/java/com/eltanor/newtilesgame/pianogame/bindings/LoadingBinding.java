/*
 * Holds final references to the loading screen's views: the title, best and loading text, three
 * star images and the loading container, each set once by the constructor.
 */
package com.eltanor.newtilesgame.pianogame.bindings;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class LoadingBinding extends ViewDataBinding {
    public final TextView best;
    public final LinearLayout loading;
    public final TextView loadingText;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final TextView title;

    /**
     * Parameters follow the alphabetical order of the fields; star1 to star3 share a type, so
     * passing them in the wrong order still compiles.
     */
    protected LoadingBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView best, LinearLayout loading, TextView loadingText, ImageView star1, ImageView star2, ImageView star3, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.best = best;
        this.loading = loading;
        this.loadingText = loadingText;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.title = title;
    }
}
