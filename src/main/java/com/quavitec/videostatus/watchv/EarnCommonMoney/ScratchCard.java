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
     * Grid points the cover leaves transparent by itself, so they are not counted as scratched.
     */
    private int mCoverTransparent;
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
        if (mBitmap == null) {
            return;
        }
        mBitmap.eraseColor(Color.TRANSPARENT);
        if (mScratchDrawable != null) {
            mScratchDrawable.setBounds(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            mScratchDrawable.draw(mCanvas);
        }
        mCoverTransparent = countTransparent();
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
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                mCanvas.drawLine(mLastX, mLastY, x, y, mEraserPaint);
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
     * The share of the cover's grid points that the finger has made transparent.
     */
    private float getVisibilityShare() {
        int covered = SAMPLES * SAMPLES - mCoverTransparent;
        return (float) (countTransparent() - mCoverTransparent) / covered;
    }

    private int countTransparent() {
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        int count = 0;
        for (int i = 0; i < SAMPLES; i++) {
            int x = (int) ((i + 0.5f) * width / SAMPLES);
            for (int j = 0; j < SAMPLES; j++) {
                int y = (int) ((j + 0.5f) * height / SAMPLES);
                if (Color.alpha(mBitmap.getPixel(x, y)) == 0) {
                    count++;
                }
            }
        }
        return count;
    }
}
