/*
 * Checks the category screen for Burp, the first main card: each card's name, header colour and
 * lock state, the coin balance reread on resume, which screen a tap opens, and the guard that
 * drops a second tap within 300 ms. It then follows favourites through the hearts on the cards and
 * across a new startApp, which stands for an app restart, including one sound reached from two
 * categories.
 */
package com.belnetra.noisemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.belnetra.noisemaker.adapters.ResourcesMM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CategoryScreenTest {

    @Test
    public void showsTheSoundsLocksAndBalanceAndOpensTheRightScreen() {
        ActivityController<Screen2Activity> controller = AppTest.openCategory(0);
        Screen2Activity category = controller.get();
        GridView grid = category.findViewById(R.id.gridview_main);
        ResourcesMM.SoundsContainer burp = ResourcesMM.container;
        assertEquals("Burp", burp.name);

        // Burp 1 and Burp 2 are unlocked from the start, the rest are locked.
        for (int i = 0; i < 3; i++) {
            View card = grid.getChildAt(i);
            assertEquals("Burp " + (i + 1), ((TextView) card.findViewById(R.id.cardHeader)).getText().toString());
            assertEquals(category.getColor(R.color.teal_200),
                    ((ColorDrawable) card.findViewById(R.id.cardHeader).getBackground()).getColor());
            boolean locked = i == 2;
            // Locked cards carry a fixed grey tint and a color7 lock icon. Unlocked cards are
            // white, with a lock tint of 0, which is fully transparent.
            assertEquals(locked ? 0xFFAAAAAA : category.getColor(R.color.white),
                    card.findViewById(R.id.hornLinearLayout).getBackgroundTintList().getDefaultColor());
            assertEquals(locked ? category.getColor(R.color.color7) : 0,
                    card.findViewById(R.id.soundLock).getBackgroundTintList().getDefaultColor());
        }

        TextView money = category.findViewById(R.id.textMoney);
        // The balance is shown with a leading space and starts at 0 because nothing has been
        // earned yet.
        assertEquals(" 0", money.getText().toString());
        Util.saveInt("money", 42);
        // Pausing and resuming makes the screen read the saved balance again.
        controller.pause().resume();
        assertEquals(" 42", money.getText().toString());

        AppTest.tapCard(category, 1);
        // The tap records the chosen sound in ResourcesMM.sound before the play screen starts.
        assertSame(burp.sounds.get(1), ResourcesMM.sound);
        AppTest.follow(category, PlayActivity.class);

        // A locked sound opens the buy screen; a second tap within 300 ms opens nothing.
        AppTest.tapCard(category, 2);
        // Both taps fall at the same instant of the looper's clock, so only the first starts an
        // activity. The assertNull below shows that nothing else was queued.
        AppTest.tapCard(category, 2);
        assertSame(burp.sounds.get(2), ResourcesMM.sound);
        AppTest.follow(category, BuyActivity.class);
        assertNull(shadowOf(category).getNextStartedActivity());
        AppTest.idle(400);
        // Once 400 ms have passed, the same card opens the buy screen again.
        AppTest.tapCard(category, 2);
        AppTest.follow(category, BuyActivity.class);

        AppTest.click(category, R.id.back_button);
        assertTrue(category.isFinishing());
    }

    @Test
    public void heartsCollectFavouritesNewestFirstAcrossARestart() {
        Screen2Activity category = AppTest.openCategory(0).get();
        GridView grid = category.findViewById(R.id.gridview_main);
        ResourcesMM.SoundsContainer burp = ResourcesMM.container;
        ResourcesMM.Sound first = burp.sounds.get(0), third = burp.sounds.get(2), fourth = burp.sounds.get(3);

        View heart = grid.getChildAt(0).findViewById(R.id.hornFavorite);
        heart.performClick();
        assertTrue(first.getFavorite());
        // A favourite's heart switches to the heart_framed drawable, and it goes back to favorite
        // when the sound is removed.
        assertEquals(R.drawable.heart_framed, shadowOf(heart.getBackground()).getCreatedFromResId());
        grid.getChildAt(2).findViewById(R.id.hornFavorite).performClick();
        grid.getChildAt(3).findViewById(R.id.hornFavorite).performClick();
        // Each new favourite goes to the front of the list, so the order is newest first: 4, 3, 1.
        assertEquals(Arrays.asList(fourth, third, first), ResourcesMM.favoriteContainer.sounds);
        // A second tap takes the sound out again.
        grid.getChildAt(2).findViewById(R.id.hornFavorite).performClick();
        assertFalse(third.getFavorite());
        assertEquals(R.drawable.favorite, shadowOf(grid.getChildAt(2).findViewById(R.id.hornFavorite)
                .getBackground()).getCreatedFromResId());
        assertEquals(Arrays.asList(fourth, first), ResourcesMM.favoriteContainer.sounds);

        // The app restarts: the catalogue is rebuilt from the saved favourites.
        MainActivity main = AppTest.startApp();
        GridView categories = main.findViewById(R.id.gridview_main);
        // With favourites saved, the Favorite card leads the grid; MainScreenTest shows it last
        // when there are none.
        assertEquals("Favorite",
                ((TextView) categories.getChildAt(0).findViewById(R.id.cardHeader)).getText().toString());
        AppTest.tapCard(main, 0);
        // Tapping a category makes it ResourcesMM.container, and here that is the favourites
        // object itself, not a copy.
        assertSame(ResourcesMM.favoriteContainer, ResourcesMM.container);
        // The rebuilt list keeps the saved newest-first order, Burp 4 before Burp 1, and holds
        // only the two sounds still marked.
        assertEquals(Arrays.asList("Burp 4", "Burp 1"), Arrays.asList(
                ResourcesMM.container.sounds.get(0).soundName, ResourcesMM.container.sounds.get(1).soundName));
        assertEquals(2, ResourcesMM.container.sounds.size());
    }

    @Test
    public void aSoundInTwoCategoriesIsOneFavourite() {
        // Nature's Forest night plays the same sound as Horror's Night creepy ambience.
        Screen2Activity nature = AppTest.openCategory(7).get();
        // Position 7 is Nature while the Favorite card still sits last.
        assertEquals("Nature", ResourcesMM.container.name);
        heart(nature, "Forest night").performClick();

        // After a restart Favorite holds it once, and its other card takes it out.
        MainActivity main = AppTest.startApp();
        // The sound was added once, although two categories hold it.
        assertEquals(1, ResourcesMM.favoriteContainer.sounds.size());
        // With one favourite saved, the Favorite card moves to the front and the other categories
        // move one place on. The assertion below confirms that position 9 is Horror sounds.
        AppTest.tapCard(main, 9);
        Screen2Activity horror = AppTest.follow(main, Screen2Activity.class).get();
        assertEquals("Horror sounds", ResourcesMM.container.name);
        heart(horror, "Night creepy ambience").performClick();
        // Removing the heart from the other category's card empties the list, so both cards stand
        // for the same favourite.
        assertEquals(0, ResourcesMM.favoriteContainer.sounds.size());
    }

    /** The heart of the card named name, as the category's grid binds it. */
    private static View heart(Screen2Activity category, String name) {
        GridView grid = category.findViewById(R.id.gridview_main);
        for (int i = 0; i < grid.getCount(); i++) {
            // getView with no recycled view binds a card for any position, so cards outside the
            // visible part of the grid can be searched and clicked too.
            View card = grid.getAdapter().getView(i, null, grid);
            if (name.equals(((TextView) card.findViewById(R.id.cardHeader)).getText().toString()))
                return card.findViewById(R.id.hornFavorite);
        }
        // A name that is not found fails the test and reports the current category.
        throw new AssertionError(name + " is not in " + ResourcesMM.container.name);
    }
}
