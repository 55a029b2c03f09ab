/*
 * Static helpers and app-wide state: a context and click-sound player set by InitUtil, screen
 * sizes set by setScreen, a SharedPreferences store set by initSavePrefs, a cached money count,
 * and press animations for buttons and cards. InitUtil and initSavePrefs must run before any
 * helper that reads the context or the preferences, or those helpers throw NullPointerException.
 * setScreen must run before the adapters read cardSize, otherwise it is 0. animateButton and
 * animateCard share one set of animator fields, so only one press animation runs at a time, and a
 * new press cancels the running one and restores the previously pressed view's colour.
 */
package com.belnetra.noisemaker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.cardview.widget.CardView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Random;

public class Util {

    public static Context context;
    public static MediaPlayer buttonPlayer;
    /**
     * Side of every square grid card, 48% of the screen width, so two cards take 96% of a row.
     */
    public static int cardSize;

    /**
     * True from the start of a press animation until its return animation ends; a press arriving
     * meanwhile cancels the running one.
     */
    private static boolean animating;
    private static ValueAnimator colorAnimation1;
    private static ValueAnimator colorAnimation2;
    /**
     * prevView and startColor keep the pressed view and its colour before the press, so a
     * cancelled animation can be undone.
     */
    private static View prevView;
    private static int startColor;

    public static void Debug(String text){
        Log.e("MMG", text);
    }

    public static void InitUtil(Context c){

        context = c;

        //Create sound player for menu button click sound
        buttonPlayer = MediaPlayer.create(c, R.raw.button_click_1);
    }

    public static int screenWidth;
    public static int screenWidthDp;
    public static int screenHeight;

