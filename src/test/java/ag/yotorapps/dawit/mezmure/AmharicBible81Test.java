/*
 * Robolectric tests for the home-screen widget provider AmharicBible81. A new widget must show a
 * verse whose text is found in the numbers table, with a matching reference. The refresh button
 * must put the same new verse and reference on every widget. When the table is missing, the widget
 * must show a fixed fallback verse. The HomeScreen shadow passes provider-wide updates on to each
 * widget id, so getViewFor returns the updated views.
 */
package ag.yotorapps.dawit.mezmure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AmharicBible81Test.HomeScreen.class)
public class AmharicBible81Test {

    /** The home screen's part: views pushed for the provider go to each of its widgets. */
    @Implements(AppWidgetManager.class)
    public static class HomeScreen extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Looks up the widget ids registered for the provider and calls the per-id overload,
            // so views pushed for the whole provider land on every widget.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    final Context context = RuntimeEnvironment.getApplication();
    final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));

    /**
     * Finds the view by id under the widget's inflated layout and returns its text as a plain
     * string.
     */
    static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void widgetShowsARandomVerseFromTheDatabase() {
        View widget = widgets.getViewFor(widgets.createWidget(AmharicBible81.class, R.layout.amharic_bible81));
        // Looks the shown text up by an exact description_am match. Finding a row proves the
        // widget text came from the table.
        Cursor verse = new DatabaseHelper(context).getReadableDatabase().rawQuery(
                "select * from numbers where description_am = ?", new String[]{text(widget, R.id.appwidget_text)});
        assertTrue(verse.moveToNext());
        String reference = text(widget, R.id.textView2);
        // Expects some text, then " ምዕራፍ ", anything, a colon and ፩ or ፪, then a space, more text,
        // a colon and column 1 of the matched row.
        assertTrue(reference, reference.matches(".+ ምዕራፍ .*:[፩፪] .+:" + verse.getString(1)));
    }

    @Test
    public void buttonBringsOneNewVerseToEveryWidget() {
        int[] ids = widgets.createWidgets(AmharicBible81.class, R.layout.amharic_bible81, 2);
        View first = widgets.getViewFor(ids[0]);
        View second = widgets.getViewFor(ids[1]);
        ((TextView) first.findViewById(R.id.appwidget_text)).setText("-");
        ((TextView) second.findViewById(R.id.appwidget_text)).setText("-");

        // Both texts were first set to "-", so the not-equal check proves the click redrew the
        // widget. Idling the main looper runs whatever the click posted before the assertions.
        first.findViewById(R.id.buttonimg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals("-", text(first, R.id.appwidget_text));
        // Equal verse text and reference on the second widget show that one update reached every
        // widget, not only the one clicked.
        assertEquals(text(first, R.id.appwidget_text), text(second, R.id.appwidget_text));
        assertEquals(text(first, R.id.textView2), text(second, R.id.textView2));
    }

    @Test
    public void widgetFallsBackToItsOwnVerseWhenTheVersesCannotBeRead() {
        // Dropping the table makes the provider's verse lookup fail, which forces the fallback
        // verse and its reference.
        new DatabaseHelper(context).getWritableDatabase().execSQL("DROP TABLE numbers");
        View widget = widgets.getViewFor(widgets.createWidget(AmharicBible81.class, R.layout.amharic_bible81));
        assertEquals("መንግሥተ ሰማያት ቀርባለችና ንስሓ ግቡ", text(widget, R.id.appwidget_text));
        assertEquals("ማቴ 4፡17", text(widget, R.id.textView2));
    }
}
