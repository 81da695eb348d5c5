/*
 * Builds the binding for the five-view consent layout in two steps. mapBindings first collects the
 * views into a six-slot array by id. The private constructor then casts the slots into the
 * inherited fields, attaches the binding to the root and marks it dirty; the dirty flag is only
 * touched under the instance lock.
 */
package com.eltanor.newtilesgame.pianogame.bindings;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltanor.newtilesgame.pianogame.R;

public class ConsentBindingImpl extends ConsentBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.icon, 1);
        viewsWithIds.put(R.id.privacy, 2);
        viewsWithIds.put(R.id.accept, 3);
        viewsWithIds.put(R.id.decline, 4);
        viewsWithIds.put(R.id.close, 5);
    }
    /**
     * Starts with every bit set, so a rebind is reported pending from the start; markDirty then
     * narrows it to bit 0.
     */
    private long dirtyFlags = -1L;
    // views
    private final RelativeLayout root;

    public ConsentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private ConsentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows ConsentBinding's parameters: accept is R.id.accept, slot 3, and goes
        // first, while close, slot 5, is second.
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (ImageButton) bindings[5]
            , (Button) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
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
