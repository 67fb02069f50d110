/*
 * Applies a typeface and the subpixel text flag when text is both measured and drawn. The typeface
 * is loaded from app assets by name and kept in a static LRU cache of up to 12 entries shared by
 * all instances.
 */
package com.quavitec.videostatus.watchv.SlotMachine;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.collection.LruCache;

public class TypefaceSpan extends MetricAffectingSpan {

    private static LruCache<String, Typeface> sTypefaceCache = new LruCache<String, Typeface>(12);

    private Typeface mTypeface;

    /**
     * Leaves mTypeface null; Paint.setTypeface(null) clears the paint's typeface, so the span then
     * adds only the subpixel flag.
     */
    public TypefaceSpan(Context context) {

    }

    public TypefaceSpan(Context context, String typefaceName) {
        // On a cache miss, the typeface is loaded from the application's assets and stored under
        // the same name for later spans.
        mTypeface = sTypefaceCache.get(typefaceName);

        if (mTypeface == null) {
            mTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(),
                    typefaceName);

            sTypefaceCache.put(typefaceName, mTypeface);
        }
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(mTypeface);

        paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setTypeface(mTypeface);

        tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
