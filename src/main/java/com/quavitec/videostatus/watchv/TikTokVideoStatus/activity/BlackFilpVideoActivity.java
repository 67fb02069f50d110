/*
 * Shows the shared video list from Utility in a vertical swipe pager and plays one page at a time,
 * crediting coins once the viewer has watched for 15 seconds. onCreate builds the pager. Each page
 * selection pauses the player, may show an interstitial ad on every fourth page, and then calls
 * initData. initData finds the page by its position tag and points the shared widget fields at
 * that page's children. It then picks a local file or an encoded server URL to play and wires the
 * favourite, download and share buttons through setDownload. SetPoint's CountDownTimer credits 20
 * coins to three stored counters; onPause stops it and onResume starts it over.
 */
package com.quavitec.videostatus.watchv.TikTokVideoStatus.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.quavitec.videostatus.watchv.EarnCommonMoney.PrefMethods;
import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.TikTokVideoStatus.BaseActivity;
import com.quavitec.videostatus.watchv.TikTokVideoStatus.model.video_list.ModelVideo;
import com.quavitec.videostatus.watchv.TikTokVideoStatus.utility.DatabaseHandler;
import com.quavitec.videostatus.watchv.TikTokVideoStatus.utility.Downloader;
import com.quavitec.videostatus.watchv.TikTokVideoStatus.utility.OnProgressDownloadInterface;
import com.quavitec.videostatus.watchv.TikTokVideoStatus.utility.Utility;
import com.quavitec.videostatus.watchv.VideoAdsComnPoint.AllAdsKeyPlace;
import com.quavitec.videostatus.watchv.VideoAdsComnPoint.AllInterstitialAdPriority0;
import com.quavitec.videostatus.watchv.VideoAdsComnPoint.AllInterstitialAd_Alternate;
import com.quavitec.videostatus.watchv.VideoAdsComnPoint.onInterstitialAdsClose;
import com.quavitec.videostatus.watchv.VideoCodeForEarnReward.Add_Utils.AppPrefs;
import com.quavitec.videostatus.watchv.VideoCodeForEarnReward.Preferenc_out;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.prabhat1707.verticalpager.VerticalViewPager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * The widget fields below always refer to the page bound most recently by initData, so any
 * listener that reads them acts on that page.
 */
