/*
 * Exercises the play screen for Burp 1. Pressing plays the sound with a wobble and a background
 * pulse, playing earns coins within a window, and stop, pause, back, loop and the favourite button
 * act as the screen shows. A final test ties the slider to the music stream's volume. Presses go
 * through touch events, and the player is read from PlayActivity's private mediaPlayer field so
 * its state can be asserted directly.
 */
package com.belnetra.noisemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belnetra.noisemaker.adapters.ResourcesMM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class PlayScreenTest {

    /**
     * The music stream's volume is read and set through the system audio service, which the slider
     * drives.
     */
    private final AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.AUDIO_SERVICE);

    @Test
    public void playsEarnsCoinsStopsAndGoesBack() throws Exception {
        ActivityController<PlayActivity> controller = AppTest.openFirstSound();
        PlayActivity play = controller.get();
        MediaPlayer player = player(play);
        View image = play.findViewById(R.id.hornImage);
        View background = play.findViewById(R.id.imageBackgroundLayout);
        int backgroundColor = ((ColorDrawable) background.getBackground()).getColor();
        TextView money = play.findViewById(R.id.textMoney);
        assertEquals(R.drawable.burp_man2, shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId());
        assertEquals(" 0", money.getText().toString());
        // The screen's banner counts as loaded once its listener has logged.
        assertTrue(AppTest.logged("banner loaded"));

        press(play);
        assertTrue(player.isPlaying());
        float wobble = 0;
        boolean pulsed = false;
        // Twenty 10 ms steps sample the first 200 ms of playback. They record the largest rotation
        // seen and whether the background colour ever left its starting value.
        for (int i = 0; i < 20; i++) {
            AppTest.idle(10);
            wobble = Math.max(wobble, Math.abs(image.getRotation()));
            pulsed |= ((ColorDrawable) background.getBackground()).getColor() != backgroundColor;
        }
        assertTrue(wobble > 5);
        assertTrue(pulsed);

        // The 1 s sound earns two coins, at 2 a second, each credited when it lands.
        AppTest.idle(1500);
        assertFalse(player.isPlaying());
        int earned = Util.getSavedInt("money", 0);
        // Allowing 1 to 2 coins leaves room for a coin that has not yet landed when the sound
        // ends.
        assertTrue("earned " + earned, earned >= 1 && earned <= 2);
        assertEquals(" " + earned, money.getText().toString());

        play.findViewById(R.id.buttonFavorite).performClick();
        assertTrue(ResourcesMM.sound.getFavorite());
        assertTrue(ResourcesMM.favoriteContainer.sounds.contains(ResourcesMM.sound));

        press(play);
        AppTest.click(play, R.id.button_stop);
        assertFalse(player.isPlaying());
        // Stop also asks Android to stop MyService.
        assertEquals(MyService.class.getName(),
                shadowOf(play.getApplication()).getNextStoppedService().getComponent().getClassName());

        press(play);
        controller.pause();
        // Pausing the activity stops the sound.
        assertFalse(player.isPlaying());
        controller.resume();

        AppTest.click(play, R.id.back_button);
        assertTrue(play.isFinishing());
        // Leaving the screen shows the interstitial ad.
        assertTrue(AppTest.logged("interstitial shown"));
    }

    @Test
    public void coinsSpawnOnlyInTheTenSecondsAfterAPressFromIdle() throws Exception {
        PlayActivity play = AppTest.openFirstSound().get();
        View loop = play.findViewById(R.id.button_loop);
        loop.performClick();
        assertTrue(player(play).isLooping());
        // With loop on, the button is tinted opaque white; turned off below, it drops to alpha
        // 0x55, about one third opacity.
        assertEquals(0xffffffff, loop.getBackgroundTintList().getDefaultColor());

        press(play);
        AppTest.idle(5000);
        // A press while playing restarts the sound but not the coin window.
        press(play);
        AppTest.idle(6000);
        int earned = Util.getSavedInt("money", 0);
        // The window opened by the first press lasts 10 s, and at 2 coins a second that gives 20.
        // The press at 5 s does not restart the window, so 11 s of play still gives at most 20,
        // with one coin allowed to be in flight.
        assertTrue("earned " + earned, earned >= 19 && earned <= 20);
        AppTest.idle(5000);
        assertTrue(player(play).isPlaying());
        // Five more seconds of looped playback add nothing once the window has closed.
        assertEquals(earned, Util.getSavedInt("money", 0));

        loop.performClick();
        assertFalse(player(play).isLooping());
        assertEquals(0x55ffffff, loop.getBackgroundTintList().getDefaultColor());
    }

    @Test
    public void sliderShowsAndSetsTheMusicVolumeInPercent() {
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
        PlayActivity play = AppTest.openFirstSound().get();
        SeekBar slider = play.findViewById(R.id.seekBar2);
        assertEquals(15, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        // 9 of 15 steps shows as 9 × 100 / 15 = 60 percent.
        assertEquals(60, slider.getProgress());

        slider.setProgress(99);
        // 99 percent of 15 is 14.85, which becomes 14 steps, so the conversion rounds down.
        assertEquals(14, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        slider.setProgress(0);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    private static void press(PlayActivity play) {
        View button = play.findViewById(R.id.button_play);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same instant and point make one press of the play button.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static MediaPlayer player(PlayActivity play) throws Exception {
        // The field is read by reflection because mediaPlayer is private, and the name here must
        // match the field in PlayActivity.
        Field field = PlayActivity.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(play);
    }
}
