// Stand-in for the circleprogressbar library (com.dinuscxj.progressbar), which is not served here.
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a progress of 0..100 as a ring of short radial lines starting at the top and going
 * clockwise: the done share of the lines in colours running from the start to the end colour,
 * the rest in the background colour.
 */
public class CircleProgressBar extends View {
    private static final int MAX = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private int lineCount = 45;
    /** Thickness of each line, px. */
    private float lineWidth;
    /** Width of the ring, so the length of each line, px. */
    private float progressStrokeWidth;
    private int startColor = 0xFF3F51B5;
    private int endColor = 0xFF3F51B5;
    private int backgroundColor = 0xFFE0E0E0;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        lineWidth = 2 * density;
        progressStrokeWidth = 8 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public void setLineCount(int lineCount) {
        this.lineCount = Math.max(1, lineCount);
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setProgressStrokeWidth(float progressStrokeWidth) {
        this.progressStrokeWidth = progressStrokeWidth;
        invalidate();
    }

    public void setProgressBackgroundColor(int color) {
        this.backgroundColor = color;
        invalidate();
    }

    public void setProgressStartColor(int color) {
        this.startColor = color;
        invalidate();
    }

    public void setProgressEndColor(int color) {
        this.endColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float outer = Math.min(width, height) / 2f;
        if (outer <= 0) {
            return;
        }
        float inner = Math.max(0f, outer - progressStrokeWidth);
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        paint.setStrokeWidth(lineWidth);

        for (int i = 0; i < lineCount; i++) {
            // Line i is done when it lies within the done share: i / lineCount < progress / MAX.
            boolean done = (long) i * MAX < (long) progress * lineCount;
            if (done) {
                float fraction = lineCount > 1 ? i / (float) (lineCount - 1) : 0f;
                paint.setColor(blend(startColor, endColor, fraction));
            } else {
                paint.setColor(backgroundColor);
            }
            double angle = Math.toRadians(-90.0 + 360.0 * i / lineCount);
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            canvas.drawLine(cx + inner * cos, cy + inner * sin, cx + outer * cos, cy + outer * sin, paint);
        }
    }

    private static int blend(int from, int to, float fraction) {
        return Color.argb(
                mix(Color.alpha(from), Color.alpha(to), fraction),
                mix(Color.red(from), Color.red(to), fraction),
                mix(Color.green(from), Color.green(to), fraction),
                mix(Color.blue(from), Color.blue(to), fraction));
    }

    private static int mix(int from, int to, float fraction) {
        return Math.round(from + (to - from) * fraction);
    }
}