    public static void fullscreenMode(Activity activity) {
        // From API 30 the window's insets controller hides the status bar; older versions set the
        // fullscreen window flag. A null controller leaves the bars as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController insetsController = activity.getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars());
            }
        }
        else {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void setScreen(DisplayMetrics dm) {
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Example: widthPixels 1080 at density 2.625 gives 411 dp, and cardSize becomes (int)(1080
        // × 0.48) = 518 px.
        screenWidthDp = (int)(screenWidth / dm.density);
        cardSize = (int) (screenWidth * 0.48f);
    }

    public static int getRandomColor2() {
        Random rnd = new Random();
        // Alpha is fixed at 255, so the colour is always opaque.
        return Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
    }

    public static int getResourceColor(int index) {
        // Takes a colour resource id, such as R.color.white, and returns the resolved ARGB value.
        return context.getResources().getColor(index);
    }

    public static int getRandomColor() {
        Random rnd = new Random();
        int num = rnd.nextInt(12)+1;

        // Returns a resource id for one of color1 to color12, not a colour value; pass it to
        // getResourceColor to get ARGB. getIdentifier gives 0 when no resource has that name.
        return context.getResources().getIdentifier("color"+num, "color", context.getPackageName());
    }

    public static int getOrder() {

        // A persistent counter: the first call reads the default -1, saves 0 and returns 0; the
        // next call returns 1.
        int order = Util.getSavedInt("order", -1);
        order++;
        Util.saveInt("order",order);
        return order;
    }

    public static int getResId(String resName, Class<?> c) {
        try {
            // Looks up a static field named resName in class c, for example a generated R inner
            // class. For a static field, getInt ignores its argument, and any failure, such as an
            // unknown name, returns -1.
            Field idField = c.getDeclaredField(resName);
            return idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static String getResourceName(int id) {
        TypedValue value = new TypedValue();
        context.getResources().getValue(id, value, true);
        // For a file-based resource, value.string holds its path inside the package. If the value
        // has no string, value.string is null and toString throws.
        return value.string.toString();
    }

    public static int getAudioDuration(int id) {

        AssetFileDescriptor afd = context.getResources().openRawResourceFd(id);

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // The descriptor covers the whole package file, so the retriever needs this resource's
        // start offset and length to read only its bytes.
        retriever.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());

        String s = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        try {
            retriever.release();
            afd.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.e("time", s);

        return 0;
    }

    public static int random(int min, int max) {
        Random rnd = new Random();
        // Both bounds are inclusive: random(1, 3) becomes nextInt(3) + 1, which gives 1, 2 or 3.
        // If max < min, the bound is not positive and nextInt throws IllegalArgumentException.
        return rnd.nextInt((max - min) + 1) + min;
    }

    public static int getDistance(int x1, int y1, int x2, int y2) {
        // The distance is cut down to a whole number: (0,0) to (3,4) gives exactly 5, and (0,0) to
        // (1,1) gives 1.
        return (int)Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
    }

    public static int getMoneyCount() {
        // Reloads the stored balance and caches it, so addMoney adds onto the saved value.
        // setMoneyCount changes only the cache, not the stored value.
        return moneyCount = Util.getSavedInt("money", 0);
    }

    public static void setMoneyCount(int moneyCount_) {
        moneyCount = moneyCount_;
    }

    private static int moneyCount;

    public static void addMoney(int number) {
        moneyCount += number;
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // a following getMoneyCount already sees the new total.
        Util.saveInt("money", moneyCount);
    }

    //------------------  Save prefs
    static SharedPreferences sharedPref;

    public static void initSavePrefs(Context context) {
        // Must be called before any save or get below, all of which dereference sharedPref.
        sharedPref = context.getSharedPreferences("com.belnetra.noisemaker.prefs", Context.MODE_PRIVATE);
    }

    public static void saveInt(String key, int value) {
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getSavedInt(String key, int defaultValue) {
        return sharedPref.getInt(key, defaultValue);
    }

    public static void saveBool(String key, boolean value) {
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getSavedBool(String key, boolean defaultValue) {
        return sharedPref.getBoolean(key, defaultValue);
    }

    // factor < 1 darkens the color, > 1 lightens
    public static int manipulateColor(int color, float factor) {
        int a = Color.alpha(color);
        int r = Math.round(Color.red(color) * factor);
        int g = Math.round(Color.green(color) * factor);
        int b = Math.round(Color.blue(color) * factor);

        // Only the upper end is clamped: with factor 0.8, (200,100,50) becomes (160,80,40); with
        // 1.5, a red of 200 becomes 300 and is clamped to 255.
        return Color.argb(a, Math.min(r, 255), Math.min(g, 255), Math.min(b, 255));
    }

    /**
     * Plays the click sound, then darkens the view's background tint to 80% over 50 ms and fades
     * it back over 100 ms.
     */
    public static void animateButton(View view) {

        if(animating){
            // Listeners are removed before cancel, because cancel fires onAnimationEnd, which
            // would otherwise start a return animation or clear the flag.
            colorAnimation1.removeAllListeners();
            colorAnimation1.cancel();
            // Null until the app's first return animation is created.
            if(colorAnimation2 != null){
                colorAnimation2.removeAllListeners();
                colorAnimation2.cancel();
            }
            // The cancelled animation may have stopped on a mid shade, so the earlier view gets
            // its original tint back.
            prevView.setBackgroundTintList(ColorStateList.valueOf(startColor));
        }

        // If the sound is still playing it rewinds and keeps playing, so rapid presses restart it
        // rather than overlap.
        if(buttonPlayer.isPlaying())
            buttonPlayer.seekTo(0);
        else
            buttonPlayer.start();

        prevView = view;

        // The view must have a background tint list, or this line throws. The colour is read after
        // the restore above, so pressing the same view twice still picks up its original colour,
        // not a darkened one.
        startColor = view.getBackgroundTintList().getDefaultColor();
        final int secondColor = manipulateColor(startColor, 0.8f);
        animating = true;

        colorAnimation1 = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, secondColor);
        colorAnimation1.setDuration(50);

        colorAnimation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {

                view.setBackgroundTintList(ColorStateList.valueOf((Integer) animator.getAnimatedValue()));
            }
        });

        colorAnimation1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                // The return animation is created only after the darkening ends and fades from the
                // darkened colour back to startColor.
                colorAnimation2 = ValueAnimator.ofObject(new ArgbEvaluator(), secondColor, startColor);
                colorAnimation2.setDuration(100);

                colorAnimation2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator returnAnimator) {
                        view.setBackgroundTintList(ColorStateList.valueOf((Integer) returnAnimator.getAnimatedValue()));
                    }
                });

                colorAnimation2.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {

                        // The flag is cleared only here, once both stages have finished without
                        // being cancelled.
                        animating = false;
                    }
                });

                colorAnimation2.start();
            }
        });
        colorAnimation1.start();
    }


    /**
     * Same two-stage press effect as animateButton, applied to a card's background colour (100 ms
     * darken, 50 ms return) and without the click sound.
     */
    public static void animateCard(CardView view) {

        if(animating){
            colorAnimation1.removeAllListeners();
            colorAnimation1.cancel();
            // Null until the app's first return animation is created.
            if(colorAnimation2 != null){
                colorAnimation2.removeAllListeners();
                colorAnimation2.cancel();
            }
            ((CardView) prevView).setCardBackgroundColor(startColor);
        }

        prevView = view;
        startColor = view.getCardBackgroundColor().getDefaultColor();
        // Subtracts 0x18 from each of red, green and blue as one integer: white 0xFFFFFFFF becomes
        // 0xFFE7E7E7. A channel below 0x18 borrows from the channel above it instead of stopping
        // at 0.
        final int secondColor = startColor - 0x181818;
        animating = true;
        colorAnimation1 = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, secondColor);
        colorAnimation1.setDuration(100);

        colorAnimation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {

                view.setCardBackgroundColor((Integer) animator.getAnimatedValue());
            }
        });

        colorAnimation1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                colorAnimation2 = ValueAnimator.ofObject(new ArgbEvaluator(), secondColor, startColor);
                colorAnimation2.setDuration(50);

                colorAnimation2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator returnAnimator) {
                        view.setCardBackgroundColor((Integer) returnAnimator.getAnimatedValue());
                    }
                });

                colorAnimation2.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {

                        animating = false;
                    }
                });

                colorAnimation2.start();
            }
        });
        colorAnimation1.start();
    }


}
