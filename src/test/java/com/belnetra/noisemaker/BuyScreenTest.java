/*
 * Drives the buy screen that a locked card opens, always for Burp 3, the third card of the first
 * category. With too few coins the buy button is greyed and ignored. With enough coins it spends
 * 500 and unlocks the sound. A rewarded ad unlocks the sound only when it grants its reward, and
 * quick repeated taps on a greyed button end back at grey. Balances are set directly through
 * Util.saveInt.
 */
package com.belnetra.noisemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnetra.noisemaker.adapters.ResourcesMM;
import com.yandex.mobile.ads.rewarded.RewardedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuyScreenTest {

    @Test
    public void fiveHundredCoinsBuyALockedSoundAndFewerBuyNothing() {
        ActivityController<Screen2Activity> controller = AppTest.openCategory(0);
        Screen2Activity category = controller.get();
        // Burp 3 is at index 2 of the container that the tap opened, and the grid positions tapped
        // below use the same index.
        ResourcesMM.Sound burp3 = ResourcesMM.container.sounds.get(2);

        // One coin short of the price; the 600 case below shows that price to be 500, since it
        // leaves 100.
        Util.saveInt("money", 499);
        AppTest.tapCard(category, 2);
        BuyActivity buy = AppTest.follow(category, BuyActivity.class).get();
        assertEquals("Burp 3", ((TextView) buy.findViewById(R.id.buy_header_text)).getText().toString());
        assertEquals(R.drawable.burp_man2,
                shadowOf(((ImageView) buy.findViewById(R.id.imageView4)).getDrawable()).getCreatedFromResId());
        // A short balance greys three things at once: the button tint, the coin icon at 30%
        // opacity, and the price text.
        int grey = buy.getColor(R.color.grey_font);
        assertEquals(grey, buy.findViewById(R.id.buy_button).getBackgroundTintList().getDefaultColor());
        assertEquals(0.3f, buy.findViewById(R.id.image_buy_coin).getAlpha(), 0);
        assertEquals(grey, ((TextView) buy.findViewById(R.id.textView2)).getCurrentTextColor());
        // The click is delivered but changes neither the lock, the balance nor the screen.
        AppTest.click(buy, R.id.buy_button);
        assertTrue(burp3.isLocked());
        assertEquals(499, Util.getMoneyCount());
        assertFalse(buy.isFinishing());
        AppTest.click(buy, R.id.close_button);
        assertTrue(buy.isFinishing());

        Util.saveInt("money", 600);
        // Waiting 400 ms puts the next tap past the category screen's 300 ms guard against
        // repeated taps, so that tap starts a new buy screen.
        AppTest.idle(400);
        AppTest.tapCard(category, 2);
        buy = AppTest.follow(category, BuyActivity.class).get();
        assertEquals(buy.getColor(R.color.color4),
                buy.findViewById(R.id.buy_button).getBackgroundTintList().getDefaultColor());
        AppTest.click(buy, R.id.buy_button);
        assertFalse(burp3.isLocked());
        // 600 minus 500 leaves 100, and a completed purchase closes the buy screen.
        assertEquals(100, Util.getSavedInt("money", 0));
        assertTrue(buy.isFinishing());

        // Back on the category screen the card is unlocked and opens the play screen.
        controller.pause().resume();
        AppTest.idle(20);
        // After the pause and resume, the same card shows the white tint that unlocked cards have.
        View card = ((GridView) category.findViewById(R.id.gridview_main)).getChildAt(2);
        assertEquals(category.getColor(R.color.white),
                card.findViewById(R.id.hornLinearLayout).getBackgroundTintList().getDefaultColor());
        AppTest.tapCard(category, 2);
        AppTest.follow(category, PlayActivity.class);
    }

    @Test
    public void aRewardedAdUnlocksTheSoundOnlyWhenItRewards() {
        Screen2Activity category = AppTest.openCategory(0).get();
        ResourcesMM.Sound burp3 = ResourcesMM.container.sounds.get(2);
        AppTest.tapCard(category, 2);
        // The wait lets the second tap past the 300 ms guard, so two buy screens are started. The
        // two follow calls below take their intents in that order.
        AppTest.idle(400);
        AppTest.tapCard(category, 2);
        BuyActivity first = AppTest.follow(category, BuyActivity.class).get();
        BuyActivity second = AppTest.follow(category, BuyActivity.class).get();

        // The ad that the category screen loaded shows from the first; none is loaded until
        // the next one is, so the second shows a toast and stays.
        first.findViewById(R.id.show_ad_button).performClick();
        // Showing the ad closes the buy screen at once, before any reward is granted.
        assertTrue(first.isFinishing());
        second.findViewById(R.id.show_ad_button).performClick();
        assertEquals(second.getString(R.string.ad_not_loaded), ShadowToast.getTextOfLatestToast());
        assertFalse(second.isFinishing());
        // logged runs the looper, which lets the show complete. The sound is still locked because
        // no reward has been granted yet.
        assertTrue(AppTest.logged("rewarded shown"));
        assertTrue(burp3.isLocked());

        // The next ad has loaded once the first was dismissed; its reward unlocks the sound.
        AppTest.click(second, R.id.show_ad_button);
        assertTrue(second.isFinishing());
        AppTest.idle(20);
        // Only the reward callback unlocks ResourcesMM.sound, which is still Burp 3 from the taps
        // above.
        RewardedAd.rewardShownAd();
        assertFalse(burp3.isLocked());
    }

    @Test
    public void quickTapsOnTheGreyedBuyButtonEndOnItsOwnGrey() {
        Screen2Activity category = AppTest.openCategory(0).get();
        Util.saveInt("money", 499);
        AppTest.tapCard(category, 2);
        BuyActivity buy = AppTest.follow(category, BuyActivity.class).get();
        // With the choreographer paused, the button's colour animations advance only as far as the
        // looper's clock does.
        ShadowChoreographer.setPaused(true);
        View button = buy.findViewById(R.id.buy_button);

        // The taps come 60 ms and then 30 ms apart, so each can land while the previous tap's
        // animation is still running. After the final 400 ms the tint must have settled on
        // grey_font, not on a colour caught midway.
        button.performClick();
        AppTest.idle(60);
        button.performClick();
        AppTest.idle(30);
        button.performClick();
        AppTest.idle(400);
        assertEquals(buy.getColor(R.color.grey_font), button.getBackgroundTintList().getDefaultColor());
    }
}
