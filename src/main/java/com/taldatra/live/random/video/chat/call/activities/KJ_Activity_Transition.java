/*
 * Holds a connecting screen for 2,000 ms on the main looper, then opens the chat with a clip
 * address in the Random extra. It finishes itself so that back from the chat does not land here.
 */
package com.taldatra.live.random.video.chat.call.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.taldatra.live.random.video.chat.call.KJ_App;
import com.taldatra.live.random.video.chat.call.R;

/**
 * Short "connecting" screen between two users: opens the chat with a random clip after a brief pause.
 */
public class KJ_Activity_Transition extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kj_activity_transition);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(KJ_Activity_Transition.this, KJ_Activity_ChatPlayer.class);
                // The app's random number fills the video_url format. ChatTest accepts any result
                // from 0 to 43.
                intent.putExtra("Random", getString(R.string.video_url, ((KJ_App) getApplication()).randomnumber()));
                startActivity(intent);
                finish();
            }
        }, 2000);
    }
}
