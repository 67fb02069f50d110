// Stand-in for the verticalpager library (com.prabhat1707.verticalpager), which is not served
// here.
package com.prabhat1707.verticalpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose pages turn with vertical swipes: the touch events reach the pager with x and
 * y swapped (scaled to its size), and a page transformer undoes the horizontal slide and moves
 * each page vertically instead, so the next page comes up from below.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    private static class VerticalPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // position is the page's offset from the current page in page widths: cancel the
            // horizontal placement and put the page that far above or below instead.
            page.setTranslationX(-position * page.getWidth());
            page.setTranslationY(position * page.getHeight());
        }
    }

    /**
     * Swaps the event's x and y, scaling each to the other axis, so a vertical drag looks like a
     * horizontal one to ViewPager. Applying it twice restores the event.
     */
    private MotionEvent swapXY(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0) {
            float x = event.getY() / height * width;
            float y = event.getX() / width * height;
            event.setLocation(x, y);
        }
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(event));
        // Children see the event as it came.
        swapXY(event);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(swapXY(event));
        swapXY(event);
        return handled;
    }
}
