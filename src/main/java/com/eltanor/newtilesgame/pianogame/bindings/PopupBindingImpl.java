/*
 * Binds the popup layout: mapBindings collects the root and three id'd views into a four-slot
 * array. The private constructor casts them into the inherited fields, attaches the binding to the
 * root and marks it dirty. A single flag under the instance lock records whether a rebind is
 * pending.
 */
package com.eltanor.newtilesgame.pianogame.bindings;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.eltanor.newtilesgame.pianogame.R;
import com.eltanor.newtilesgame.pianogame.support.PopupView;

public class PopupBindingImpl extends PopupBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.fragment, 1);
        viewsWithIds.put(R.id.popup, 2);
        viewsWithIds.put(R.id.banner, 3);
    }
    /**
     * Starts with all bits set, so the binding counts as pending from construction.
     */
    private long dirtyFlags = -1L;
    // views
    private final RelativeLayout root;

    public PopupBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private PopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow PopupBinding's parameter order: banner is slot 3 and goes first, fragment
        // is slot 1, popup slot 2.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (FrameLayout) bindings[1]
            , (PopupView) bindings[2]
            );
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized(this) {
            // Only bit 0 is used, set under the lock that hasPendingBindings and executeBindings take.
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
        // Reads and zeroes the flags in one locked step, so hasPendingBindings turns false until
        // markDirty runs again.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}
