/*
 * Lists downloaded video files as tiles, with an ad row after every six files. Each list entry is
 * a file path, and the tile shows an image Glide loads from that file along with a label built
 * from its file name. getItemCount, getItemViewType and onBindViewHolder share the rule that an ad
 * follows each six files, and video positions map back to the path list as position - position /
 * 7. Tapping a tile opens BlackCreationVideoPlayActivity with the whole path list and the tapped
 * path.
 */
package com.quavitec.videostatus.watchv.AllAdapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavitec.videostatus.watchv.Activity.BlackCreationVideoPlayActivity;
import com.quavitec.videostatus.watchv.EarnCommonMoney.PrefMethods;
import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.VideoAdsComnPoint.CommonAds;

import java.io.File;
import java.util.ArrayList;

public class DownlodedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * File paths of the downloaded videos, used as the image source, the label source and the
     * player extras.
     */
    private ArrayList<String> downlodedlist;
    private Activity activity;
    /**
     * Label background colours chosen by adapter position % 6, so ad rows also advance the cycle.
     */
    private final int[] textbgcolor = {R.color.c1, R.color.c2, R.color.c3, R.color.c4, R.color.c5, R.color.c6};
    public static final int MENU_ITEM_VIEW_TYPE = 0;
    public static final int AD_ITEM_VIEW_TYPE = 1;
    private LinearLayout adView;

    public DownlodedAdapter(Activity activity, ArrayList<String> downlodedlist) {
        this.downlodedlist = downlodedlist;
        this.activity = activity;
    }

    /**
     * Creates the file tile holder or the ad holder; getItemViewType yields only these two types,
     * so the null return is not reached for them.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == MENU_ITEM_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_downloaded, parent, false);
            return new MyViewHolder(view);
        } else if (viewType == AD_ITEM_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_facebook_native_ad, parent, false);
            return new AdHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == MENU_ITEM_VIEW_TYPE) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;

            // Position 8 has one ad before it (at 6), so it loads path 7; the path is wrapped in a
            // file URI and centre-cropped.
            Glide.with(activity).load(Uri.fromFile(new File(downlodedlist.get(position - position / 7)))).apply(new RequestOptions().centerCrop()).into(myViewHolder.videoimg);

            String videonm = downlodedlist.get(position - position / 7);
            videonm = videonm.substring(videonm.lastIndexOf("/") + 1);
            // "/storage/x/my_clip.mp4" gives "my clip"; swapping underscores keeps the length, so
            // the dot index from the unreplaced name still fits.
            videonm = videonm.replaceAll("_", " ").substring(0, videonm.lastIndexOf("."));
            myViewHolder.videoname.setText(videonm);

            myViewHolder.videoname.setBackgroundColor(ContextCompat.getColor(activity, textbgcolor[position % 6]));

            // The listener goes on the image frame, while the bounce is applied to the outer
            // layout.
            myViewHolder.ll_videoimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrefMethods.bounceClick(myViewHolder.ll_main_lay);
                    // The position is read at click time so it matches the current layout; the ad
                    // rows before it are left out of the file index.
                    int videoIndex = myViewHolder.getAdapterPosition() - myViewHolder.getAdapterPosition() / 7;
                    Intent intent = new Intent(activity, BlackCreationVideoPlayActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The full path list is passed, not a window around the tapped file.
                    intent.putExtra("objclass", downlodedlist);
                    intent.putExtra("justcheck", "Justcheck");
                    intent.putExtra("categoryname", "Downloded");
                    // The tapped path fills both the video and the thumbnail extras.
                    intent.putExtra("videourl", downlodedlist.get(videoIndex));
                    intent.putExtra("thumburl", downlodedlist.get(videoIndex));
                    activity.startActivity(intent);
                }
            });
        } else if (viewType == AD_ITEM_VIEW_TYPE) {
            // Exceptions from the ad setup are caught and dropped, so a failing ad does not stop
            // the bind.
            try {
                AdHolder adHolder = (AdHolder) holder;
                // Clears ad views left by an earlier bind of this recycled holder before a new ad
                // is requested.
                if (adHolder.llFacebookNative != null)
                    adHolder.llFacebookNative.removeAllViews();
                adHolder.txtAdvertiseLibrary.setVisibility(View.GONE);
                adHolder.llFacebookNative.setVisibility(View.VISIBLE);
                CommonAds commonAds = new CommonAds();
                commonAds.NativeAdd(activity, adHolder.llFacebookNative);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Adds one ad row per six files: 12 files give 14 rows with ads at 6 and 13, and 5 files give
     * 5 rows with no ad.
     */
    @Override
    public int getItemCount() {
        return downlodedlist.size() + downlodedlist.size() / 6;
    }

    /**
     * Holds the tile views and sizes the thumbnail frame once from the screen size.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout ll_videoimg, ll_main_lay;
        public ImageView videoimg, loadinggifview;
        public TextView videoname;
        public CardView mycardview;
        private final int mHeight;
        private final int mWidth;


        public MyViewHolder(View view) {
            super(view);
            ll_main_lay = view.findViewById(R.id.ll_main_lay);
            videoimg = view.findViewById(R.id.videoimg);
            ll_videoimg = view.findViewById(R.id.ll_videoimg);
            videoname = view.findViewById(R.id.videoname);
            loadinggifview = view.findViewById(R.id.loadinggifview);
            mycardview = view.findViewById(R.id.mycardview);

            int displaywidth = itemView.getResources().getDisplayMetrics().widthPixels;
            int displayheight = itemView.getResources().getDisplayMetrics().heightPixels;

            int catspadding = itemView.getResources().getDimensionPixelSize(R.dimen.layoutpadding);
            displaywidth = displaywidth - (2 * catspadding);
            displayheight = displayheight - (2 * catspadding);

            mWidth = displaywidth / 2;
            // Unlike the video grids, this height is not reduced by 130 before the shrink.
            mHeight = displayheight / 2;

            // Shrink the tile height by a third of its excess over the width
            int lsize = mHeight;
            int hsize = lsize;
            int diff = hsize - (hsize - mWidth) / 3;
            diff = hsize - diff;
            ViewGroup.LayoutParams params = ll_videoimg.getLayoutParams();
            // With a 1080 x 2160 screen and 20 px padding, the width is 520 and mHeight 1060, so
            // the excess of 540 gives a height of 1060 - 180 = 880.
            params.height = lsize - diff;
            params.width = mWidth;
            ll_videoimg.setLayoutParams(params);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Positions 6, 13, 20, and so on are ad slots, one after every six files. This must stay in
        // step with the check in onBindViewHolder.
        return position % 7 == 6 ? AD_ITEM_VIEW_TYPE : MENU_ITEM_VIEW_TYPE;
    }

    /**
     * Holds the ad container and the text view that the bind step hides.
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
}
