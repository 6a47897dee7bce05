/*
 * Robolectric tests of the screens around the chat: consent, home, rooms and thanks. All tests
 * share the application's first-run flag. A cold Home sees a first run and redirects to consent,
 * while home() marks the run done first. next takes the next activity started on the application,
 * checks its class and builds it, so a test walks the flow screen by screen; idle advances the
 * main looper for delayed or posted work. fillAgain clears the ad stub's no-fill switch after each
 * test so it cannot leak into the next one.
 */
package com.taldatra.live.random.video.chat.call.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.ads.AudienceNetworkAds;
import com.taldatra.live.random.video.chat.call.AppStart;
import com.taldatra.live.random.video.chat.call.KJ_App;
import com.taldatra.live.random.video.chat.call.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @After
    public void fillAgain() {
        AudienceNetworkAds.noFillForTests = false;
    }

    /** Opens the screen that the app started last, after checking that it is the expected one. */
    static <T extends Activity> T next(Class<T> expected) {
        // Each call removes one entry from the queue of started activities, so calls must follow
        // the order in which screens were started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static void idle(long millis) {
        // Advances the main looper's clock by millis and runs whatever falls due. With 0 it runs
        // only what is already pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static KJ_App app() {
        return (KJ_App) RuntimeEnvironment.getApplication();
    }

    private static KJ_Activity_Home home() {
        // Without this, Home would finish at once and open the consent screen.
        app().setRunned();
        return Robolectric.buildActivity(KJ_Activity_Home.class).setup().get();
    }

    private static KJ_Activity_Room room() {
        KJ_Activity_Room room = Robolectric.buildActivity(KJ_Activity_Room.class).setup().get();
        // 500 ms lets the ad stubs' posted load answers arrive before a test inspects the ad
        // containers.
        idle(500);
        return room;
    }

    @Test
    public void firstStartEndsOnConsentWithPolicyPage() throws Exception {
        // On a first run Home finishes right away and starts the consent screen.
        assertTrue(Robolectric.buildActivity(KJ_Activity_Home.class).setup().get().isFinishing());
        KJ_Activity_Privacy privacy = next(KJ_Activity_Privacy.class);
        WebView policy = privacy.findViewById(R.id.wvPrivacyPolicy);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(policy).getLastLoadedUrl());
        // Opening the asset shows that the page the WebView loads is actually packaged.
        privacy.getAssets().open("privacy_policy.html").close();
        // From here on, starting an activity that nothing resolves throws, as on a device without
        // a mail app. The WebView client must still report the mailto link as handled.
        shadowOf(app()).checkActivities(true);
        assertTrue(shadowOf(policy).getWebViewClient().shouldOverrideUrlLoading(policy, "mailto:privacy@example.com"));
    }

    @Test
    public void tickedConsentOpensHomeForGood() {
        Robolectric.buildActivity(KJ_Activity_Home.class).setup();
        KJ_Activity_Privacy privacy = next(KJ_Activity_Privacy.class);
        ((CheckBox) privacy.findViewById(R.id.checkbox)).setChecked(true);
        privacy.findViewById(R.id.btnnext).performClick();
        // Ticked consent opens a Home that stays and clears the flag, so a freshly built Home no
        // longer redirects.
        assertFalse(next(KJ_Activity_Home.class).isFinishing());
        assertFalse(app().getFirstRun());
        assertFalse(Robolectric.buildActivity(KJ_Activity_Home.class).setup().get().isFinishing());
    }

    @Test
    public void untickedConsentStays() {
        KJ_Activity_Privacy privacy = Robolectric.buildActivity(KJ_Activity_Privacy.class).setup().get();
        privacy.findViewById(R.id.btnnext).performClick();
        assertEquals("Please accept terms before proceeding", ShadowToast.getTextOfLatestToast());
        // Without the tick nothing opens and the first-run flag stays set.
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertTrue(app().getFirstRun());
    }

    @Test
    public void homeOpensRoomsOnceCameraIsGranted() {
        KJ_Activity_Home home = home();
        assertEquals(home.getString(R.string.online), ((TextView) home.findViewById(R.id.txtNetwork)).getText());
        home.findViewById(R.id.btnStart).performClick();
        // Without the grant, the click only asks for the camera.
        assertEquals(Manifest.permission.CAMERA, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // Emptied so the denied result below is checked against nothing queued.
        shadowOf(app()).clearNextStartedActivities();
        String[] camera = {Manifest.permission.CAMERA};
        // Code 1 matches Home's camera request. A denial opens nothing.
        home.onRequestPermissionsResult(1, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(app()).getNextStartedActivity());
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        home.onRequestPermissionsResult(1, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        next(KJ_Activity_Room.class);
    }

    @Test
    public void homeFollowsConnectivityChanges() {
        KJ_Activity_Home home = home();
        TextView network = home.findViewById(R.id.txtNetwork);
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network counts as offline. After the broadcast the label says so and start is
        // disabled.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Delivers the broadcast queued on the main looper.
        idle(0);
        assertEquals(home.getString(R.string.offline), network.getText());
        assertFalse(home.findViewById(R.id.btnStart).isEnabled());
        // A connected Wi-Fi network brings the label back to online and re-enables start.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(0);
        assertEquals(home.getString(R.string.online), network.getText());
        assertTrue(home.findViewById(R.id.btnStart).isEnabled());
    }

    @Test
    public void roomShowsNativeAdAndInterstitialThenConnects() {
        KJ_Activity_Room room = room();
        ViewGroup fbAd = room.findViewById(R.id.native_ad_container_fb);
        // Even the blank stub ad inflates the Audience Network layout, including its
        // call-to-action view.
        assertNotNull(fbAd.findViewById(R.id.native_ad_call_to_action));
        room.findViewById(R.id.room3).performClick();
        // A room click shows a waiting dialog while the interstitial is already loaded.
        assertEquals("Loading user list. Please wait..", shadowOf(room.userListDialog).getMessage());
        assertTrue(room.inters_fb.isAdLoaded());
        // After 1.5 s the dialog is gone and the transition has been started.
        idle(1500);
        assertFalse(room.userListDialog.isShowing());
        next(KJ_Activity_Transition.class);
    }

    @Test
    public void roomFallsBackToStartAppAndUnityWithoutFill() {
        // Makes every Audience Network load fail with No fill, for this test only.
        AudienceNetworkAds.noFillForTests = true;
        KJ_Activity_Room room = room();
        // Nothing is added to the Audience Network container; the other native ad fills its own
        // container with an Open button.
        assertEquals(0, ((ViewGroup) room.findViewById(R.id.native_ad_container_fb)).getChildCount());
        ViewGroup startApp = room.findViewById(R.id.native_ad_container);
        assertEquals("Open", ((Button) startApp.findViewById(R.id.ad_call_to_action)).getText());
        room.findViewById(R.id.room1).performClick();
        // Without an interstitial, the room still reaches the transition after 1.5 s.
        idle(1500);
        next(KJ_Activity_Transition.class);
    }

    @Test
    public void backLeavesRoomsForThanks() {
        KJ_Activity_Room room = room();
        // The back arrow finishes the rooms and opens the thanks screen, which shows the thanks
        // text.
        room.findViewById(R.id.imageView3).performClick();
        assertTrue(room.isFinishing());
        KJ_Activity_Thanks thanks = next(KJ_Activity_Thanks.class);
        assertTrue(AppStart.texts(thanks.getWindow().getDecorView()).contains(thanks.getString(R.string.thanks)));

        room = room();
        // A hardware back key, sent as down then up, does the same.
        room.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        room.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(room.isFinishing());
        next(KJ_Activity_Thanks.class);
    }
}
