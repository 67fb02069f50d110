/*
 * Shows the demo_activity layout and wires its single button to start BlackVideoSplashActivity.
 * This screen is not finished, so it stays on the back stack beneath the video part.
 */
package com.quavitec.videostatus.watchv;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.quavitec.videostatus.watchv.Activity.BlackVideoSplashActivity;

/**
 * The plain mode of the app: one screen whose only button opens the video part.
 */
public class DemoActivity extends AppCompatActivity {

    private Button btnVideoStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_activity);

        btnVideoStatus = findViewById(R.id.btnVideoStatus);
        btnVideoStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DemoActivity.this is needed here because plain this inside the anonymous
                // listener is the listener, not a Context.
                startActivity(new Intent(DemoActivity.this, BlackVideoSplashActivity.class));
            }
        });
    }
}
