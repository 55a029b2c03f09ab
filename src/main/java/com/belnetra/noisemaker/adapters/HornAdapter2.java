/*
 * Fills the sound grid with square cards built from HornCardModel2 entries, each tied to a shared
 * Sound. A locked sound gets a grey card and a coloured lock button; tapping it opens BuyActivity,
 * with rapid repeat taps ignored. Tapping an unlocked card opens PlayActivity. Both paths first
 * store the chosen Sound in ResourcesMM.sound for the next screen to read. A heart button on each
 * card toggles the Sound's favourite flag and swaps its icon. Lock and favourite state are read on
 * every bind, so the host's notifyDataSetChanged call refreshes them.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnetra.noisemaker.BuyActivity;
import com.belnetra.noisemaker.PlayActivity;
import com.belnetra.noisemaker.R;
import com.belnetra.noisemaker.Util;

import java.util.ArrayList;

public class HornAdapter2 extends ArrayAdapter<HornCardModel2> {

    Button buttonFavorite;
    /**
     * Overwritten on each bind and each toggle, so it only carries the value read just before it
     * is used.
     */
    boolean favorite;
    /**
     * One timestamp for the whole adapter, so the tap filter covers taps on any locked card.
     */
    long buyClickedPrevTime = 0;

    public HornAdapter2(@NonNull Context context, ArrayList<HornCardModel2> hornCardModelArrayList) {
        super(context, 0, hornCardModelArrayList);
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        if (convertView == null) {
            // Only reuses a recycled card or inflates a new one with the parent so it gets grid
            // layout params; all the card's state is set below on each bind.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.sound_item, parent, false);
        }

        ViewGroup.LayoutParams params = convertView.getLayoutParams();
        params.width = Util.cardSize;
        params.height = Util.cardSize;
        convertView.setLayoutParams(params);

        HornCardModel2 hornModel = getItem(position);
        // Taken at bind time; a sound unlocked on another screen behaves as locked until the grid
        // rebinds.
        boolean needLock = hornModel.getSound().isLocked();

        TextView soundTitleTextView = convertView.findViewById(R.id.cardHeader);
        ImageView soundImageView = convertView.findViewById(R.id.cardImage);

        Button buttonFavorite = convertView.findViewById(R.id.hornFavorite);
        Button lockButton = convertView.findViewById(R.id.soundLock);

        LinearLayout hornLinearLayout = convertView.findViewById(R.id.hornLinearLayout);

        if(needLock) {
            // Both branches set the card and lock tints, so a recycled card never keeps the other
            // state's look, and animateButton always finds a tint to read.
            hornLinearLayout.setBackgroundTintList(ColorStateList.valueOf(0xFFAAAAAA));
            lockButton.setBackgroundTintList(ColorStateList.valueOf(Util.getResourceColor(R.color.color7)));
        }
        else {
            hornLinearLayout.setBackgroundTintList(ColorStateList.valueOf(Util.getResourceColor(R.color.white)));
            lockButton.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
        }

        favorite = hornModel.getSound().getFavorite();

        if(hornModel.getSound().isHeaderColor)
            soundTitleTextView.setBackgroundColor(hornModel.getSound().headerColor);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.animateButton(hornLinearLayout);
                // Set before either launch so the opened activity can read which sound was chosen.
                ResourcesMM.sound = hornModel.getSound();

                if(needLock) {
                    // ignore repeated taps within 300 ms
                    if(System.currentTimeMillis() - buyClickedPrevTime > 300) {
                        Intent i = new Intent(getContext(), BuyActivity.class);
                        getContext().startActivity(i);
                    }

                    buyClickedPrevTime = System.currentTimeMillis();

                } else {
                    Intent i = new Intent(getContext(), PlayActivity.class);
                    getContext().startActivity(i);
                }
            }
        });

        buttonFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the Sound, not the field, so the toggle flips the sound's real current
                // state even after other cards have been bound.
                favorite = !hornModel.getSound().getFavorite();

                hornModel.getSound().setFavorite(favorite);
                // heart_framed marks a favourite; the favorite drawable marks a sound that is not
                // one.
                int favoriteIcon = favorite ? R.drawable.heart_framed : R.drawable.favorite;
                buttonFavorite.setBackgroundResource(favoriteIcon);
            }
        });

        soundTitleTextView.setText(hornModel.getCourse_name());
        soundImageView.setImageResource(hornModel.getImgid());

        // Set on every bind so a recycled card does not show the previous sound's icon.
        int favoriteIcon = favorite ? R.drawable.heart_framed : R.drawable.favorite;
        buttonFavorite.setBackgroundResource(favoriteIcon);

        return convertView;
    }

    private void setButtonFavorite(Boolean b) {
        if(b)
            buttonFavorite.setBackgroundTintList(ColorStateList.valueOf(Color.RED));
        else
            buttonFavorite.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
    }
}
