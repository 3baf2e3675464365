package telvevo.andhrapradeshlivetv.telugunews;

import telvevo.andhrapradeshlivetv.telugunews.fragments.Home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Launcher: shows the Home grid of newspaper sites above the FragEPaper grid of e-papers.
 */
public class MainActivity extends FragmentActivity implements Home.OnFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
