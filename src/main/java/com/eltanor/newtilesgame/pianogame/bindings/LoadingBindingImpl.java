/*
 * Binds the loading layout. mapBindings gathers the root and seven id'd views into an eight-slot
 * array, and the private constructor casts them into the inherited fields. It then attaches the
 * binding to the root view and marks it dirty, so a rebind is requested right away. The pending
 * state is one flag read and written under the instance lock.
 */
package com.eltanor.newtilesgame.pianogame.bindings;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltanor.newtilesgame.pianogame.R;

public class LoadingBindingImpl extends LoadingBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.title, 1);
        viewsWithIds.put(R.id.star1, 2);
        viewsWithIds.put(R.id.star2, 3);
        viewsWithIds.put(R.id.star3, 4);
        viewsWithIds.put(R.id.best, 5);
        viewsWithIds.put(R.id.loading, 6);
        // The loading_text id maps to slot 7, which the constructor hands to the loadingText
        // field.
        viewsWithIds.put(R.id.loading_text, 7);
    }
    private long dirtyFlags = -1L;
    // views
    private final RelativeLayout root;

    public LoadingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private LoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Stars keep their numbering through slots: star1 is slot 2, star2 slot 3, star3 slot 4,
        // passed in that order after best (slot 5), loading (6) and loadingText (7).
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[7]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[1]
            );
        this.root = (RelativeLayout) bindings[0];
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}
