/*
 * Lets the user unlock the sound held in ResourcesMM.sound. The screen shows that sound's image
 * and name and offers three buttons: close, watch a rewarded ad, or spend 500 coins. onCreate
 * reads the coin balance once through Util, then fills the images, the texts and the buttons in
 * that order. The order matters because the button setup greys out coinImage and moneyText, which
 * the two earlier steps look up.
 */
package com.belnetra.noisemaker;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belnetra.noisemaker.adapters.ResourcesMM;
import com.belnetra.noisemaker.yandexAds.RewardedYandex;

public class BuyActivity extends AppCompatActivity {
    private TextView titleText,moneyText;
    private ImageView mainImage,coinImage;
    private Button closeButton,showAdButton,buyButton;
    /**
     * Cost in coins, compared with moneyCount both when the buttons are set up and on each buy
     * click.
     */
    private int price=500;
    /**
     * Balance read once in onCreate and not refreshed, so a change made while this screen is open
     * is not seen here.
     */
    private int moneyCount;
    private LinearLayout buyLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy);
        moneyCount=Util.getMoneyCount();

        setImages();
        setTexts();
        setButtons();
    }
    private void setImages(){
        mainImage = findViewById(R.id.imageView4);
        mainImage.setImageResource(ResourcesMM.sound.imageId);
        coinImage=findViewById(R.id.image_buy_coin);
    }
    private void setTexts(){
        moneyText = findViewById(R.id.textView2);
        titleText = findViewById(R.id.buy_header_text);
        titleText.setText(ResourcesMM.sound.soundName);
    }
    private void setButtons(){
        closeButton=findViewById(R.id.close_button);
        showAdButton=findViewById(R.id.show_ad_button);
        buyButton=findViewById(R.id.buy_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.animateButton(v);
                finish();
            }
        });
        showAdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.animateButton(v);
                // When an ad is loaded, the activity finishes before the ad is shown. When none is
                // loaded, the screen stays open and only a toast appears.
                if(RewardedYandex.isLoaded()){
                    finish();
                    RewardedYandex.show();
                }
                else{
                    Toast.makeText(getApplicationContext(),R.string.ad_not_loaded,Toast.LENGTH_SHORT).show();
                }
            }
        });
        // With, say, 320 coins against a price of 500, the buy button, the coin icon and the
        // balance text are greyed. The button still takes clicks, but the check below then does
        // nothing.
        if(moneyCount<price){
            buyButton.setBackgroundTintList(ColorStateList.valueOf(Util.getResourceColor(R.color.grey_font)));
            coinImage.setAlpha(0.3f);
            moneyText.setTextColor(Util.getResourceColor(R.color.grey_font));
        }
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.animateButton(v);
                if(moneyCount>=price) {
                    // If the sound is already unlocked, the click has no effect and the screen
                    // stays open. Otherwise the sound is unlocked first, then -price (-500) is
                    // passed to Util.addMoney, and the screen closes.
                    if(ResourcesMM.sound.isLocked()) {
                        ResourcesMM.sound.unlock();
                        Util.addMoney(-price);
                        finish();
                    }
                }
            }
        });
    }
    /**
     * Opens PlayActivity through the application context and closes this screen.
     */
    public void openUnlocked(){
        Intent intent1 = new Intent(getApplicationContext(),PlayActivity.class);
        BuyActivity.this.getApplicationContext().startActivity(intent1);
        BuyActivity.this.finish();

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

    }
}
