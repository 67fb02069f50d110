/*
 * Builds the spinner from the shared language list, then drives paging through reload and
 * loadVideos. Each request records the page it asked for, and onGetVideoList appends an answer
 * only if its page matches. Choosing another language clears the grid and replaces the scroll
 * listener, so paging starts again at page 1. Tapping a thumbnail copies the loaded list into
 * Utility and opens the pager at the tapped position.
 */
package com.quavitec.videostatus.watchv.TikTokVideoStatus.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quavitec.videostatus.watchv.EarnCommonMoney.EndlessRecyclerOnScrollListener;
import com.quavitec.videostatus.watchv.EarnCommonMoney.MainAppController;
import com.quavitec.videostatus.watchv.EarnCommonMoney.PrefMethods;
import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.TikTokVideoStatus.BaseActivity;
import com.quavitec.videostatus.watchv.TikTokVideoStatus.activity.splah.ApiGetVideos;
import com.quavitec.videostatus.watchv.TikTokVideoStatus.activity.splah.OnGetVideo;
import com.quavitec.videostatus.watchv.TikTokVideoStatus.model.getLanguage.LangItem;
import com.quavitec.videostatus.watchv.TikTokVideoStatus.model.video_list.ModelVideo;
import com.quavitec.videostatus.watchv.TikTokVideoStatus.model.video_list.VideoListModel;
import com.quavitec.videostatus.watchv.TikTokVideoStatus.utility.Utility;
import com.quavitec.videostatus.watchv.VideoAdsComnPoint.AllAdsKeyPlace;

import java.util.ArrayList;

/**
 * The video list: a language choice on top (the splash fills MainAppController's Vlanguages with
 * "All" first) and a grid of videos loaded page by page. A tap opens the vertical video pager at
 * that video.
 */
public class BlackVideoMainActivity extends BaseActivity implements OnGetVideo {
    // True while this screen exists; the video pager comes back here through back when it is.
    public static boolean isMainActivityRunning = false;

    Spinner spLanguage;
    RecyclerView rvVideos;
    GridLayoutManager layoutManager;
    EndlessRecyclerOnScrollListener scrollListener;
    VideoListAdapter adapter;
    /**
     * Backs the adapter: it grows only by appending pages and is emptied only in reload.
     */
    ArrayList<ModelVideo> videoList = new ArrayList<>();
    ArrayList<LangItem> languages;
    /**
     * Starts at 0, the spinner's first entry, so the spinner's first report of position 0 matches
     * and does not start a second load.
     */
    int selectedLanguage = 0;
    /**
     * The page asked for most recently; onGetVideoList compares each answer's page with it.
     */
    int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_video_main_activity);
        isMainActivityRunning = true;

        PrefMethods.toolbar(this, "Videos", false);

        spLanguage = findViewById(R.id.spLanguage);
        rvVideos = findViewById(R.id.rvVideos);

        // The shared list is used as it is, not copied; if it is empty, the spinner is empty and
        // loadVideos falls back to no language id.
        languages = MainAppController.getInstance().Vlanguages;
        // Names are added in list order, so a spinner position is also an index into languages.
        ArrayList<String> names = new ArrayList<>();
        for (LangItem langItem : languages) {
            names.add(langItem.getName());
        }
        ArrayAdapter<String> languageAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        languageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spLanguage.setAdapter(languageAdapter);
        spLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner also reports its first selection; only a change reloads.
                if (position != selectedLanguage) {
                    selectedLanguage = position;
                    reload();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Two columns; the endless scroll listener reads its positions from this same manager.
        layoutManager = new GridLayoutManager(this, 2);
        rvVideos.setLayoutManager(layoutManager);
        adapter = new VideoListAdapter();
        rvVideos.setAdapter(adapter);

        reload();
    }

    /**
     * Clears the list and loads the chosen language from page 1, with a fresh end-of-list
     * listener so its page count starts over too.
     */
    private void reload() {
        // Notifying right after clearing keeps the adapter's count in step with the empty list
        // before new pages arrive.
        videoList.clear();
        adapter.notifyDataSetChanged();
        if (scrollListener != null) {
            rvVideos.removeOnScrollListener(scrollListener);
        }
        scrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                loadVideos(current_page);
            }
        };
        rvVideos.addOnScrollListener(scrollListener);
        // reload asks for page 1 itself; later pages are requested from the new listener's
        // onLoadMore.
        loadVideos(1);
    }

    private void loadVideos(int page) {
        // Setting this before the request means an older request still in flight is ignored when
        // it answers. For example, if page 3 of one language is pending when another is chosen,
        // currentPage becomes 1 and the page 3 answer is dropped.
        currentPage = page;
        // "All" has no id, which asks the server for every language.
        String languageId = "";
        if (languages.size() > selectedLanguage && languages.get(selectedLanguage).getId() != null) {
            languageId = languages.get(selectedLanguage).getId();
        }
        // The activity is passed as the OnGetVideo listener; only the page and the language id
        // change from one call to the next.
        ApiGetVideos.getInstance().setListener(this, 0, "", "", page, languageId);
    }

    @Override
    public void onGetVideoList(VideoListModel data) {
        // An answer for another page than the one asked last is dropped, such as page 2 of the
        // language chosen before.
        if (data.getPage() != currentPage) {
            return;
        }
        // start is the old size, so the inserted range begins right after the rows already shown;
        // with 20 shown and 10 arriving, positions 20 to 29 are inserted.
        int start = videoList.size();
        videoList.addAll(data.getData());
        adapter.notifyItemRangeInserted(start, data.getData().size());
    }

    @Override
    public void onBackPressed() {
        AllAdsKeyPlace.BackPressWithAlternate(this);
    }

    @Override
    protected void onDestroy() {
        // Reset here so the video pager sees false once this screen is going away.
        isMainActivityRunning = false;
        super.onDestroy();
    }

    public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_list, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            // The position indexes videoList directly, which holds because getItemCount returns
            // its size.
            ModelVideo modelVideo = videoList.get(position);
            // centerCrop fills the thumbnail view and cuts off what overflows instead of leaving
            // empty bands.
            Glide.with(BlackVideoMainActivity.this).load(modelVideo.getThumb()).centerCrop().into(holder.ivThumb);
            holder.tvName.setText(modelVideo.getName());
            holder.tvViews.setText("Views: " + modelVideo.getViewCounter());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pager gets its own copy, so pages loaded here later do not change its
                    // adapter's contents under it.
                    Utility.dataItems = new ArrayList<>(videoList);
                    // getAdapterPosition is read at tap time, so it gives the row's current place
                    // even if the list changed after binding, and it is used as an index into the
                    // copied list.
                    Utility.SelectedVideo = holder.getAdapterPosition();
                    AllAdsKeyPlace.ChangeActivity(BlackVideoMainActivity.this, BlackFilpVideoActivity.class, "false");
                }
            });
        }

        @Override
        public int getItemCount() {
            return videoList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ivThumb;
            TextView tvName, tvViews;

            public MyViewHolder(View view) {
                super(view);
                ivThumb = view.findViewById(R.id.ivThumb);
                tvName = view.findViewById(R.id.tvName);
                tvViews = view.findViewById(R.id.tvViews);
            }
        }
    }
}
