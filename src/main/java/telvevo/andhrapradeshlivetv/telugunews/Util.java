/*
 * Holds the shared tap counter and builds the footer banner: loadBannerMain creates an AdView,
 * sets its size and its unit id from resources, adds it to the given container and requests an ad.
 */
package telvevo.andhrapradeshlivetv.telugunews;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Util {
    /**
     * Taps counted across Home and FragEPaper; every second one may show the interstitial.
     */
    public static int COUNT = 0;

    public static void loadBannerMain(Context context, LinearLayout adContainer) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(context.getString(R.string.banner_home_footer));
        adContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
