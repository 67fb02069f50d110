/*
 * Lets the user edit the stored profile. It shows ads, fills the photo, name, mobile number and
 * email fields from PrefMethods, opens the system image picker when the photo is tapped, and on
 * save writes all four values back and leaves the screen. A picked image goes from the picker
 * result in onActivityResult into the circle image view. The save handler later reads it back out
 * of that view, so the view itself holds the unsaved photo. Saving is refused while the email
 * field is empty.
 */
package com.quavitec.videostatus.watchv.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavitec.videostatus.watchv.EarnCommonMoney.PrefMethods;
import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.VideoAdsComnPoint.AllAdsKeyPlace;
import com.quavitec.videostatus.watchv.VideoAdsComnPoint.CommonAds;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;

public class BlackUserDetailChangeActivity extends AppCompatActivity {

    TextView btnsave;
    CircleImageView profile_image;
    EditText name, mobileNumber, email;
    String user_name, user_email, user_mob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_user_detail_change_activity);

        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        RelativeLayout ad_view = findViewById(R.id.ad_view);
        new CommonAds().NativeBannerAdd120(this,ad_view);


        PrefMethods.toolbar(this, getResources().getString(R.string.changeUser), true);

        btnsave = findViewById(R.id.btnsave);
        profile_image = findViewById(R.id.profile_image);
        name = findViewById(R.id.name);
        mobileNumber = findViewById(R.id.mobnum);
        email = findViewById(R.id.email);

        // Only a stored photo replaces the layout's default image; otherwise the view keeps the
        // layout's drawable, and that is what gets saved if the user never picks one.
        if (PrefMethods.getPhoto() != null) {
            profile_image.setImageBitmap(PrefMethods.getPhoto());
        }

        name.setText(PrefMethods.getName());
        mobileNumber.setText(PrefMethods.getNumber());
        email.setText(PrefMethods.getEmail());

        profile_image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PrefMethods.musicPlayer(R.raw.click);
                // Request code 1 is the value onActivityResult matches to put the chosen image
                // into the view.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 1);
            }
        });

        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The photo is read from the view rather than from the picker Uri, so the saved
                // image is whatever is displayed: the stored one or a newly picked one. The
                // drawable is cast to BitmapDrawable to get at its pixels.
                Bitmap bitmap = ((BitmapDrawable) profile_image.getDrawable()).getBitmap();
                user_name = name.getText().toString();
                user_email = email.getText().toString();
                user_mob = mobileNumber.getText().toString();
                // Only the email is required; an empty name or mobile number is still saved. On an
                // empty email the field shows an error, nothing is written and the activity stays
                // open.
                if (user_email.equals("") || user_email.equals(null)) {
                    email.setError("Please Enter Email Id");
                } else {

                    // All four keys are written before onBackPressed closes the screen, so the
                    // previous screen finds the new values when it next reads PrefMethods.
                    PrefMethods.editor("photo", encodeTobase64(bitmap));
                    PrefMethods.editor("name", user_name);
                    PrefMethods.editor("mobile", user_mob);
                    PrefMethods.editor("email", user_email);

                    onBackPressed();
                }

            }
        });

    }


    /**
     * Compresses the bitmap as lossless PNG, where the quality argument has no effect, and returns
     * the bytes as Base64 text. With Base64.DEFAULT the output contains line breaks, so whatever
     * decodes it must accept them.
     */
    public static String encodeTobase64(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);
        Log.d("Image Log:", imageEncoded);
        return imageEncoded;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    Uri selectedImage = data.getData();
                    profile_image.setImageURI(selectedImage);
                }
                break;
            // Matches the request code used by the photo click listener; a cancelled pick is not
            // RESULT_OK and leaves the current image unchanged.
            case 1:
                if (resultCode == RESULT_OK) {
                    Uri selectedImage = data.getData();
                    profile_image.setImageURI(selectedImage);
                }
                break;
        }
    }
}
