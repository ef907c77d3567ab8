/*
 * Robolectric tests for SearchActivity. A query sent by the keyboard search action, or by a tap at
 * the field's right edge, lists matching verses. Each result shows a "book chapter:verse
 * (chapter:verse)" reference, and the matched text is highlighted. An empty field sets no adapter,
 * while a query with no match sets an empty one. The activity opens in the saved theme. texts is
 * also used by ReaderTest to read the about page.
 */
package ag.yotorapps.dawit.mezmure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /** Every text shown under a view, one per line. */
    static String texts(View view) {
        // A TextView, including an EditText, contributes its text plus a newline. ViewGroups
        // recurse through their children in order, and any other view contributes nothing.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    static View row(ListView list, int position) {
        // A null convertView inflates a fresh row for each call.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void searchShowsReferencesWithTheQueryHighlighted() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        final List<Cursor> opened = new ArrayList<>();
        // The subclass records each cursor returned by the chapter and book lookups, so the test
        // can check afterwards that search closed every one.
        search.database = new DatabaseHelper(search) {
            @Override
            public Cursor getChapterById(int id) {
                opened.add(super.getChapterById(id));
                return opened.get(opened.size() - 1);
            }

            @Override
            public Cursor getBook1(int id) {
                opened.add(super.getBook1(id));
                return opened.get(opened.size() - 1);
            }
        };
        EditText field = search.findViewById(R.id.textT);
        field.setText("ብርሃን");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        ListView results = search.findViewById(R.id.textView1);
        assertEquals(3, results.getAdapter().getCount());
        // The reference shows the book name, the Ge'ez chapter and verse, and the Arabic numbers
        // in parentheses.
        assertEquals("ማክሰኞ ፫:፩ (3:1)", ((TextView) row(results, 0).findViewById(R.id.name_am)).getText().toString());
        TextView verse = row(results, 0).findViewById(R.id.desc_am);
        assertEquals("የፀሐይ ብርሃን መስኩን ያሞቃል", verse.getText().toString());
        Spanned marked = (Spanned) verse.getText();
        BackgroundColorSpan[] spans = marked.getSpans(0, marked.length(), BackgroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0xFFF6BA06, spans[0].getBackgroundColor());
        // "የፀሐይ " is 5 characters, so "ብርሃን" starts at index 5, and its 4 characters end it at 9.
        assertEquals(5, marked.getSpanStart(spans[0]));
        assertEquals(9, marked.getSpanEnd(spans[0]));
        // Four lookups went through the overrides for the three results, and every returned cursor
        // must be closed.
        assertEquals(4, opened.size());
        for (Cursor cursor : opened) {
            assertTrue(cursor.isClosed());
        }
    }

    @Test
    public void tapOnTheIconSearchesAndAnEmptyFieldOrNoMatchShowsNothing() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText field = search.findViewById(R.id.textT);
        ListView results = search.findViewById(R.id.textView1);
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP at the field's right edge, one pixel in from its right and top, is the tap
        // the test treats as pressing the search icon.
        MotionEvent tap = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, field.getRight() - 1, 1, 0);

        // With an empty field, neither the tap nor the search action sets an adapter.
        field.dispatchTouchEvent(tap);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(results.getAdapter());

        field.setText("የለም");
        field.dispatchTouchEvent(tap);
        // A query with no match still sets an adapter, but it has no rows.
        assertEquals(0, results.getAdapter().getCount());

        field.setText("በደስታ");
        field.dispatchTouchEvent(tap);
        assertEquals(2, results.getAdapter().getCount());
        assertEquals("ሰኞ ፩:፪ (1:2)", ((TextView) row(results, 0).findViewById(R.id.name_am)).getText().toString());
    }

    @Test
    public void searchOpensInTheSavedTheme() {
        // Saving theme 5 before the activity starts makes search open with that theme's primary
        // colour.
        Utility.setTheme(RuntimeEnvironment.getApplication(), 5);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(0xFF2E7D32, ReaderTest.primaryColour(search));
    }
}
