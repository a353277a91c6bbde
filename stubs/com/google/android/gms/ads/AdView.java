// Stand-in for AdMob's com.google.android.gms.ads.AdView, a banner; only its type is used.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }
}
