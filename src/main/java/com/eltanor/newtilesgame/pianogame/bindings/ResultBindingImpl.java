/*
 * Binds the result layout, whose root is a LinearLayout. mapBindings gathers the root and eleven
 * id'd views into a twelve-slot array, and the private constructor casts each slot into the
 * inherited fields. It then attaches the binding to the root view and marks it dirty, so a rebind
 * is requested. Pending state is one flag guarded by the instance lock.
 */
package com.eltanor.newtilesgame.pianogame.bindings;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltanor.newtilesgame.pianogame.R;

public class ResultBindingImpl extends ResultBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.light, 1);
        viewsWithIds.put(R.id.scores, 2);
        viewsWithIds.put(R.id.title, 3);
        viewsWithIds.put(R.id.star1, 4);
        viewsWithIds.put(R.id.star2, 5);
        viewsWithIds.put(R.id.star3, 6);
        viewsWithIds.put(R.id.score, 7);
        viewsWithIds.put(R.id.best, 8);
        viewsWithIds.put(R.id.back, 9);
        viewsWithIds.put(R.id.replay, 10);
        // Eleven ids fill slots 1 to 11; a twelfth view would need slot 12 and the array size
        // passed to mapBindings raised from 12 to 13.
        viewsWithIds.put(R.id.share, 11);
    }
    private long dirtyFlags = -1L;
    // views
    private final LinearLayout root;

    public ResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }
    private ResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow ResultBinding's parameters, not slots: back is slot 9 and goes first, light
        // (slot 1) is third, and title (slot 3) is last.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[9]
            , (TextView) bindings[8]
            , (ImageView) bindings[1]
            , (ImageButton) bindings[10]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[2]
            , (ImageButton) bindings[11]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (TextView) bindings[3]
            );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized(this) {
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
        // Swaps the flags to zero in one locked step, so hasPendingBindings is false after a
        // rebind until markDirty runs.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}
