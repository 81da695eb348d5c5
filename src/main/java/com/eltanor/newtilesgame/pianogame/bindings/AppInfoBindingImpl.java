/*
 * Gathers the inflated views into an array by id, casts each slot into the inherited fields and
 * attaches the binding to the root view. A single dirty flag, read and written under the instance
 * lock, tracks whether a rebind is pending: markDirty sets it and requests a rebind, and
 * executeBindings clears it.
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

public class AppInfoBindingImpl extends AppInfoBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each id to its slot; slot 0 is the root, so the six ids take slots 1 to 6 and the array
     * passed to mapBindings is sized 7.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.icon, 1);
        viewsWithIds.put(R.id.version, 2);
        viewsWithIds.put(R.id.rate, 3);
        viewsWithIds.put(R.id.privacy, 4);
        viewsWithIds.put(R.id.consent, 5);
        viewsWithIds.put(R.id.close, 6);
    }
    private long dirtyFlags = -1L;
    // views
    private final RelativeLayout root;

    public AppInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private AppInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow AppInfoBinding's parameter order, not slot order: close is R.id.close,
        // slot 6, yet goes first; a view of another type fails its cast here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[6]
            , (Button) bindings[5]
            , (ImageView) bindings[1]
            , (Button) bindings[4]
            , (Button) bindings[3]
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
