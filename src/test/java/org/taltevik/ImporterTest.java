/*
 * Exercises Importer on local files, with no server: a zip package holding main.xml and an image,
 * a bare XML file, and inputs that must fail with a given ImporterException reason. Each test gets
 * a fresh ImporterConfig whose data and temp folders live in a TemporaryFolder. Its object context
 * is a RecordingContext, which logs every persisted entity and relation and whether entity writes
 * happen inside runInTransaction. Entities come from ObjectFactoryImpl as TestEntity, so tests
 * read back typed property values by name.
 */
package org.taltevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.taltevik.test.LocalHttpClient;
import org.taltevik.utils.ImportUtils;
import org.taltevik.test.ObjectContextImpl;
import org.taltevik.test.ObjectFactoryImpl;
import org.taltevik.test.ObjectFactoryImpl.TestEntity;

public class ImporterTest {

    /**
     * Declares a type for each attribute used below; importsZipPackage expects each to arrive as
     * its own Java type, such as Integer for count, Short for size and Float for lat.
     */
    private static final String TYPES = "<dataTypes><attribute name='timestamp' type='4'/>"
            + "<attribute name='title' type='1'/><attribute name='count' type='3'/>"
            + "<attribute name='size' type='2'/><attribute name='lat' type='5'/>"
            + "<attribute name='open' type='6'/><attribute name='img' type='9'/></dataTypes>";

    /**
     * One Place carrying every declared attribute plus a photos relation to guid 2, and the Photo
     * it refers to; img names the file that zip() also packs.
     */
    private static final String MAIN = "<import>" + TYPES + "<entities>"
            + "<Place guid='1' timestamp='5' title='Hall' count='7' size='3' lat='50.5' open='1' img='img/a.png'>"
            + "<photos><Photo ref='2'/></photos></Place>"
            + "<Photo guid='2' timestamp='5' title='Pic'/></entities></import>";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private RecordingContext context;
    private ImporterConfig config;

    /** Records what the importer writes and whether it happens inside the transaction. */
    static class RecordingContext extends ObjectContextImpl {
        final List<SyncObject> persisted = new ArrayList<SyncObject>();
        final List<RelationObject> relations = new ArrayList<RelationObject>();
        boolean inTransaction;
        boolean writtenOutside;

        @Override
        public void persistEntity(SyncObject entity) {
            // Sticky: once any entity is persisted outside a transaction, the flag stays true.
            writtenOutside |= !inTransaction;
            persisted.add(entity);
            super.persistEntity(entity);
        }

        @Override
        public void persistRelation(RelationObject relation) {
            relations.add(relation);
            super.persistRelation(relation);
        }

        @Override
        public void runInTransaction(Runnable runnable) {
            // The flag is true only while the wrapped runnable runs, so persistEntity can tell
            // where it was called from.
            inTransaction = true;
            super.runInTransaction(runnable);
            inTransaction = false;
        }
    }

    @Before
    public void setUp() throws Exception {
        context = new RecordingContext();
        config = ImporterConfig.defaultConfig();
        config.setAppDataDir(tmp.newFolder("data"));
        config.setTmpDir(tmp.newFolder("tmp"));
        config.setObjectFactory(new ObjectFactoryImpl());
        config.setObjectContext(context);
        config.setImporterHttpClient(new LocalHttpClient());
    }

