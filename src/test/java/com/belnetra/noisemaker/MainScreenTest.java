/*
 * Checks the main grid against ResourcesMM.soundsContainers: one card per container in list order,
 * no repeated category names, no sound id repeated within a category, and the Favorite container
 * last while nothing is a favourite. It then checks the second card's colours, picture and square
 * size. Tapping that card makes Fart the current container and opens a category screen with one
 * card per sound.
 */
package com.belnetra.noisemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnetra.noisemaker.adapters.ResourcesMM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void gridShowsEachCategoryInOrderAndATapOpensIt() {
        MainActivity main = AppTest.startApp();
        GridView grid = main.findViewById(R.id.gridview_main);

        assertEquals(ResourcesMM.soundsContainers.size(), grid.getCount());
        Set<String> names = new HashSet<>();
        for (int i = 0; i < grid.getCount(); i++) {
            // The adapter binds each position afresh, so cards off screen are checked as well.
            TextView header = grid.getAdapter().getView(i, null, grid).findViewById(R.id.cardHeader);
            ResourcesMM.SoundsContainer container = ResourcesMM.soundsContainers.get(i);
            assertEquals(container.name, header.getText().toString());
            // Each category once, and each sound once in it.
            assertTrue(container.name, names.add(container.name));
            assertEquals(container.name, container.sounds.size(),
                    container.sounds.stream().mapToInt(sound -> sound.soundId).distinct().count());
        }
        // No favourite yet: the Favorite card comes last.
        assertSame(ResourcesMM.favoriteContainer, ResourcesMM.soundsContainers.get(grid.getCount() - 1));

        View card = grid.getChildAt(1);
        TextView header = card.findViewById(R.id.cardHeader);
        ImageView image = card.findViewById(R.id.cardImage);
        assertEquals("Fart", header.getText().toString());
        assertEquals(main.getColor(R.color.color11), ((ColorDrawable) header.getBackground()).getColor());
        assertEquals(R.drawable.fart, shadowOf(image.getDrawable()).getCreatedFromResId());
        // Square cards, 48% of the screen's width each.
        int side = (int) (main.getResources().getDisplayMetrics().widthPixels * 0.48f);
        assertEquals(side, card.getWidth());
        assertEquals(side, card.getHeight());

        AppTest.tapCard(main, 1);
        // The tap sets the current container before the category screen starts, so the container
        // can be checked before following the intent.
        assertEquals("Fart", ResourcesMM.container.name);
        Screen2Activity category = AppTest.follow(main, Screen2Activity.class).get();
        GridView sounds = category.findViewById(R.id.gridview_main);
        assertEquals(ResourcesMM.container.sounds.size(), sounds.getCount());
    }
}
