package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's ViewPager: lays its adapter's pages side by side, one page
 * wide each (the width less the paddings) with the page margin between them, and pages by
 * swiping or setCurrentItem. A PageTransformer gets each page's position as the real pager
 * computes it: (page left - scrollX) / (width - paddings).
 */
public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    private final List<View> pages = new ArrayList<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private PagerAdapter adapter;
    private PageTransformer transformer;
    private int currentItem;
    private int pageMargin;
    private boolean fakeDragging;
    private float downX;
    private int downScrollX;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        adapter.pager = this;
        populate();
    }

    public void setCurrentItem(int item) {
        item = Math.max(0, Math.min(item, pages.size() - 1));
        boolean changed = item != currentItem;
        currentItem = item;
        scrollTo(item * stride(), 0);
        if (changed) for (OnPageChangeListener listener : listeners) listener.onPageSelected(item);
    }

    public void setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        requestLayout();
    }

    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        this.transformer = transformer;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    // While a fake drag lasts, touches do not page
    public boolean beginFakeDrag() {
        fakeDragging = true;
        return true;
    }

    public void endFakeDrag() {
        fakeDragging = false;
    }

    void populate() {
        for (int i = 0; i < pages.size(); i++) adapter.destroyItem(this, i, pages.get(i));
        pages.clear();
        for (int i = 0; i < adapter.getCount(); i++) pages.add((View) adapter.instantiateItem(this, i));
        currentItem = Math.max(0, Math.min(currentItem, pages.size() - 1));
        requestLayout();
    }

    private int clientWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int stride() {
        return clientWidth() + pageMargin;
    }

    private void transformPages() {
        if (transformer == null || clientWidth() <= 0) return;
        for (View page : pages) transformer.transformPage(page, (float) (page.getLeft() - getScrollX()) / clientWidth());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (View page : pages)
            page.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < pages.size(); i++) {
            int left = getPaddingLeft() + i * stride();
            pages.get(i).layout(left, getPaddingTop(), left + clientWidth(), getHeight() - getPaddingBottom());
        }
        scrollTo(currentItem * stride(), 0);
        transformPages();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        transformPages();
        if (stride() <= 0) return;
        for (OnPageChangeListener listener : listeners)
            listener.onPageScrolled(l / stride(), (float) (l % stride()) / stride(), l % stride());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (fakeDragging || pages.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downScrollX = getScrollX();
                for (OnPageChangeListener listener : listeners) listener.onPageScrollStateChanged(SCROLL_STATE_DRAGGING);
                return true;
            case MotionEvent.ACTION_MOVE:
                int scrollX = downScrollX + (int) (downX - event.getX());
                scrollTo(Math.max(0, Math.min(scrollX, (pages.size() - 1) * stride())), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A drag past the touch slop turns one page that way; a shorter one springs back.
                float dragged = downX - event.getX();
                setCurrentItem(currentItem + (dragged > touchSlop ? 1 : dragged < -touchSlop ? -1 : 0));
                for (OnPageChangeListener listener : listeners) listener.onPageScrollStateChanged(SCROLL_STATE_IDLE);
                return true;
        }
        return false;
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
