/*
 * Decides on each start whether to show the consent screen or this one, using the application's
 * first-run flag before any layout is set. When Home stays, it wires the start button to a
 * camera-permission check and shows the current network state once. It then registers a
 * NetworkChangeReceiver built with this activity for connectivity broadcasts; ScreensTest shows
 * that such a broadcast refreshes the label and button. The rooms open by two paths: straight from
 * the click if the camera is already granted, or from onRequestPermissionsResult once the prompt
 * is granted.
 */
package com.taldatra.live.random.video.chat.call.activities;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.taldatra.live.random.video.chat.call.KJ_App;
import com.taldatra.live.random.video.chat.call.R;
import com.taldatra.live.random.video.chat.call.utils.Config_Var;
import com.taldatra.live.random.video.chat.call.utils.NetworkChangeReceiver;

/**
 * Launcher: sends a first run to the consent screen, otherwise shows whether the device is online and
 * leads on to the rooms once the camera may be used.
 */
public class KJ_Activity_Home extends AppCompatActivity {
    /**
     * Code sent with the camera prompt; onRequestPermissionsResult acts only on results carrying
     * this value.
     */
    private static final int REQUEST_CAMERA = 1;

    private NetworkChangeReceiver networkChangeReceiver;
    private TextView txtNetwork;
    private Button btnStart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView so the consent screen opens without this layout being
        // inflated. finish keeps Home off the back stack, and return skips the view setup and the
        // receiver registration.
        if (((KJ_App) getApplication()).getFirstRun()) {
            startActivity(new Intent(this, KJ_Activity_Privacy.class));
            finish();
            return;
        }
        setContentView(R.layout.kj_activity_home);
        txtNetwork = findViewById(R.id.txtNetwork);
        btnStart = findViewById(R.id.btnStart);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on each click, so a permission granted or revoked since the last click
                // is respected.
                if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(KJ_Activity_Home.this, KJ_Activity_Room.class));
                } else {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
                }
            }
        });
        setNetworkdetail();
        networkChangeReceiver = new NetworkChangeReceiver(this);
        // Registered here and released in onDestroy, so updates keep arriving for the activity's
        // whole life, including while it is in the background.
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Shows whether the device is online; the way to the rooms is open only while it is. */
    public void setNetworkdetail() {
        boolean online = Config_Var.CheckNet(this);
        txtNetwork.setText(online ? R.string.online : R.string.offline);
        btnStart.setEnabled(online);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the prompt is interrupted, hence the length check before
        // reading entry 0. A denial leaves the user on Home, and the next click asks again.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this, KJ_Activity_Room.class));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null on the first-run path, which returns before registering, so unregistering there
        // would throw.
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
    }
}
