package com.belnetra.noisemaker;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.belnetra.noisemaker.adapters.ResourcesMM;

/**
 * Each start command toggles playback of ResourcesMM.sound, but for the restart that
 * onTaskRemoved sends. The on/off state lives in ResourcesMM.active, not in the active field.
 */
public class MyService extends Service {


    public MediaPlayer mediaPlayer;
    public boolean active=false;
    Handler handler;
    Runnable runnable;
    float duration ;
    long prevTime=0;
    int playTimes=0;

    public boolean isActive() {
        return ResourcesMM.active;
    }

    public void setActive(boolean active) {
        ResourcesMM.active = active;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The restart keeps the service going and its session as it is.
        if(intent != null && intent.getBooleanExtra("restart", false))
            return START_STICKY;
        // handler and runnable exist only after an earlier start has taken the else branch.
        if(isActive())
        {
            Log.e("MMG","Service stop playing ");
            stopPlaying();
            handler.removeCallbacks(runnable);
            setActive(false);
        }
        else {
            setActive(true);
            Log.e("MMG", "Service start1 Command");
            mediaPlayer =  MediaPlayer.create(this, ResourcesMM.sound.soundId);

            // playTimes counts the plays left. Each completion decrements it and restarts while it
            // stays above zero, so 3 means three plays. At zero, duration drops to 0 and the next
            // tick ends the session.
            playTimes=ResourcesMM.playTimes;
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playTimes--;
                    if(playTimes>0)
                    {
                        mediaPlayer.start();
                        mediaPlayer.seekTo(0);
                    }
                    else
                        duration=0;
                    Log.e("MMG", "play completion");
                }
            });

            duration = mediaPlayer.getDuration()*ResourcesMM.playTimes;
            // Countdown budget in milliseconds: 100000, about 100 s of ticks.
            duration=100000;
            handler = new Handler(Looper.getMainLooper());
            runnable = new Runnable() {
                @Override
                public void run() {
                    // A stop request sets duration to -1 and resets prevTime, so this very tick
                    // stops playback.
                    if(ResourcesMM.stopService) {
                        ResourcesMM.stopService = false;
                        prevTime = System.nanoTime();
                        duration=-1;
                    }

                    // elapsed milliseconds since the previous tick
                    float delta = (System.nanoTime() - prevTime) * 0.000001f;
                    // Gaps of a second or more are not charged to the countdown. The first tick
                    // has prevTime 0, so its delta is huge, and that is where the player starts.
                    if (delta < 1000) {
                        duration -= delta;
                        if (duration <= 0) {
                            stopPlaying();
                            setActive(false);
                            Intent intent = new Intent("com.belnetra.noisemaker.SOME_MESSAGE");
                            sendBroadcast(intent);
                        }
                    }
                    else {
                        if (mediaPlayer.isPlaying() == false) {
                            mediaPlayer.start();
                        }
                    }
                    ResourcesMM.timerDuration=duration;
                    prevTime = System.nanoTime();
                    // The tick reschedules every 50 ms only while active, so setActive(false) ends
                    // the loop.
                    if(isActive())
                        handler.postDelayed(this, 50);
                }
            };
            // The first tick waits ResourcesMM.timerLeft seconds, for example 5 → 5000 ms, before
            // playback begins.
            handler.postDelayed(runnable, (long) ResourcesMM.timerLeft * 1000L);
        }

        return START_STICKY;
    }
    /**
     * The player is stopped if it is playing, and released in any case. Exceptions from either
     * call are ignored.
     */
    private void stopPlaying(){
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying())
                    mediaPlayer.stop();
                mediaPlayer.release();
            }
        }
        catch (Exception e){
        }
    }
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Swiping the task away sends this service a restart, which onStartCommand does not take
        // as a toggle.
        Intent restartServiceIntent = new Intent(getApplicationContext(),this.getClass());
        restartServiceIntent.setPackage(getPackageName());
        restartServiceIntent.putExtra("restart", true);
        startService(restartServiceIntent);
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Stopping the service ends a running session at once, through the tick's stop request, so
     * the broadcast follows as at a normal end.
     */
    @Override
    public void onDestroy() {
        if (isActive()) {
            ResourcesMM.stopService = true;
            handler.removeCallbacks(runnable);
            runnable.run();
        }
        super.onDestroy();
    }
}
