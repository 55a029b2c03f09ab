package com.belnetra.noisemaker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReceiveMessages extends BroadcastReceiver {

    /**
     * Android calls onReceive on the main thread, so any work added here must stay short.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The broadcast is received but not acted upon
        intent.getAction();
    }
}
