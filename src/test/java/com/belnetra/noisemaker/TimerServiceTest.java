/*
 * Drives the play screen's timer panel and the MyService it starts. A session waits the chosen
 * delay, plays the sound the chosen number of times, then ends: ResourcesMM.active is cleared, the
 * player is released and the session-end action is broadcast. Further cases end a session by a
 * second start or by the stop button, and check that removing the app's task keeps the sound
 * playing. Robolectric only records started services, so startSession builds MyService from the
 * sent intent and delivers the start commands by hand.
 */
package com.belnetra.noisemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.belnetra.noisemaker.adapters.ResourcesMM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class TimerServiceTest {

    /**
     * The action of the broadcast that marks a session's end; sessionEnds counts intents that
     * carry it.
     */
    private static final String SESSION_END = "com.belnetra.noisemaker.SOME_MESSAGE";

    @Test
    public void timerPlaysTheSoundAfterTheDelayTheChosenNumberOfTimes() {
        PlayActivity play = AppTest.openFirstSound().get();
        View panel = play.findViewById(R.id.timer_layout);
        View opener = play.findViewById(R.id.button_timer_on);
        // The panel is collapsed by a height of 0 and opened by giving it height, while the opener
        // button collapses in its place.
        assertEquals(0, panel.getLayoutParams().height);
        AppTest.click(play, R.id.button_timer_on);
        assertTrue(panel.getLayoutParams().height > 0);
        assertEquals(0, opener.getLayoutParams().height);

        ServiceController<MyService> service = startSession(play);
        TextView countdown = play.findViewById(R.id.timerTextView);
        assertTrue(countdown.getLayoutParams().height > 0);
        // While a session runs, the timer's play button shows the stop drawable.
        assertEquals(R.drawable.stop, drawableOf(play, R.id.button_timer_play));

        AppTest.idle(2000);
        // Two seconds into the 5 s delay, about 3 s remain. The display ends in a two-digit
        // fraction, so either 00:02:9x or 00:03:00 passes, depending on when the tick fell.
        assertTrue(countdown.getText().toString(), countdown.getText().toString().matches("00:0(2:9\\d|3:00)"));
        AppTest.idle(3100);
        // At 5.1 s the delay is over and the service's player is running.
        assertTrue(service.get().mediaPlayer.isPlaying());
        // Two plays of the 1 s sound: still on after the first, over after the second.
        AppTest.idle(1500);
        // At 6.6 s the first 1 s play is over and the second is under way; by 7.3 s both are done.
        assertTrue(ResourcesMM.active);
        AppTest.idle(700);
        assertFalse(ResourcesMM.active);
        // Ending the session releases the player, which leaves it in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(service.get().mediaPlayer).getState());
        assertEquals(1, sessionEnds(play));
        assertEquals(R.drawable.play, drawableOf(play, R.id.button_timer_play));
        assertEquals(0, countdown.getLayoutParams().height);

        // The second close button reverses the opener: the panel collapses and the opener returns.
        AppTest.click(play, R.id.button_timer_on2);
        assertEquals(0, panel.getLayoutParams().height);
        assertTrue(opener.getLayoutParams().height > 0);
    }

    @Test
    public void stopOrASecondStartEndsARunningSession() {
        PlayActivity play = AppTest.openFirstSound().get();
        AppTest.click(play, R.id.button_timer_on);

        ServiceController<MyService> service = startSession(play);
        AppTest.idle(5500);
        assertTrue(service.get().mediaPlayer.isPlaying());
        AppTest.click(play, R.id.button_timer_play);
        // The click sends a second start intent, and delivering it as start id 2 is what ends the
        // running session.
        service.startCommand(0, 2);
        assertFalse(ResourcesMM.active);
        assertFalse(service.get().mediaPlayer.isPlaying());
        assertEquals(R.drawable.play, drawableOf(play, R.id.button_timer_play));

        service = startSession(play);
        AppTest.idle(5500);
        // This time the stop button asks Android to stop the service, and its destruction is then
        // delivered by hand.
        AppTest.click(play, R.id.button_stop);
        Intent stopped = shadowOf(play.getApplication()).getNextStoppedService();
        assertEquals(MyService.class.getName(), stopped.getComponent().getClassName());
        service.destroy();
        AppTest.idle(20);
        assertFalse(ResourcesMM.active);
        assertEquals(1, sessionEnds(play));
        assertEquals(R.drawable.play, drawableOf(play, R.id.button_timer_play));
        // Three more seconds, past the point where the session's plays would have finished, bring
        // neither a reactivation nor another end broadcast.
        AppTest.idle(3000);
        assertFalse(ResourcesMM.active);
        assertEquals(1, sessionEnds(play));
    }

    @Test
    public void swipingTheAppAwayLeavesTheSessionPlaying() {
        PlayActivity play = AppTest.openFirstSound().get();
        ServiceController<MyService> service = startSession(play);
        AppTest.idle(5500);
        // The next recorded start, sent after the session's own start, is delivered as start id 2.
        // Unlike the timer's second start, it leaves the session playing.
        service.get().onTaskRemoved(new Intent());
        service.withIntent(shadowOf(play.getApplication()).getNextStartedService()).startCommand(0, 2);
        assertTrue(ResourcesMM.active);
        assertTrue(service.get().mediaPlayer.isPlaying());
    }

    /** Picks 5 s and 2 plays, presses the timer's play, and lets Android start the service. */
    private static ServiceController<MyService> startSession(PlayActivity play) {
        Spinner delay = play.findViewById(R.id.spinner_timer);
        Spinner plays = play.findViewById(R.id.spinner_loops);
        // Position 1 of the plays spinner is "2 x" and position 0 of the delay spinner is "5
        // seconds". The 20 ms idle lets the spinners' selection callbacks run before the press.
        plays.setSelection(1);
        delay.setSelection(0);
        AppTest.idle(20);
        assertEquals("5 seconds", delay.getSelectedItem());
        assertEquals("2 x", plays.getSelectedItem());
        AppTest.click(play, R.id.button_timer_play);
        Intent started = shadowOf(play.getApplication()).getNextStartedService();
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());
        // Robolectric records the start without running the service, so the service is built from
        // that intent and given start id 1 by hand.
        ServiceController<MyService> service = Robolectric.buildService(MyService.class, started).create();
        service.startCommand(0, 1);
        assertTrue(ResourcesMM.active);
        return service;
    }

    private static int drawableOf(PlayActivity play, int id) {
        // Returns the resource id that the view's background drawable was created from.
        return shadowOf(play.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static long sessionEnds(PlayActivity play) {
        // Counts every broadcast the app has sent with the session-end action since the test
        // began.
        return shadowOf(play.getApplication()).getBroadcastIntents().stream()
                .filter(intent -> SESSION_END.equals(intent.getAction())).count();
    }
}
