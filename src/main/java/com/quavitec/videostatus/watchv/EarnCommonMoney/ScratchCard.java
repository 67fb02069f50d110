package com.quavitec.videostatus.watchv.EarnCommonMoney;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

/**
 * A cover drawn over whatever lies behind this view. Dragging a finger erases the cover along its
 * path, and after each move the listener gets the share of the card that is uncovered (0 to 1).
 * clearCanvas() puts the whole cover back.
 */
public class ScratchCard extends View {

    /**
     * The uncovered share is counted on a grid of this many points per side.
     */
    private static final int SAMPLES = 50;
    private static final float STROKE_WIDTH_DP = 30;

    private Drawable mScratchDrawable;
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private Paint mEraserPaint;
    private float mLastX;
    private float mLastY;

    /**
     * Grid points the finger has passed over. They are kept apart from the bitmap's pixels, so the
     * share is the same wherever the view runs, also where drawing into a bitmap is only recorded.
     */
    private final boolean[] mScratched = new boolean[SAMPLES * SAMPLES];
    private int mScratchedCount;
    private OnScratchListener mOnScratchListener;

    public interface OnScratchListener {
        void onScratch(ScratchCard scratchCard, float visibility);
    }

    public ScratchCard(Context context) {
        super(context);
        init();
    }

    public ScratchCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScratchCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mEraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mEraserPaint.setStyle(Paint.Style.STROKE);
        mEraserPaint.setStrokeCap(Paint.Cap.ROUND);
        mEraserPaint.setStrokeJoin(Paint.Join.ROUND);
        mEraserPaint.setStrokeWidth(STROKE_WIDTH_DP * getResources().getDisplayMetrics().density);
    }

    public void setScratchDrawable(Drawable drawable) {
        mScratchDrawable = drawable;
        clearCanvas();
    }

    public void setOnScratchListener(OnScratchListener onScratchListener) {
        mOnScratchListener = onScratchListener;
    }

    /**
     * Draws the whole cover again. Before the view has a size there is no bitmap yet; the cover is
     * then drawn in onSizeChanged.
     */
    public void clearCanvas() {
        Arrays.fill(mScratched, false);
        mScratchedCount = 0;
        if (mBitmap == null) {
            return;
        }
        mBitmap.eraseColor(Color.TRANSPARENT);
        if (mScratchDrawable != null) {
            mScratchDrawable.setBounds(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            mScratchDrawable.draw(mCanvas);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        clearCanvas();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A card the listener has hidden takes no more strokes, so it is paid only once.
        if (mBitmap == null || getVisibility() != VISIBLE) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                mCanvas.drawPoint(x, y, mEraserPaint);
                markScratched(x, y, x, y);
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                mCanvas.drawLine(mLastX, mLastY, x, y, mEraserPaint);
                markScratched(mLastX, mLastY, x, y);
                mLastX = x;
                mLastY = y;
                invalidate();
                if (mOnScratchListener != null) {
                    mOnScratchListener.onScratch(this, getVisibilityShare());
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * The share of the card's grid points that the finger has uncovered.
     */
    private float getVisibilityShare() {
        return (float) mScratchedCount / (SAMPLES * SAMPLES);
    }

    /**
     * Marks the grid points that the eraser's stroke from (x0, y0) to (x1, y1) covers.
     */
    private void markScratched(float x0, float y0, float x1, float y1) {
        float radius = mEraserPaint.getStrokeWidth() / 2;
        float dx = x1 - x0;
        float dy = y1 - y0;
        float length2 = dx * dx + dy * dy;
        for (int i = 0; i < SAMPLES; i++) {
            float px = (i + 0.5f) * mBitmap.getWidth() / SAMPLES;
            for (int j = 0; j < SAMPLES; j++) {
                float py = (j + 0.5f) * mBitmap.getHeight() / SAMPLES;
                float t = length2 == 0 ? 0 : Math.max(0, Math.min(1, ((px - x0) * dx + (py - y0) * dy) / length2));
                float ex = px - (x0 + t * dx);
                float ey = py - (y0 + t * dy);
                int k = i * SAMPLES + j;
                if (!mScratched[k] && ex * ex + ey * ey <= radius * radius) {
                    mScratched[k] = true;
                    mScratchedCount++;
                }
            }
        }
    }
}
