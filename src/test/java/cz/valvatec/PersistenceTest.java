/*
 * Robolectric tests of the storage layer. Content packages are zipped and run through the Importer
 * into the app's database, and the tests read them back through entity relations. Other tests
 * check that re-importing changes only media cards with a newer timestamp, that cleanDB empties
 * every table, and that opening an older schema rebuilds it. A last test checks that
 * GuidePreferencesImpl keeps values across instances and falls back to resource defaults.
 * importPackage wires the importer to a temporary data folder and a fresh database session, so
 * files and rows from every import land where the assertions look.
 */
package cz.valvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cz.valvatec.db.GuideDB;
import cz.valvatec.db.GuideDBGreenDao;
import cz.valvatec.entity.DaoSession;
import cz.valvatec.entity.GalleryContent;
import cz.valvatec.entity.GalleryContentDao;
import cz.valvatec.entity.GalleryGuide;
import cz.valvatec.entity.GalleryGuideGalleryPoint;
import cz.valvatec.entity.GalleryPlace;
import cz.valvatec.entity.GalleryPoint;
import cz.valvatec.entity.ObjectFactoryImpl;
import cz.valvatec.importer.ObjectContextImpl;
import cz.valvatec.utils.GuidePreferences;
import cz.valvatec.utils.GuidePreferencesImpl;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.WebSettings;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.taltevik.Importer;
import org.taltevik.ImporterConfig;
import org.taltevik.Parameters;
import org.taltevik.test.LocalHttpClient;

@RunWith(RobolectricTestRunner.class)
public class PersistenceTest {

    /**
     * Gives each test new temporary folders, which are deleted afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The importer writes files under the temporary root and works in a new temporary folder. It
     * builds entities with ObjectFactoryImpl, stores them through a new database session and
     * fetches over LocalHttpClient. The folder is zipped and imported from its file URI, with
     * xmlName as the entry to read.
     */
    private void importPackage(File dir, String xmlName) throws Exception {
        ImporterConfig config = ImporterConfig.defaultConfig();
        config.setAppDataDir(tmp.getRoot());
        config.setTmpDir(tmp.newFolder());
        config.setObjectFactory(new ObjectFactoryImpl());
        config.setObjectContext(new ObjectContextImpl(BaseApplication.getInstance().getGuideDB().newSession()));
        config.setImporterHttpClient(new LocalHttpClient());
        File zip = TestContent.zip(dir, tmp.newFile());
        new Importer(config).importData(zip.toURI().toString(), new Parameters(), xmlName);
    }

    private GalleryContent czechContent(DaoSession session) {
        // Language 1 marks the Czech content, and unique fails if more than one row matches.
        return session.queryBuilder(GalleryContent.class).where(GalleryContentDao.Properties.Language.eq(1)).unique();
    }

    @Test
    public void importedPackageReadsBackThroughRelations() throws Exception {
        importPackage(new File(TestContent.ROOT, "content/cz"), "main.xml");
        // The point package is imported on top of the content, adding to it rather than replacing
        // it.
        importPackage(new File(TestContent.ROOT, "point/1030"), "point.xml");

        GalleryContent content = czechContent(BaseApplication.getInstance().getGuideDB().newSession());
        List<GalleryPlace> places = content.getGalleryPlaces();
        assertEquals(3, places.size());
        // Places keep their package order, so index 1 is guid 1011.
        assertEquals(Long.valueOf(1011), places.get(1).getGuid());
        assertEquals(50.0875f, places.get(0).getLatitude(), 0.0001f);
        // Thumbnail paths are stored relative to the app data folder, and the file must exist
        // there after the import.
        assertTrue(new File(tmp.getRoot(), places.get(0).getThumbnailPath()).isFile());
        GalleryGuide guide = places.get(0).getGalleryGuides().get(0);
        assertEquals("Painting tour", guide.getTitle());
        List<GalleryGuideGalleryPoint> guidePoints = guide.getGalleryGuideGalleryPoints();
        assertEquals(3, guidePoints.size());
        GalleryPoint point = guidePoints.get(0).getGalleryPoint();
        assertEquals("Portrait", point.getTitle());
        // Point 1030 carries four media cards, and the second one has type 2.
        assertEquals(4, point.getGalleryPointMediaCards().size());
        assertEquals(Short.valueOf((short) 2), point.getGalleryPointMediaCards().get(1).getMediaCard().getType());
        // The guide must link back to the same content row it was reached from.
        assertEquals(content.getGuid(), guide.getGalleryContent().getGuid());
    }

