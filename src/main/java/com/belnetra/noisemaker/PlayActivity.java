/*
 * Plays one sound picked elsewhere (ResourcesMM.sound) and animates the screen while it sounds.
 * Pressing the play button rewinds and starts the MediaPlayer. A main-looper tick every 15 ms
 * measures elapsed time, counts down the shared timer into timerText, and calls setPlaying.
 * setPlaying spawns flying coins that add money when they land, and switches the rotation and
 * background-color animators on a change of playing state. The timer button starts MyService, and
 * a receiver registered between onResume and onPause resets the timer button on a broadcast;
 * onDestroy stops the tick before releasing the player it reads.
 */
package com.belnetra.noisemaker;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belnetra.noisemaker.adapters.ResourcesMM;
import com.belnetra.noisemaker.yandexAds.BannerYandex;
import com.belnetra.noisemaker.yandexAds.InsterstitialYandex;
import com.yandex.mobile.ads.banner.BannerAdView;

import java.util.ArrayList;
import java.util.List;

public class PlayActivity extends AppCompatActivity {

    private MediaPlayer mediaPlayer;
    private Button loopButton;
    ReceiveMessages myReceiver = null;
    Boolean myReceiverIsRegistered = false;
    /**
     * Starting color of the background flash; the animator cycles from it to the layout's original
     * backgroundColor.
     */
    private int background2Color = 0xffdc9158;
    /**
     * Multiplies the rotation swing of mainImage; copied from the current sound in onCreate.
     */
    private float imageAnimationFactor = 1f;
    /**
     * Coins per second of playback while the spawn window is open: each tick adds 0.001 *
     * elapsedMs * 2, so a 15 ms tick adds 0.03 and a coin appears about every half second.
     */
    private float coinsSpawnSpeed = 2f;
    /**
     * Fractional coin accumulator; setPlaying turns each whole unit into one coin and keeps the
     * remainder.
     */
    private float coinSpawned = 0;
    /**
     * Seconds left in which coins accrue; set to 10 on each fresh start and counted down by the
     * tick, so a 10 s window yields about 20 coins.
     */
    private float moneySpawningLeftTime = 0;
    private AudioManager audioManager;

