/*
 * Shows a grid of square sound cards for the category stored in ResourcesMM.container, which must
 * be set before this activity is created. onCreate loads the layout, calls the two ad loaders,
 * wires the back button and builds the adapter from that container's sounds. Each time the screen
 * returns to the front, the money label is re-read from saved preferences and the grid is redrawn
 * so the cards reflect lock and favourite changes made on other screens.
 */
package com.belnetra.noisemaker;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belnetra.noisemaker.adapters.HornAdapter2;
import com.belnetra.noisemaker.adapters.HornCardModel2;
import com.belnetra.noisemaker.adapters.ResourcesMM;
import com.belnetra.noisemaker.yandexAds.InsterstitialYandex;
import com.belnetra.noisemaker.yandexAds.RewardedYandex;

import java.util.ArrayList;

public class Screen2Activity extends AppCompatActivity {

    private GridView gridView;
    private HornAdapter2 adapter;
    private Button backButton;
    private TextView moneyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_screen2);

        // Passes the application context rather than the activity, so these static loaders get a
        // context that outlives this screen.
        RewardedYandex.loadRewarded(getApplicationContext());
        InsterstitialYandex.loadInterstitial(getApplicationContext());

        moneyText = findViewById(R.id.textMoney);

        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the shared click sound and flashes the button's tint; finish() runs at
                // once, without waiting for the flash to end.
                Util.animateButton(v);
                finish();
            }
        });
        setGridView();
    }

    public void setGridView(){

        gridView = findViewById(R.id.gridview_main);

        // Reads the container once into a local; an empty sound list gives an empty grid.
        ResourcesMM.SoundsContainer sc = ResourcesMM.container;
        int listSize = ResourcesMM.container.sounds.size();
        ArrayList<HornCardModel2> hornCardModelArrayList = new ArrayList<HornCardModel2>();
        for(int i = 0; i < listSize; i++ ){
            ResourcesMM.Sound s = sc.sounds.get(i);
            // The Sound object itself goes into each model, so the adapter's lock and favourite
            // changes act on the shared container entries.
            hornCardModelArrayList.add(new HornCardModel2(s.soundName, s.imageId, s));
        }
        adapter = new HornAdapter2(this, hornCardModelArrayList);
        gridView.setAdapter(adapter);
    }

    private void refreshMoney(){
        // Checked because onResume could run before onCreate has set the field.
        if(moneyText != null)
            moneyText.setText(" " + Util.getMoneyCount());
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshMoney();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // onPostResume runs after onResume, when onCreate has already built the adapter; this
        // forces getView to rebind every visible card.
        adapter.notifyDataSetChanged();
    }
}
