/*
 * Holds the Context given to its constructor and has no other members.
 */
package com.quavitec.videostatus.watchv.VideoAdsComnPoint;

import android.content.Context;

public class ConnectionDetector {

    private Context _context;

    public ConnectionDetector(Context context) {
        this._context = context;
    }
}
