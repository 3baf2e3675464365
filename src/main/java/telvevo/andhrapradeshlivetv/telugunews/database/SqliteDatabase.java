/*
 * Keeps the app's lists of newspaper sites and live channels in a local SQLite database and reads
 * them back as NewsPaper objects. The framework calls onCreate once, when the database file is
 * first made. It builds three tables and seeds them through addNewsPaper and addLiveNews. Raising
 * DATABASE_VERSION makes onUpgrade drop and rebuild everything. The read methods turn each cursor
 * row into a NewsPaper and filter on whichever URL they need to be non-blank, while the update
 * methods change the status and is_new text columns that those reads return.
 */
package telvevo.andhrapradeshlivetv.telugunews.database;

import telvevo.andhrapradeshlivetv.telugunews.models.News;
import telvevo.andhrapradeshlivetv.telugunews.models.NewsPaper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SqliteDatabase extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 2;

    // Database Name
    private static final String DATABASE_NAME = "hindinews";

    // Table names
    private static final String TABLE_NEWSPAPERS = "newspapers";
    private static final String TABLE_NEWS = "news";
    /**
     * Rows in this table are what getNews returns; addNews writes to the news table instead.
     */
    private static final String TABLE_LIVENEWS = "livenews";

    // Newspapers table column names
    private static final String COLUMN_ID = "_id";
    /**
     * The read methods fetch columns by position, not by name, so with select * each index follows
     * the order in onCreate: 0 _id, 1 name, 2 url, 3 status, 4 image, 5 epaperurl, 6 epaperstatus,
     * 7 slug, 8 is_new.
     */
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_URL = "url";
    /**
     * Holds 'F' after addFavourite and an empty string after removeFavourite;
     * getNewsPapersFavourites matches exactly 'F'.
     */
    private static final String COLUMN_STATUS = "status";
    private static final String COLUMN_IMAGE = "image";
    private static final String COLUMN_EPAPER_URL = "epaperurl";
    private static final String COLUMN_EPAPER_STATUS = "epaperstatus";
    private static final String COLUMN_SLUG = "slug";
    /**
     * Set to 'Y' or 'N' by setNewFlag and setRemoveNewFlag, which find rows through the slug
     * column.
     */
    private static final String COLUMN_ISNEW = "is_new";


    // News and live news table column names
    private static final String NEWS_COLUMN_ID = "_id";
    /**
     * The news and livenews tables share this layout, so getNews reads title, url and status at
     * positions 1, 2 and 3.
     */
    private static final String NEWS_COLUMN_TITLE = "title";
    private static final String NEWS_COLUMN_URL = "url";
    private static final String NEWS_COLUMN_STATUS = "status";

    public SqliteDatabase(Context context) {
        // The null cursor factory selects the default cursor; the file is only opened or created
        // on the first getReadableDatabase or getWritableDatabase call.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The tab after CREATE is ordinary SQL whitespace. An INTEGER PRIMARY KEY column aliases
        // the rowid, so inserts that omit _id get an id assigned by SQLite.
        String CREATE_MY_TABLE = "CREATE\tTABLE " + TABLE_NEWSPAPERS + "("
                + COLUMN_ID + " INTEGER PRIMARY KEY," +
                COLUMN_NAME + " TEXT," +
                COLUMN_URL + " TEXT," +
                COLUMN_STATUS + " TEXT," +
                COLUMN_IMAGE + " TEXT," +
                COLUMN_EPAPER_URL + " TEXT," +
                COLUMN_EPAPER_STATUS + " TEXT," +
                COLUMN_SLUG + " TEXT," +
                COLUMN_ISNEW + " TEXT" + ")";
        db.execSQL(CREATE_MY_TABLE);

        String CREATE_NEWS_TABLE = "CREATE\tTABLE " + TABLE_NEWS + "("
                + NEWS_COLUMN_ID + " INTEGER PRIMARY KEY," +
                NEWS_COLUMN_TITLE + " TEXT," +
                NEWS_COLUMN_URL + " TEXT," +
                NEWS_COLUMN_STATUS + " TEXT" + ")";
        db.execSQL(CREATE_NEWS_TABLE);

        String CREATE_LIVENEWS_TABLE = "CREATE\tTABLE " + TABLE_LIVENEWS + "("
                + NEWS_COLUMN_ID + " INTEGER PRIMARY KEY," +
                NEWS_COLUMN_TITLE + " TEXT," +
                NEWS_COLUMN_URL + " TEXT," +
                NEWS_COLUMN_STATUS + " TEXT" + ")";
        db.execSQL(CREATE_LIVENEWS_TABLE);

        // Seed rows go through the db handle passed into onCreate rather than getWritableDatabase,
        // because asking the helper for a database while it is still inside onCreate fails with a
        // recursive-call error.
        NewsPaper np = new NewsPaper("eenadu", "https://www.eenadu.net/", "N",
                "http://epaper.eenadu.net/", "A", "");
        addNewsPaper(db, np);

        np = new NewsPaper("AndhraBhoomi", "http://www.andhrabhoomi.net/", "N",
                "http://epaper.andhrabhoomi.net/", "A", "");
        addNewsPaper(db, np);

        np = new NewsPaper("AndhraJyoti", "https://www.andhrajyothy.com/", "N",
                "http://epaper.andhrajyothy.com/", "A", "");
        addNewsPaper(db, np);

        np = new NewsPaper("Suryaa", "https://telugu.suryaa.com/index.html", "N",
                "http://epaper.suryaa.com/", "A", "");
        addNewsPaper(db, np);

        np = new NewsPaper("Prajasakti", "http://www.prajasakti.com/", "N",
                "http://epaper.prajasakti.com/", "NA", "");
        addNewsPaper(db, np);

        np = new NewsPaper("Vaartha", "https://www.vaartha.com/", "N",
                "http://epaper.vaartha.com/", "A", "");
        addNewsPaper(db, np);

        np = new NewsPaper("Sakshi", "https://www.sakshi.com/", "N",
                "http://epaper.sakshi.com/", "A", "NA");
        addNewsPaper(db, np);

        np = new NewsPaper("AP Herald", "https://www.apherald.com/", "N",
                "", "A", "NA");
        addNewsPaper(db, np);

        np = new NewsPaper("Namasthe Telangana", "https://www.ntnews.com/", "N",
                "http://epaper.ntnews.com/", "A", "NA");
        addNewsPaper(db, np);

        np = new NewsPaper("Mana Telangana", "http://manatelangana.news/", "N",
                "http://epaper.manatelangana.news/", "A", "");
        addNewsPaper(db, np);

        np = new NewsPaper("Nava Telangana", "http://www.navatelangana.com/", "N",
                "http://epaper.navatelangana.com/", "A", "");
        addNewsPaper(db, np);

        np = new NewsPaper("Manam News", "http://tamil.webdunia.com/", "N",
                "http://epaper.manamnews.com/", "A", "");
        addNewsPaper(db, np);

        // With an empty e-paper URL, this row appears in getNewsPapers, but getEPapers drops it.
        np = new NewsPaper("One India Telugu", "https://telugu.oneindia.com/", "N",
                "", "A", "");
        addNewsPaper(db, np);

        np = new NewsPaper("Telugu One", "https://www.teluguone.com/", "N",
                "", "A", "");
        addNewsPaper(db, np);

        np = new NewsPaper("Web Dunia Telugu", "http://telugu.webdunia.com/", "N",
                "", "A", "NA");
        addNewsPaper(db, np);

        np = new NewsPaper("Samayam Telugu", "https://telugu.samayam.com/", "N",
                "", "A", "NA");
        addNewsPaper(db, np);

        np = new NewsPaper("Telugu 360", "https://www.telugu360.com/", "N",
                "", "A", "NA");
        addNewsPaper(db, np);

        // This row has an empty site URL but a non-empty e-paper URL, so getNewsPapers skips it
        // while getEPapers lists it.
        np = new NewsPaper("Janam Sakshi", "", "N",
                "https://janamsakshi.org/epaper", "A", "NA");
        addNewsPaper(db, np);


        // The three-argument NewsPaper form is used here; addLiveNews stores its name, URL and
        // status in the title, url and status columns of livenews.
        np = new NewsPaper("TV9 Telugu", "https://www.youtube.com/user/tv9telugulive", "N");
        addLiveNews(db, np);

        np = new NewsPaper("ABN Telugu", "https://www.youtube.com/user/abntelugutv", "N");
        addLiveNews(db, np);

        np = new NewsPaper("NTV Telugu", "https://www.youtube.com/user/ntvteluguhd", "N");
        addLiveNews(db, np);

        np = new NewsPaper("V6 News", "https://www.youtube.com/user/V6NewsTelugu", "N");
        addLiveNews(db, np);

        np = new NewsPaper("Sakshi TV", "https://www.youtube.com/user/sakshinews", "N");
        addLiveNews(db, np);

        np = new NewsPaper("TV5 News", "https://www.youtube.com/user/TV5newschannel", "N");
        addLiveNews(db, np);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every upgrade, whatever oldVersion is, drops and recreates all three tables, so
        // favourites and is_new flags set on the device are replaced with the seed rows.
        Log.d("onUpgrade", "On Upgrade Called. New version : " + newVersion);
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NEWSPAPERS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NEWS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LIVENEWS);

        // Create tables again
        onCreate(db);
    }

    /**
     * Returns every newspaper row whose url column is not blank after trimming; seed rows with an
     * empty site URL are left out.
     */
    public List<NewsPaper> getNewsPapers() {
        SQLiteDatabase db = this.getReadableDatabase();
        List<NewsPaper> list = new ArrayList<NewsPaper>();
        Cursor cursor = db.rawQuery("select * from " + TABLE_NEWSPAPERS, null);

        if (cursor.moveToFirst()) {
            do {
                // _id is fetched as text and parsed back to int; as an INTEGER PRIMARY KEY it
                // holds a whole number.
                int _id = Integer.parseInt(cursor.getString(0));
                String name = cursor.getString(1);
                String url = cursor.getString(2);
                String status = cursor.getString(3);
                String image = cursor.getString(4);
                String epaperurl = cursor.getString(5);
                // Index 6, the e-paper status column, is not read, so no e-paper status is passed
                // to the NewsPaper built here.
                String slug = cursor.getString(7);
                String is_new = cursor.getString(8);
                Log.d("getData", _id + ", " + name + ", " + url + ", " + status + ", " + image + ", " + epaperurl + ", slug : " + slug + ", isNew : " + is_new);
                // The check uses trim, so a URL made only of spaces counts as empty and the row is
                // skipped.
                if(url.trim().length() > 0) {
                    list.add(new NewsPaper(_id, name, url, status, image, epaperurl, slug, is_new));
                }
            } while (cursor.moveToNext());
        }
        // Closing the cursor frees its row window; the database itself stays open in the helper
        // for later calls.
        cursor.close();
        return list;
    }

    /**
     * Uses the same row mapping as getNewsPapers, limited by the WHERE clause to favourites; a
     * favourite with a blank site URL is still filtered out.
     */
    public List<NewsPaper> getNewsPapersFavourites() {
        SQLiteDatabase db = this.getReadableDatabase();
        List<NewsPaper> list = new ArrayList<NewsPaper>();
        // 'F' must match the value addFavourite writes; the empty string that removeFavourite
        // writes makes the row drop out of this query.
        Cursor cursor = db.rawQuery("select * from " + TABLE_NEWSPAPERS + " WHERE " + COLUMN_STATUS + " = 'F'", null);

        if (cursor.moveToFirst()) {
            do {
                int _id = Integer.parseInt(cursor.getString(0));
                String name = cursor.getString(1);
                String url = cursor.getString(2);
                String status = cursor.getString(3);
                String image = cursor.getString(4);
                String epaperurl = cursor.getString(5);
                String slug = cursor.getString(7);
                String is_new = cursor.getString(8);
                if(url.trim().length() > 0) {
                    list.add(new NewsPaper(_id, name, url, status, image, epaperurl, slug, is_new));
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Reads the same table as getNewsPapers but keeps a row only when its epaperurl is non-blank,
     * so a seed row with an empty site URL and an e-paper URL appears here and not there.
     */
    public List<NewsPaper> getEPapers() {
        SQLiteDatabase db = this.getReadableDatabase();
        List<NewsPaper> list = new ArrayList<NewsPaper>();
        Cursor cursor = db.rawQuery("select * from " + TABLE_NEWSPAPERS, null);

        if (cursor.moveToFirst()) {
            do {
                int _id = Integer.parseInt(cursor.getString(0));
                String name = cursor.getString(1);
                String url = cursor.getString(2);
                String status = cursor.getString(3);
                String image = cursor.getString(4);
                String epaperurl = cursor.getString(5);
                String slug = cursor.getString(7);
                String is_new = cursor.getString(8);
                // The e-paper url is used as the url to open
                if(epaperurl.trim().length() > 0) {
                    list.add(new NewsPaper(_id, name, epaperurl, status, image, epaperurl, slug, is_new));
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Takes the caller's SQLiteDatabase so that onCreate can use it while the helper is still
     * creating the file; each NewsPaper getter feeds its matching column, and _id is left for
     * SQLite to assign.
     */
    public void addNewsPaper(SQLiteDatabase db, NewsPaper model) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME, model.getName());
        values.put(COLUMN_URL, model.getUrl());
        values.put(COLUMN_STATUS, model.getStatus());
        values.put(COLUMN_IMAGE, model.getImage());
        values.put(COLUMN_EPAPER_URL, model.getEpaperurl());
        values.put(COLUMN_EPAPER_STATUS, model.getEpaperstatus());
        values.put(COLUMN_SLUG, model.getSlug());
        values.put(COLUMN_ISNEW, model.getIs_new());

        // Inserting Row
        db.insert(TABLE_NEWSPAPERS, null, values);
    }

    /**
     * Writes into livenews, storing the model's name as the title; image, slug and the other
     * newspaper fields are not kept.
     */
    public void addLiveNews(SQLiteDatabase db, NewsPaper model) {
        ContentValues values = new ContentValues();
        values.put(NEWS_COLUMN_TITLE, model.getName());
        values.put(NEWS_COLUMN_URL, model.getUrl());
        values.put(NEWS_COLUMN_STATUS, model.getStatus());

        // Inserting Row
        db.insert(TABLE_LIVENEWS, null, values);
    }

    /**
     * Reads livenews, not news, and rebuilds each row with the three-argument NewsPaper
     * constructor; unlike the newspaper reads, it applies no URL filter, so rows with empty URLs
     * are returned too.
     */
    public List<NewsPaper> getNews() {
        SQLiteDatabase db = this.getReadableDatabase();
        List<NewsPaper> list = new ArrayList<NewsPaper>();
        Cursor cursor = db.rawQuery("select * from " + TABLE_LIVENEWS, null);

        if (cursor.moveToFirst()) {
            do {
                String title = cursor.getString(1);
                String url = cursor.getString(2);
                String status = cursor.getString(3);
                list.add(new NewsPaper(title, url, status));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Unlike the seed helpers, this opens its own writable database, so it must not be called from
     * inside onCreate or onUpgrade; rows go to the news table.
     */
    public void addNews(News model) {
        ContentValues values = new ContentValues();
        values.put(NEWS_COLUMN_TITLE, model.getTitle());
        values.put(NEWS_COLUMN_URL, model.getUrl());
        values.put(NEWS_COLUMN_STATUS, model.getStatus());

        SQLiteDatabase db = this.getWritableDatabase();

        // Inserting Row
        db.insert(TABLE_NEWS, null, values);
    }

    /**
     * Sets status to 'F' on the row with this _id; an id with no matching row updates nothing and
     * raises no error.
     */
    public void addFavourite(int id) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_STATUS, "F");

        SQLiteDatabase db = this.getWritableDatabase();

        // updating Row
        db.update(TABLE_NEWSPAPERS, values, COLUMN_ID + "\t= ?", new String[]{String.valueOf(id)});
    }

    /**
     * Writes an empty string to status, so the row no longer matches the 'F' filter in
     * getNewsPapersFavourites; an unknown id changes nothing.
     */
    public void removeFavourite(int id) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_STATUS, "");

        SQLiteDatabase db = this.getWritableDatabase();

        // updating Row
        db.update(TABLE_NEWSPAPERS, values, COLUMN_ID + "\t= ?", new String[]{String.valueOf(id)});
    }

    /**
     * Sets is_new to 'Y' on every row whose slug equals the argument, so rows sharing a slug
     * change together and an unknown slug changes nothing.
     */
    public void setNewFlag(String slug) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ISNEW, "Y");

        SQLiteDatabase db = this.getWritableDatabase();

        // updating Row
        db.update(TABLE_NEWSPAPERS, values, COLUMN_SLUG + "\t= ?", new String[]{slug});
    }

    /**
     * Does the reverse of setNewFlag, writing 'N' to is_new on all rows with that slug.
     */
    public void setRemoveNewFlag(String slug) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ISNEW, "N");

        SQLiteDatabase db = this.getWritableDatabase();

        // updating Row
        db.update(TABLE_NEWSPAPERS, values, COLUMN_SLUG + "\t= ?", new String[]{slug});
    }
}
