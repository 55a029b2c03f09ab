/*
 * Fills a grid of square category cards, one per CourseModel, each showing a name, an image and an
 * optional header colour. Tapping a card flashes it, opens Screen2Activity and stores that model's
 * SoundsContainer in ResourcesMM.container, which Screen2Activity reads to build its sound grid.
 */
package com.belnetra.noisemaker.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnetra.noisemaker.R;
import com.belnetra.noisemaker.Screen2Activity;
import com.belnetra.noisemaker.Util;

import java.util.ArrayList;

public class ContainerAdapter extends ArrayAdapter<CourseModel> {

    public ContainerAdapter(@NonNull Context context, ArrayList<CourseModel> courseModelArrayList) {
        super(context, 0, courseModelArrayList);
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        if (convertView == null) {
            // Reuses a recycled card when the grid supplies one; otherwise inflates a new one with
            // the parent, so it gets the grid's layout params without being attached.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.grid_item1, parent, false);
        }

        ViewGroup.LayoutParams params = convertView.getLayoutParams();
        // Every card is forced square at Util.cardSize, overriding the layout's own size.
        params.width = Util.cardSize;
        params.height = Util.cardSize;
        convertView.setLayoutParams(params);

        CourseModel courseModel = getItem(position);

        TextView courseTV = convertView.findViewById(R.id.cardHeader);
        ImageView courseIV = convertView.findViewById(R.id.cardImage);

        // The header is coloured only when the container asks for it.
        if(courseModel.getSoundsContainer().isHeaderColor)
            courseTV.setBackgroundColor(courseModel.getSoundsContainer().headerColor);

        LinearLayout linearLayout = convertView.findViewById(R.id.gridLinearLayout);
        // Resetting to white on each bind gives Util.animateButton the non-null tint it reads and
        // brings a recycled card back to its resting colour.
        linearLayout.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));

        // A new listener is set on each bind, so it captures this position's model and not the one
        // a recycled view showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.animateButton(linearLayout);
                Intent intent = new Intent(getContext(), Screen2Activity.class);
                getContext().startActivity(intent);
                // Although set after startActivity, this still comes before the new activity's
                // onCreate, because the launch is carried out later on the main thread, after this
                // handler returns.
                ResourcesMM.container = courseModel.getSoundsContainer();
            }
        });

        courseTV.setText(courseModel.getCourse_name());
        courseIV.setImageResource(courseModel.getImgid());
        return convertView;
    }
}
