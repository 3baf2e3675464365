/*
 * Shows the newspaper site list in a two-column grid and opens the tapped site's address with an
 * ACTION_VIEW intent. onResume reloads rows from SqliteDatabase.getNewsPapers, which skips papers
 * with a blank site URL, into the list the adapter was built with. Taps share the static
 * Util.COUNT with the e-paper screen. On an even count with a loaded interstitial, the ad is
 * shown, and its close listener opens the stored url and loads another ad; otherwise the page
 * opens at once. A host activity that implements OnFragmentInteractionListener receives the URIs
 * passed to onButtonPressed.
 */
package telvevo.andhrapradeshlivetv.telugunews.fragments;

import telvevo.andhrapradeshlivetv.telugunews.R;
import telvevo.andhrapradeshlivetv.telugunews.RecyclerTouchListener;
import telvevo.andhrapradeshlivetv.telugunews.Util;
import telvevo.andhrapradeshlivetv.telugunews.adapters.AdapterNewsPaper;
import telvevo.andhrapradeshlivetv.telugunews.database.SqliteDatabase;
import telvevo.andhrapradeshlivetv.telugunews.models.NewsPaper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link Home#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Home extends Fragment {
    /**
     * These Bundle keys are shared by newInstance and onCreate; both must use the same strings for
     * the values to be found.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Stays null unless the host context implements OnFragmentInteractionListener, which
     * onButtonPressed checks before calling it.
     */
    private OnFragmentInteractionListener mListener;

    private AdapterNewsPaper obj_adapter;
    private RecyclerView recyclerView;
    /**
     * This static list is separate from the e-paper screen's list and is replaced on each
     * onCreateView; onResume clears and refills it in place so the adapter's reference stays
     * valid.
     */
    public static List<NewsPaper> mList;
    SqliteDatabase sqliteDatabase;

    private InterstitialAd mInterstitialAdmob;
    /**
     * Holds the address chosen by the latest tap so that onAdClosed can open it once the
     * interstitial closes.
     */
    String url;

    public Home() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Home.
     */
    public static Home newInstance(String param1, String param2) {
        Home fragment = new Home();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was made through the no-argument constructor
        // instead of newInstance, so both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is only kept when it implements the interface; any other host leaves mListener
        // null rather than causing a cast error.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_home, container, false);
        sqliteDatabase = new SqliteDatabase(getActivity());
        mList = new ArrayList<NewsPaper>();

        /*****  Recycler View *****/
        recyclerView = view.findViewById(R.id.recycler_view);
        obj_adapter = new AdapterNewsPaper(mList, getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(obj_adapter);
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new HomeClickListener()));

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
                // The replacement ad is loaded before the page opens, because a shown interstitial
                // is used up.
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
        // Reloading here, not only in onCreateView, picks up database changes such as status
        // updates made elsewhere when the user returns to this screen.
        mList.addAll(sqliteDatabase.getNewsPapers());
        obj_adapter.notifyDataSetChanged();
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    class HomeClickListener implements RecyclerTouchListener.ClickListener {

        @Override
        public void onClick(View view, final int position) {
            // The counter is raised before the parity test, so a count of 1 becomes 2 on this tap
            // and can trigger the ad.
            Util.COUNT++;
            url = mList.get(position).getUrl();

            // Show the interstitial on every second click when one is ready
            if (Util.COUNT % 2 == 0 && mInterstitialAdmob.isLoaded()) {
                // Showing the ad defers opening the page to onAdClosed, which reads the url set
                // just above.
                mInterstitialAdmob.show();
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                getActivity().startActivity(intent);
            }
        }

        @Override
        public void onLongClick(View view, int position) {
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
