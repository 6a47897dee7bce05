package com.taldatra.live.random.video.chat.call;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.onesignal.OneSignal;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import java.util.Random;

public class KJ_App extends MultiDexApplication implements IUnityAdsInitializationListener {
    private boolean testMode=false;public static final String TAG = KJ_App.class
            .getSimpleName();
    int randomnumber;
    private RequestQueue mRequestQueue;
    SharedPreferences mPrefs;

    private static KJ_App mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        mPrefs=getApplicationContext().getSharedPreferences("myAppPrefs1", MODE_PRIVATE);
        AudienceNetworkAds.buildInitSettings(this)
                .initialize();

        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        UnityAds.initialize(this.getApplicationContext(), getString(R.string.unityGameID),
                testMode, this);



        OneSignal.initWithContext(this);
        OneSignal.setAppId(getString(R.string.os_id));

    }
    @Override
    public void onInitializationComplete() {
        Log.i("1212",   "onInitializationComplete");

    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        Log.i("1212",   "onInitializationComplete");

    }

    public static synchronized KJ_App getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }
    public boolean getFirstRun()
    {
        return mPrefs.getBoolean("firstRun", true);
    }

    public void setRunned()
    {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean("firstRun", false);
        editor.commit();
    }


    public int randomnumber() {
        Random rand = new Random();
        randomnumber = rand.nextInt(44);
        return randomnumber;
    }
}
