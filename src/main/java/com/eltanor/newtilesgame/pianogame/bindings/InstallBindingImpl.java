/*
 * Binds the install layout, whose root is a LinearLayout. mapBindings fills an eight-slot array,
 * and the private constructor casts the slots into the inherited fields, attaches the binding to
 * the root and marks it dirty. Rebinds are tracked by one flag guarded by the instance lock.
 */
package com.eltanor.newtilesgame.pianogame.bindings;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltanor.newtilesgame.pianogame.R;

public class InstallBindingImpl extends InstallBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Slot numbers must be distinct and below the array size of 8, with 0 reserved for the
        // root.
        viewsWithIds.put(R.id.yes, 1);
        viewsWithIds.put(R.id.no, 2);
        viewsWithIds.put(R.id.promote, 3);
        viewsWithIds.put(R.id.headline, 4);
        viewsWithIds.put(R.id.icon, 5);
        viewsWithIds.put(R.id.title, 6);
        viewsWithIds.put(R.id.install, 7);
    }
    private long dirtyFlags = -1L;
    // views
    private final LinearLayout root;

    public InstallBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private InstallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cast order follows InstallBinding's parameters: headline is slot 4 and comes first, yes
        // is slot 1 and comes last.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (ImageView) bindings[5]
            , (Button) bindings[7]
            , (Button) bindings[2]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[6]
            , (Button) bindings[1]
            );
        // The root must be a LinearLayout in the inflated tree, or this cast throws.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}
