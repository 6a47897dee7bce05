package com.taldatra.live.random.video.chat.call;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start: launches the activity that the manifest names as launcher under Robolectric, follows the
 * screens that open on their own, and prints the screen left open with the texts that it shows.
 * Kept out of the default test run; the README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        // Follows each screen that starts another on its own until one starts none; screen then
        // holds the last one.
        while (launch != null) {
            screen = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
            // Three seconds of fake time let delayed posts run, such as the transition's 2 s hop
            // to the chat, before the next start is looked for.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Reading the next start also consumes it, so each hop is followed once.
            launch = shadowOf(screen).getNextStartedActivity();
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.print(texts(screen.getWindow().getDecorView()));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Only explicit intents can be followed, since the class comes from the intent's
            // component.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts that a screen shows, a line each. */
    public static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        // Empty texts are left out; the tree is walked depth first in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
