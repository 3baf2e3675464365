/*
 * Checks SqliteDatabase against the rows it seeds and the writes it allows, through Robolectric's
 * application context. The fixed counts (17 sites, 12 e-papers, 6 channels) assume each test
 * starts from the seeded data. Papers are looked up through byName so the assertions do not depend
 * on row order. Channels are the exception: their assertions use index order. The last test builds
 * an older database file by hand and expects the same seeded counts once it is read.
 */
package telvevo.andhrapradeshlivetv.telugunews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import telvevo.andhrapradeshlivetv.telugunews.database.SqliteDatabase;
import telvevo.andhrapradeshlivetv.telugunews.models.News;
import telvevo.andhrapradeshlivetv.telugunews.models.NewsPaper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SqliteDatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SqliteDatabase db = new SqliteDatabase(context);

    /**
     * If two papers share a name, the later one replaces the earlier, so the map's size counts
     * distinct names.
     */
    private static Map<String, NewsPaper> byName(List<NewsPaper> list) {
        Map<String, NewsPaper> map = new HashMap<>();
        for (NewsPaper paper : list) {
            map.put(paper.getName(), paper);
        }
        return map;
    }

    @Test
    public void sitesAndEPapersEachLeaveOutRowsWithABlankAddress() {
        // A paper with a blank site address is missing from sites but present in e-papers. An
        // e-paper entry's getUrl gives that paper's e-paper address, as the getEpaperurl check on
        // the same paper confirms.
        Map<String, NewsPaper> sites = byName(db.getNewsPapers());
        assertEquals(17, sites.size());
        assertFalse(sites.containsKey("Janam Sakshi"));
        assertEquals("http://www.andhrabhoomi.net/", sites.get("AndhraBhoomi").getUrl());
        assertEquals("http://epaper.andhrabhoomi.net/", sites.get("AndhraBhoomi").getEpaperurl());
        assertEquals("https://www.apherald.com/", sites.get("AP Herald").getUrl());

        Map<String, NewsPaper> epapers = byName(db.getEPapers());
        assertEquals(12, epapers.size());
        // These six names have no e-paper address, so none of them may appear in the e-paper list.
        for (String name : new String[]{"AP Herald", "One India Telugu", "Telugu One",
                "Web Dunia Telugu", "Samayam Telugu", "Telugu 360"}) {
            assertFalse(name, epapers.containsKey(name));
        }
        assertEquals("http://epaper.andhrabhoomi.net/", epapers.get("AndhraBhoomi").getUrl());
        assertEquals("https://janamsakshi.org/epaper", epapers.get("Janam Sakshi").getUrl());
    }

    @Test
    public void favouritesAreAddedAndRemovedById() {
        // Takes whichever site is listed first; the test needs only a real id.
        int id = db.getNewsPapers().get(0).getId();
        // No seeded row has id 999, so adding it yields no favourite and removing it leaves the
        // real favourite in place.
        db.addFavourite(999);
        assertTrue(db.getNewsPapersFavourites().isEmpty());

        db.addFavourite(id);
        List<NewsPaper> favourites = db.getNewsPapersFavourites();
        assertEquals(1, favourites.size());
        assertEquals(id, favourites.get(0).getId());

        db.removeFavourite(999);
        assertEquals(1, db.getNewsPapersFavourites().size());
        db.removeFavourite(id);
        assertTrue(db.getNewsPapersFavourites().isEmpty());
    }

    @Test
    public void addedPaperIsListedAndItsNewFlagFollowsItsSlug() {
        // The seventh argument, test-paper, is the slug that setNewFlag and setRemoveNewFlag match
        // below, and the second and fifth give the site and e-paper addresses read back next.
        db.addNewsPaper(db.getWritableDatabase(), new NewsPaper("Test Paper", "https://paper.test/", "N",
                "img", "https://epaper.paper.test/", "A", "test-paper", "N"));
        NewsPaper paper = byName(db.getNewsPapers()).get("Test Paper");
        assertEquals("https://paper.test/", paper.getUrl());
        assertEquals("https://epaper.paper.test/", byName(db.getEPapers()).get("Test Paper").getUrl());

        // A slug that matches no row changes nothing, so the flag stays N.
        db.setNewFlag("unknown-slug");
        assertEquals("N", byName(db.getNewsPapers()).get("Test Paper").getIs_new());
        db.setNewFlag("test-paper");
        // The flag set by slug shows in the e-paper list too, so it belongs to the row and not to
        // one list.
        assertEquals("Y", byName(db.getEPapers()).get("Test Paper").getIs_new());
        db.setRemoveNewFlag("test-paper");
        assertEquals("N", byName(db.getNewsPapers()).get("Test Paper").getIs_new());
    }

    @Test
    public void liveChannelsAreSeededAndAdded() {
        // Channels come back in the order they were inserted: index 0 is the first seeded channel,
        // and an added one lands at index 6.
        List<NewsPaper> channels = db.getNews();
        assertEquals(6, channels.size());
        assertEquals("TV9 Telugu", channels.get(0).getName());
        assertEquals("https://www.youtube.com/user/tv9telugulive", channels.get(0).getUrl());
        assertEquals("N", channels.get(0).getStatus());

        db.addLiveNews(db.getWritableDatabase(), new NewsPaper("Test TV", "https://tv.test/", "N"));
        channels = db.getNews();
        assertEquals(7, channels.size());
        assertEquals("https://tv.test/", channels.get(6).getUrl());
    }

    @Test
    public void addNewsWritesARowToTheNewsTable() {
        db.addNews(new News("Headline", "https://news.test/1", "N"));
        // Reads the table with raw SQL; a count of 1 shows it held no rows before this insert.
        Cursor cursor = db.getReadableDatabase().rawQuery("select title, url, status from news", null);
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("Headline", cursor.getString(0));
        assertEquals("https://news.test/1", cursor.getString(1));
        assertEquals("N", cursor.getString(2));
        cursor.close();
    }

    @Test
    public void olderDatabaseFileIsUpgradedAndSeededAgain() {
        // Creates a file under the name SqliteDatabase uses, with tables missing most of their
        // columns.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("hindinews"), null);
        old.execSQL("CREATE TABLE newspapers(_id INTEGER PRIMARY KEY, name TEXT)");
        old.execSQL("CREATE TABLE news(_id INTEGER PRIMARY KEY, title TEXT, url TEXT, status TEXT)");
        old.execSQL("CREATE TABLE livenews(_id INTEGER PRIMARY KEY, title TEXT, url TEXT, status TEXT)");
        // Marks the file as version 1. Reading through db afterwards must rebuild and reseed it,
        // or the counts below would not be 17 and 6.
        old.setVersion(1);
        old.close();

        assertEquals(17, db.getNewsPapers().size());
        assertEquals(6, db.getNews().size());
    }
}
