/*
 * Shows one popup layout at a time in a dimmed, full-screen frame. setContent drops the old
 * content, inflates the new layout centred and hands its binding to the caller's PopupBinder,
 * whose onDismiss runs when the popup is hidden. Being visible is the only showing state. The
 * cancelable flag is only stored here, reset by each setContent, for callers to read.
 */
package com.eltanor.newtilesgame.pianogame.support;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * A full-screen overlay that shows one data-bound layout at a time, centred over a dimmed screen.
 * New content is not cancelable until it is made so.
 */
public class PopupView extends FrameLayout {
    private PopupBinder<?> binder;
    private boolean cancelable;

    public PopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        setBackgroundColor(0x99000000);
        // Takes the touches meant for the screen below it
        setClickable(true);
    }

    @SuppressWarnings("unchecked")
    public <B> PopupView setContent(int layoutId, PopupBinder<B> binder) {
        removeAllViews();
        // Passing this frame as the parent gives the root FrameLayout layout params, which the
        // gravity cast on the next line needs; addView does the attaching.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), layoutId, this, false);
        ((LayoutParams) binding.getRoot().getLayoutParams()).gravity = Gravity.CENTER;
        addView(binding.getRoot());
        this.binder = binder;
        cancelable = false;
        // onBind runs after the view is added and the flag is reset, so a binder can call
        // setCancelable or show on the popup it is given.
        binder.onBind(this, (B) binding);
        return this;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void show(boolean cancelable) {
        this.cancelable = cancelable;
        show();
    }

    public void dismiss() {
        setVisibility(GONE);
        if (binder != null) binder.onDismiss();
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public PopupView setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public interface PopupBinder<B> {
        void onBind(PopupView popupView, B binding);

        default void onDismiss() {
        }
    }
}
