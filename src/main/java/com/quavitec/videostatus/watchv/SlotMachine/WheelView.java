package com.quavitec.videostatus.watchv.SlotMachine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * A cyclic vertical reel showing the views of its slot items. Each item is
 * getHeight() / numberOfVisibleItems high; the selected item is the one centred in the view.
 * scroll() turns the reel downwards, stops with an item in the centre and reports that item's
 * 1-based position in the list.
 */
public class WheelView extends View {

    private List<View> itemViews = new ArrayList<>();
    private int numberOfVisibleItems = 3;

    /**
     * How far the reel has turned downwards, in pixels. At a multiple of the item height an item
     * sits in the centre.
     */
    private float offset;
    private OnScrollFinishedListener scrollFinishedListener;

    public interface OnScrollFinishedListener {
        void onWheelFinishedScrolling(int pos);
    }

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each item's view is asked for once and kept, since getView() may build a new view on every
     * call.
     */
    public void setSlotItems(List<ISlotMachineItem> slotItems) {
        itemViews.clear();
        for (ISlotMachineItem slotItem : slotItems) {
            itemViews.add(slotItem.getView());
        }
        layoutItems();
        invalidate();
    }

    public void setNumberOfVisibleItems(int numberOfVisibleItems) {
        this.numberOfVisibleItems = numberOfVisibleItems;
        layoutItems();
        invalidate();
    }

    public void setScrollFinishedListener(OnScrollFinishedListener scrollFinishedListener) {
        this.scrollFinishedListener = scrollFinishedListener;
    }

    /**
     * Turns the reel about distance pixels in time milliseconds, slowing down to a stop. The end
     * is moved to the nearest item, so an item rests in the centre, and the listener gets its
     * 1-based position.
     */
    public void scroll(int distance, int time) {
        final int itemHeight = getItemHeight();
        float target = Math.round((offset + distance) / itemHeight) * (float) itemHeight;

        ValueAnimator scrollAnimator = ValueAnimator.ofFloat(offset, target);
        scrollAnimator.setDuration(time);
        scrollAnimator.setInterpolator(new DecelerateInterpolator());
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        scrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                int steps = Math.round(offset / itemHeight);
                int count = itemViews.size();
                // The reel turns down, so after n steps the item n places before the first one
                // is in the centre.
                int index = ((-steps % count) + count) % count;
                // Kept within one turn, so the float stays exact over many spins.
                offset = (float) (((steps % count) + count) % count) * itemHeight;
                invalidate();
                if (scrollFinishedListener != null) {
                    scrollFinishedListener.onWheelFinishedScrolling(index + 1);
                }
            }
        });
        scrollAnimator.start();
    }

    private int getItemHeight() {
        return getHeight() / numberOfVisibleItems;
    }

    /**
     * Measures and lays out every item view at the full width and one item's height.
     */
    private void layoutItems() {
        int width = getWidth();
        int itemHeight = getItemHeight();
        for (View itemView : itemViews) {
            itemView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            itemView.layout(0, 0, width, itemHeight);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutItems();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        int count = itemViews.size();
        if (itemHeight <= 0 || count == 0) {
            return;
        }
        // Item k (any integer, shown as item k modulo count) has its top at base + k * itemHeight;
        // item 0 is centred when the offset is 0.
        float base = (getHeight() - itemHeight) / 2f + offset;
        int k = (int) Math.floor(-base / itemHeight);
        float top = base + k * itemHeight;
        while (top < getHeight()) {
            View itemView = itemViews.get(((k % count) + count) % count);
            canvas.save();
            canvas.translate(0, top);
            itemView.draw(canvas);
            canvas.restore();
            k++;
            top += itemHeight;
        }
    }
}
