/*
 * Forwards connectivity broadcasts to the home screen by calling its network-detail refresh
 * whenever it receives a broadcast.
 */
package com.taldatra.live.random.video.chat.call.utils;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.taldatra.live.random.video.chat.call.activities.KJ_Activity_Home;

public class NetworkChangeReceiver extends WakefulBroadcastReceiver {
Context context;
    public NetworkChangeReceiver(Context context) {
       this.context=context;
    }

    public NetworkChangeReceiver() {
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {

        // Checks the stored context, not the broadcast's, so a receiver built without arguments
        // does nothing.
        if(this.context instanceof KJ_Activity_Home){

            ((KJ_Activity_Home)this.context).setNetworkdetail();
        }

    }
}
