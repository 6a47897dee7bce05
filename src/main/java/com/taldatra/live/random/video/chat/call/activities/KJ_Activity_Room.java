/*
 * Lists four chat rooms surrounded by ads. On creation it requests a Facebook native ad, which
 * falls back to a StartApp native ad in a second container if it fails, and it starts preloading a
 * Facebook interstitial. After a half-second wait dialog, loadstart wires the back button and the
 * room tiles. Tapping any tile shows a loading dialog and calls loaddata. That method shows the
 * Facebook interstitial if it is ready and otherwise a Unity interstitial. Dismissing the first or
 * completing the second opens KJ_Activity_Transition. The progressDialog field is shared by the
 * startup wait and both ad paths, and each new dialog replaces the reference.
 */
package com.taldatra.live.random.video.chat.call.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.taldatra.live.random.video.chat.call.R;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.util.ArrayList;

public class KJ_Activity_Room extends AppCompatActivity {
    /**
     * Shown when a room is tapped; it is closed when the Facebook interstitial is dismissed or
     * when the activity is destroyed.
     */
    ProgressDialog userListDialog;
    ImageView backButton;
    public String baseUrl;
    public int count;
    private ProgressDialog progressDialog;
    private String str = "False";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kj_activity_room);

        NativeAdLayout nativeAdContainer = findViewById(R.id.native_ad_container_fb);
        showfbNative(this, nativeAdContainer);

        // The load starts here so the ad can finish loading while the user picks a room; loaddata
        // checks isAdLoaded when a tile is tapped.
        inters_fb = new InterstitialAd(this, getString(R.string.inters_fb));
        loadfbinters();


        progressDialog = null;
        userListDialog = null;
        // Showing a dialog on a finishing activity can fail with a bad window token, so the whole
        // setup is skipped then. In that case loadstart never runs and no tile gets a listener.
        if (!isFinishing()) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The non-cancelable dialog covers the screen for 500 ms, after which the tiles are
            // wired and the dialog is closed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadstart();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                }
            }, 500);
        }
    }

    /**
     * Wires the back arrow and the four room tiles. Each tile runs identical code, so the room
     * chosen is not passed on and every room leads to the same ad-then-transition flow.
     */
    private void loadstart() {
        backButton = findViewById(R.id.imageView3);
        final RelativeLayout room2 = findViewById(R.id.room2);
        final RelativeLayout room3 = findViewById(R.id.room3);
        final RelativeLayout room4 = findViewById(R.id.room4);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        final RelativeLayout room1 = findViewById(R.id.room1);

        room1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is created on every tap and overwrites the field, so only the
                // latest one can be dismissed through it.
                userListDialog = new ProgressDialog(KJ_Activity_Room.this);
                userListDialog.setMessage("Loading user list. Please wait..");
                userListDialog.setCanceledOnTouchOutside(false);
                userListDialog.setCancelable(false);
                userListDialog.show();
                loaddata();
            }
        });

        room2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userListDialog = new ProgressDialog(KJ_Activity_Room.this);
                userListDialog.setMessage("Loading user list. Please wait..");
                userListDialog.setCanceledOnTouchOutside(false);
                userListDialog.setCancelable(false);
                userListDialog.show();
                loaddata();
            }
        });

        room3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userListDialog = new ProgressDialog(KJ_Activity_Room.this);
                userListDialog.setMessage("Loading user list. Please wait..");
                userListDialog.setCanceledOnTouchOutside(false);
                userListDialog.setCancelable(false);
                userListDialog.show();
                loaddata();
            }
        });

        room4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userListDialog = new ProgressDialog(KJ_Activity_Room.this);
                userListDialog.setMessage("Loading user list. Please wait..");
                userListDialog.setCanceledOnTouchOutside(false);
                userListDialog.setCancelable(false);
                userListDialog.show();
                loaddata();
            }
        });
    }

    //full ad inters
    InterstitialAd inters_fb;

    /**
     * Uses Facebook when its interstitial is already loaded. Unity is the fallback in every other
     * case, including a Facebook load that failed or has not finished yet.
     */
    public void loaddata() {
        if (inters_fb.isAdLoaded()) {
            fbfullad();
        }
        else{
            isUnityadloaded = true;
            Log.i("1212","adunity");
            unityInterShow();
        }
    }

    private boolean isUnityadloaded = false;
    /**
     * Shows a non-cancelable dialog for 1.5 s, then asks Unity to show the interstitial placement.
     * The transition screen opens only from showListener's completion callback.
     */
    private void unityInterShow() {
        if (!isFinishing()) {
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setMessage("Loading ads, please wait...");
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    KJ_Activity_Room.this.progressDialog.dismiss();
                    UnityAds.show(KJ_Activity_Room.this, getString(R.string.interstitialAdUnitId), new UnityAdsShowOptions(), showListener);
                }
            }, 1500);
        }
    }
    /**
     * Records a finished Unity load in isUnityadloaded and logs any load failure under the tag
     * "1212".
     */
    private final IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String placementId) {
            isUnityadloaded = true;
            Log.i("1212","onUnityAdsAdLoaded");
        }

        @Override
        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
            Log.i("1212","onUnityAdsFailedToLoad");
        }
    };
    /**
     * Only completion has an effect here. A show that fails, starts or is clicked leaves the user
     * on the room screen with the tap's loading dialog still open.
     */
    private final IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {

        }

        @Override
        public void onUnityAdsShowStart(String placementId) {

        }

        @Override
        public void onUnityAdsShowClick(String placementId) {

        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            // Reached for any completion state, skipped or finished alike.
            startActivity(new Intent(KJ_Activity_Room.this, KJ_Activity_Transition.class));
        }
    };
    //inters Fb new add full ads manager
    void loadfbinters() {
        // Every callback except dismissal is empty, so a load error simply leaves isAdLoaded false
        // and routes room taps to Unity.
        InterstitialAdListener adListenerfb_inters = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The room's non-cancelable loading dialog is closed before the transition screen
                // opens.
                if (userListDialog != null && userListDialog.isShowing()) {
                    userListDialog.dismiss();
                }
                startActivity(new Intent(KJ_Activity_Room.this, KJ_Activity_Transition.class));
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }


            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        // This is the only load request, made once from onCreate; nothing here asks for another
        // interstitial after one has been shown.
        inters_fb.loadAd(
                inters_fb.buildLoadAdConfig()
                        .withAdListener(adListenerfb_inters)
                        .build());
    }

    /**
     * The default handling finishes this activity, then the thanks screen is started on top.
     */
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, KJ_Activity_Thanks.class));
    }

    /**
     * Requests a Facebook native ad and builds its view inside nativeAdLayout once it loads. On
     * error it hands off to the StartApp native ad in a separate container.
     */
    public void showfbNative(final Context context, final NativeAdLayout nativeAdLayout) {
        final NativeAd nativeAd = new NativeAd(this, getString(R.string.fb_native));

        // Create listeners for the Native Ad
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }
            @Override
            public void onError(Ad ad, AdError adError) {
                // The fallback uses the container R.id.native_ad_container, which is inferred as a
                // LinearLayout here, not the Facebook layout passed in.
                showStartAppNative(KJ_Activity_Room.this, findViewById(R.id.native_ad_container));

            }
            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                nativeAd.unregisterView();
                // Add the Ad view into the Ad Container.
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflated without attaching, then added explicitly, so adView is the ad row
                // itself and not the container.
                LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.ad_unit_fb_native, nativeAdLayout, false);
                nativeAdLayout.addView(adView);
                // Add the AdOptionsView
                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                // The ad-choices view is tied to both the ad and the layout, and index 0 puts it
                // first in its cleared container.
                AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);
                MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                // INVISIBLE keeps the button's space in the layout when the ad has no call to
                // action.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                // Only the title and the button are registered as clickable, along with the media
                // and icon views passed separately.
                ArrayList<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                nativeAd.registerViewForInteraction(
                        adView,
                        nativeAdMedia,
                        nativeAdIcon,
                        clickableViews);
            }
            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // Request an ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }
    //startapp
    private void showStartAppNative(final Context context, final LinearLayout nativeAdLayout) {

        final StartAppNativeAd startAppNativeAd=new StartAppNativeAd(this);

        NativeAdPreferences nativeAdPreferences = new NativeAdPreferences()
                .setAdsNumber(1)                // Load 1 Native Ad
                .setAutoBitmapDownload(false)
                .setPrimaryImageSize(0)
                .setPrimaryImageSize(2);

        AdEventListener adListener = new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
                Log.i("2014","onReceiveAd");
                LayoutInflater inflater = LayoutInflater.from(context);
                // With attachToRoot true, inflate returns the root nativeAdLayout itself, so the
                // cast holds and the lookups below search the whole container.
                LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.ad_unit_startapp, nativeAdLayout, true);

                ImageView nativeAdIcon = adView.findViewById(R.id.ad_app_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.ad_headline);
                TextView nativeAdBody = adView.findViewById(R.id.ad_body);
                Button nativeAdCallToAction = adView.findViewById(R.id.ad_call_to_action);
                RatingBar nativeAdStars = adView.findViewById(R.id.ad_stars);
                ImageView nativeAdMedia = adView.findViewById(R.id.ad_media);


                // Set the Icon Image.
                NativeAdDetails primaryAdDetails = startAppNativeAd.getNativeAds().get(0);
                if (primaryAdDetails != null){
                    Log.i("2016",""+primaryAdDetails);
                    // Picasso loads the image asynchronously and sets it into the view when it
                    // arrives.
                    Picasso.get().load(primaryAdDetails.getImageUrl())
                            .into(nativeAdIcon);

                    // Set the Ad Title.
                    nativeAdTitle.setText(primaryAdDetails.getTitle());
                    // Set the Ad Description.
                    nativeAdBody.setText(primaryAdDetails.getDescription());
                    //Ad Rating Stars
                    nativeAdStars.setRating(primaryAdDetails.getRating());
                    //Ad Media
                    Picasso.get().load(primaryAdDetails.getSecondaryImageUrl())
                            .into(nativeAdMedia);

                    // Set call to action text.
                    // App ads get "Install"; all other ads get "Open".
                    nativeAdCallToAction.setText(primaryAdDetails.isApp() ? "Install" :"Open");

                    // Register elements for tracking.
                    primaryAdDetails.registerViewForInteraction(nativeAdCallToAction);
                }
                else
                    Log.i("2016","ad details null");

            }
            @Override
            public void onFailedToReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
                Log.i("2014","onFailedToReceiveAd");
            }
        };
        startAppNativeAd.loadAd(nativeAdPreferences, adListener);
    }

    /**
     * Releases the interstitial and closes any open dialog so no dialog outlives the activity's
     * window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (inters_fb != null) {
            inters_fb.destroy();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (userListDialog != null && userListDialog.isShowing()) {
            userListDialog.dismiss();
            userListDialog = null;
        }
    }

    /**
     * Shows a non-cancelable dialog for 1.5 s, then shows the Facebook interstitial. Moving on to
     * the transition screen happens in the interstitial's dismissal callback.
     */
    private void fbfullad() {
        if (!isFinishing()) {
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setMessage("Loading ads, please wait...");
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // The null check guards against onDestroy having dismissed and cleared the
                    // dialog during the delay.
                    if (KJ_Activity_Room.this.progressDialog != null && KJ_Activity_Room.this.progressDialog.isShowing()) {
                        KJ_Activity_Room.this.progressDialog.dismiss();
                        KJ_Activity_Room.this.progressDialog = null;
                    }
                    KJ_Activity_Room.this.inters_fb.show();
                }
            }, 1500);
        }
    }
}
