/*
 * Callback through which ApiGetVideos delivers each fetched video list response.
 */
package com.quavitec.videostatus.watchv.TikTokVideoStatus.activity.splah;

import com.quavitec.videostatus.watchv.TikTokVideoStatus.model.video_list.VideoListModel;

public interface OnGetVideo {
    void onGetVideoList(VideoListModel data);
}
