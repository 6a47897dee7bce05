/*
 * Provides a lazily created shared instance, which also records the app name as the preferences
 * name, plus a connectivity check.
 */
package com.taldatra.live.random.video.chat.call.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.taldatra.live.random.video.chat.call.R;

public class Config_Var {

  public static String PREF_NAME;
  private static Config_Var instance;
  public static String privacyPolicy="file:///android_asset/privacy_policy.html";

  
  
  /**
   * PREF_NAME is reset from the app name resource on every call, not only the first.
   */
  public static Config_Var getInstance(Context _context) {
    PREF_NAME =_context.getString(R.string.app_name);
	 
     if (instance== null) {
      instance =new Config_Var();
    }

    return instance;
  }

  /**
   * Returns false when there is no active network.
   */
  public static Boolean CheckNet(Context cont) {
    ConnectivityManager connectivityManager = (ConnectivityManager) cont.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
    return activeNetwork != null && activeNetwork.isConnected();
  }
}
