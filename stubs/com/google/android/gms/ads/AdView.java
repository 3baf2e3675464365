// Stand-in for the Google Mobile Ads SDK, which no registry here serves: it shows no ads.
// An empty FrameLayout, so the banner measures as nothing and leaves the grid its room.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }
}
