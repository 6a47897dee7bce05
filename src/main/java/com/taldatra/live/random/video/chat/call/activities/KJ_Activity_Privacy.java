/*
 * Shows the privacy policy in an in-app WebView and lets the user go on to the home screen only
 * after ticking a consent checkbox. The page address is read from the shared
 * Config_Var.privacyPolicy value, and nothing is loaded when that value is null. Web links open
 * inside the view, while links with other schemes are handed to outside apps. Pressing next with
 * the box ticked opens KJ_Activity_Home and calls setRunned on the application object; otherwise a
 * snackbar asks the user to accept first.
 */
package com.taldatra.live.random.video.chat.call.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.taldatra.live.random.video.chat.call.KJ_App;
import com.taldatra.live.random.video.chat.call.R;
import com.taldatra.live.random.video.chat.call.utils.Config_Var;

public class KJ_Activity_Privacy extends AppCompatActivity {

    CheckBox checkBox1;
    LinearLayout btnAgree;
    ImageView btn_next;
    private WebView webPrivacyPolicy;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kj_activity_privacy);



        checkBox1 = findViewById(R.id.checkbox);
        btn_next = findViewById(R.id.btnnext);
        webPrivacyPolicy = findViewById(R.id.wvPrivacyPolicy);

        WebSettings webSettings = webPrivacyPolicy.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Scale 1, together with overview mode and the wide viewport below, opens the page zoomed
        // out so its full width fits the screen.
        webPrivacyPolicy.setInitialScale(1);
        webPrivacyPolicy.getSettings().setLoadWithOverviewMode(true);
        webPrivacyPolicy.getSettings().setUseWideViewPort(true);
        webPrivacyPolicy.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webPrivacyPolicy.setScrollbarFadingEnabled(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webPrivacyPolicy.getSettings().setBuiltInZoomControls(true);
        webPrivacyPolicy.getSettings().setDisplayZoomControls(false);

        webPrivacyPolicy.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Return false if schema is http or https, ensuring that this WebView handles it. Otherwise allow the OS to handle it.
                if(url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                } else {
                    // Any scheme other than http or https, such as mailto: or tel:, goes to
                    // another app; when no app handles it, the tap does nothing.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }


            // A load failure only shows the WebView's error description in a short toast; the page
            // is not retried and the checkbox still works.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(KJ_Activity_Privacy.this, description, Toast.LENGTH_SHORT).show();
            }
        });

        // With no address configured, the view stays blank but the checkbox and next button still
        // work.
        if (Config_Var.privacyPolicy!=null) {
            webPrivacyPolicy.loadUrl(Config_Var.privacyPolicy);
        }


        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checkbox is read at tap time, so the user can tick it at any point. This
                // screen is not finished, so pressing back from the home screen returns here.
                if (checkBox1.isChecked()) {
                        startActivity(new Intent(KJ_Activity_Privacy.this, KJ_Activity_Home.class));
                    ((KJ_App) getApplication()).setRunned();

                }else {
                    Snackbar.make(v, "Please accept terms before proceeding", Snackbar.LENGTH_SHORT).show();

                }
            }
        });
    }
}