    private Button backButton, playButton, stopButton, buttonFavorite;
    private Button timerOnButton, timerOnButton2, timerPlayButton;
    private TextView timerText;
    private SeekBar seekBar;
    int textHeight;
    private ConstraintLayout imageBackgroundLayout;
    private TextView moneyText;
    private ImageView coinView1, coinCollectImage;
    private ImageView mainImage;
    private Handler handler, tickHandler;
    private Runnable runnable, tickRunnable;
    ObjectAnimator rotate;
    private GridView gridView;
    private volatile boolean isLoop = false;
    private volatile boolean isTimerOn = false;
    private volatile boolean isPlaying = false;
    /**
     * Index 0 is the released play-button image, index 1 the pressed one.
     */
    private int[] imageButtons = new int[]{R.drawable.button0, R.drawable.button1};
    /**
     * System.nanoTime of the previous tick; 0 until the first tick, which keeps the timer from
     * subtracting a huge first delta.
     */
    long prevTime = 0;
    float angle = 0;
    private volatile boolean buttonUp = false;
    private int backgroundColor;
    private int buttonHeight;
    /**
     * Loop-count choices offered by the loops spinner; the selected value goes to
     * ResourcesMM.playTimes.
     */
    private int[] loopTimes = new int[]{1, 2, 3, 4, 5, 6, 8, 10};
    /**
     * Timer lengths in seconds; values up to 60 are labelled as seconds and larger ones as
     * minutes, e.g. 120 becomes "2 minutes".
     */
    private int[] spinnerSeconds = new int[]{5, 10, 15, 30, 45, 60, 120, 240, 300, 600, 900, 1800};
    ValueAnimator colorAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageAnimationFactor = ResourcesMM.sound.animationFactor;
        // Created here and registered only in onResume; on each broadcast it shows the play icon
        // again and collapses the timer text.
        myReceiver = new ReceiveMessages() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("mmg", "stoppedPlaying");
                timerPlaySwitch(true);
            }
        };
        setContentView(R.layout.activity_play);
        BannerAdView bannerAdView = findViewById(R.id.banner_ad_view_play);
        BannerYandex.loadBannerAd(bannerAdView);
        mediaPlayer = MediaPlayer.create(this, ResourcesMM.sound.soundId);

        // This local, not the field of the same name, is the one captured by the seek-bar listener
        // below.
        AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        float soundVolumeLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolumeLevel = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Current music volume as a percentage, e.g. level 7 of 15 gives 46.67, which becomes
        // progress 46.
        float soundVolume = 100f * (soundVolumeLevel / maxVolumeLevel);

        Log.e("mmg", "SoundVolume " + soundVolume);
        setButtons();
        setSpinners();

        seekBar = findViewById(R.id.seekBar2);
        seekBar.setProgress((int) soundVolume);
        moneyText = findViewById(R.id.textMoney);
        refreshMoney();
        timerText = findViewById(R.id.timerTextView);
        // Saved so timerPlaySwitch can restore the text to this height after collapsing it to 0.
        textHeight = timerText.getLayoutParams().height;
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Inverse of the percentage above: progress 46 with 15 steps gives 6.9, truncated
                // to level 6.
                int positionX = (int) (progress * maxVolumeLevel / 100f);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, positionX, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Код, вызываемый при начале перемещения (например, при нажатии на SeekBar)
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Код, вызываемый при окончании перемещения (например, при отпускании SeekBar)
            }
        });

        coinView1 = findViewById(R.id.coinView1);
        coinCollectImage = findViewById(R.id.imageView);
        mainImage = findViewById(R.id.hornImage);
        mainImage.setImageResource(ResourcesMM.sound.imageId);
        imageBackgroundLayout = findViewById(R.id.imageBackgroundLayout);
        // Requires the layout's background to be a ColorDrawable; any other drawable makes this
        // cast throw.
        backgroundColor = (((ColorDrawable)imageBackgroundLayout.getBackground()).getColor());

        tickHandler = new Handler(Looper.getMainLooper());
        tickHandler.postDelayed(tickRunnable = new Runnable() {
            @Override
            public void run() {
                // Milliseconds since the previous tick; on the first tick prevTime is 0, so this
                // value is enormous.
                float elapsed = (System.nanoTime() - prevTime)*0.000001f;
                if (prevTime > 0 && ResourcesMM.serviceActive && ResourcesMM.timerLeftCounter>0) {
                    // The counter holds seconds, so milliseconds are divided by 1000.
                    ResourcesMM.timerLeftCounter -= elapsed/1000;
                    // Example: a counter of 75.37 gives minutes 1, seconds 15, hundredths 37,
                    // shown as "01:15:37"; the modulo by 3600 drops whole hours.
                    int minutes = (int) (ResourcesMM.timerLeftCounter % 3600) / 60;
                    // The max calls keep the display at zero when the last tick pushes the counter
                    // slightly below zero.
                    int seconds = (int) Math.max(0, ResourcesMM.timerLeftCounter % 60);
                    int hundredths = Math.max(0, (int) (ResourcesMM.timerLeftCounter % 1 * 100));
                    String result = String.format("%02d:%02d:%02d", minutes, seconds, hundredths);
                    timerText.setText(result);
                }

                // Deltas of 100 ms or more (the first tick, or a gap after the app was paused)
                // count as not playing, so they neither spawn coins nor advance the angle.
                if (elapsed < 100 && mediaPlayer.isPlaying()) {
                    moneySpawningLeftTime -= 0.001f*elapsed;
                    if (moneySpawningLeftTime>0) coinSpawned += 0.001f*elapsed * coinsSpawnSpeed;
                    angle += elapsed * 3f / 16f;
                    setPlaying(true);
                } else setPlaying(false);

                // Taken after this tick's work, so the next delta includes the handler delay plus
                // processing; the first run is posted after 50 ms, later ones every 15 ms.
                prevTime = System.nanoTime();
                tickHandler.postDelayed(this, 15);
            }
        }, 50);
    }

    private void setButtonFavorite(Boolean favorite) {
        if (favorite) {
            buttonFavorite.setBackgroundResource(R.drawable.heart_framed);
        } else {
            buttonFavorite.setBackgroundResource(R.drawable.favorite);
        }
    }

    private void setButtons() {
        buttonFavorite = findViewById(R.id.buttonFavorite);
        setButtonFavorite(ResourcesMM.sound.getFavorite());
        buttonFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the saved favorite flag and updates the heart icon to match.
                Boolean newFavoriteState = ! ResourcesMM.sound.getFavorite();
                setButtonFavorite(newFavoriteState);
                ResourcesMM.sound.setFavorite(newFavoriteState);
            }
        });
        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen first, then asks for the full-screen ad.
                Util.animateButton(v);
                finish();
                InsterstitialYandex.show();
            }
        });
        playButton = findViewById(R.id.button_play);
        playButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false below lets the button's own touch handling run after this
                // listener.
                int action = event.getActionMasked();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        playButton.setBackgroundResource(imageButtons[1]);
                        // A fresh start opens a new 10-second coin window and starts the
                        // animations at once instead of waiting for the tick; if the player is
                        // already playing, the press only rewinds and the coin window is not
                        // extended.
                        if (!mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                            moneySpawningLeftTime = 10;
                            setPlaying(true);
                            mediaPlayer.seekTo(0);
                        } else mediaPlayer.seekTo(0);
                        buttonUp = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        // The released image is set 50 ms later, and only if no new press has
                        // cleared buttonUp in between, so quick repeated taps keep the pressed
                        // look.
                        buttonUp = true;
                        handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(runnable = new Runnable() {
                            @Override
                            public void run() {
                                if (buttonUp) playButton.setBackgroundResource(imageButtons[0]);
                            }
                        }, 50);
                        break;
                }
                return false;
            }
        });
        stopButton = findViewById(R.id.button_stop);
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses local playback and also stops MyService, which runs the timed playback.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                final Intent intent = new Intent(getApplicationContext(), MyService.class);
                stopService(intent);
            }
        });
        loopButton = findViewById(R.id.button_loop);
        loopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles looping on the player; the button is tinted white while looping and gets
                // the other tint when off.
                isLoop = !isLoop;
                mediaPlayer.setLooping(isLoop);
                if (isLoop) loopButton.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
                else loopButton.setBackgroundTintList(ColorStateList.valueOf(0x55ffffff));
            }
        });
        timerOnButton = findViewById(R.id.button_timer_on);
        timerOnButton2 = findViewById(R.id.button_timer_on2);
        // The timer button's layout height is reused as the size for showing and hiding the timer
        // controls.
        buttonHeight = timerOnButton.getLayoutParams().height;
        final LinearLayout timerLayout = findViewById(R.id.timer_layout);

        // The timer controls start collapsed to zero height.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) timerLayout.getLayoutParams();
        params.height = 0;
        timerLayout.setLayoutParams(params);


        timerOnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning the timer on collapses this button to zero height; the timer layout is
                // then given fresh params of full width and buttonHeight.
                isTimerOn = !isTimerOn;
                Log.e("mmg", "changeTimerState");
                if (isTimerOn) {
                    timerOnButton.setLayoutParams(new LinearLayout.LayoutParams(buttonHeight, 0));
                    params.height = buttonHeight;
                } else {
                    timerOnButton.setLayoutParams(new LinearLayout.LayoutParams(buttonHeight, buttonHeight));
                    params.height = 0;
                }
                timerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, buttonHeight));
            }
        });
        timerOnButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as above, but it applies the shared params, so the timer layout is
                // buttonHeight tall when on and 0 when off.
                isTimerOn = !isTimerOn;
                Log.e("mmg", "changeTimerState");
                if (isTimerOn) {
                    timerOnButton.setLayoutParams(new LinearLayout.LayoutParams(buttonHeight, 0));
                    params.height = buttonHeight;
                } else {
                    timerOnButton.setLayoutParams(new LinearLayout.LayoutParams(buttonHeight, buttonHeight));
                    params.height = 0;
                }
                timerLayout.setLayoutParams(params);
            }
        });
        timerPlayButton = findViewById(R.id.button_timer_play);

        timerPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the service and resets the countdown to the chosen length, so the tick
                // counts down from it while ResourcesMM.serviceActive is set.
                final Intent intent = new Intent(getApplicationContext(), MyService.class);
                startService(intent);
                ResourcesMM.timerLeftCounter = ResourcesMM.timerLeft;
                timerPlaySwitch(ResourcesMM.active);
            }
        });
    }

    // boolean playNow - назначение кнопки
    private void timerPlaySwitch(boolean playNow) {
        // true shows the play icon and hides the countdown text; false shows the stop icon and
        // restores the text to its saved height.
        if (playNow) {
            timerPlayButton.setBackgroundResource(R.drawable.play);
            timerText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        } else {
            timerText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, textHeight));
            timerPlayButton.setBackgroundResource(R.drawable.stop);
        }
    }

    private void setSpinners() {
        // Sets both shared values to the first choices so they hold a valid value even before any
        // spinner selection.
        ResourcesMM.timerLeft = spinnerSeconds[0];
        ResourcesMM.playTimes = loopTimes[0];
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < spinnerSeconds.length; i++) {
            if (spinnerSeconds[i] <= 60)
                list.add(String.format("%d seconds", spinnerSeconds[i]));
            else list.add(String.format("%d minutes", spinnerSeconds[i] / 60));
        }
        Spinner spinnerTimer = findViewById(R.id.spinner_timer);
        ArrayAdapter<String> adapterTimer = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, list);
        spinnerTimer.setAdapter(adapterTimer);
        spinnerTimer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.e("mmg", "chosed time length " + spinnerSeconds[position]);
                ResourcesMM.timerLeft = spinnerSeconds[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        List<String> listLoopTimes = new ArrayList<String>();
        for (int i = 0; i < loopTimes.length; i++) {
            listLoopTimes.add(String.format("%d x", loopTimes[i]));
        }
        Spinner spinnerLoops = findViewById(R.id.spinner_loops);
        ArrayAdapter<String> adapterLoops = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, listLoopTimes);
        spinnerLoops.setAdapter(adapterLoops);
        spinnerLoops.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.e("mmg", "play times " + loopTimes[position]);
                ResourcesMM.playTimes = loopTimes[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Called on every tick: the coin part runs every time, and the animator part only when play
     * differs from the current isPlaying.
     */
    private void setPlaying(boolean play) {
        // At most one coin per call; any extra whole units wait for the following ticks.
        if (coinSpawned >= 1f) {
            coinSpawned -= 1f;
            final ImageView imageView = new ImageView(this);
            // Coin size follows coinView1's measured width, which is 0 before layout.
            int pSize = coinView1.getMeasuredWidth();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    pSize, // Ширина
                    pSize  // Высота
            );
            imageView.setBackgroundResource(R.drawable.coin);
            imageView.setRotation(Util.random(0, 360));
            imageView.setLayoutParams(layoutParams);
            // Random start point at least 200 px in from the left and top, and no further than the
            // layout's measured size minus one coin.
            int randomSpawnX = Util.random(200, imageBackgroundLayout.getMeasuredWidth() - pSize);
            int randomSpawnY = Util.random(200, imageBackgroundLayout.getMeasuredHeight() - pSize);
            imageBackgroundLayout.addView(imageView);
            // Target near the top-left corner, e.g. a 60 px coin ends at (90, 17.14).
            float endPosX = 1.5f * pSize;
            float endPosY = pSize / 3.5f;
            TranslateAnimation animation =
                    new TranslateAnimation(randomSpawnX, endPosX, randomSpawnY, endPosY);
            // Duration in milliseconds comes from Util.getDistance between the spawn point and (0,
            // 0).
            animation.setDuration(Util.getDistance(randomSpawnX, randomSpawnY, 0, 0));
            imageView.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // On landing, the coin view is removed and one coin is credited and shown.
                    imageBackgroundLayout.removeView(imageView);
                    Util.addMoney(1);
                    refreshMoney();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        // isPlaying starts false, so a false call returns here until some true call has created
        // both animators used in the else branch.
        if (isPlaying == play) return;
        isPlaying = play;
        if (isPlaying) {
            Log.e("mmg", "StartAnimation");
            // Rotation swings 0, +20, 0, -20, 0 degrees (scaled by the factor) every 100 ms; 20000
            // repeats last about 2000 s.
            mainImage.clearAnimation();
            // Инициализация анимации
            rotate = ObjectAnimator.ofFloat(mainImage, "rotation",
                    0f,
                    20f * imageAnimationFactor,
                    0f,
                    -20f * imageAnimationFactor,
                    0f);
            rotate.setRepeatCount(20000);
            rotate.setDuration(100);
            rotate.start();
            // The background flashes from background2Color back to the original color every 110
            // ms.
            colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), background2Color, backgroundColor);
            colorAnimation.setDuration(110);
            colorAnimation.setRepeatCount(20000);
            colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    // Обновление цвета фонового изображения
                    imageBackgroundLayout.setBackgroundColor((int) animator.getAnimatedValue());
                }
            });

            colorAnimation.start();
        } else {
            mainImage.animate().cancel();
            mainImage.clearAnimation();
            // Setting the repeat count to 0 ends each animator after its current cycle, so the
            // image and background settle without jumping mid-swing.
            colorAnimation.setRepeatCount(0);
            rotate.setRepeatCount(0);

            Log.e("mmg", "ClearAnimations");
        }

    }

    private void refreshMoney() {
        // Skips the update while the text view has not been looked up yet.
        if (moneyText != null) moneyText.setText(" " + Util.getMoneyCount());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The timer button shows play whenever no timed run is active.
        timerPlaySwitch(!ResourcesMM.active);
        // The flag keeps registration and the unregister in onPause paired, so the receiver is
        // never registered twice.
        if (!myReceiverIsRegistered) {
            registerReceiver(myReceiver, new IntentFilter("com.belnetra.noisemaker.SOME_MESSAGE"));
            myReceiverIsRegistered = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here also stops the animations; the tick would otherwise keep them running until
        // it next saw the player stopped.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            setPlaying(false);
        }
        if (myReceiverIsRegistered) {
            unregisterReceiver(myReceiver);
            myReceiverIsRegistered = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tick must be removed before release, because it calls mediaPlayer.isPlaying on every
        // run.
        tickHandler.removeCallbacks(tickRunnable); // Остановить обновление текста
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            setPlaying(false);
        }
        mediaPlayer.release();
    }
}