public class BlackFilpVideoActivity extends BaseActivity {
    private VerticalViewPager mViewPager;
    /**
     * Children of the current page, looked up again in initData each time a page is bound.
     */
    ImageView videoDetailIvShare, videoDetailIvFav, imgPlayIco, iv_download, videoDetailIvWhatsapp, fbShare, imgCancelDownload, instaShare;
    /**
     * Pages the adapter has inflated and not yet destroyed: instantiateItem adds a page and
     * destroyItem removes it.
     */
    ArrayList<View> viewArrayList;
    VideoView videoView;
    ImageView imageViewThumbDetails;
    TextView video_detail_tv_name, video_detail_tv_viewcount;
    /**
     * Points at the same list object as Utility.dataItems, which the adapter also receives, so a
     * pager position is also an index into this list.
     */
    ArrayList<ModelVideo> dataItems;
    /**
     * Activity-level ring showing watch progress toward the reward, from 0 to 100.
     */
    CircleProgressBar mPointProgreesbar;
    Preferenc_out preferenc_out;
    CountDownTimer mCountDownTimer;
    CircularProgressBar progressBarDownload;
    FrameLayout layoutProgress;
    Toolbar toolbar;
    /**
     * Timer ticks counted so far; SetPoint never resets it, so initData and onResume set it to 0
     * before a new window.
     */
    int tickCount = 0;
    /**
     * 0 while watching, 3 once the current page's coins have been credited; onResume checks for 3.
     */
    int rewardState = 0;
    /**
     * 1 after a portrait reading and 0 after a landscape one, so the listener reacts only when the
     * orientation class changes.
     */
    private int savedOrientation;
    /**
     * One debounce flag shared by the download and all share buttons: a tap on any of them blocks
     * all of them until startDownloadActionHandler clears it.
     */
    private boolean isDownloadActionClicked = false;
    /**
     * Null until the first initData call, which lets onResume tell whether any page has been bound
     * yet.
     */
    View view;
    private DatabaseHandler db;
    String urlVideo;
    String name;
    AppPrefs appPrefs;
    /**
     * Handler for the delayed timer start, kept in a field so onPause can drop pending starts with
     * removeCallbacksAndMessages.
     */
    Handler pointHandler = new Handler();
    OrientationEventListener myOrientationEventListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        setContentView(R.layout.black_filp_video_activity);
        // Ads are loaded before the pager is built, so an ad may be ready by the fourth page.
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate1(this);
        preferenc_out = new Preferenc_out(this);
        appPrefs = new AppPrefs(this);
        viewArrayList = new ArrayList<>();
        mViewPager = findViewById(R.id.yviewpager);
        toolbar = findViewById(R.id.toolbar);
        dataItems = new ArrayList<>();
        // dataItems now aliases the shared list; any change made through Utility.dataItems shows
        // here and in the adapter.
        dataItems = Utility.dataItems;
        db = new DatabaseHandler(this);
        setActionBar();
        // When offline this only shows an alert, and setup continues either way.
        getVideoDetail();
        mPointProgreesbar = findViewById(R.id.mPointProgreesbar);
        video_detail_tv_name = findViewById(R.id.video_detail_tv_name);
        video_detail_tv_viewcount = findViewById(R.id.video_detail_tv_view);
        // The adapter gets the same list as dataItems, so getCount and the indexes used by
        // initData agree.
        ThemeSliderAdapter adapter = new ThemeSliderAdapter(this, Utility.dataItems);
        mViewPager.setAdapter(adapter);
        // One neighbour on each side stays inflated. This keeps the selected page in the view tree
        // for findViewWithTag, while pages further away are destroyed.
        mViewPager.setOffscreenPageLimit(1);
        // Selecting the start page is delayed 100 ms so the adapter can inflate pages first.
        // initData needs the inflated pages. setCurrentItem fires onPageSelected, which binds the
        // page, only when the page changes, so page 0 is bound here.
        mViewPager.postDelayed(new Runnable() {
            public void run() {
                // Index into Utility.dataItems to open at.
                mViewPager.setCurrentItem(Utility.SelectedVideo);
                if (Utility.SelectedVideo == 0) {
                    initData(0);
                }
            }
        }, 100);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(final int position) {
                try {
                    // videoView stays null until the first initData call, so the catch also covers
                    // a NullPointerException on an early selection.
                    if (videoView.isPlaying()) {
                        videoView.pause();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Every fourth page shows an interstitial ad before loading the video
                if (position % 4 == 0 && position != 0) {

                    // Positions 4, 8, 12 and so on reach here; position 0 is handled by the
                    // start-up load in onCreate. When the alternate setting is "Yes", AdsCounter
                    // parity picks one of two alternate ad calls: even counters take the first,
                    // odd counters the second.
                    if (appPrefs.getAlterNetInter().equals("Yes")) {
                        if (AllAdsKeyPlace.AdsCounter % 2 == 0) {
                            // If the request flag is already set, no ad is shown and initData is
                            // called at once.
                            if (!AllInterstitialAd_Alternate.FBCreateRequestFlag) {
                                new AllInterstitialAd_Alternate().ShowFBInterstitialAd(BlackFilpVideoActivity.this, "false", new onInterstitialAdsClose() {
                                    @Override
                                    public void onAdsClose() {
                                        // The video of this page is bound only after the ad
                                        // closes, so it does not play behind the ad.
                                        initData(position);
                                    }
                                });
                            } else {
                                initData(position);
                            }
                        } else {
                            // Same pattern as the even branch: a set flag skips the ad and binds
                            // the page at once.
                            if (!AllInterstitialAd_Alternate.RequestFlag) {
                                new AllInterstitialAd_Alternate().ShowStartAppInterstitialAd(BlackFilpVideoActivity.this, "false", new onInterstitialAdsClose() {
                                    @Override
                                    public void onAdsClose() {
                                        initData(position);
                                    }
                                });
                            } else {
                                initData(position);
                            }
                        }
                    } else {
                        // Like the alternate branch, this branch always reaches initData: either
                        // through the ad close callback or directly when the flag is set.
                        if (!AllInterstitialAdPriority0.FBCreateRequestFlag) {
                            AllInterstitialAdPriority0.ShowInterstitialAd(BlackFilpVideoActivity.this, "false", new onInterstitialAdsClose() {
                                @Override
                                public void onAdsClose() {
                                    initData(position);
                                }
                            });
                        } else {
                            initData(position);
                        }
                    }
                } else {
                    // Positions not divisible by 4, and position 0, are bound straight away.
                    initData(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Starts a 15 s window that ticks once per second and credits 20 coins when it finishes.
     */
    private void SetPoint() {
        // Cancelling first keeps only one timer running, so coins can't be credited twice by
        // overlapping windows.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimer(15000, 1000) {

            public void onTick(long millisUntilFinished) {
                tickCount++;

                // Integer division maps ticks to percent: tick 1 gives 6, tick 10 gives 66, tick
                // 15 gives 100.
                int progressPercentage = tickCount * 100 / 15;
                mPointProgreesbar.setProgress(progressPercentage);
            }

            public void onFinish() {
                tickCount++;
                // The ring is forced to 100 because the last tick may arrive before the bar
                // reaches it.
                mPointProgreesbar.setProgress(100);
                Toast.makeText(BlackFilpVideoActivity.this, "You get 20 coins.", Toast.LENGTH_SHORT).show();
                // Marks this page's reward as paid, so onResume does not start another window for
                // it.
                rewardState = 3;
                // The stored points are a string: Integer.parseInt must get a decimal integer, and
                // 20 is added before the value is written back.
                PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints()) + 20));
                PrefMethods.editor("videotemp", String.valueOf(Integer.parseInt(PrefMethods.getPoints("videotemp")) + 20));
                // A third running total kept as an int, starting from 0 when the key is absent.
                preferenc_out.putInt("reward_coins", preferenc_out.getInt("reward_coins", 0) + 20);
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Binds the pager page at pos to the video in dataItems at the same index. It sets up the
     * reward timer, the playback source, the favourite state and the download/share buttons.
     * dataItems must hold at least pos + 1 items, and the page at pos must be live in the pager.
     */
    public void initData(final int pos) {
        // The live page of this position: instantiateItem tags each page with its position.
        view = mViewPager.findViewWithTag(pos);

        try {
            // Each page starts its own window from zero ticks and unpaid.
            tickCount = 0;
            rewardState = 0;
        /* Set Progress */
            mPointProgreesbar.setProgress(0);
            // The ring is drawn as 30 segments in one colour over a white background.
            mPointProgreesbar.setLineCount(30);
            mPointProgreesbar.setLineWidth(4F);
            mPointProgreesbar.setProgressStrokeWidth(4F);
            mPointProgreesbar.setProgressBackgroundColor(Color.WHITE);
            mPointProgreesbar.setProgressEndColor(Color.parseColor("#2e3959"));
            mPointProgreesbar.setProgressStartColor(Color.parseColor("#2e3959"));

            // The point timer starts 2 s after the page is set up. It is posted to pointHandler,
            // which onPause clears, and is not cancelled when the page changes, so a quick swipe
            // can still start SetPoint for an earlier call. SetPoint cancels the previous timer,
            // so only the latest one keeps running.
            pointHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SetPoint();
                }
            }, 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // These lookups throw if view is null, that is, if no live page carries the tag pos. They
        // sit outside the try, so such a failure is not caught.
        videoView = view.findViewById(R.id.video_view);
        imageViewThumbDetails = view.findViewById(R.id.imageViewThumbDetails);
        fbShare = view.findViewById(R.id.video_detail_iv_fb);
        instaShare = view.findViewById(R.id.video_detail_iv_insta);
        videoDetailIvWhatsapp = view.findViewById(R.id.video_detail_iv_whatsapp);
        videoDetailIvShare = view.findViewById(R.id.video_detail_iv_share);
        imgPlayIco = view.findViewById(R.id.imgPlayIco);
        imgCancelDownload = view.findViewById(R.id.imgCancelDownload);
        iv_download = view.findViewById(R.id.video_detail_iv_download);
        videoDetailIvFav = view.findViewById(R.id.video_detail_iv_fav);
        layoutProgress = view.findViewById(R.id.layoutProgress);
        progressBarDownload = view.findViewById(R.id.progressBarDownload);
        video_detail_tv_name.setText(dataItems.get(pos).getName());
        // The title and view count live in the activity layout, not in the page, so they are
        // overwritten on every bind.
        video_detail_tv_viewcount.setText("Views: " + dataItems.get(pos).getViewCounter());
        // Glide loads the thumbnail as a bitmap, and it stays on screen until onPrepared hides it.
        Glide.with(this).asBitmap().load(dataItems.get(pos).getThumb()).into(imageViewThumbDetails);
        // Reverses the state onCompletion leaves behind, in case this page finished playing
        // earlier.
        imgPlayIco.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);

        if (dataItems != null) {
            // The favourite icon reflects whether this item's id is in column video_id of the
            // "Favorite_Video" table.
            if (db.checkIsFav(String.valueOf(dataItems.get(pos).getId()), "Favorite_Video", "video_id")) {
                videoDetailIvFav.setImageResource(R.drawable.ic_fav_fill);
            } else {
                videoDetailIvFav.setImageResource(R.drawable.ic_fav_blank);
            }

            urlVideo = dataItems.get(pos).getVideo();
            name = dataItems.get(pos).getName();

            // A download already running for this id keeps its progress ring visible when the page
            // is bound again.
            if (Downloader.isDownloadRunning(String.valueOf(dataItems.get(pos).getId()))) {
                layoutProgress.setVisibility(View.VISIBLE);
            }
            File file = Utility.createFile(dataItems.get(pos));
            Uri myLink = null;
            // A local copy is played only when no download for this id is running and the file
            // exists with nonzero length, so a file that is still being written is never played.
            if (Downloader.isDownloadRunning(String.valueOf(dataItems.get(pos).getId())) || file == null || !file.exists() || file.length() <= 0) {
                // Stream from the server, URL-encoding only the file name part
                String myVideo = dataItems.get(pos).getVideo();
                String fileName = myVideo.substring(myVideo.lastIndexOf('/') + 1);
                String encodedVideoPath = "";
                try {
                    String folderUrl = myVideo.substring(0, myVideo.lastIndexOf("/"));
                    encodedVideoPath = folderUrl + "/" + URLEncoder.encode(fileName, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    encodedVideoPath = myVideo;
                }
                myLink = Uri.parse(encodedVideoPath);
                Log.d("myVideoPathDecoded", encodedVideoPath);
            } else {
                myLink = Uri.fromFile(file);
            }


            // Setting the URI starts preparation, and the prepared listener below begins playback.
            videoView.setVideoURI(myLink);

            videoView.setDrawingCacheBackgroundColor(getResources().getColor(R.color.colorPrimary));
            videoView.setMeasureBasedOnAspectRatioEnabled(true);
            videoView.setScaleType(ScaleType.FIT_CENTER);
            videoView.setOnPreparedListener(new OnPreparedListener() {
                @Override
                public void onPrepared() {
                    imageViewThumbDetails.setVisibility(View.GONE);
                    videoView.start();
                }
            });

            videoView.setOnErrorListener(new OnErrorListener() {
                @Override
                public boolean onError(Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Failed to play video", Toast.LENGTH_SHORT).show();
                    onBackPressed();
                    return false;
                }


            });

            // A new listener is created and enabled on every initData call; the previous one is
            // disabled first, and the last one at destroy. savedOrientation starts at 0, so the
            // first portrait reading switches it to 1.
            if (myOrientationEventListener != null) {
                myOrientationEventListener.disable();
            }
            myOrientationEventListener = new OrientationEventListener(getApplicationContext()) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // Readings within 45 degrees of upright count as portrait, for example 30 or
                    // 330; 90 and 270 do not.
                    boolean portrait = isPortrait(orientation);
                    // Both transitions request SCREEN_ORIENTATION_USER. This undoes the portrait
                    // lock that onBackPressed sets and lets rotation follow the device again.
                    if (!portrait && savedOrientation == 1) {
                        savedOrientation = 0;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                    } else if (portrait && savedOrientation == 0) {
                        savedOrientation = 1;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                    }
                }
            };

            // On a device without an orientation sensor the listener is never enabled, so a
            // portrait lock stays in place.
            if (myOrientationEventListener.canDetectOrientation()) {
                myOrientationEventListener.enable();
            }

            // After playback ends, the thumbnail and play icon return, and tapping the thumbnail
            // replays the video through the handler set in setDownload.
            videoView.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion() {

                    imageViewThumbDetails.setVisibility(View.VISIBLE);
                    imgPlayIco.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.INVISIBLE);
                }
            });

