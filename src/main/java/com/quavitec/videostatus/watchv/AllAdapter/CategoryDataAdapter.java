/*
 * Shows a category's videos as a grid of tiles in a RecyclerView, with an ad row after every four
 * videos. getItemCount, getItemViewType and onBindViewHolder share one layout rule: each video
 * position maps back to the data list as position - position / 5. Video tiles load a loader
 * animation and a thumbnail with Glide, and show a name taken from the video URL's file name.
 * Tapping a tile opens BlackCreationVideoPlayActivity with up to 20 videos, and with 20 or more
 * videos that list starts at the tapped one. Ad rows clear their container and hand it to
 * CommonAds.NativeAdd.
 */
package com.quavitec.videostatus.watchv.AllAdapter;

import android.app.Activity;
import android.content.Intent;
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
import com.quavitec.videostatus.watchv.Activity.BlackCreationVideoPlayActivity;
import com.quavitec.videostatus.watchv.EarnAllModel.CategoryData;
import com.quavitec.videostatus.watchv.EarnCommonMoney.PrefMethods;
import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.VideoAdsComnPoint.CommonAds;

import java.util.ArrayList;

public class CategoryDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The videos in display order; the adapter only reads this list, and every row count and index
     * is derived from its size.
     */
    private ArrayList<CategoryData> categoryDataArrayList;
    private Activity activity;
    /**
     * Six colour resources cycled behind the name labels by adapter position % 6, so ad rows also
     * advance the cycle.
     */
    private final int[] textbgcolor = {R.color.c1, R.color.c2, R.color.c3, R.color.c4, R.color.c5, R.color.c6};
    /**
     * Sent to the player under the "categoryname" key.
     */
    String categoryName;
    private LinearLayout adView;

    public CategoryDataAdapter(Activity activity, ArrayList<CategoryData> categoryDataArrayList, String categoryName) {
        this.categoryDataArrayList = categoryDataArrayList;
        this.activity = activity;
        this.categoryName = categoryName;
    }

    /**
     * View type values returned by getItemViewType and switched on when creating and binding rows.
     */
    public static final int MENU_ITEM_VIEW_TYPE = 0;
    public static final int AD_ITEM_VIEW_TYPE = 1;

    /**
     * Inflates the video tile layout or the native ad layout; getItemViewType yields only these
     * two types, so the final null return is not reached for this adapter's own rows.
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
     * Video rows get a thumbnail, label, colour and tap handler, and ad rows get a fresh native ad
     * in their container.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == MENU_ITEM_VIEW_TYPE) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Subtracts the ad rows above this position to find the data index: position 7 has one
            // ad before it (at 4), so it shows item 6.
            final CategoryData categoryData = categoryDataArrayList.get(position - position / 5);

            // Centre-crops the thumbnail and rounds its corners with a 1-pixel radius.
            RequestOptions requestOptions = new RequestOptions()
                    .transforms(new CenterCrop(), new RoundedCorners(1));
            // The loader animation goes into its own ImageView, separate from the thumbnail
            // target.
            Glide.with(activity)
                    .load(R.drawable.stylish_loader)
                    .into(myViewHolder.loadinggifview);

            Glide.with(activity).load(categoryData.getThumburl()).apply(requestOptions).into(myViewHolder.videoimg);
            String videonm = categoryData.getVideourl();
            // The label is the file name after the last slash, so ".../funny_dance_clip.mp4"
            // becomes "funny dance clip" once underscores are swapped and the extension cut.
            videonm = videonm.substring(videonm.lastIndexOf("/") + 1);
            // Swapping underscores for spaces keeps the length, so the dot index taken from the
            // unreplaced name still fits the new string.
            videonm = videonm.replaceAll("_", " ").substring(0, videonm.lastIndexOf("."));
            myViewHolder.videoname.setText(videonm);
            myViewHolder.videoname.setBackgroundColor(ContextCompat.getColor(activity, textbgcolor[position % 6]));

            // The listener captures this holder and the item bound here, and each bind sets a new
            // listener on the recycled holder.
            myViewHolder.ll_main_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrefMethods.bounceClick(myViewHolder.ll_main_lay);
                    ArrayList<CategoryData> list = new ArrayList<CategoryData>();
                    // The position is read at click time, not captured at bind time, so it
                    // reflects moves since binding. Less the ad rows before it, it is the video's
                    // index, and the list is wrapped from there.
                    int videoIndex = myViewHolder.getAdapterPosition() - myViewHolder.getAdapterPosition() / 5;
                    // Pass up to 20 videos starting at the tapped one, wrapping around the list
                    if (categoryDataArrayList.size() < 20) {
                        // With fewer than 20 videos the whole list is passed in its own order, not
                        // rotated to the tapped video.
                        list.addAll(categoryDataArrayList);
                    } else {
                        // Example: with 25 videos and a tap on index 10, indices 10 to 24 are
                        // added, then the index wraps to 0 and indices 0 to 4 fill the last five
                        // places.
                        for (int i = 0; i < 20; i++) {
                            list.add(categoryDataArrayList.get(videoIndex));
                            videoIndex = videoIndex + 1;
                            if (videoIndex == categoryDataArrayList.size()) {
                                videoIndex = 0;
                            }
                        }
                    }
                    Intent intent = new Intent(activity, BlackCreationVideoPlayActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing player
                    // instance in the task instead of stacking another one on top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("objclass", list);
                    // Marks this launch with the category source string; the other adapters here
                    // put their own strings under the same key.
                    intent.putExtra("justcheck", "categoryalltype");
                    intent.putExtra("categoryname", categoryName);
                    // The video and thumbnail URLs come from the item captured at bind time, while
                    // the list above was built from the position at click time.
                    intent.putExtra("videourl", categoryData.getVideourl());
                    intent.putExtra("thumburl", categoryData.getThumburl());
                    activity.startActivity(intent);
                }
            });
        } else if (viewType == AD_ITEM_VIEW_TYPE) {
            try {
                AdHolder adHolder = (AdHolder) holder;
                // Holders are recycled, so ad views left from an earlier bind are removed before a
                // new ad is requested.
                if (adHolder.llFacebookNative != null)
                    adHolder.llFacebookNative.removeAllViews();
                // Hides the text view and shows the container the ad is placed into.
                adHolder.txtAdvertiseLibrary.setVisibility(View.GONE);
                adHolder.llFacebookNative.setVisibility(View.VISIBLE);
                CommonAds commonAds = new CommonAds();
                commonAds.NativeAdd(activity, adHolder.llFacebookNative);
            } catch (Exception e) {
                // Any exception from the ad setup is caught and printed to standard output, so
                // binding does not throw.
                System.out.println("" + e.toString());
            }
        }
    }

    /**
     * Adds one ad row per complete group of four videos: 8 videos give 10 rows with ads at 4 and
     * 9, and 7 videos give 8 rows with one ad at 4.
     */
    @Override
    public int getItemCount() {
        return categoryDataArrayList.size() + categoryDataArrayList.size() / 4;
    }

    /**
     * Holds the tile views and sizes the thumbnail frame once from the screen size when the holder
     * is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout ll_videoimg, ll_main_lay;
        public ImageView videoimg, loadinggifview;
        public TextView videoname;
        /**
         * Tile size in pixels: the width is half the padded screen width and the height is half
         * the padded screen height less 130.
         */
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
            // Padding is removed from both sides before the size is halved into two columns.
            displaywidth = displaywidth - (2 * catspadding);
            displayheight = displayheight - (2 * catspadding);

            mWidth = displaywidth / 2;
            mHeight = displayheight / 2 - 130;

            // Shrink the tile height by a third of its excess over the width
            int lsize = mHeight;
            int hsize = lsize;
            int diff = hsize - (hsize - mWidth) / 3;
            diff = hsize - diff;
            ViewGroup.LayoutParams params = ll_videoimg.getLayoutParams();
            // The height ends up as mHeight - (mHeight - mWidth) / 3 with integer division: on a
            // 1080 x 2160 screen with 20 px padding, the width is 520, mHeight 930, the excess
            // 410, so the height is 930 - 136 = 794.
            params.height = lsize - diff;
            params.width = mWidth;
            ll_videoimg.setLayoutParams(params);
        }
    }


    /**
     * Holds the ad container and a text view that the bind step hides.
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
        // Positions 4, 9, 14, and so on are ads, one after every four videos; getItemCount counts
        // them on top of the data list size.
        return position % 5 == 4 ? AD_ITEM_VIEW_TYPE : MENU_ITEM_VIEW_TYPE;
    }

}
