/*
 * Shows the e-paper list in a two-column grid and opens the tapped paper's address with an
 * ACTION_VIEW intent. Rows come from SqliteDatabase.getEPapers and are reloaded on every onResume
 * into the list the adapter holds. A tap stores the address in the url field. It then opens the
 * address at once, or, when the app-wide Util.COUNT is even and an interstitial is loaded, shows
 * the ad first. The ad's close listener opens url and requests the next ad.
 */
package telvevo.andhrapradeshlivetv.telugunews.fragments;

import telvevo.andhrapradeshlivetv.telugunews.R;
import telvevo.andhrapradeshlivetv.telugunews.RecyclerTouchListener;
import telvevo.andhrapradeshlivetv.telugunews.Util;
import telvevo.andhrapradeshlivetv.telugunews.adapters.AdapterNewsPaper;
import telvevo.andhrapradeshlivetv.telugunews.database.SqliteDatabase;
import telvevo.andhrapradeshlivetv.telugunews.models.NewsPaper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class FragEPaper extends Fragment {
    private AdapterNewsPaper obj_adapter;
    private RecyclerView recyclerView;
    /**
     * Each onCreateView replaces this list; onResume refills that same instance in place because
     * the adapter keeps a reference to it, and reassigning it would leave the grid showing the old
     * list.
     */
    public static List<NewsPaper> mList;
    SqliteDatabase sqliteDatabase;

    private InterstitialAd mInterstitialAdmob;
    /**
     * The click handler sets this before the ad is shown, so onAdClosed knows which address to
     * open.
     */
    String url;

    public FragEPaper() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_home, container, false);
        sqliteDatabase = new SqliteDatabase(getActivity());
        mList = new ArrayList<NewsPaper>();
        Log.d("mList", "" + mList.size());

        /*****  Recycler View *****/
        recyclerView = view.findViewById(R.id.recycler_view);
        obj_adapter = new AdapterNewsPaper(mList, getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(obj_adapter);
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new PaperClickListener()));

        LinearLayout adContainer = view.findViewById(R.id.adView);
        Util.loadBannerMain(getActivity(), adContainer);

        //initialize the ad
        mInterstitialAdmob = new InterstitialAd(getContext());

        //set the ad unit id
        mInterstitialAdmob.setAdUnitId(getString(R.string.interstitial_full_screen));

        AdRequest adRequestInter = new AdRequest.Builder().build();

        mInterstitialAdmob.loadAd(adRequestInter);

        mInterstitialAdmob.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // A fresh ad is requested at once, because a shown interstitial cannot be shown
                // again, so the next even tap can have one ready.
                mInterstitialAdmob.loadAd(new AdRequest.Builder().build());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
            mList.clear();
            mList.addAll(sqliteDatabase.getEPapers());
            obj_adapter.notifyDataSetChanged();
    }

    class PaperClickListener implements RecyclerTouchListener.ClickListener {

        @Override
        public void onClick(View view, final int position) {
            // Util.COUNT is static and Home increments it too, so the alternation counts taps
            // across both screens: a count of 3 becomes 4 and this tap may show the ad, while 4
            // becomes 5 and the page opens directly.
            Util.COUNT++;
            url = mList.get(position).getUrl();

            // Show the interstitial on every second click when one is ready
            if (Util.COUNT % 2 == 0 && mInterstitialAdmob.isLoaded()) {
                mInterstitialAdmob.show();
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        }

        @Override
        public void onLongClick(View view, int position) {
        }
    }
}
