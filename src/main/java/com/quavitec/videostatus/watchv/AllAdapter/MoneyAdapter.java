/*
 * Shows payout records in a RecyclerView, where a null entry in the list stands for a loading row
 * with a progress bar and any other entry is drawn as a row with name, amount, mobile number and a
 * round picture from the app's assets. getItemViewType picks the row kind from whether the entry
 * is null, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only the
 * record rows. Tapping a row's picture opens a dialog that repeats the record's fields and adds
 * its transaction ID. The adapter keeps the caller's list by reference, so a caller that changes
 * it must notify the adapter itself.
 */
package com.quavitec.videostatus.watchv.AllAdapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quavitec.videostatus.watchv.EarnAllModel.ModelVideoVadhareApp;
import com.quavitec.videostatus.watchv.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MoneyAdapter extends RecyclerView.Adapter<MoneyAdapter.MainViewHolder> {
    /**
     * Used for Glide loads, layout inflation and building the detail dialog.
     */
    private Context mContext;
    private LinearLayout adView;
    private ArrayList<ModelVideoVadhareApp> modelVideoLists;

    public MoneyAdapter(Context mContext, ArrayList<ModelVideoVadhareApp> modelVideoLists) {
        this.mContext = mContext;
        this.modelVideoLists = modelVideoLists;
    }

    /**
     * Only type 1 holders are filled; the progress row needs no data. Any exception here is
     * printed and swallowed, so a failing row keeps whatever its recycled views last showed.
     */
    @Override
    public void onBindViewHolder(final MainViewHolder holder, final int position) {
        try {
            if (holder.getItemViewType() == 1) {
                final ModelVideoVadhareApp modelVideoMoreApp = modelVideoLists.get(position);
                ItemViewHeader itemViewHeader = (ItemViewHeader) holder;
                itemViewHeader.title.setText(modelVideoMoreApp.getName());
                itemViewHeader.tvAmount.setText("RS. " + modelVideoMoreApp.getAmount());
                // Joining with "" turns a null mobile number into the text "null" instead of
                // throwing.
                itemViewHeader.tvMobileNo.setText("" + modelVideoMoreApp.getMobile_number());

                String userImage = modelVideoMoreApp.getUser_image();
                // The picture is looked up by name in the assets folder "userimage": a user_image
                // value of "abc" loads "userimage/abc.webp".
                Glide.with(mContext).load(Uri.parse("file:///android_asset/userimage/" + userImage + ".webp"))
                        .into(itemViewHeader.thumbnail);
                // The listener captures this position's record at bind time; when the holder is
                // rebound for another position, a new listener replaces it.
                itemViewHeader.thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String getAmount = modelVideoMoreApp.getAmount();
                        String getName = modelVideoMoreApp.getName();
                        String getMobile = modelVideoMoreApp.getMobile_number();
                        String getImage = modelVideoMoreApp.getUser_image();
                        String getTranId = modelVideoMoreApp.getTransaction_id();

                        onItemClickDilog(getName,getMobile,getAmount,getImage,getTranId);

                    }
                });


            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds a new dialog on every tap, loads the same asset picture into both the thumbnail and
     * imgBlur, and fills the labelled text lines. If a view id is missing from the layout, the
     * exception is caught and no dialog appears.
     */
    private void onItemClickDilog(String name, String mobile, String amount,String userImage, String tranID) {
        try {
            final Dialog dialog = new Dialog(mContext);
            dialog.setContentView(R.layout.dilog_paisha);
            // A transparent window background lets only the layout's own drawing show, without the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            ImageView thumImage=dialog.findViewById(R.id.thumbnail);
            ImageView imgBlur=dialog.findViewById(R.id.imgBlur);
            Glide.with(mContext).load(Uri.parse("file:///android_asset/userimage/" + userImage + ".webp")).into(thumImage);
            Glide.with(mContext).load(Uri.parse("file:///android_asset/userimage/" + userImage + ".webp")).into(imgBlur);



            TextView tvTransID=dialog.findViewById(R.id.tvGetTransactionID);
            TextView title=dialog.findViewById(R.id.title);
            TextView tvAmount=dialog.findViewById(R.id.tvGetAmount);
            TextView titlePhone=dialog.findViewById(R.id.titlePhone);
            Button btnExit=dialog.findViewById(R.id.btnExit);
            btnExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            title.setText(""+name);
            titlePhone.setText("Mobile      :  "+mobile);
            tvAmount.setText("Amount  :  "+amount);
            tvTransID.setText("Transaction ID  :  "+tranID);
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public int getItemCount() {
        // The count includes null loading entries, which are drawn as progress rows.
        return modelVideoLists.size();
    }


    /**
     * Holder for the row shown for a null list entry.
     */
    public class ProgressViewHolder extends MainViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries give type 0 (progress row); all others give type 1 (record row).
        return (modelVideoLists.get(position) != null) ? 1 : 0;
    }


    /**
     * Only types 0 and 1 come from getItemViewType; any other value would return a null holder.
     */
    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MainViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                viewHolder = new ProgressViewHolder(LayoutInflater.from(mContext).inflate(R.layout.display_vadharo, parent, false));
                break;
            case 1:
                viewHolder = new ItemViewHeader(LayoutInflater.from(mContext).inflate(R.layout.mahiti_recnt_paisha, parent, false));
                break;
        }
        return viewHolder;
    }

    public class ItemViewHeader extends MainViewHolder {
        /**
         * Thumbnail side in pixels: the screen width minus four inline paddings, split four ways.
         * With a 1080 px screen and 16 px padding, (1080 - 64) / 4 = 254.
         */
        private final int mWidth = (itemView.getResources().getDisplayMetrics().widthPixels - (itemView.getResources().getDimensionPixelSize(R.dimen.inline_padding) * 4)) / 4;
        public TextView title;
        public TextView tvAmount;
        public TextView tvMobileNo;
        public CircleImageView thumbnail;

        public ItemViewHeader(View view) {
            super(view);
            this.tvMobileNo = view.findViewById(R.id.tvMobileNo);
            this.tvAmount = view.findViewById(R.id.tvAmount);
            this.title = view.findViewById(R.id.title);
            this.thumbnail = view.findViewById(R.id.thumbnail);
            // Width and height are both set to mWidth so the round thumbnail is square, and
            // setLayoutParams applies the edited params.
            thumbnail.getLayoutParams().height = mWidth;
            thumbnail.getLayoutParams().width = mWidth;
            thumbnail.setLayoutParams(thumbnail.getLayoutParams());

            view.setTag(view);
        }
    }

    /**
     * Common base type, so the adapter can declare one holder type while creating both row kinds.
     */
    public class MainViewHolder extends RecyclerView.ViewHolder {
        public MainViewHolder(View itemView) {
            super(itemView);
        }
    }
}
