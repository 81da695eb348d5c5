/*
 * Binds the game layout: mapBindings fills a ten-slot array from the root and the nine ids in
 * viewsWithIds, and the private constructor casts the slots into the inherited fields. The binding
 * is then attached to the root and marked dirty, so a rebind is requested at once.
 * hasPendingBindings and executeBindings share dirtyFlags under the instance lock.
 */
package com.eltanor.newtilesgame.pianogame.bindings;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltanor.newtilesgame.pianogame.R;
import com.eltanor.newtilesgame.pianogame.support.PianoView;
import com.eltanor.newtilesgame.pianogame.support.PopupView;

public class GameBindingImpl extends GameBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.banner, 1);
        viewsWithIds.put(R.id.piano, 2);
        // Layout ids and field names differ for four views: progress_view, score_view, done_view
        // and start_view land in slots 3 to 6 and reach the progress, score, doneView and start
        // fields through those slots.
        viewsWithIds.put(R.id.progress_view, 3);
        viewsWithIds.put(R.id.score_view, 4);
        viewsWithIds.put(R.id.done_view, 5);
        viewsWithIds.put(R.id.start_view, 6);
        viewsWithIds.put(R.id.title, 7);
        viewsWithIds.put(R.id.best, 8);
        viewsWithIds.put(R.id.popup, 9);
    }
    /**
     * Every bit set at first, so hasPendingBindings() reports dirty even before markDirty.
     */
    private long dirtyFlags = -1L;
    // views
    private final RelativeLayout root;

    public GameBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    private GameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in GameBinding's parameter order: banner is slot 1, best slot 8,
        // doneView slot 5; changing an id's slot above means changing its cast here too.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (PianoView) bindings[2]
            , (PopupView) bindings[9]
            , (ProgressBar) bindings[3]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[7]
            );
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized(this) {
            // Sets bit 0 alone, under the lock that hasPendingBindings and executeBindings take.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags in one locked step, so after a rebind hasPendingBindings is
        // false until markDirty runs.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}
