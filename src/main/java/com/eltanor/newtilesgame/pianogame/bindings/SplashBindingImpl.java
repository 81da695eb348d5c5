/*
 * Binds the splash layout: mapBindings gathers the root and two id'd views into a three-slot
 * array. The private constructor casts logo from slot 1 and progress from slot 2, attaches the
 * binding to the root and marks it dirty. markDirty, hasPendingBindings and executeBindings share
 * one flag under the instance lock.
 */
package com.eltanor.newtilesgame.pianogame.bindings;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.eltanor.newtilesgame.pianogame.R;

public class SplashBindingImpl extends SplashBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.logo, 1);
        viewsWithIds.put(R.id.progress, 2);
    }
    private long dirtyFlags = -1L;
    // views
    private final RelativeLayout root;

    public SplashBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private SplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ProgressBar) bindings[2]
            );
        this.root = (RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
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
        // Zeroes the flags under the lock, so hasPendingBindings stays false until the next
        // markDirty.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}
