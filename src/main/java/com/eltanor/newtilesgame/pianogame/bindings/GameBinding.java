/*
 * Keeps final references to the game screen's views so game code reaches them without id lookups.
 * These include the custom PianoView and PopupView, the progress bar and the score, best, title
 * and done text views.
 */
package com.eltanor.newtilesgame.pianogame.bindings;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltanor.newtilesgame.pianogame.support.PianoView;
import com.eltanor.newtilesgame.pianogame.support.PopupView;

public abstract class GameBinding extends ViewDataBinding {
    public final LinearLayout banner;
    public final TextView best;
    public final TextView doneView;
    public final PianoView piano;
    public final PopupView popup;
    public final ProgressBar progress;
    public final TextView score;
    public final LinearLayout start;
    public final TextView title;

    /**
     * Parameters run in alphabetical order of the field names; a subclass must pass each view in
     * that position, since several share a type and a swap would still compile.
     */
    protected GameBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout banner, TextView best, TextView doneView, PianoView piano, PopupView popup, ProgressBar progress, TextView score, LinearLayout start, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.banner = banner;
        this.best = best;
        this.doneView = doneView;
        this.piano = piano;
        this.popup = popup;
        this.progress = progress;
        this.score = score;
        this.start = start;
        this.title = title;
    }
}
