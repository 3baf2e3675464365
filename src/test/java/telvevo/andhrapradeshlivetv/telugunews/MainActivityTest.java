/*
 * Runs MainActivity under Robolectric and drives its two fragment grids the way a user would. Each
 * test starts from a zeroed Util.COUNT and a newly set-up activity. It finds a grid by fragment
 * id, sends it synthetic taps, and reads the opened page from the next started ACTION_VIEW intent.
 * Two further tests call the fragment's button path directly: one with MainActivity as host, one
 * with a plain FragmentActivity.
 */
package telvevo.andhrapradeshlivetv.telugunews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import telvevo.andhrapradeshlivetv.telugunews.fragments.Home;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void start() {
        // COUNT is static and outlives a single test, so without this reset the every-second-tap
        // pattern would depend on the order the tests run in.
        Util.COUNT = 0;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private View fragmentView(int id) {
        return activity.getSupportFragmentManager().findFragmentById(id).getView();
    }

    private RecyclerView grid(int id) {
        return fragmentView(id).findViewById(R.id.recycler_view);
    }

    /** Taps the item at the position, as a DOWN and an UP over it, and returns the page it opened. */
    private String tap(RecyclerView grid, int position) {
        View child = grid.getLayoutManager().findViewByPosition(position);
        // Aiming at the centre of the child keeps findChildViewUnder inside that item.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // An UP at the same point 10 ms after the DOWN completes a single tap, which
        // RecyclerTouchListener turns into onClick.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        // getNextStartedActivity removes the intent it returns, so each tap reads only its own; if
        // nothing opened it returns null and getAction throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void showsBothGridsWithABannerEach() {
        // These counts match the 17 sites and 12 e-papers that SqliteDatabaseTest expects once
        // rows with a blank address are left out.
        assertEquals(17, grid(R.id.home).getAdapter().getItemCount());
        assertEquals(12, grid(R.id.epaper).getAdapter().getItemCount());
        for (int id : new int[]{R.id.home, R.id.epaper}) {
            // Items must be laid out for tap to work, since findViewByPosition returns null for an
            // item with no attached view.
            assertTrue(grid(id).getChildCount() > 0);
            ViewGroup banner = fragmentView(id).findViewById(R.id.adView);
            assertTrue(banner.getChildAt(0) instanceof AdView);
        }
    }

    @Test
    public void homeTapsOpenSitesEverySecondThroughTheInterstitial() {
        assertEquals("https://www.eenadu.net/", tap(grid(R.id.home), 0));
        assertEquals("http://www.andhrabhoomi.net/", tap(grid(R.id.home), 1));
        // Two taps leave the counter at 2, and the next tap still returns its page.
        assertEquals(2, Util.COUNT);
        assertEquals("https://www.andhrajyothy.com/", tap(grid(R.id.home), 2));
    }

    @Test
    public void ePaperTapsOpenEPaperAddressesEverySecondThroughTheInterstitial() {
        assertEquals("http://epaper.eenadu.net/", tap(grid(R.id.epaper), 0));
        assertEquals("http://epaper.andhrabhoomi.net/", tap(grid(R.id.epaper), 1));
        assertEquals("http://epaper.andhrajyothy.com/", tap(grid(R.id.epaper), 2));
    }

    @Test
    public void buttonPressReachesTheHostingActivity() {
        Home home = (Home) activity.getSupportFragmentManager().findFragmentById(R.id.home);
        home.onButtonPressed(Uri.parse("https://pressed.test/"));
        assertEquals("https://pressed.test/", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * getDeclaredField throws NoSuchFieldException if the field is renamed, which fails the test.
     */
    private static Object param(Home home, String name) throws Exception {
        Field field = Home.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(home);
    }

    @Test
    public void newInstanceArgumentsAreReadBackAndNoListenerMeansNothingOpens() throws Exception {
        // A plain FragmentActivity does not implement Home.OnFragmentInteractionListener, so the
        // later button press must start nothing.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Home home = Home.newInstance("first", "second");
        // commitNow runs the add synchronously, so the fragment is attached before its fields are
        // read.
        host.getSupportFragmentManager().beginTransaction().add(home, "home").commitNow();
        assertEquals("first", param(home, "mParam1"));
        assertEquals("second", param(home, "mParam2"));
        home.onButtonPressed(Uri.parse("https://pressed.test/"));
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
