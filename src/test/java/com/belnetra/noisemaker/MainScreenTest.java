package com.belnetra.noisemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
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

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void gridShowsEachCategoryInOrderAndATapOpensIt() {
        MainActivity main = AppTest.startApp();
        GridView grid = main.findViewById(R.id.gridview_main);

        assertEquals(ResourcesMM.soundsContainers.size(), grid.getCount());
        for (int i = 0; i < grid.getCount(); i++) {
            TextView header = grid.getAdapter().getView(i, null, grid).findViewById(R.id.cardHeader);
            assertEquals(ResourcesMM.soundsContainers.get(i).name, header.getText().toString());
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
        assertEquals("Fart", ResourcesMM.container.name);
        Screen2Activity category = AppTest.follow(main, Screen2Activity.class).get();
        GridView sounds = category.findViewById(R.id.gridview_main);
        assertEquals(ResourcesMM.container.sounds.size(), sounds.getCount());
    }
}
