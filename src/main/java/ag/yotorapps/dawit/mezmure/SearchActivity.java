/*
 * Lets the user type a search term, queries database.search with it and lists the resulting Kutir
 * objects, each with a reference line and a highlighted description. A tap on the field's right
 * drawable or an editor action stores the text in searchTextForAdapter. If that text is not empty,
 * it then calls performSearch, which swaps arrayList for the new results, sets a new MyAdapter and
 * hides the keyboard. MyAdapter reads arrayList and searchTextForAdapter straight from the
 * activity, looks up chapter and book rows for each result and converts the numbers through kr.
 */
package ag.yotorapps.dawit.mezmure;

import ag.yotorapps.dawit.mezmure.Model.Kutir;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.xeoh.android.texthighlighter.TextHighlighter;

import java.util.ArrayList;

public class SearchActivity extends AppCompatActivity {

    /**
     * These codes are matched against Utility.getTheme in updateTheme; 8 selects the default
     * style.
     */
    private static final int THEME_DARK = 1;
    private static final int THEME_PURPLE = 2;
    private static final int THEME_COFFEE = 3;
    private static final int THEME_PINK = 4;
    private static final int THEME_GREEN = 5;
    private static final int THEME_WHITE = 6;
    private static final int THEME_RED = 7;
    private static final int THEME_DEFAULT = 8;
    private static final int THEME_ORANGE = 9;
    EditText editText;
    DatabaseHelper database;
    ArrayList<Kutir> arrayList;
    ArrayAdapter<String> adapter;
    ListView myList;
    ArrayList<String> listItem;
    MyAdapter madd;
    int currentKutr = 1;
    /**
     * Built once with the activity, so its 200-entry table is shared by every getView call.
     */
    KutrReference kr = new KutrReference();
    int count = 0;
    /**
     * Set by both input listeners before the empty check, and read by getView when highlighting.
     */
    private String searchTextForAdapter;
    private DrawableClickListener clickListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme must run before setContentView inflates the layout, or the views keep the
        // manifest theme.
        updateTheme();
        setContentView(R.layout.activity_search);
        editText = findViewById(R.id.textT);
        database = new DatabaseHelper(SearchActivity.this);
        myList = findViewById(R.id.textView1);
        currentKutr = getIntent().getIntExtra("merafid",0);
        listItem = new ArrayList<String>();
        editText.setOnTouchListener(new View.OnTouchListener() {

            // a tap on the right-hand drawable of the field starts the search
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 of getCompoundDrawables is the right drawable, so the layout must
                    // give the field one, or getBounds runs on null. The tap counts when its x
                    // lies within that drawable's width of the field's right edge.
                    if(event.getRawX() >= (editText.getRight() - editText.getCompoundDrawables()[2].getBounds().width())) {
                        String searchKey = editText.getText().toString();
                        setSearchTextForAdapter(searchKey);
                        if(searchKey != null && !searchKey.equalsIgnoreCase(""))
                        {
                            performSearch();
                        }
                        // A tap on the icon is consumed even when nothing is searched; other taps
                        // return false so the field handles them normally.
                        return true;
                    }
                }
                return false;
            }

        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_UNSPECIFIED is also accepted, which covers a hardware Enter key as
                // well as the keyboard's search action.
                if(actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId  == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    String searchKey = editText.getText().toString();
                    setSearchTextForAdapter(searchKey);
                    if(searchKey != null && !searchKey.equalsIgnoreCase(""))
                    {
                        performSearch();
                    }
                }
                return false;
            }
        });

    }


    public void updateTheme() {
        // A stored value of 1 or below selects the dark style; a value above 9 matches no branch,
        // and no theme is set here.
        if (Utility.getTheme(getApplicationContext())<=THEME_DARK) {
            setTheme(R.style.DarkTheme_SlidupTest);
        } else if (Utility.getTheme(getApplicationContext())==THEME_PURPLE) {
            setTheme(R.style.purple_SlidupTest);
        } else if (Utility.getTheme(getApplicationContext())==THEME_COFFEE) {
            setTheme(R.style.Coffee_SlidupTest);
        }  else if (Utility.getTheme(getApplicationContext())==THEME_PINK) {
            setTheme(R.style.Pink_SlidupTest);
        }  else if (Utility.getTheme(getApplicationContext())==THEME_GREEN) {
            setTheme(R.style.Green_SlidupTest);
        }  else if (Utility.getTheme(getApplicationContext())==THEME_WHITE) {
            setTheme(R.style.White_SlidupTest);
        } else if (Utility.getTheme(getApplicationContext())==THEME_RED) {
            setTheme(R.style.Red_SlidupTest);
        }  else if (Utility.getTheme(getApplicationContext())==THEME_ORANGE) {
            setTheme(R.style.Orange_SlidupTest);
        }else if (Utility.getTheme(getApplicationContext())==THEME_DEFAULT) {
            setTheme(R.style.Default_SlidupTest);
        }
    }
        private void performSearch()
        {
            listItem.clear();
            String name = editText.getText().toString();
            // MyAdapter reads this field directly, so database.search must return a list, not
            // null.
            arrayList =  database.search(name);
            madd = new MyAdapter();
            myList.setAdapter(madd);
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }

    class MyAdapter extends BaseAdapter
    {

        @Override
        public Object getItem(int position) {
            return arrayList.get(position);
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A new row is inflated on every call and the recycled view is ignored, as the
            // SuppressLint annotation allows.
            @SuppressLint("ViewHolder") View view1=getLayoutInflater().inflate(R.layout.mycustomsearch,null);
            TextView name = view1.findViewById(R.id.name_am);
            TextView descp = view1.findViewById(R.id.desc_am);
            Kutir kutir = arrayList.get(position);
            if(kutir != null)
            {
                // getChapters_id must hold a decimal chapter id, or parseInt throws
                // NumberFormatException.
                Cursor chapter = database.getChapterById(Integer.parseInt(kutir.getChapters_id()));
                if(chapter!= null)
                {
                    // Moves to the first row; its column 3 is passed to getBook1, and its column 1
                    // is shown as the chapter number.
                    chapter.moveToNext();
                    Cursor book = database.getBook1(chapter.getInt(3));
                    if(chapter!= null)
                    {
                        book.moveToNext();
                        // Example: chapter column 1 "3" and getName_am "16" give book column 1, a
                        // space, the numerals for 3 and 16 around a colon, then " (3:16)". A
                        // getName_am of "16-18" gives hyphenated numerals.
                        name.setText(book.getString(1) + " " + kr.fetchGeezKutr(chapter.getString(1)) + ":"+ kr.fetchGeezKutr(kutir.getName_am()) +" ("+chapter.getString(1)+":"+kutir.getName_am()+")");
                        book.close();
                    }
                    chapter.close();
                }
                descp.setText(kutir.getDescription_am());
            }
            // Runs for every row, even when kutir is null, marking each match of the saved search
            // text in descp with the #F6BA06 background.
            new TextHighlighter()
                                    .setBackgroundColor(Color.parseColor("#F6BA06"))
                                    .addTarget(descp)
                                    .highlight(getSearchTextForAdapter(), TextHighlighter.BASE_MATCHER);
            return view1;
        }
    }

    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
            // Unless the whole inserted text matches the pattern, the insertion is replaced by
            // nothing.
            if (charSequence.toString().matches("[\\\\p{Alpha}]*")) {
                return charSequence;
            }
            return "";
        }
    };
    public String getSearchTextForAdapter() {
        return searchTextForAdapter;
    }

    public void setSearchTextForAdapter(String searchTextForAdapter) {
        this.searchTextForAdapter = searchTextForAdapter;
    }

    private class DrawableClickListener {
    }
}
