/*
 * Robolectric tests of the chat screen and the transition that opens it. Before each test, a
 * device is set up with a back camera at id 0 and a front camera at id 1, and a 60-second clip is
 * registered under CLIP. A create listener also keeps the shadow of every MediaPlayer made, so
 * clip always names the newest player. Chats are built with CLIP as the Random extra. Time only
 * moves when ScreensTest.idle advances the main looper, so each delay the chat posts is reached by
 * idling.
 */
package com.taldatra.live.random.video.chat.call.activities;

import static com.taldatra.live.random.video.chat.call.activities.ScreensTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldatra.live.random.video.chat.call.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * ShadowMediaPlayer matches media info and exceptions by data source, so this must equal what
     * the chat hands its player, which is the Random extra.
     */
    private static final String CLIP = "https://clips.example.com/video_7.mp4";

    /**
     * Null until the chat creates a player. It is replaced on each new player, so after a reset or
     * a new chat it points at the latest one.
     */
    private ShadowMediaPlayer clip;

    @Before
    public void device() {
        ShadowCamera.addCameraInfo(0, cameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK));
        ShadowCamera.addCameraInfo(1, cameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT));
        // Duration 60,000 ms with zero preparation delay, so idling 60 seconds lets the clip reach
        // its end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CLIP), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> clip = shadow);
    }

    /**
     * Only the facing matters here: the chat picks a camera by it.
     */
    private static Camera.CameraInfo cameraInfo(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        return info;
    }

    /**
     * Builds the chat through setup, so it is created, started and resumed before the test touches
     * it.
     */
    private static KJ_Activity_ChatPlayer chat() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KJ_Activity_ChatPlayer.class);
        return Robolectric.buildActivity(KJ_Activity_ChatPlayer.class, intent.putExtra("Random", CLIP)).setup().get();
    }

    private static KJ_Activity_ChatPlayer playingChat() {
        KJ_Activity_ChatPlayer chat = chat();
        // After 9,999 ms the clip has started and the spinner is hidden, as
        // chatPlaysClipWithSelfViewThenMovesOn asserts, so later steps act on a playing chat.
        idle(9_999);
        return chat;
    }

    private static void assertNextUser(KJ_Activity_ChatPlayer chat) {
        // idle(0) runs work already posted for the current time, so the finish and the start of
        // the next screen triggered by the last action are done before they are checked.
        idle(0);
        assertTrue(chat.isFinishing());
        ScreensTest.next(KJ_Activity_Transition.class);
    }

    private static int imageOf(KJ_Activity_ChatPlayer chat, int id) {
        // Robolectric records the resource id a drawable was made from, which tells which icon the
        // ImageView shows.
        return shadowOf(((ImageView) chat.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void transitionOpensChatWithRandomClip() {
        KJ_Activity_Transition transition = Robolectric.buildActivity(KJ_Activity_Transition.class).setup().get();
        idle(2_000);
        assertTrue(transition.isFinishing());
        Intent chat = shadowOf(transition).getNextStartedActivity();
        assertEquals(KJ_Activity_ChatPlayer.class.getName(), chat.getComponent().getClassName());
        List<String> clips = new ArrayList<>();
        // Collects every address the format yields for 0 to 43, so the test passes whichever
        // number the transition drew.
        for (int i = 0; i < 44; i++) {
            clips.add(transition.getString(R.string.video_url, i));
        }
        assertTrue(clips.contains(chat.getStringExtra("Random")));
    }

    @Test
    public void chatPlaysClipWithSelfViewThenMovesOn() {
        KJ_Activity_ChatPlayer chat = chat();
        // The self-view is already the first child of the preview container right after setup.
        assertSame(chat.cameraSurfaceHolder, chat.cPreview.getChildAt(0));
        SurfaceHolder surface = chat.cameraSurfaceHolder.getHolder();
        // Robolectric makes no real surface, so surfaceCreated is called by hand on each
        // registered callback to start the preview.
        for (SurfaceHolder.Callback callback : shadowOf(chat.cameraSurfaceHolder).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface);
        }
        Camera front = ReflectionHelpers.getField(chat, "camera");
        // With both cameras present the chat opened id 1, the front camera.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertSame(surface, shadowOf(front).getPreviewDisplay());
        assertTrue(shadowOf(front).isPreviewing());

        idle(9_999);
        assertEquals(DataSource.toDataSource(CLIP), clip.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, clip.getState());
        assertEquals(View.GONE, chat.main_progress.getVisibility());
        String name = ((TextView) chat.findViewById(R.id.textName)).getText().toString();
        // The shown name must be non-digits followed by digits, and its digit-free part must be
        // one of userNames, for example a listed name with 42 appended.
        assertTrue(name, name.matches("\\D+\\d+") && List.of(chat.userNames).contains(name.replaceAll("\\d", "")));

        // Idling past the clip's 60 seconds makes the chat move on by itself.
        idle(60_000);
        assertNextUser(chat);

        // With only the back camera left, a new chat opens id 0 instead.
        ShadowCamera.clearCameraInfo();
        ShadowCamera.addCameraInfo(0, cameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK));
        chat();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void backStopsClipAndClosesChat() {
        KJ_Activity_ChatPlayer chat = playingChat();
        chat.onBackPressed();
        assertTrue(chat.isFinishing());
        // Back takes the player to END. The 60-second idle then shows that nothing is started
        // later, not even by the clip's end.
        assertEquals(ShadowMediaPlayer.State.END, clip.getState());
        idle(60_000);
        assertNull(shadowOf(chat).getNextStartedActivity());

        // A back press before playback starts also leaves simpleExoPlayer null after 10 s of
        // idling.
        chat = chat();
        chat.onBackPressed();
        idle(10_000);
        assertNull(chat.simpleExoPlayer);
    }

    @Test
    public void controlsSwitchSelfViewMicSoundAndCamera() {
        KJ_Activity_ChatPlayer chat = chat();
        chat.findViewById(R.id.speaker).performClick();
        idle(9_999);
        chat.findViewById(R.id.visible).performClick();
        // Hiding the self-view removes it from the container, and showing it again adds back the
        // same instance.
        assertEquals(0, chat.cPreview.getChildCount());
        chat.findViewById(R.id.unvisible).performClick();
        assertSame(chat.cameraSurfaceHolder, chat.cPreview.getChildAt(0));

        // The mic button flips between off and on icons on each click.
        chat.findViewById(R.id.unmute).performClick();
        assertEquals(R.drawable.micoff, imageOf(chat, R.id.unmute));
        chat.findViewById(R.id.unmute).performClick();
        assertEquals(R.drawable.micon, imageOf(chat, R.id.unmute));

        chat.findViewById(R.id.speaker).performClick();
        // Muting sets the player's volume to 0 and unmuting back to 1, each with its own icon.
        assertEquals(0f, clip.getLeftVolume(), 0f);
        assertEquals(R.drawable.silent, imageOf(chat, R.id.speaker));
        chat.findViewById(R.id.speaker).performClick();
        assertEquals(1f, clip.getLeftVolume(), 0f);
        assertEquals(R.drawable.speaker, imageOf(chat, R.id.speaker));

        Camera front = ReflectionHelpers.getField(chat, "camera");
        chat.findViewById(R.id.swipe).performClick();
        // Switching releases the front camera first, then opens id 0 and previews it on the same
        // surface holder.
        assertTrue(shadowOf(front).isReleased());
        Camera back = ReflectionHelpers.getField(chat, "camera");
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertSame(chat.cameraSurfaceHolder.getHolder(), shadowOf(back).getPreviewDisplay());
        assertTrue(shadowOf(back).isPreviewing());
    }

    @Test
    public void reportAndDisconnectGoToNextUser() {
        KJ_Activity_ChatPlayer chat = playingChat();
        chat.findViewById(R.id.block).performClick();
        // Cancelling the report still moves on to the next user, and no toast is shown.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNextUser(chat);
        assertNull(ShadowToast.getTextOfLatestToast());

        chat = playingChat();
        chat.findViewById(R.id.block).performClick();
        // While the report dialog is open, the newest player is in IDLE state.
        assertEquals(ShadowMediaPlayer.State.IDLE, clip.getState());
        AlertDialog report = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Report this user?", shadowOf(report).getTitle());
        // The dialog offers five reasons as single-choice items.
        assertEquals(5, shadowOf(report).getItems().length);
        report.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNextUser(chat);
        // Confirming moves on and shows the feedback toast.
        assertEquals("Feedback Submitted", ShadowToast.getTextOfLatestToast());

        chat = playingChat();
        chat.findViewById(R.id.disconect).performClick();
        assertNextUser(chat);
    }

    @Test
    public void failedClipOffersNextUser() {
        // Setting CLIP as data source now throws, so the chat cannot start the clip.
        ShadowMediaPlayer.addException(DataSource.toDataSource(CLIP), new IOException("unreachable"));
        KJ_Activity_ChatPlayer chat = chat();
        idle(10_000);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        // The failure surfaces after 10 s as a dialog offering a retry, and accepting it goes to
        // the next user.
        assertEquals("Error connecting to user. Try again?", shadowOf(error).getMessage());
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNextUser(chat);

        chat = chat();
        chat.findViewById(R.id.block).performClick();
        AlertDialog report = ShadowAlertDialog.getLatestAlertDialog();
        idle(10_000);
        // When the report dialog is already open, no error dialog is put on top of it: the latest
        // dialog is still the report after 10 s.
        assertSame(report, ShadowAlertDialog.getLatestAlertDialog());
    }
}
