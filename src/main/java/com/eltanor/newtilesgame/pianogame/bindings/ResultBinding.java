/*
 * Holds final references to the result screen's views, each set once by the constructor. These are
 * the back, replay and share image buttons, the score, best and title text, three star images, a
 * light image and the scores container.
 */
package com.eltanor.newtilesgame.pianogame.bindings;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ResultBinding extends ViewDataBinding {
    public final ImageButton back;
    public final TextView best;
    public final ImageView light;
    public final ImageButton replay;
    public final TextView score;
    public final LinearLayout scores;
    public final ImageButton share;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final TextView title;

    /**
     * Eleven parameters in alphabetical order of the fields; back, replay and share are all
     * ImageButtons and star1 to star3 all ImageViews, so swapped arguments still compile.
     */
    protected ResultBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageButton back, TextView best, ImageView light, ImageButton replay, TextView score, LinearLayout scores, ImageButton share, ImageView star1, ImageView star2, ImageView star3, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.back = back;
        this.best = best;
        this.light = light;
        this.replay = replay;
        this.score = score;
        this.scores = scores;
        this.share = share;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.title = title;
    }
}