    @Test
    public void reimportUpdatesOnlyNewerRows() throws Exception {
        importPackage(new File(TestContent.ROOT, "content/cz"), "main.xml");
        File dir = tmp.newFolder();
        File xml = new File(dir, "main.xml");
        // The thumbnailPath attributes and fileCommand elements are stripped, because the
        // re-import folder holds only main.xml.
        String original = new String(Files.readAllBytes(new File(TestContent.ROOT, "content/cz/main.xml").toPath()),
                StandardCharsets.UTF_8).replaceAll("thumbnailPath=\"[^\"]*\"", "").replaceAll("<fileCommand[^>]*>", "");

        // Media cards keep their timestamp, so only they can tell a newer row.
        Files.write(xml.toPath(), original.replace("Opening hours", "Closed").getBytes(StandardCharsets.UTF_8));
        importPackage(dir, "main.xml");
        // Card 1053 keeps its old timestamp, so the changed title is ignored and the stored row
        // stays as it was.
        assertEquals("Opening hours", BaseApplication.getInstance().getGuideDB().newSession().getMediaCardDao().load(1053L).getTitle());

        // Raising the timestamp by 1 ms is enough for the importer to treat the row as newer and
        // overwrite it.
        String newer = original.replace("guid=\"1053\" timestamp=\"1700000000000\"", "guid=\"1053\" timestamp=\"1700000000001\"");
        Files.write(xml.toPath(), newer.replace("Opening hours", "Closed").getBytes(StandardCharsets.UTF_8));
        importPackage(dir, "main.xml");
        assertEquals("Closed", BaseApplication.getInstance().getGuideDB().newSession().getMediaCardDao().load(1053L).getTitle());
    }

    /** The number of rows in each table of db, by table name. */
    private static Map<String, Long> rowCounts(SQLiteDatabase db) {
        // TreeMap keeps the counts sorted by table name.
        Map<String, Long> counts = new TreeMap<String, Long>();
        // android_metadata and sqlite_sequence are excluded because SQLite and Android create them
        // outside the app's schema.
        try (Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT IN ('android_metadata', 'sqlite_sequence')", null)) {
            while (tables.moveToNext()) {
                counts.put(tables.getString(0), DatabaseUtils.queryNumEntries(db, tables.getString(0)));
            }
        }
        return counts;
    }

    @Test
    public void cleanDBEmptiesEveryTableAndAnOlderSchemaIsRebuilt() throws Exception {
        importPackage(new File(TestContent.ROOT, "content/cz"), "main.xml");
        GuideDB guideDB = BaseApplication.getInstance().getGuideDB();
        // The import must have filled this join table, so the emptiness check below tests a real
        // delete.
        assertTrue(rowCounts(guideDB.getDatabase()).get("GALLERY_PLACE_MEDIA_CARD") > 0);
        guideDB.cleanDB();
        for (Map.Entry<String, Long> table : rowCounts(guideDB.getDatabase()).entrySet()) {
            // The table name is the failure message, so a table that cleanDB misses is named.
            assertEquals(table.getKey(), 0L, table.getValue().longValue());
        }

        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = context.openOrCreateDatabase("old-db", Context.MODE_PRIVATE, null);
        // A database at version 4 that has only a SETTINGS table stands in for an installed older
        // schema.
        old.execSQL("CREATE TABLE 'SETTINGS' ('_id' INTEGER PRIMARY KEY)");
        old.setVersion(4);
        old.close();
        GuidePreferences prefs = new GuidePreferencesImpl(context);
        prefs.setApplicationInitialized(true);
        // Opening it through the production helper runs the upgrade. Afterwards the database must
        // have exactly the current tables, and the initialized flag must be reset.
        SQLiteDatabase upgraded = new GuideDBGreenDao.ProductionOpenHelper(context, "old-db", null).getWritableDatabase();
        assertEquals(rowCounts(guideDB.getDatabase()).keySet(), rowCounts(upgraded).keySet());
        assertFalse(prefs.isApplicationInitialized());
    }

    @Test
    public void preferencesKeepValuesAndDefaultToResources() {
        GuidePreferences prefs = new GuidePreferencesImpl(RuntimeEnvironment.getApplication());
        // Values never set come from resources: the content URL, NORMAL text size, the hint shown,
        // and no cached file.
        assertEquals("http://127.0.0.1:18080/content/cz", prefs.getCzechContentUrl());
        assertEquals(WebSettings.TextSize.NORMAL, prefs.getWebviewTextSize());
        assertTrue(prefs.isShowConverflowHint());
        assertNull(prefs.getCachedFile("http://x/a.png"));

        prefs.setGuideKey("KEY");
        prefs.setWebviewTextSize(WebSettings.TextSize.LARGER);
        prefs.setCachedFile("http://x/a.png", "/data/a.png");
        prefs.setShowConverflowHint(false);

        // A second instance made with the no-arg constructor and setContext must read back what
        // the first one stored.
        GuidePreferencesImpl again = new GuidePreferencesImpl();
        again.setContext(RuntimeEnvironment.getApplication());
        assertEquals("KEY", again.getGuideKey());
        assertEquals(WebSettings.TextSize.LARGER, again.getWebviewTextSize());
        assertEquals("/data/a.png", again.getCachedFile("http://x/a.png"));
        assertTrue(!again.isShowConverflowHint());
    }
}
