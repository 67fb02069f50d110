package com.quavitec.videostatus.watchv.EarnAllModel;

import java.io.Serializable;

/**
 * A video item of a grid; lists of them travel to the player in an Intent extra.
 */
public class CategoryData implements Serializable {
    private String thumburl;
    private String videourl;

    public String getThumburl() {
        return thumburl;
    }

    public String getVideourl() {
        return videourl;
    }
}
