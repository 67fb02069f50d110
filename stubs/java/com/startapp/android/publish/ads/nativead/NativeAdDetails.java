// Stand-in for the StartApp SDK (com.startapp.android.publish), which is not served here.
package com.startapp.android.publish.ads.nativead;

import android.graphics.Bitmap;

/**
 * One received native ad. None is ever received here, so nothing implements it.
 */
public interface NativeAdDetails {
    Bitmap getImageBitmap();

    String getTitle();

    String getDescription();

    String getPackacgeName();
}
