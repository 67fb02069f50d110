/*
 * Callback contract through which an implementer receives a fetched LangData result.
 */
package com.quavitec.videostatus.watchv.TikTokVideoStatus.activity.splah;

import com.quavitec.videostatus.watchv.TikTokVideoStatus.model.getLanguage.LangData;

public interface OnGetLanguage {
    void onGetLanguages(LangData data);
}