            // The click reads pos as it was captured at bind time, so it always toggles this
            // page's item. It switches between delete and add depending on the current table
            // state.
            videoDetailIvFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (db.checkIsFav(String.valueOf(dataItems.get(pos).getId()), "Favorite_Video", "video_id")) {
                        db.deleteFav(String.valueOf(dataItems.get(pos).getId()), "Favorite_Video", "video_id");
                        showToast("Removed From Favorite !!");
                        videoDetailIvFav.setImageResource(R.drawable.ic_fav_blank);
                    } else {
                        db.Add_To_Fav_Video(dataItems.get(pos));
                        videoDetailIvFav.setImageResource(R.drawable.ic_fav_fill);
                        showToast("Added To Favorite !!");
                    }
                }
            });
            // Wires the download, share and cancel buttons and the download progress for this
            // item.
            setDownload(dataItems.get(pos));
        }

    }

    /**
     * Clears the shared debounce flag after delay ms: 500 for the download button and 2000 for the
     * share buttons.
     */
    private void startDownloadActionHandler(int delay) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isDownloadActionClicked = false;
            }
        }, delay);
    }

    /**
     * While a download for this item is running, the tap only shows a toast. If the file already
     * exists, the video is shared with the button's actionID at once. Otherwise a download is
     * started with that actionID and the progress ring is shown at 0.
     */
    private void downloadFile(int actionID, ModelVideo modelVideo) {
        if (Downloader.isDownloadRunning(String.valueOf(modelVideo.getId()))) {
            showToast("Please wait until video download");
        } else {
            File file = Utility.createFile(modelVideo);
            if (file != null && file.exists()) {
                Utility.shareVideo(this, actionID, modelVideo);
            } else {
                Utility.showAppRaterOnDownload(this);
                Downloader.startAction(modelVideo, actionID, db);
                layoutProgress.setVisibility(View.VISIBLE);
                progressBarDownload.setProgress(0);
            }
        }
    }

    /**
     * Sets the download icon from whether the local file exists, and wires every action button of
     * the current page to this item.
     */
    private void setDownload(final ModelVideo modelVideo) {
        File file = Utility.createFile(modelVideo);
        if (file == null || !file.exists()) {
            Log.d("tag", "on finish called 2 ");

            iv_download.setImageResource(R.drawable.ic_download);
        } else {
            Log.d("tag", "on finish called 1 ");

            // Both branches show the completed icon; the table check decides only whether the item
            // is also recorded through addToDownloaded.
            if (db.checkIsFav(String.valueOf(modelVideo.getId()), "fav_video", "video_id")) {
                iv_download.setImageResource(R.drawable.ic_download_complete);
            } else {
                iv_download.setImageResource(R.drawable.ic_download_complete);
                db.addToDownloaded(modelVideo);
            }
        }

        // Picks a borderless clickable background according to the platform level.
        iv_download.setBackgroundResource(Utility.getClickableBGBorderLessIfGreaterThen21(this));

        iv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that arrive while the flag is still set are dropped.
                if (!isDownloadActionClicked) {
                    isDownloadActionClicked = true;
                    downloadFile(0, modelVideo);
                    startDownloadActionHandler(500);
                }
            }
        });

        videoDetailIvWhatsapp.setBackgroundResource(Utility.getClickableBGBorderLessIfGreaterThen21(this));

        videoDetailIvWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isDownloadActionClicked) {
                    isDownloadActionClicked = true;
                    downloadFile(1, modelVideo);
                    startDownloadActionHandler(2000);
                }
            }
        });

        // Share buttons use action ids 3, 2 and 6, and WhatsApp uses 1; downloadFile passes each
        // id on unchanged.
        fbShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isDownloadActionClicked) {
                    isDownloadActionClicked = true;
                    downloadFile(3, modelVideo);
                    startDownloadActionHandler(2000);
                }
            }
        });

        instaShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isDownloadActionClicked) {
                    isDownloadActionClicked = true;
                    downloadFile(2, modelVideo);
                    startDownloadActionHandler(2000);
                }
            }
        });

        videoDetailIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isDownloadActionClicked) {
                    isDownloadActionClicked = true;
                    downloadFile(6, modelVideo);
                    startDownloadActionHandler(2000);
                }
            }
        });

        imgCancelDownload.setBackgroundResource(Utility.getClickableBGBorderLessIfGreaterThen21(this));

        imgCancelDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling does something only while a download for this id is running. It stops
                // the task, hides the ring, deletes any partial file, and calls setDownload again
                // to reset the icon.
                if (Downloader.isDownloadRunning(String.valueOf(modelVideo.getId()))) {
                    Downloader.cancelTask(String.valueOf(modelVideo.getId()));
                    layoutProgress.setVisibility(View.GONE);
                    progressBarDownload.setProgress(0);
                    File file = Utility.createFile(modelVideo);
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                    setDownload(modelVideo);
                }
            }
        });

        // Replays the video: resets the player and chooses the same local-or-streamed source as
        // initData. This handler reads the videoView field, so it acts on the page bound most
        // recently.
        imageViewThumbDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                }
                videoView.reset();
                imageViewThumbDetails.setVisibility(View.GONE);
                imgPlayIco.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);

                File file = Utility.createFile(modelVideo);
                Uri myLink = null;
                if (Downloader.isDownloadRunning(String.valueOf(modelVideo.getId())) || file == null || !file.exists() || file.length() <= 0) {
                    String myVideo = modelVideo.getVideo();
                    String fileName = myVideo.substring(myVideo.lastIndexOf('/') + 1);
                    String encodedVideoPath = "";
                    try {
                        String folderUrl = myVideo.substring(0, myVideo.lastIndexOf("/"));
                        encodedVideoPath = folderUrl + "/" + URLEncoder.encode(fileName, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        encodedVideoPath = myVideo;
                    }
                    myLink = Uri.parse(encodedVideoPath);
                    Log.d("myVideoPathDecoded", encodedVideoPath);
                } else {
                    myLink = Uri.fromFile(file);
                }
                videoView.setVideoURI(myLink);
                videoView.setDrawingCacheBackgroundColor(getResources().getColor(R.color.colorPrimary));
                videoView.setMeasureBasedOnAspectRatioEnabled(true);
                videoView.setScaleType(ScaleType.FIT_CENTER);
                videoView.setOnPreparedListener(new OnPreparedListener() {
                    @Override
                    public void onPrepared() {
                        videoView.start();
                    }
                });
            }
        });

        // A new start listener replaces the previous one on every call. It ignores its video
        // argument and attaches progress for the modelVideo captured here.
        Downloader.setOnDownloadingStartListener(new Downloader.OnDownloadingStartListener() {
            @Override
            public void onDownloadStart(ModelVideo video) {
                initProgressDownload(modelVideo);
            }
        });

        // Attaches at once as well, in case a download for this item was already running when the
        // page was bound.
        initProgressDownload(modelVideo);

    }

    /**
     * Only acts when the downloader's task map holds this item's id. Progress reaches the ring
     * only while the ring is visible, and finishing hides it and calls setDownload, which
     * refreshes the icon and records the download.
     */
    private void initProgressDownload(final ModelVideo modelVideo) {
        if (Downloader.getDownloadingTasksMap() != null && Downloader.getDownloadingTasksMap().size() > 0 && Downloader.getDownloadingTasksMap().containsKey(String.valueOf(modelVideo.getId()))) {
            layoutProgress.setVisibility(View.VISIBLE);
            Downloader.getDownloadingTask(String.valueOf(modelVideo.getId())).setOnProgressDownloadInterface(new OnProgressDownloadInterface() {
                @Override
                public void onProgress(int progress) {
                    if (layoutProgress.getVisibility() == View.VISIBLE) {
                        progressBarDownload.setProgress(progress);
                    }
                }

                @Override
                public void onFinish() {
                    layoutProgress.setVisibility(View.GONE);
                    setDownload(modelVideo);
                }
            });
        }
    }

    /**
     * toolbar must already be found in onCreate before this call; the title is blanked and the up
     * arrow is shown.
     */
    public void setActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    public void onDestroy() {
        // videoView is null if no page was ever bound, which the catch absorbs.
        try {
            videoView.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Disables the listener of the most recent bind, since each earlier one was disabled when
        // it was replaced.
        if (myOrientationEventListener != null) {
            myOrientationEventListener.disable();
        }
        super.onDestroy();
    }

    /**
     * Only checks connectivity and shows an alert when offline.
     */
    public void getVideoDetail() {
        if (isInternetOn()) {

        } else {
            showNetworkAlert();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow goes through onBackPressed, so it gets the same timer, orientation and
            // ad handling.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Leaving stops any reward window, so no coins are credited after the user backs out.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // In landscape, back first locks the screen to portrait instead of leaving.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // When the main screen is already running, leaving goes through an ad-backed back
            // step. Otherwise the main screen is started and this one is finished.
            if (BlackVideoMainActivity.isMainActivityRunning) {
                AllAdsKeyPlace.BackPressWithAlternate(this);
            } else {
                startActivity(new Intent(this, BlackVideoMainActivity.class));
                finish();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (videoView.isPlaying()) {
                videoView.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No coins are counted while the screen is away: the pending start and the timer stop.
        pointHandler.removeCallbacksAndMessages(null);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The watch window stopped at pause starts over, unless its coins were already given.
        if (view != null && rewardState != 3) {
            tickCount = 0;
            SetPoint();
        }
    }

    /**
     * Takes OrientationEventListener degrees; ORIENTATION_UNKNOWN (-1) is below 45, so a flat or
     * unknown reading counts as portrait.
     */
    private boolean isPortrait(int orientation) {
        return orientation < 45 || orientation > 315;
    }


    /**
     * Builds one page per item of the shared list. Each page is tagged with its position, so
     * initData can find it with findViewWithTag.
     */
    public class ThemeSliderAdapter extends PagerAdapter {
        private LayoutInflater inflater;
        private Context context;
        ArrayList<ModelVideo> arrayList;

        public ThemeSliderAdapter(Context ctx, ArrayList<ModelVideo> videos) {
            context = ctx;
            arrayList = videos;
            inflater = LayoutInflater.from(ctx);
        }

        /**
         * Removes the page from both the pager and viewArrayList, so a destroyed position can no
         * longer be found by tag.
         */
        @Override
        public void destroyItem(ViewGroup view, int position, Object object) {
            view.removeView((View) object);
            viewArrayList.remove(object);
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // If inflation fails, null is returned and no page is added for this position.
            View page = null;

            try {
                // The inflated page is kept in viewArrayList until destroyItem removes it.
                page = inflater.inflate(R.layout.rewards_activity_video_detail_adapter, view, false);
                page.setTag(position);

                view.addView(page);

                viewArrayList.add(page);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return page;
        }

        /**
         * A page matches its key only if it is the same object that instantiateItem returned.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }
    }

}
