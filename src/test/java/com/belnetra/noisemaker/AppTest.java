package com.belnetra.noisemaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * Test helper: starts the app as the launcher does and follows the intents that taps start.
 */
class AppTest {

    /** Length that the host's media player gives every sound. */
    static final int SOUND_MS = 1000;

    static MainActivity startApp() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(SOUND_MS, 0));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the card at position in the activity's grid, scrolled into view first where it is not. */
    static void tapCard(Activity activity, int position) {
        GridView grid = activity.findViewById(R.id.gridview_main);
        if (grid.getChildAt(position - grid.getFirstVisiblePosition()) == null) {
            grid.setSelection(position);
            idle(20);
        }
        grid.getChildAt(position - grid.getFirstVisiblePosition()).performClick();
        idle(0);
    }

    /** Opens the activity that the last tap in from started, as Android would. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName()))
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** Main screen, then the category at position on it. */
    static ActivityController<Screen2Activity> openCategory(int position) {
        MainActivity main = startApp();
        tapCard(main, position);
        return follow(main, Screen2Activity.class);
    }

    /** Burp 1, unlocked from the start, opened from its category as the app does. */
    static ActivityController<PlayActivity> openFirstSound() {
        Screen2Activity category = openCategory(0).get();
        tapCard(category, 0);
        ActivityController<PlayActivity> controller = follow(category, PlayActivity.class);
        // Animations advance with the clock, frame by frame, as on a device.
        ShadowChoreographer.setPaused(true);
        return controller;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    /** Runs the main looper for ms of its clock in 5 ms steps, so each task runs near its own time. */
    static void idle(long ms) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idle();
        for (long step = 0; step < ms; step += 5)
            looper.idleFor(Duration.ofMillis(Math.min(5, ms - step)));
    }

    /** Whether the app has logged message, once the looper has run what is due. */
    static boolean logged(String message) {
        idle(20);
        return ShadowLog.getLogsForTag("mmg").stream().anyMatch(log -> log.msg.equals(message));
    }
}
