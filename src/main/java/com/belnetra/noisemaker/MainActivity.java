/*
 * Builds the home screen, a grid with one tile per sound container from ResourcesMM. onCreate
 * first sets up shared state: ad ids, Util with the application context and its saved preferences,
 * the sound containers, and a static reference to this activity in ResourcesMM. It then inflates
 * the layout, hands the display metrics to Util and fills the grid. The containers must be
 * initialised before setGridView, which reads them.
 */
package com.belnetra.noisemaker;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.widget.Button;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.belnetra.noisemaker.adapters.ContainerAdapter;
import com.belnetra.noisemaker.adapters.CourseModel;
import com.belnetra.noisemaker.adapters.ResourcesMM;
import com.belnetra.noisemaker.databinding.ActivityMainBinding;
import com.belnetra.noisemaker.yandexAds.AdsManager;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding binding;
    private Button favoriteButton,homeButton,addButton;
    private GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AdsManager.initIds();
        Util.InitUtil(getApplicationContext());
        Util.initSavePrefs(getApplicationContext());
        ResourcesMM.initSoundContainers();
        // Static reference in ResourcesMM to this instance, set before the layout is inflated.
        ResourcesMM.mainActivity=this;
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        Util.setScreen(displayMetrics);

        setGridView();
        setButtons();
        listRaw();

    }

    /**
     * Uses reflection to log, at error level, the name of every public field of R.raw, one line
     * per raw resource. This runs on each creation of the activity.
     */
    public void listRaw(){
        Field[] fields= R.raw.class.getFields();
        for(int i=0;i<fields.length;i++){
            Log.e("Raw Asset: ",fields[i].getName());
        }
    }
    /**
     * Wraps each container as a CourseModel with its name, its image and the container itself,
     * keeping list order. The list goes to ContainerAdapter; with no containers the grid stays
     * empty.
     */
    public void setGridView(){

        gridView = findViewById(R.id.gridview_main);
        ArrayList<CourseModel> courseModelArrayList = new ArrayList<CourseModel>();
        for(int i=0;i<ResourcesMM.soundsContainers.size();i++) {
            ResourcesMM.SoundsContainer container= ResourcesMM.soundsContainers.get(i);
            courseModelArrayList.add(new CourseModel(container.name, container.imageId, container));
        }

        ContainerAdapter adapter = new ContainerAdapter(MainActivity.this, courseModelArrayList);
        gridView.setAdapter(adapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    private void setButtons(){
    }
}
