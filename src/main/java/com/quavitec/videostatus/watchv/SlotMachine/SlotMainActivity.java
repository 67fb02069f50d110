/*
 * Runs a three-reel slot machine screen. Each spin spends one slot stored through PrefMethods and
 * scrolls every WheelView a random distance. A handler message 4500 ms later compares where the
 * reels landed and awards points. The reels' scroll-finished listeners write the three selection
 * fields, and only that handler reads them, so the delayed check must come after the scrolls. A
 * win adds to the stored point totals and shows a delayed result dialog, and every check starts a
 * spin timer. Extra slots come from watching an ad or spending 50 points, and onCreate also sizes
 * the reels and frames as fractions of the screen.
 */
package com.quavitec.videostatus.watchv.SlotMachine;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quavitec.videostatus.watchv.Activity.BlackViewHistoryActivity;
import com.quavitec.videostatus.watchv.EarnCommonMoney.MainAppController;
import com.quavitec.videostatus.watchv.EarnCommonMoney.PrefMethods;
import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.VideoAdsComnPoint.AllAdsKeyPlace;
import com.quavitec.videostatus.watchv.VideoAdsComnPoint.CommonAds;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SlotMainActivity extends AppCompatActivity {

    WheelView wheelView1;
    WheelView wheelView2;
    WheelView wheelView3;
    Button spin;
    Button SlotCount;

    TextView tvWatchVideoAd;
    LinearLayout LL_GetMoreSlot;
    LinearLayout llWatchVideoAds;

    RelativeLayout RL_Offer;
    ImageView ImgClose;

    /**
     * Reel animation length passed to every WheelView.scroll call. The match check is posted at
     * 4500 ms, 1000 ms later, so the reels have time to settle and their listeners to write the
     * selections first.
     */
    private final int SPIN_TIME = 3500;
    private final int MESSAGE_CHECK_MATCH = 0;
    /**
     * Last landed position of each reel, written by the scroll-finished listeners and read only by
     * the match handler. Before the first spin they hold 0, which matches none of the 1–4 cases.
     */
    private int wheel1Selection;
    private int wheel2Selection;
    private int wheel3Selection;
    MediaPlayer mediaPlayer;
    private TextView tvPoints;

    /**
     * Images per reel, indexed by SlotItemsImpl.slotItemPos 0..3. All three reels show the same
     * four pictures in the same order.
     */
    private final int[] slotItem1Images = {R.drawable.girl1, R.drawable.girl2, R.drawable.girl3, R.drawable.girl4,};
    private final int[] slotItem2Images = {R.drawable.girl1, R.drawable.girl2, R.drawable.girl3, R.drawable.girl4,};
    private final int[] slotItem3Images = {R.drawable.girl1, R.drawable.girl2, R.drawable.girl3, R.drawable.girl4,};

    List<ISlotMachineItem> slotItems1;
    List<ISlotMachineItem> slotItems2;
    List<ISlotMachineItem> slotItems3;

    Random random;

    /**
     * Created during activity construction, so it runs on the main thread and can touch views
     * directly. It receives the delayed MESSAGE_CHECK_MATCH posted by the spin button.
     */
    private Handler detectAnyMatchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == MESSAGE_CHECK_MATCH) {

                // The label is redrawn here because the spin already took one slot from storage.
                SlotCount.setText("Slot Left : " + PrefMethods.getSlot());

                // Re-enables the button that was disabled when the spin started, so the next tap
                // can be handled.
                spin.setEnabled(true);

                // Jackpot: all three reels on the same value 1–4. This is checked first so that a
                // triple isn't paid as a pair.
                if ((wheel1Selection == 1 && wheel2Selection == 1 && wheel3Selection == 1) ||
                        (wheel1Selection == 2 && wheel2Selection == 2 && wheel3Selection == 2) ||
                        (wheel1Selection == 3 && wheel2Selection == 3 && wheel3Selection == 3) ||
                        (wheel1Selection == 4 && wheel2Selection == 4 && wheel3Selection == 4)
                ) {

                    // nextInt(15) returns 0..14, so the award is 66..80 points; for example, 7
                    // gives 73.
                    int CoinEarn = new Random().nextInt(15) + 66;
                    // The award is added to both the "point" total and the "Extratemp" tally. Each
                    // stored value must parse as an int, or parseInt throws NumberFormatException.
                    PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints()) + CoinEarn));
                    PrefMethods.editor("Extratemp", String.valueOf(Integer.parseInt(PrefMethods.getPoints("Extratemp")) + CoinEarn));
                    tvPoints.setText(String.valueOf(PrefMethods.getPoints()));

                    // The win dialog appears one second after the points text updates; the
                    // runnable captures CoinEarn.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ShowDialog(String.valueOf(CoinEarn));
                        }
                    }, 1000);

                    // The argument tells setSuccessResultMessage which branch matched: 1 for the
                    // triple, 2 for the first pair, 3 for the second pair.
                    setSuccessResultMessage(1);
                } else if ((wheel1Selection == 1 && wheel2Selection == 1) ||
                        (wheel1Selection == 2 && wheel2Selection == 2) ||
                        (wheel1Selection == 3 && wheel2Selection == 3) ||
                        (wheel1Selection == 4 && wheel2Selection == 4)
                ) {

                    // Reached when not all three agree but reels 1 and 2 match. nextInt(11) gives
                    // 0..10, so the award is 20..30 points.
                    int CoinEarn = new Random().nextInt(11) + 20;
                    PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints()) + CoinEarn));
                    PrefMethods.editor("Extratemp", String.valueOf(Integer.parseInt(PrefMethods.getPoints("Extratemp")) + CoinEarn));
                    tvPoints.setText(String.valueOf(PrefMethods.getPoints()));

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ShowDialog(String.valueOf(CoinEarn));
                        }
                    }, 1000);

                    setSuccessResultMessage(2);
                } else if ((wheel3Selection == 1 && wheel2Selection == 1) ||
                        (wheel3Selection == 2 && wheel2Selection == 2) ||
                        (wheel3Selection == 3 && wheel2Selection == 3) ||
                        (wheel3Selection == 4 && wheel2Selection == 4)

                ) {

                    // Reels 2 and 3 match while reel 1 differs, with the same 20..30 range. If
                    // only reels 1 and 3 match, no branch applies and nothing is awarded.
                    int CoinEarn = new Random().nextInt(11) + 20;
                    PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints()) + CoinEarn));
                    PrefMethods.editor("Extratemp", String.valueOf(Integer.parseInt(PrefMethods.getPoints("Extratemp")) + CoinEarn));
                    tvPoints.setText(String.valueOf(PrefMethods.getPoints()));

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ShowDialog(String.valueOf(CoinEarn));
                        }
                    }, 1000);

                    setSuccessResultMessage(3);
                }
                // Started after every check, win or not, so each spin leads into the timer kept by
                // MainAppController.
                MainAppController.timerSlotSpin(spin).start();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the points text from storage each time the screen returns, such as after
        // BlackViewHistoryActivity opened from tvPoints, and when addCoins or ImgClose call this
        // directly.
        tvPoints.setText(String.valueOf(PrefMethods.getPoints()));
    }

    /**
     * Adds Coins to both the "point" total and the "tempPoint" tally, then refreshes tvPoints
     * through onResume. Example: point 100, tempPoint 40 and Coins 10 give 110 and 50.
     */
    public void addCoins(int Coins) {
        int tempPoints = Integer.parseInt(PrefMethods.getTempPoint()) + Coins;
        PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints()) + Coins));
        PrefMethods.editor("tempPoint", String.valueOf(tempPoints));
        onResume();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.slot_main_activity_layout);
        // Runs before every other PrefMethods call on this screen; all later reads of the slot and
        // point counts come after it.
        PrefMethods.sharedPreferences("UserData");

        RL_Offer = findViewById(R.id.RL_Offer);
        ImgClose = findViewById(R.id.ImgClose);
        tvPoints = findViewById(R.id.tvPoints);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getActionBarSpannableTitle(getResources().getString(R.string.app_name)));
        }

        // One Random is shared by the three spin distances; each payout draws from a fresh Random
        // instead.
        random = new Random();

        // Lever sound, restarted on each spin and released in onDestroy.
        mediaPlayer = MediaPlayer.create(this, R.raw.slot_level_pull);

        wheelView1 = findViewById(R.id.wheel1);
        wheelView2 = findViewById(R.id.wheel2);
        wheelView3 = findViewById(R.id.wheel3);

        // Each reel gets four items with positions 0..3. The reel number 1..3 picks the image
        // array in SlotItemsImpl.getView.
        slotItems1 = new ArrayList<ISlotMachineItem>();
        slotItems2 = new ArrayList<ISlotMachineItem>();
        slotItems3 = new ArrayList<ISlotMachineItem>();

        //1
        slotItems1.add(new SlotItemsImpl(1, 0));
        slotItems1.add(new SlotItemsImpl(1, 1));
        slotItems1.add(new SlotItemsImpl(1, 2));
        slotItems1.add(new SlotItemsImpl(1, 3));
        wheelView1.setSlotItems(slotItems1);

        //2
        slotItems2.add(new SlotItemsImpl(2, 0));
        slotItems2.add(new SlotItemsImpl(2, 1));
        slotItems2.add(new SlotItemsImpl(2, 2));
        slotItems2.add(new SlotItemsImpl(2, 3));
        wheelView2.setSlotItems(slotItems2);

        //3
        slotItems3.add(new SlotItemsImpl(3, 0));
        slotItems3.add(new SlotItemsImpl(3, 1));
        slotItems3.add(new SlotItemsImpl(3, 2));
        slotItems3.add(new SlotItemsImpl(3, 3));
        wheelView3.setSlotItems(slotItems3);

        wheelView1.setNumberOfVisibleItems(2);
        wheelView2.setNumberOfVisibleItems(2);
        wheelView3.setNumberOfVisibleItems(2);


        // The listeners only store the landed position. The match decision waits for the delayed
        // handler message, which reads all three together.
        wheelView1.setScrollFinishedListener(new WheelView.OnScrollFinishedListener() {
            @Override
            public void onWheelFinishedScrolling(int pos) {
                wheel1Selection = pos;
            }
        });

        wheelView2.setScrollFinishedListener(new WheelView.OnScrollFinishedListener() {
            @Override
            public void onWheelFinishedScrolling(int pos) {
                wheel2Selection = pos;
            }
        });

        wheelView3.setScrollFinishedListener(new WheelView.OnScrollFinishedListener() {
            @Override
            public void onWheelFinishedScrolling(int pos) {
                wheel3Selection = pos;
            }
        });


        spin = findViewById(R.id.spin);
        SlotCount = findViewById(R.id.SlotCount);
        LL_GetMoreSlot = findViewById(R.id.LL_GetMoreSlot);
        llWatchVideoAds = findViewById(R.id.llWatchVideoAds);
        tvWatchVideoAd = findViewById(R.id.tvWatchVideoAd);


        // Shows the stored slot count at start. It is redrawn after each spin check and when the
        // offer panel closes.
        SlotCount.setText("Slot Left : " + PrefMethods.getSlot());
        spin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no slots left, the offer panel is shown instead of spinning.
                if (Integer.parseInt(PrefMethods.getSlot()) != 0) {

                    // Only the exact text "Spin" allows a spin; any other button text leads to the
                    // wait dialog instead.
                    if (spin.getText().toString().equals("Spin")) {
                        mediaPlayer.start();
                        // The slot is spent before the reels move. The button stays disabled until
                        // the match handler re-enables it, so a double tap can't start a second
                        // spin.
                        PrefMethods.editor("slot", String.valueOf(Integer.parseInt(PrefMethods.getSlot()) - 1));
                        spin.setEnabled(false);
                        // nextInt(9) gives 0..8, so each reel scrolls 8000..16000 in steps of 1000
                        // over SPIN_TIME; for example, 3 gives 11000. Separate draws let the reels
                        // stop on different items.
                        int wheel1ExtraDistance = random.nextInt(9);
                        wheelView1.scroll(8000 + (wheel1ExtraDistance * 1000), SlotMainActivity.this.SPIN_TIME);
                        int wheel2ExtraDistance = random.nextInt(9);
                        wheelView2.scroll(8000 + (wheel2ExtraDistance * 1000), SlotMainActivity.this.SPIN_TIME);
                        int wheel3ExtraDistance = random.nextInt(9);
                        wheelView3.scroll(8000 + (wheel3ExtraDistance * 1000), SlotMainActivity.this.SPIN_TIME);
                        // Message.obtain reuses a pooled Message. The 4500 ms delay is SPIN_TIME
                        // plus one second.
                        Message message = Message.obtain();
                        message.what = MESSAGE_CHECK_MATCH;
                        detectAnyMatchHandler.sendMessageDelayed(message, 4500L);
                    } else {
                        ShowTimerDialog();
                    }

                } else {
                    RL_Offer.setVisibility(View.VISIBLE);
                }
            }
        });


        // Each tap grants one slot and 10 coins, shows an interstitial, and starts the video-ad
        // timer bound to this button and its label.
        llWatchVideoAds.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.bounceClick(llWatchVideoAds);
                PrefMethods.musicPlayer(R.raw.click);

                // The slot is stored, but SlotCount isn't redrawn here; ImgClose and the next spin
                // check refresh it.
                PrefMethods.editor("slot", String.valueOf(Integer.parseInt(PrefMethods.getSlot()) + 1));

                AllAdsKeyPlace.ShowInterstitialAdsOnCreate(SlotMainActivity.this);
                MainAppController.timerVideoAd_Slot(llWatchVideoAds, tvWatchVideoAd).start();
                addCoins(10);
            }
        });

        // Buys 5 slots for 50 points; with fewer than 50, the toast shows and nothing is stored.
        // Example: 120 points becomes 70 and slots rise by 5. Neither label is redrawn here;
        // ImgClose refreshes both.
        LL_GetMoreSlot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.bounceClick(LL_GetMoreSlot);
                PrefMethods.musicPlayer(R.raw.click);
                if (Integer.parseInt(PrefMethods.getPoints()) < 50) {
                    Toast.makeText(SlotMainActivity.this, "You have not enough coins", Toast.LENGTH_SHORT).show();
                    return;
                }

                PrefMethods.editor("slot", String.valueOf(Integer.parseInt(PrefMethods.getSlot()) + 5));
                PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints()) - 50));

                Toast.makeText(SlotMainActivity.this, "You Got 5 Slot", Toast.LENGTH_SHORT).show();
            }
        });

        // Hides the offer panel, then reloads the slot label and the points text to reflect any
        // changes made while it was open.
        ImgClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RL_Offer.setVisibility(View.GONE);
                SlotCount.setText("Slot Left : " + PrefMethods.getSlot());

                onResume();
            }
        });

        // Reel sizing: the three reels share 95% of the screen width minus two gaps of margin
        // pixels each, and each reel takes 45% of the screen height.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // margin is 1 dp in pixels, rounded to nearest: density 2.75 gives (int) 3.25 = 3.
        int margin = (int) (getResources().getDisplayMetrics().density + 0.5f);
        LayoutParams params = null;
        width = width * 95 / 100;
        height = height * 45 / 100;
        // The params objects are changed in place, before the first layout pass reads them.
        params = wheelView1.getLayoutParams();
        // Example: a 1080 px wide screen gives 1026, minus 6 for two 3 px gaps, so 1020 / 3 = 340
        // px per reel.
        width = (width - (margin * 2)) / 3;
        params.width = width;
        params.height = height;
        // Only reels 2 and 3 get the left gap. The cast assumes the reels sit in a LinearLayout;
        // otherwise it throws ClassCastException.
        params = wheelView2.getLayoutParams();
        params.width = width;
        params.height = height;
        ((LinearLayout.LayoutParams) params).leftMargin = margin;
        params = wheelView3.getLayoutParams();
        params.width = width;
        params.height = height;
        ((LinearLayout.LayoutParams) params).leftMargin = margin;

        // The frame sizes below are fractions of the raw display size; rlFrame's height and all of
        // imgLike's sizes scale by width alone.
        Display display = getWindowManager().getDefaultDisplay();
        int w = display.getWidth();
        int h = display.getHeight();
        rlFrame = findViewById(R.id.rlFrame);
        rlMainFrame = findViewById(R.id.rlMainFrame);
        imgLike = findViewById(R.id.imgLike);
        // Example at w = 1080: rlFrame is 1052 x 486, and imgLike is 756 x 432 with a 108 px top
        // margin.
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams((
                (w * 97) / 100) + 5, (w * 45) / 100);
        params2.addRule(RelativeLayout.CENTER_IN_PARENT);
        rlFrame.setLayoutParams(params2);

        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
                (w * 95) / 100, (h * 50) / 100);
        params3.addRule(RelativeLayout.CENTER_IN_PARENT);
        rlMainFrame.setLayoutParams(params3);

        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(
                (w * 70) / 100, (w * 40) / 100);
        params4.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params4.setMargins(0, (w * 10) / 100, 0, 0);
        imgLike.setLayoutParams(params4);

        // Tapping the points total opens BlackViewHistoryActivity; onResume reloads the total on
        // return.
        tvPoints.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AllAdsKeyPlace.ChangeActivity(SlotMainActivity.this, BlackViewHistoryActivity.class, "false");
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player created in onCreate.
        mediaPlayer.release();
    }

    RelativeLayout rlFrame;
    RelativeLayout rlMainFrame;
    ImageView imgLike;

    /**
     * Shows the win dialog for the given points string. It is reached through a one-second
     * postDelayed, so it returns early if the activity is finishing or destroyed by then.
     */
    public void ShowDialog(String points) {
        if (isFinishing() || isDestroyed()) return;
        PrefMethods.musicPlayer(R.raw.dialog);
        Dialog dialog = new Dialog(this, R.style.PopupDialog);
        dialog.setContentView(R.layout.layout_dialog_spin_new);
        FrameLayout NativeLayout = dialog.findViewById(R.id.NativeContainar);
        ImageView banner_layout = dialog.findViewById(R.id.banner_layout);
        // Fills the dialog's native ad container and banner image through CommonAds before the
        // dialog is shown.
        new CommonAds().ShowDialogNativeAdd(SlotMainActivity.this, NativeLayout, banner_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable: only the OK button closes it.
        dialog.setCancelable(false);
        dialog.show();

        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
        Button button = dialog.findViewById(R.id.btnOk);

        // The wording depends on the stored scratch-by-spin value: "0" adds the scratch-card line,
        // and any other value mentions only the points.
        if (PrefMethods.getScratchBySpin().equals("0")) {
            tvDescription.setText("You won " + points + " points, and get 1 scratch card!");
        } else {
            tvDescription.setText("You won " + points + " points!");
        }

        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.musicPlayer(R.raw.click);
                PrefMethods.bounceClick(button);
                dialog.dismiss();

            }
        });
    }

    /**
     * Wait dialog, shown when the spin button's text isn't "Spin". It keeps Dialog's default
     * cancelable setting, so back also closes it.
     */
    public void ShowTimerDialog() {
        PrefMethods.musicPlayer(R.raw.error);
        Dialog dialogTimer = new Dialog(this, R.style.PopupDialog);
        dialogTimer.setContentView(R.layout.layout_dialog_spin_timer);
        dialogTimer.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogTimer.show();

        Button button = dialogTimer.findViewById(R.id.btnOk);
        TextView description = dialogTimer.findViewById(R.id.tvDescription);
        description.setText("Please wait until 30 seconds to finish.");

        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTimer.dismiss();
            }
        });
    }

    /**
     * Wraps the whole title, from 0 to its length, in a TypefaceSpan made with the one-argument
     * constructor.
     */
    public android.text.SpannableString getActionBarSpannableTitle(String title) {
        android.text.SpannableString actionBarSpannableTitle = new android.text.SpannableString(title);
        actionBarSpannableTitle.setSpan(new TypefaceSpan(this), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return actionBarSpannableTitle;
    }

    /**
     * Maps a match kind (1 triple, 2 first pair, 3 second pair) to a name string and styles that
     * name inside R.string.result_text. Any other value logs and then returns.
     */
    private void setSuccessResultMessage(int intResult) {
        StringBuilder remoteMessage;
        String slotName = "";

        Log.e("TAG", "MATCH" + intResult);

        android.content.res.Resources resource = getResources();

        if (intResult == 1) {
            slotName = resource.getString(R.string.girl_one);

        } else if (intResult == 2) {
            slotName = resource.getString(R.string.girl_two);

        } else if (intResult == 3) {
            slotName = resource.getString(R.string.girl_three);

        } else {
            return;
        }
        // The name is located by its first occurrence in the formatted text. The spans cover loc
        // to loc plus the name's length, coloured with button_start_color and drawn 1.5 times
        // larger.
        remoteMessage = new StringBuilder(String.format(resource.getString(R.string.result_text), slotName));
        int loc = remoteMessage.indexOf(slotName, 0);
        int end = loc + slotName.length();
        Spannable spann = new SpannableString(remoteMessage);
        spann.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.button_start_color)), loc, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spann.setSpan(new RelativeSizeSpan(1.5F), loc, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Reel entry holding its reel number 1..3 and its index 0..3 into that reel's image array.
     */
    class SlotItemsImpl implements ISlotMachineItem {

        int wheelPos;
        int slotItemPos;

        public SlotItemsImpl(int wheelPos, int slotItemPos) {
            this.wheelPos = wheelPos;
            this.slotItemPos = slotItemPos;
        }

        @Override
        public View getView() {
            // Each call inflates a new view. A wheelPos outside 1..3 leaves the layout's own
            // image, and a slotItemPos outside 0..3 throws ArrayIndexOutOfBoundsException.
            LayoutInflater inflater = getLayoutInflater();
            View itemView = inflater.inflate(R.layout.slot_item_layout, null, false);
            ImageView imageView = itemView.findViewById(R.id.itemImage);
            if (wheelPos == 1) {
                imageView.setImageResource(slotItem1Images[slotItemPos]);
            } else if (wheelPos == 2) {
                imageView.setImageResource(slotItem2Images[slotItemPos]);
            } else if (wheelPos == 3) {
                imageView.setImageResource(slotItem3Images[slotItemPos]);
            }
            return itemView;
        }
    }

}
