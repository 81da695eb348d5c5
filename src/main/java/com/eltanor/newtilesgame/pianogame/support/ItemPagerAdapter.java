/*
 * Gives a pager one page per item, each inflated from the same data-bound layout and filled by the
 * subclass in bind. The page's root view is also the key the pager keeps, so isViewFromObject
 * matches by identity and destroyItem removes that same view. setItems swaps the list and tells
 * the pager to rebuild.
 */
package com.eltanor.newtilesgame.pianogame.support;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A pager adapter that gives each item a page of one data-bound layout; bind fills the page.
 */
public abstract class ItemPagerAdapter<T, B extends ViewDataBinding> extends PagerAdapter {
    private final int layoutId;
    private List<T> items;

    public ItemPagerAdapter(int layoutId, List<T> items) {
        this.layoutId = layoutId;
        this.items = items;
    }

    public abstract void bind(B binding, T item, int position);

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives no pages instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated unattached so that the root is added exactly once, by the addView below.
        B binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), layoutId, container, false);
        bind(binding, items.get(position), position);
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public boolean isViewFromObject(View view, Object page) {
        return view == page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object page) {
        container.removeView((View) page);
    }
}
