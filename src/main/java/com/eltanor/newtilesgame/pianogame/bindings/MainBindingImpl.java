/*
 * Binds the main layout: mapBindings fills a nine-slot array from the root and the eight ids in
 * viewsWithIds. The private constructor casts each slot into the inherited fields, attaches the
 * binding to the root and marks it dirty. hasPendingBindings and executeBindings share one flag
 * under the instance lock, which markDirty sets before requesting a rebind.
 */
package com.eltanor.newtilesgame.pianogame.bindings;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltanor.newtilesgame.pianogame.R;

public class MainBindingImpl extends MainBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.title, 1);
        viewsWithIds.put(R.id.buttons, 2);
        viewsWithIds.put(R.id.rate, 3);
        viewsWithIds.put(R.id.share, 4);
        viewsWithIds.put(R.id.about, 5);
        viewsWithIds.put(R.id.pager, 6);
        viewsWithIds.put(R.id.start, 7);
        // The banner_container id fills slot 8, which becomes the bannerContainer field.
        viewsWithIds.put(R.id.banner_container, 8);
    }
    /**
     * All bits are set at the start, so a rebind counts as pending even before the constructor's
     * markDirty.
     */
    private long dirtyFlags = -1L;
    // views
    private final RelativeLayout root;

    public MainBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows MainBinding's parameters: about is slot 5 and goes first, title is slot 1
        // and goes last; pager must really be a ViewPager or the cast throws.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[2]
            , (ViewPager) bindings[6]
            , (Button) bindings[3]
            , (Button) bindings[4]
            , (ImageButton) bindings[7]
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
