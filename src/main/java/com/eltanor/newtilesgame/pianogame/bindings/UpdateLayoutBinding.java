/*
 * Binds a layout whose root is a LinearLayout holding one Button with id update, and passes that
 * button up to ButtonBinding. One dirty-flag word, guarded by the instance lock, tracks whether a
 * rebind is pending: markDirty sets it and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it.
 */
package com.eltanor.newtilesgame.pianogame.bindings;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.eltanor.newtilesgame.pianogame.R;

public class UpdateLayoutBinding extends ButtonBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; slot 1 receives the update button.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.update, 1);
    }

    // views
    private final LinearLayout container;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public UpdateLayoutBinding(DataBindingComponent bindingComponent,
            View root) {
        // Two slots are mapped: slot 0 is the root container and slot 1 is the view listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private UpdateLayoutBinding(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent,
              root
              ,0
              ,(Button) bindings[1]
        );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
