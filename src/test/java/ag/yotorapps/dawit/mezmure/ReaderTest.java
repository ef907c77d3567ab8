/*
 * Robolectric tests that drive the reader, Main2Activity, over the packaged sample data. They
 * cover chapter display, next and previous across books, the drawer's book and chapter lists, and
 * the settings sheet's theme, text size and font. They also cover the menu, the back prompt and
 * the storage permission result. launch follows the intent that MainActivity starts, and open
 * builds a reader from any intent. header, rowText and press read the reader's views and drive its
 * buttons.
 */
package ag.yotorapps.dawit.mezmure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    /** Starts the app from its launcher and follows it into the reader. */
    static Main2Activity launch() {
        // The launcher must already be finishing, and the intent it started is the one used to
        // open the reader.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(launcher.isFinishing());
        return open(shadowOf(launcher).getNextStartedActivity());
    }

    static Main2Activity open(Intent intent) {
        Main2Activity reader = Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
        // Idling the main looper lets posted work finish before any assertion reads the views.
        shadowOf(Looper.getMainLooper()).idle();
        return reader;
    }

    static String header(Main2Activity reader) {
        return ((TextView) reader.findViewById(R.id.chapter3)).getText().toString();
    }

    static String rowText(Main2Activity reader, int position, int id) {
        ListView list = reader.findViewById(R.id.listView1);
        // A null convertView makes the adapter inflate a fresh row, so the row reflects the
        // current text size and font.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void press(Main2Activity reader, int id) {
        reader.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherOpensTheFirstChapter() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("merafid", 0));
        assertEquals("1", started.getStringExtra("merafname"));
        assertEquals(1, started.getIntExtra("metsihaf", 0));
    }

    @Test
    public void readerShowsTheChapterWithNumberedVerses() {
        Main2Activity reader = launch();
        // The title is the book name and the header shows the Ge'ez and Arabic chapter numbers.
        // Three rows hold two verses: row 0 carries the header text, so verse 2 sits at position
        // 2, with "2" in kutr_geez and "፪" in name_am.
        assertEquals("ሰኞ", reader.getSupportActionBar().getTitle());
        assertEquals("መዝሙር ፩(1)", header(reader));
        ListView list = reader.findViewById(R.id.listView1);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("መዝሙር ፩(1)", rowText(reader, 0, R.id.desc_am));
        assertEquals("2", rowText(reader, 2, R.id.kutr_geez));
        assertEquals("፪", rowText(reader, 2, R.id.name_am));
        assertEquals("ልቤ በደስታ ይዘምራል", rowText(reader, 2, R.id.desc_am));

        String reference = ((TextView) reader.findViewById(R.id.randomtikiskutr)).getText().toString();
        // The random verse's reference ends with :1 or :2.
        assertTrue(reference, reference.matches(".+:[12]"));
        assertTrue(((TextView) reader.findViewById(R.id.randomtikis)).getText().length() > 0);
        assertNotNull(reader.findViewById(R.id.navheader).getBackground());
    }

    @Test
    public void nextAndPreviousMoveWithinAndAcrossBooks() {
        Main2Activity reader = launch();
        // Chapters 1 and 2 belong to book ሰኞ and chapter 3 to ማክሰኞ. Next from chapter 2 crosses
        // into the second book, and previous from chapter 3 crosses back.
        press(reader, R.id.next);
        assertEquals("መዝሙር ፪(2)", header(reader));
        assertEquals("ዛፎች በነፋስ ይወዛወዛሉ", rowText(reader, 2, R.id.desc_am));

        press(reader, R.id.next);
        assertEquals("ማክሰኞ", reader.getSupportActionBar().getTitle());
        assertEquals("መዝሙር ፫(3)", header(reader));
        assertEquals("የፀሐይ ብርሃን መስኩን ያሞቃል", rowText(reader, 1, R.id.desc_am));

        press(reader, R.id.previous);
        assertEquals("ሰኞ", reader.getSupportActionBar().getTitle());
        assertEquals("መዝሙር ፪(2)", header(reader));
        press(reader, R.id.previous);
        assertEquals("መዝሙር ፩(1)", header(reader));
    }

    @Test
    public void everyThirdPressMovesOnOnlyOnceTheAdIsClosed() {
        Main2Activity reader = launch();
        press(reader, R.id.next);
        press(reader, R.id.next);
        assertEquals("መዝሙር ፫(3)", header(reader));

        // The third navigation press since launch does not change the header right after the
        // click. Only after the main looper idles does it reach chapter 4.
        reader.findViewById(R.id.next).performClick();
        assertEquals("መዝሙር ፫(3)", header(reader));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("መዝሙር ፬(4)", header(reader));

        // The fourth press lands in the third book, ረቡዕ, so chapter 5 is that book's first
        // chapter.
        press(reader, R.id.next);
        assertEquals("ረቡዕ", reader.getSupportActionBar().getTitle());
    }

    @Test
    public void drawerListsBooksAndOpensAChapter() {
        Main2Activity reader = launch();
        ListView books = reader.findViewById(R.id.lview3);
        ListView chapters = reader.findViewById(R.id.lview4);
        assertEquals(7, books.getAdapter().getCount());
        assertEquals("ሰኞ", books.getAdapter().getItem(0));

        // Clicking book position 1 fills the chapter list with that book's two chapters, labelled
        // with Ge'ez and Arabic numbers.
        books.performItemClick(null, 1, 1);
        assertEquals(2, chapters.getAdapter().getCount());
        assertEquals("መዝሙር ፫  3", chapters.getAdapter().getItem(0));
        chapters.performItemClick(null, 1, 1);
        // Picking chapter position 1 starts a new reader for chapter id 4, named "4", in book 2.
        Intent started = shadowOf(reader).getNextStartedActivity();
        assertEquals(4, started.getIntExtra("merafid", 0));
        assertEquals("4", started.getStringExtra("merafname"));
        assertEquals(2, started.getIntExtra("metsihaf", 0));

        books.performItemClick(null, 6, 6);
        // The seventh book's chapter list shows the chapter's title instead of a numbered label,
        // and the opened reader uses that title as its header.
        assertEquals("የጠዋት ምስጋና", chapters.getAdapter().getItem(0));
        chapters.performItemClick(null, 0, 0);
        Main2Activity seventh = open(shadowOf(reader).getNextStartedActivity());
        assertEquals("እሑድ", seventh.getSupportActionBar().getTitle());
        assertEquals("የጠዋት ምስጋና", header(seventh));
        assertEquals("ማለዳው በብርሃን ተሞላ", rowText(seventh, 1, R.id.desc_am));
    }

    /**
     * Resolves colorPrimary through the activity's current theme, following references, and
     * returns the resolved colour in value.data.
     */
    static int primaryColour(android.app.Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }

    @Test
    public void themeButtonsSaveTheThemeAndTheReaderComesBackInIt() {
        Main2Activity reader = launch();
        // With no saved choice, theme 8 applies and gives this primary colour.
        assertEquals(0xFF1565C0, primaryColour(reader));
        press(reader, R.id.button_sheet);
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        int[] ids = {R.id.dark_face, R.id.purple_face, R.id.coffee_face, R.id.pink_face, R.id.green_face,
                R.id.white_face, R.id.red_face, R.id.default_face, R.id.orange_face, R.id.dark_face};
        // Face buttons map in order to themes 1 through 9; the final dark click stores 1 again.
        // Each click writes through Utility at once.
        int[] themes = {1, 2, 3, 4, 5, 6, 7, 8, 9, 1};
        for (int i = 0; i < ids.length; i++) {
            sheet.findViewById(ids[i]).performClick();
            assertEquals(themes[i], Utility.getTheme(RuntimeEnvironment.getApplication()));
        }
        // Choosing a theme finishes the reader and restarts it on the same chapter, and the new
        // reader shows theme 1's primary colour.
        assertTrue(reader.isFinishing());
        Intent again = shadowOf(reader).getNextStartedActivity();
        assertEquals(1, again.getIntExtra("merafid", 0));
        assertEquals(0xFF212121, primaryColour(open(again)));
    }

    @Test
    public void seekBarSetsTheTextSizeNeverBelow19() {
        Main2Activity reader = launch();
        press(reader, R.id.button_sheet);
        SeekBar seekBar = ShadowDialog.getLatestDialog().findViewById(R.id.seekBar);

        // The progress is saved under "progress" in the "Main2Activity" preferences and becomes
        // the row text size: 40 gives 40.
        seekBar.setProgress(40);
        assertEquals(40, reader.getSharedPreferences("Main2Activity", 0).getInt("progress", 0));
        ListView list = reader.findViewById(R.id.listView1);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals(40f, ((TextView) row.findViewById(R.id.desc_am)).getTextSize(), 0f);

        // Progress below 19 is pushed back up to 19, so 5 becomes 19 and rows use 19.
        seekBar.setProgress(5);
        assertEquals(19, seekBar.getProgress());
        row = list.getAdapter().getView(1, null, list);
        assertEquals(19f, ((TextView) row.findViewById(R.id.desc_am)).getTextSize(), 0f);
    }

    @Test
    public void fontSpinnerLoadsEachOfTheSixteenFonts() {
        Main2Activity reader = launch();
        press(reader, R.id.button_sheet);
        Spinner spinner = ShadowDialog.getLatestDialog().findViewById(R.id.spinner);
        // Sixteen fonts are listed, the last being "Nyala". Calling the listener directly for each
        // position must give a different Typeface object each time.
        assertEquals(16, spinner.getAdapter().getCount());
        assertEquals("Nyala", spinner.getAdapter().getItem(15).toString());
        AdapterView.OnItemSelectedListener listener = spinner.getOnItemSelectedListener();
        for (int pos = 0; pos < 16; pos++) {
            Typeface before = reader.typeface1;
            listener.onItemSelected(spinner, null, pos, pos);
            assertNotSame(before, reader.typeface1);
        }
        Typeface chosen = reader.typeface1;
        ListView list = reader.findViewById(R.id.listView1);
        View row = list.getAdapter().getView(1, null, list);
        // Rows use the very Typeface object held in typeface1.
        assertSame(chosen, ((TextView) row.findViewById(R.id.desc_am)).getTypeface());
    }

    @Test
    public void menuOpensSearchAndAbout() {
        Main2Activity reader = launch();
        shadowOf(reader).clickMenuItem(R.id.action_search);
        assertEquals(SearchActivity.class.getName(),
                shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
        shadowOf(reader).clickMenuItem(R.id.action_about);
        Intent about = shadowOf(reader).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());

        AboutActivity page = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // texts gathers every string on the about page's window, so the checks can look for the
        // title, the version and the developer line.
        String shown = SearchActivityTest.texts(page.getWindow().getDecorView());
        assertTrue(shown, shown.contains("መዝሙረ ዳዊት ከሰኞ እስከ ዓርብ"));
        assertTrue(shown, shown.contains("version 5.0"));
        assertTrue(shown, shown.contains("Developer：Sample Developer"));
    }

    @Test
    public void backAsksBeforeGoingHome() {
        Main2Activity reader = launch();
        reader.onBackPressed();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button closes the prompt, starts no activity and leaves the reader open.
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
        assertNull(shadowOf(reader).getNextStartedActivity());
        assertFalse(reader.isFinishing());

        reader.onBackPressed();
        prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button starts a MAIN intent in the HOME category.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void storageFolderIsMadeOnlyWhenBothPermissionsAreGranted() {
        Main2Activity reader = launch();
        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        File folder = new File(Environment.getExternalStorageDirectory(), "AyferamDB");

        // Request code 1 with one permission denied shows a toast starting "The app was not
        // allowed" and makes no folder.
        reader.onRequestPermissionsResult(1, permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The app was not allowed"));
        assertFalse(folder.exists());

        // With both permissions granted, the AyferamDB folder is created under external storage
        // and "folder created" is shown.
        reader.onRequestPermissionsResult(1, permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(folder.isDirectory());
        assertEquals("folder created", ShadowToast.getTextOfLatestToast());
    }
}