    private File zip(String xml) throws Exception {
        // Packs main.xml with the given text in UTF-8 plus a three-byte img/a.png, so the image
        // that MAIN names exists in the package.
        File file = tmp.newFile("package.zip");
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(file))) {
            zos.putNextEntry(new ZipEntry("main.xml"));
            zos.write(xml.getBytes(StandardCharsets.UTF_8));
            zos.putNextEntry(new ZipEntry("img/a.png"));
            zos.write(new byte[] { 1, 2, 3 });
        }
        return file;
    }

    private File xml(String name, String xml) throws Exception {
        File file = new File(tmp.getRoot(), name);
        Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private void importFile(File file) {
        // Passes the file as a file: URI, and main.xml names the XML entry the importer reads.
        new Importer(config).importData(file.toURI().toString(), new Parameters(), "main.xml");
    }

    @Test
    public void importsZipPackage() throws Exception {
        importFile(zip(MAIN));

        // Two entities, the Place and the Photo, both written inside the transaction.
        assertEquals(2, context.persisted.size());
        assertTrue(!context.writtenOutside);
        TestEntity place = (TestEntity) context.loadEntity("Place", 1);
        assertEquals("Hall", place.getProperty("title"));
        assertEquals(7, place.getProperty("count"));
        assertEquals((short) 3, place.getProperty("size"));
        assertEquals(50.5f, place.getProperty("lat"));
        assertEquals(Boolean.TRUE, place.getProperty("open"));
        assertEquals(5L, (long) place.getTimestamp());
        // The image entry must be extracted under the app data directory at the same relative
        // path.
        assertTrue(new File(config.getAppDataDir(), "img/a.png").isFile());
        // The photos element yields one relation whose entity name joins the two entity class
        // names and whose ref holds the target guid as a Long.
        assertEquals(1, context.relations.size());
        TestEntity relation = (TestEntity) context.relations.get(0);
        assertEquals("TestEntityTestEntity", relation.getEntityName());
        assertEquals(2L, relation.getProperty("ref"));
    }

    @Test
    public void importsBareXmlAndKeepsEntitiesThatAreNotOlder() throws Exception {
        // Seeds a Place with the same guid and timestamp as the incoming one; clearing persisted
        // afterwards makes the count below cover only the importer's writes.
        TestEntity stored = new TestEntity("Place");
        stored.setGuid(1L);
        stored.setTimestamp(5L);
        stored.updateProperty("title", "Stored");
        context.persistEntity(stored);
        context.persisted.clear();

        String xml = "<import>" + TYPES + "<entities><Place guid='1' timestamp='5' title='Same'/>"
                + "<Photo guid='2' timestamp='9' title='New'/></entities></import>";
        importFile(xml("data.xml", xml));

        // Equal timestamps keep the stored Place. Only the newer Photo is written, so persisted
        // holds one entity.
        assertEquals("Stored", context.loadEntity("Place", 1).getProperty("title"));
        assertEquals("New", context.loadEntity("Photo", 2).getProperty("title"));
        assertEquals(1, context.persisted.size());
    }

    @Test
    public void fileNamesComeFromTheLastPathSegment() throws Exception {
        // From a URL the result is the path from its last / inclusive, here "/a.pdf". A plain
        // string without / is returned whole, and a URL with an empty path gives an empty name.
        assertEquals("/a.pdf", ImportUtils.extractFileName(new URL("http://host/docs/a.pdf")));
        assertEquals("a.pdf", ImportUtils.extractFileName("a.pdf"));
        assertEquals("", ImportUtils.extractFileName(new URL("http://host")));
    }

    private void assertFails(ImporterException.Reason reason, String url) {
        // fail() throws AssertionError, which the catch below does not take, so a call that
        // succeeds fails the test.
        try {
            new Importer(config).importData(url, new Parameters(), "main.xml");
            fail("expected " + reason);
        } catch (ImporterException e) {
            assertEquals(reason, e.getReason());
        }
    }

    @Test
    public void errorsEndWithTheirReason() throws Exception {
        // Text that is no URL gives MALFORMED_URL and ftp gives PROTOCOL_NOT_DEFINED. An attribute
        // missing from dataTypes gives UNKNOWN_DATA_TYPE, a plain text file gives
        // UNKNOWN_TARGET_TYPE, and unclosed XML gives XML_PARSING_ERROR.
        assertFails(ImporterException.Reason.MALFORMED_URL, "no url");
        assertFails(ImporterException.Reason.PROTOCOL_NOT_DEFINED, "ftp://localhost/a.zip");
        assertFails(ImporterException.Reason.UNKNOWN_DATA_TYPE,
                xml("a.xml", "<import>" + TYPES + "<entities><Place guid='1' color='red'/></entities></import>")
                        .toURI().toString());
        assertFails(ImporterException.Reason.UNKNOWN_TARGET_TYPE, xml("b.txt", "plain text").toURI().toString());
        assertFails(ImporterException.Reason.XML_PARSING_ERROR, xml("c.xml", "<import><broken").toURI().toString());
    }
}
