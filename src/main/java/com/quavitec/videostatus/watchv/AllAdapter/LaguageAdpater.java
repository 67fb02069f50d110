/*
 * Shows a language's videos as a grid with an ad row after every four videos, using the same
 * position rules as the category grid. onBindViewHolder maps a video position to the data list by
 * subtracting the ads above it. It loads a loader animation and a thumbnail with Glide, and labels
 * the tile from the video URL's file name. Tapping a tile opens BlackCreationVideoPlayActivity
 * with up to 20 videos and then logs a Firebase Analytics event through an instance obtained once
 * in the constructor.
 */
package com.quavitec.videostatus.watchv.AllAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quavitec.videostatus.watchv.Activity.BlackCreationVideoPlayActivity;
import com.quavitec.videostatus.watchv.EarnAllModel.LanguageData;
import com.quavitec.videostatus.watchv.EarnCommonMoney.PrefMethods;
import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.VideoAdsComnPoint.CommonAds;

import java.util.ArrayList;

public class LaguageAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The language's videos in display order; row counts and data indices are derived from its
     * size.
     */
    private ArrayList<LanguageData> languageDataArrayList;
    private Activity activity;
    /**
     * Label background colours cycled by adapter position % 6, ad rows included.
     */
    private final int[] textbgcolor = {R.color.c1, R.color.c2, R.color.c3, R.color.c4, R.color.c5, R.color.c6};
    /**
     * Sent to the player under the "categoryname" key, the same key the category grid uses.
     */
    String languageName;
    /**
     * Obtained in the constructor from the activity and reused by every tile click to log the
     * watch event.
     */
    FirebaseAnalytics firebaseAnalytics;
    private LinearLayout adView;

    public LaguageAdpater(Activity activity, ArrayList<LanguageData> languageDataArrayList, String languageName) {
        this.languageDataArrayList = languageDataArrayList;
        this.activity = activity;
        this.languageName = languageName;
        firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
    }

    /**
     * View type values shared by getItemViewType, onCreateViewHolder and onBindViewHolder.
     */
    public static final int MENU_ITEM_VIEW_TYPE = 0;
    public static final int AD_ITEM_VIEW_TYPE = 1;

    /**
     * Inflates the video tile or the native ad layout; only these two types come from
     * getItemViewType, so the null return is not reached for them.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == MENU_ITEM_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_videoimg, parent, false);
            return new MyViewHolder(view);
        } else if (viewType == AD_ITEM_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_facebook_native_ad, parent, false);
            return new AdHolder(view);
        }
        return null;
    }

    /**
     * Video rows get a thumbnail, label, colour and tap handler, and ad rows get a new native ad.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == MENU_ITEM_VIEW_TYPE) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Position 6 has the ad at 4 before it, so it shows item 5; ad positions take the
            // other branch and never index the list.
            final LanguageData languageData = languageDataArrayList.get(position - position / 5);

            Glide.with(activity)
                    .load(R.drawable.stylish_loader)
                    .into(myViewHolder.loadinggifview);

            // Centre-crops the thumbnail and rounds its corners by 1 pixel.
            RequestOptions requestOptions = new RequestOptions()
                    .transforms(new CenterCrop(), new RoundedCorners(1));
            Glide.with(activity).load(languageData.getThumburl()).apply(requestOptions).into(myViewHolder.videoimg);


            String videonm = languageData.getVideourl();
            videonm = videonm.substring(videonm.lastIndexOf("/") + 1);
            // ".../love_song_status.mp4" becomes "love song status"; the underscore swap keeps the
            // length, so the dot index taken before it still applies.
            videonm = videonm.replaceAll("_", " ").substring(0, videonm.lastIndexOf("."));
            myViewHolder.videoname.setText(videonm);
            myViewHolder.videoname.setBackgroundColor(ContextCompat.getColor(activity, textbgcolor[position % 6]));

            // The tap target is the image frame, while the bounce is applied to the outer layout.
            myViewHolder.ll_videoimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PrefMethods.bounceClick(myViewHolder.ll_main_lay);
                    ArrayList<LanguageData> list = new ArrayList<LanguageData>();
                    // The position is read at click time, not bind time; less the ad rows before it,
                    // the wrap starts from it.
                    int videoIndex = myViewHolder.getAdapterPosition() - myViewHolder.getAdapterPosition() / 5;
                    // Pass up to 20 videos starting at the tapped one, wrapping around the list
                    if (languageDataArrayList.size() < 20) {
                        // Fewer than 20 videos are passed whole in their own order, not starting
                        // at the tapped one.
                        list.addAll(languageDataArrayList);
                    } else {
                        // Example: with 30 videos and a tap on index 25, indices 25 to 29 are
                        // added, then the index wraps and 0 to 14 complete the 20.
                        for (int i = 0; i < 20; i++) {
                            list.add(languageDataArrayList.get(videoIndex));
                            videoIndex = videoIndex + 1;
                            if (videoIndex == languageDataArrayList.size()) {
                                videoIndex = 0;
                            }
                        }
                    }
                    Intent intent = new Intent(activity, BlackCreationVideoPlayActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("objclass", list);
                    // Marks this launch with the language source string, distinct from the
                    // category and downloaded values under the same key.
                    intent.putExtra("justcheck", "languagealltype");
                    intent.putExtra("categoryname", languageName);
                    // The URL extras come from the item bound to this holder, while the list uses
                    // the position read at click time.
                    intent.putExtra("videourl", languageData.getVideourl());
                    intent.putExtra("thumburl", languageData.getThumburl());
                    activity.startActivity(intent);

                    // The event is logged after the player is started, with a ButtonClick
                    // parameter of "watch_videos".
                    Bundle b = new Bundle();
                    b.putString("ButtonClick", "watch_videos");
                    firebaseAnalytics.logEvent("WatchVideoActivity", b);

                }
            });
        } else if (viewType == AD_ITEM_VIEW_TYPE) {
            try {
                AdHolder adHolder = (AdHolder) holder;
                // Clears ad views from an earlier bind of this recycled holder before a new ad is
                // requested.
                if (adHolder.llFacebookNative != null)
                    adHolder.llFacebookNative.removeAllViews();
                // Hides the text view and shows the container the ad is placed into.
                adHolder.txtAdvertiseLibrary.setVisibility(View.GONE);
                adHolder.llFacebookNative.setVisibility(View.VISIBLE);
                CommonAds commonAds = new CommonAds();
                commonAds.NativeAdd(activity, adHolder.llFacebookNative);
            } catch (Exception e) {
                // Ad setup failures are caught and their stack trace printed, so binding does not
                // throw.
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds one ad row per full group of four videos: 9 videos give 11 rows with ads at 4 and 9.
     */
    @Override
    public int getItemCount() {
        return languageDataArrayList.size() + languageDataArrayList.size() / 4;
    }

    /**
     * Holds the tile views and sizes the thumbnail frame once from the screen size.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout ll_videoimg, ll_main_lay;
        public ImageView videoimg, loadinggifview;
        public TextView videoname;
        private final int mHeight;
        private final int mWidth;

        public MyViewHolder(View view) {
            super(view);
            ll_main_lay = view.findViewById(R.id.ll_main_lay);
            videoimg = view.findViewById(R.id.videoimg);
            ll_videoimg = view.findViewById(R.id.ll_videoimg);
            videoname = view.findViewById(R.id.videoname);
            loadinggifview = view.findViewById(R.id.loadinggifview);

            int displaywidth = itemView.getResources().getDisplayMetrics().widthPixels;
            int displayheight = itemView.getResources().getDisplayMetrics().heightPixels;

            int catspadding = itemView.getResources().getDimensionPixelSize(R.dimen.layoutpadding);
            displaywidth = displaywidth - (2 * catspadding);
            displayheight = displayheight - (2 * catspadding);

            mWidth = displaywidth / 2;
            // Half the padded screen height, less 130 pixels.
            mHeight = displayheight / 2 - 130;

            // Shrink the tile height by a third of its excess over the width
            int lsize = mHeight;
            int hsize = lsize;
            int diff = hsize - (hsize - mWidth) / 3;
            diff = hsize - diff;
            ViewGroup.LayoutParams params = ll_videoimg.getLayoutParams();
            // On a 720 x 1280 screen with 10 px padding, the width is 350 and mHeight 500, so the
            // excess of 150 gives 500 - 50 = 450; if mHeight were below the width, the negative
            // term would make the frame taller instead.
            params.height = lsize - diff;
            params.width = mWidth;
            ll_videoimg.setLayoutParams(params);
        }
    }


    /**
     * Holds the ad container and the text view hidden during binding.
     */
    public class AdHolder extends RecyclerView.ViewHolder {
        LinearLayout llFacebookNative;
        TextView txtAdvertiseLibrary;

        AdHolder(View itemView) {
            super(itemView);
            txtAdvertiseLibrary = itemView.findViewById(R.id.txtAdvertiseLibrary);
            llFacebookNative = itemView.findViewById(R.id.llFacebookNative);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every fifth position (4, 9, 14, and so on) is an ad slot; getItemCount counts them on
        // top of the data list size.
        return position % 5 == 4 ? AD_ITEM_VIEW_TYPE : MENU_ITEM_VIEW_TYPE;
    }

}
