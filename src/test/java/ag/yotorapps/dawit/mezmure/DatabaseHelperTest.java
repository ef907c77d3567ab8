/*
 * Robolectric tests for DatabaseHelper on the packaged sample data. Each test starts with no
 * database file, and the first query installs it. Writes persist across helper instances until
 * createTheNewVersionDB reinstalls the packaged copy. A file stamped with version 13 is also
 * replaced on the next open. Lookups with no match give empty results, or null once the numbers
 * table is gone. The DataFile text import turns lines into books, chapters and verses with ids
 * assigned in import order.
 */
package ag.yotorapps.dawit.mezmure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Wraps a string as a UTF-8 reader, so import tests can feed DataFile lines without a file.
     * Using UTF-8 on both sides keeps Ethiopic characters intact.
     */
    static InputStreamReader lines(String text) {
        return new InputStreamReader(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    }

    @Test
    public void firstUseInstallsThePackagedDatabase() {
        // The file is absent before the first helper call; the query below it is what installs the
        // database.
        assertFalse(context.getDatabasePath(DatabaseHelper.DB_NAME).exists());
        DatabaseHelper db = new DatabaseHelper(context);
        // The packaged data has 7 books of type bluy, 14 chapters and 28 verses, and the last
        // verse id is 28.
        assertEquals(7, db.getAlltypeData("bluy").getCount());
        assertTrue(context.getDatabasePath(DatabaseHelper.DB_NAME).exists());
        assertEquals(14, db.getAllDataChapter().getCount());
        Cursor last = db.getLastKutr();
        last.moveToNext();
        assertEquals(28, last.getInt(0));
        assertEquals(28, db.getAllDataKutr().getCount());
    }

    @Test
    public void writesLastUntilTheDatabaseIsReinstalled() {
        DatabaseHelper db = new DatabaseHelper(context);
        db.AddBooks(8, "አዲስ", "hadis");
        db.AddChapter(15, 8, "1");
        db.AddNumbers(0, 15, "1", "አዲስ ቃል");
        db.updateBooks(1, "ሰኞ", "Monday", "ሰ", "Mo", "bluy");
        db.UpdateNumbers(1, "In the morning");
        db.AddDbversion(15);

        DatabaseHelper again = new DatabaseHelper(context);
        assertEquals(1, again.getAlltypeData("hadis").getCount());
        assertEquals(1, again.getChapter(8).getCount());
        Cursor verse = again.getAllDataKutrChapter(15);
        verse.moveToNext();
        // The new verse's id reads back as 29, one past the packaged last id 28, not the 0 that
        // was passed in.
        assertEquals(29, verse.getInt(0));
        assertEquals(1, again.search("አዲስ ቃል").size());
        assertEquals(1, again.getBook("Monday").getCount());
        assertEquals("In the morning", again.getdata(1, "en").get(0).getDescription_am());
        // After UpdateNumbers, the "en" lookup returns the new text while the "am" lookup still
        // returns the original Amharic.
        assertEquals("ጠዋት ተነሥቼ አመሰግናለሁ", again.getdata(1, "am").get(0).getDescription_am());
        Cursor version = again.getLastDBVersion();
        version.moveToNext();
        // Column 1 of the version row holds the number written by AddDbversion.
        assertEquals(15, version.getInt(1));

        // Reinstalling discards every row added above: the hadis book and the renamed Monday book
        // are gone, and the 7 packaged books are back.
        again.createTheNewVersionDB();
        assertEquals(0, again.getAlltypeData("hadis").getCount());
        assertEquals(0, again.getBook("Monday").getCount());
        assertEquals(7, again.getAllData().getCount());
    }

    @Test
    public void aRaisedVersionReinstallsTheDatabase() {
        DatabaseHelper db = new DatabaseHelper(context);
        db.AddBooks(8, "አዲስ", "bluy");
        SQLiteDatabase open = db.getWritableDatabase();
        // Stamps version 13 on the open file and closes it. The next helper then sees that version
        // and reinstalls, so the count is the packaged 7, not 8 with the added bluy book.
        open.setVersion(13);
        db.close();

        assertEquals(7, new DatabaseHelper(context).getAlltypeData("bluy").getCount());
    }

    @Test
    public void lookupsThatFindNothing() {
        DatabaseHelper db = new DatabaseHelper(context);
        // A search with no match gives an empty list, getChapter1 an empty cursor and getdata an
        // empty list.
        assertEquals(0, db.search("የለም").size());
        assertEquals(0, db.getChapter1(1, "3").getCount());
        assertEquals(0, db.getdata(99, "notset").size());
        // Without the numbers table, search and getLastKutr return null instead of throwing.
        db.getWritableDatabase().execSQL("DROP TABLE numbers");
        assertNull(db.search("ቃል"));
        assertNull(db.getLastKutr());
    }

    @Test
    public void textImportMakesBooksChaptersAndVerses() throws Exception {
        DatabaseHelper db = new DatabaseHelper(context);
        // Empties the tables so that the imported rows get ids starting at 1.
        db.truncateAllTable();
        assertEquals(0, db.getAllData().getCount());

        DataFile file = new DataFile();
        // A "metsihaft:" line starts a book, "mieraf:" starts a chapter, and "n፤text" is a verse.
        // Book one here gets chapters 1 and 2, and book two's chapter becomes id 3.
        file.addBluy(db, lines("metsihaft:መጀመሪያ\nmieraf:1\n1፤አንድ ቃል\n2፤ሁለት\nmieraf:2\n1፤ሦስት\n"));
        file.addHadis(db, lines("metsihaft:ሁለተኛ\nmieraf:1\n1፤አራት፤ቃል\n"));

        Cursor bluy = db.getAlltypeData("bluy");
        bluy.moveToNext();
        assertEquals(1, bluy.getInt(0));
        assertEquals("መጀመሪያ", bluy.getString(1));
        Cursor hadis = db.getAlltypeData("hadis");
        hadis.moveToNext();
        assertEquals(2, hadis.getInt(0));
        assertEquals(2, db.getChapter(1).getCount());
        Cursor third = db.getChapter(2);
        third.moveToNext();
        assertEquals(3, third.getInt(0));
        assertEquals(2, db.getAllDataKutrChapter(1).getCount());
        // Row 1 of chapter 1 is its second verse: name "2", text "ሁለት".
        assertEquals("ሁለት", db.getdata(1, "notset").get(1).getDescription_am());
        assertEquals("2", db.getdata(1, "notset").get(1).getName_am());
        // Only the first ፤ splits the number from the text, so "አራት፤ቃል" stays whole.
        assertEquals("አራት፤ቃል", db.getdata(3, "notset").get(0).getDescription_am());
    }
}
