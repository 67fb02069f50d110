/*
 * A base screen that other activities extend for three helpers: a connectivity check, a dialog
 * saying the network is missing, and a short toast. None of them keeps state, and each works on
 * the current activity.
 */
package com.quavitec.videostatus.watchv.TikTokVideoStatus;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.quavitec.videostatus.watchv.R;

public class BaseActivity extends AppCompatActivity {

    public boolean isInternetOn() {
        boolean connected = false;
        try {

            // Any exception while asking the connectivity service leaves connected false, so the
            // check reports offline instead of throwing.
            ConnectivityManager connectivityManager = (ConnectivityManager) BaseActivity.this
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // A network that exists but is not yet connected counts as offline.
            if (networkInfo != null && networkInfo.isConnected())
                connected = true;

        } catch (Exception e) {
        }
        return connected;
    }

    /**
     * Tells the user there is no connection; OK closes the screen.
     */
    public void showNetworkAlert() {
        // Showing a dialog on a screen that is already going away can throw, and the catch logs
        // that instead of crashing.
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(
                    BaseActivity.this);

            builder.setMessage(R.string.check_internet)
                    .setPositiveButton(R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    finish();
                                    dialog.dismiss();
                                }
                            })
                    .show();

        } catch (Exception e) {
            Log.d("BadTokenException:::", "" + e.getMessage());
        }
    }

    public void showToast(String message) {
        // LENGTH_SHORT keeps the message brief, and the activity itself serves as the Context.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
