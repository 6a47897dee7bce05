package com.taldatra.live.random.video.chat.call.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.taldatra.live.random.video.chat.call.R;

/**
 * Thank-you screen, opened when the user leaves the rooms.
 */
public class KJ_Activity_Thanks extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kj_activity_thanks);
    }
}
