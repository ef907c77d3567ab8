/*
 * Shows one chapter of verses from a local database as a list, with a drawer for picking a book
 * and then a chapter, next and previous buttons, a random verse in the drawer header, a bottom
 * sheet for theme, text size and font, and an interstitial ad on some clicks. Database cursors
 * fill arrayList with a header Kutir followed by the chapter's verses. MyAdapter reads arrayList,
 * text and typeface1 each time it builds a row, so handlers change those fields and then call
 * notifyDataSetChanged. Choosing a chapter in the drawer relaunches this activity with intent
 * extras. Next and previous change currentMieraf in place and hand off to loadNextPrev when the
 * new id is not a chapter of currentMetsihaf.
 */
package ag.yotorapps.dawit.mezmure;

import ag.yotorapps.dawit.mezmure.Model.Kutir;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Random;

public class Main2Activity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{

	/**
	 * Name of the preferences file that holds the "language" key. It is separate from the
	 * per-class file kept in preferences.
	 */
	public static final String MyPREFERENCES = "LanguageReference";
	/**
	 * click is shared by the next button and the settings image. An ad is shown only when an ad is
	 * loaded and click is a multiple of no_of_click_to_show, so with 3 that is the 3rd, 6th and
	 * 9th click.
	 */
	int click = 0, no_of_click_to_show = 3;

	Button next;
	DatabaseHelper db;
	Button prev;
	/**
	 * Chapter id passed to the database. onCreate overwrites it from the intent, and next and
	 * previous step it by one.
	 */
	int currentMieraf = 1;
	String currentChapter = "1";
	/**
	 * Book id of the chapter on screen. The value 7 selects labels that show the chapter name
	 * alone instead of the prefixed form.
	 */
	int currentMetsihaf = 1;
	/**
	 * Set only by the bookList handler and read by the chapterList handler. It stays 0 until a
	 * book is tapped.
	 */
	private int currentBook;

	ListView listView,bookList,chapterList;
	 TextView txtvChapter;
	 ArrayAdapter<String> bookAdapter,chapterAdapter;
	 ArrayAdapter<String> listAdapter;
	 ArrayList<String> bookItems,chapterItems;
	 ArrayList<String> theList,items;
	Typeface typeface1;
	MyAdapter madd;
	/**
	 * Rows backing MyAdapter: a header row at index 0, then the verses. Navigation assigns a new
	 * list to this field, and the adapter picks it up because it reads the field on every call.
	 */
	ArrayList<Kutir> arrayList;
	/**
	 * Verse text size in pixels. It is loaded from "progress" and updated by the seek bar.
	 */
	int text=50;
	public static View button1;
	boolean isenglish;
	SharedPreferences sharedpreferences;
	/**
	 * Theme codes stored through Utility and mapped to styles in updateTheme.
	 */
	private static final int THEME_DARK = 1, THEME_DEFAULT = 8;
	private static final int THEME_PURPLE = 2, THEME_PINK = 4, THEME_GREEN = 5,
	THEME_WHITE = 6,THEME_ORANGE = 9;
	private static final int THEME_COFFEE = 3, THEME_RED = 7;
	/**
	 * Per-class preferences file that holds the saved text size under "progress". editor writes to
	 * the same file.
	 */
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	TextView txtvRandomTikis, txtvRandomTikisKutr;
	LinearLayout imgRandomSil;
	/**
	 * Supplies fetchGeezKutr, which is applied to chapter and verse names wherever a label is
	 * built.
	 */
	KutrReference kr = new KutrReference();
	/**
	 * Maps a number from 1 to 9 to a background resource for the drawer header.
	 */
	RandImagReference rireference = new RandImagReference();

	/**
	 * Null until an ad loads, and set to null again when loading or showing fails. Every click
	 * handler checks it before showing.
	 */
	private InterstitialAd mInterstitialAd;
	AdView Adview;

	private int adCount = 1;


	/**
	 * Builds the whole screen. The order matters: the theme goes first, db and bookList must exist
	 * before loadNavigation, and the intent extras must be read before the chapter queries.
	 * Handlers are attached last, and the first ad request is made at the end.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setTheme only affects views inflated afterwards, so it must run before setContentView.
		updateTheme();
		setContentView(R.layout.activity_main2);

		// Mode 0 is MODE_PRIVATE.
		preferences = getSharedPreferences(Main2Activity.class.getSimpleName(), 0);
		editor = preferences.edit();
		// If no size was saved, text keeps its initial 50.
		text = preferences.getInt("progress", text);

		// Loading the database
		db = new DatabaseHelper(this);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		DrawerLayout drawer = findViewById(R.id.drawer_layout2);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
		this, drawer, toolbar,
		R.string.navigation_drawer_open,
		R.string.navigation_drawer_close);
		drawer.addDrawerListener(toggle);
		// Makes the toolbar drawer icon match the drawer's current open or closed state.
		toggle.syncState();
		// whenever sharedpreferences is used in this application this is the
		// key
		// you have to use

		sharedpreferences = getSharedPreferences(MyPREFERENCES, 0);

		NavigationView navigationView = findViewById(R.id.nav_view2);
		navigationView.setNavigationItemSelectedListener(this);
		View headerView = navigationView.getHeaderView(0);
		txtvRandomTikis = headerView.findViewById(R.id.randomtikis);
		txtvRandomTikisKutr = headerView.findViewById(R.id.randomtikiskutr);
		imgRandomSil = headerView.findViewById(R.id.navheader);

		// Default font for the rows until a font is picked in the bottom sheet.
		typeface1 = Typeface.createFromAsset(getAssets(), "fonts/nyala.ttf");

		bookList = findViewById(R.id.lview3);
		chapterList = findViewById(R.id.lview4);

		bookItems = new ArrayList<>();
		chapterItems = new ArrayList<>();

		// This must run after db and bookList are assigned above. The string is passed unchanged
		// to getAlltypeData as the filter.
		loadNavigation("bluy");

		listView = findViewById(R.id.listView1);

		txtvChapter = findViewById(R.id.chapter3);


		// These extras come from the chapterList handler, which relaunches this activity. Without
		// them the ids default to 0 and currentChapter is null.
		currentMieraf = getIntent().getIntExtra("merafid", 0);
		currentChapter = getIntent().getStringExtra("merafname");
		currentMetsihaf = getIntent().getIntExtra("metsihaf", 0);
		theList = new ArrayList<>();

		Cursor lastKutir = db.getLastKutr();

		// show a random verse in the navigation header, or a fixed one if it cannot be loaded
		if (lastKutir != null) {
			lastKutir.moveToNext();

			// Column 0 of the getLastKutr row is used as the upper bound for a random verse id.
			// Random.nextInt rejects a bound of zero or less, so this value must be positive.
			int num = lastKutir.getInt(0);

			// This gives a value from 1 to num inclusive. For example, num = 500 gives an id from
			// 1 to 500.
			int random = new Random().nextInt(num) + 1;
			Cursor kutrs = db.getAllDataKutr(random);

			if (kutrs != null) {
				kutrs.moveToNext();

				// Column 5 of a verse row holds its chapter id. Column 3 of a chapter row holds
				// its book id, which the title lookup and loadNextPrev also rely on.
				int chapter_id = kutrs.getInt(5);

				Cursor chapters = db.getAllDataChapter(chapter_id);

				if (chapters != null) {
					chapters.moveToNext();
					int book_id = chapters.getInt(3);

					Cursor books = db.getBook1(book_id);

					if (books != null) {
						books.moveToNext();

						// Column 3 of the verse row is the verse text.
						txtvRandomTikis.setText(kutrs.getString(3));

						// The header label is chapters column 1, then ":", then kutrs column 1.
						txtvRandomTikisKutr.setText(chapters.getString(1)
								+ ":" + kutrs.getString(1));

					} else {
						txtvRandomTikis
								.setText("መንግሥተ ሰማያት ቀርባለችና ንስሓ ግቡ");
						txtvRandomTikisKutr.setText("ማቴ 4፡17");
					}
				} else {
					txtvRandomTikis.setText("መንግሥተ ሰማያት ቀርባለችና ንስሓ ግቡ");
					txtvRandomTikisKutr.setText("ማቴ 4፡17");
				}

			} else {

				txtvRandomTikis.setText("መንግሥተ ሰማያት ቀርባለችና ንስሓ ግቡ");
				txtvRandomTikisKutr.setText("ማቴ 4፡17");
			}

		} else {
			// Every level that gets a null cursor ends with this same fixed verse and reference.
			txtvRandomTikis.setText("መንግሥተ ሰማያት ቀርባለችና ንስሓ ግቡ");
			txtvRandomTikisKutr.setText("ማቴ 4፡17");
		}

                // A value from 1 to 9 inclusive, matching the range fetchRandImag is given.
                int rand = new Random().nextInt(9) + 1;

                imgRandomSil.setBackgroundResource(rireference.fetchRandImag(rand));


		// Looks up the chapter of currentMieraf to find its book id, then the book row for the
		// toolbar title.
		Cursor cursor = db.getAllDataChapter(currentMieraf);
		cursor.moveToNext();

		int bookId = cursor.getInt(3);

		Cursor cursor3 = db.getBook1(bookId);
		cursor3.moveToNext();
		String bookName = cursor3.getString(1);

		getSupportActionBar().setTitle(bookName);

                // "notset" is used when no language was ever stored, and it is passed to getdata
                // as is.
                String language = sharedpreferences.getString("language", "notset");


                // For a chapter named "5", the label is the prefix, then fetchGeezKutr("5"), then
                // "(5)". Book 7 shows the chapter name alone.
                if (currentMetsihaf != 7) {
                    txtvChapter.setText("መዝሙር " + kr.fetchGeezKutr(currentChapter)
                            + "(" + currentChapter + ")");
                }

		else {
			txtvChapter.setText(currentChapter);
		}

		Cursor cursor2 = db.getAllDataKutrChapter(currentMieraf);

		isenglish = false;

		 arrayList = new ArrayList<>();

		 // Header row: id -1 and "--" placeholders. MyAdapter styles it as a header by its
		 // position 0, not by its id.
		 Kutir general = new Kutir();
		general.setId(-1);
                if (currentMetsihaf != 7) {
                    general.setDescription_am("መዝሙር " + kr.fetchGeezKutr(currentChapter) + "(" + currentChapter + ")");

                } else {
                    general.setDescription_am(currentChapter);

                }
		general.setChapters_id("--");
		general.setName_am("--");
		arrayList.add(general);

                ArrayList<Kutir> kutirs = db.getdata(currentMieraf, language);
		arrayList.addAll(kutirs);

		// A single adapter instance is kept for the activity's life. Later content changes go
		// through madd.notifyDataSetChanged.
		madd = new MyAdapter();
		listView.setAdapter(madd);

		 next = findViewById(R.id.next);
		// Three paths advance the chapter the same way: ad due, ad not due, and no ad loaded. When
		// the ad is due, the advance waits until the ad is dismissed.
		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The counter rises on every click, even when no ad is loaded, so the next
				// multiple of 3 can fall on a click that has an ad ready.
				click++;

				if (mInterstitialAd != null) {
					if (click % no_of_click_to_show == 0) {

						// Here the chapter advance happens only in onAdDismissedFullScreenContent.
						// If showing fails, that click leaves the chapter where it was.
						mInterstitialAd.show(Main2Activity.this);

						mInterstitialAd
						.setFullScreenContentCallback(new FullScreenContentCallback() {

							@Override
							public void onAdDismissedFullScreenContent() {

								// The id goes up first, and getChapter1ById then checks that it
								// still belongs to currentMetsihaf.
								currentMieraf++;

								Cursor cc = db.getChapter1ById(
								currentMetsihaf, currentMieraf);

								// No row means the new id belongs to another book or to no
								// chapter. loadNextPrev resolves it across books.
								if (cc.moveToNext()) {

									String chapterName = cc.getString(1);
                                    String language = sharedpreferences.getString("language", "notset");

									arrayList = new ArrayList<>();

									Kutir general = new Kutir();
									general.setId(-1);
                                    if (currentMetsihaf != 7) {
                                        general.setDescription_am("መዝሙር " + kr.fetchGeezKutr(chapterName) +
                                                "(" + chapterName + ")");

                                    }

									else {
										general.setDescription_am(chapterName);

									}
									general.setChapters_id("--");
									general.setName_am("--");
									arrayList.add(general);

                                    ArrayList<Kutir> kutirs = db.getdata(
                                            currentMieraf,language);
									arrayList.addAll(kutirs);

									madd.notifyDataSetChanged();
									listView.setSelection(0);

                                    if (currentMetsihaf != 7) {
                                        txtvChapter.setText("መዝሙር " + kr.fetchGeezKutr(chapterName) +
                                                "(" + chapterName + ")");
                                    }

                                    else {
										txtvChapter.setText(chapterName);

									}

								} else {
									loadNextPrev();

								}

								// Requests a fresh ad for later clicks once this one has been
								// dismissed.
								loadAds();

							}

							@Override
							public void onAdFailedToShowFullScreenContent(
							AdError adError) {
								// Called when fullscreen content failed to show.
								mInterstitialAd = null;

							}

							@Override
							public void onAdClicked() {

							}

							@Override
							public void onAdImpression() {

							}

							@Override
							public void onAdShowedFullScreenContent() {

							}
						});

					} else {

						// Same steps as the dismissal callback, run at once because no ad is due
						// on this click.
						currentMieraf++;

						Cursor cc = db.getChapter1ById(currentMetsihaf,
						currentMieraf);

						if (cc.moveToNext()) {

							String chapterName = cc.getString(1);

                            String language = sharedpreferences.getString("language", "notset");

							arrayList = new ArrayList<>();

							Kutir general = new Kutir();
							general.setId(-1);
                            if (currentMetsihaf != 7) {
                                general.setDescription_am("መዝሙር " + kr.fetchGeezKutr(chapterName) +
                                        "(" + chapterName + ")");
                            }

							else {
								general.setDescription_am(chapterName);

							}
							general.setChapters_id("--");
							general.setName_am("--");
							arrayList.add(general);

                            ArrayList<Kutir> kutirs = db.getdata(
                                    currentMieraf,language);
							arrayList.addAll(kutirs);


							madd.notifyDataSetChanged();
							listView.setSelection(0);

                            if (currentMetsihaf != 7) {
                                txtvChapter.setText("መዝሙር " + kr.fetchGeezKutr(chapterName) + "(" +
                                        chapterName + ")");
                            } else {
								txtvChapter.setText(chapterName);

							}

						} else {
							loadNextPrev();

						}

					}

				} else {
					// No ad is loaded, so the chapter advances directly with the same steps.
					currentMieraf++;

					Cursor cc = db.getChapter1ById(currentMetsihaf, currentMieraf);

					if (cc.moveToNext()) {

						String chapterName = cc.getString(1);

                        String language = sharedpreferences.getString("language", "notset");

						arrayList = new ArrayList<>();

						Kutir general = new Kutir();
						general.setId(-1);
                        if (currentMetsihaf != 7) {
                            general.setDescription_am("መዝሙር " + kr.fetchGeezKutr(chapterName) + "(" +
                                    chapterName + ")");
                        }

						else {
							general.setDescription_am(chapterName);

						}
						general.setChapters_id("--");
						general.setName_am("--");
						arrayList.add(general);

                        ArrayList<Kutir> kutirs = db.getdata(
                                currentMieraf, language);
						arrayList.addAll(kutirs);

						madd.notifyDataSetChanged();
						listView.setSelection(0);

                        if (currentMetsihaf != 7) {
                            txtvChapter.setText("መዝሙር " + kr.fetchGeezKutr(chapterName) + "(" + chapterName + ")");
                        }

						else {
							txtvChapter.setText(chapterName);

						}

					} else {
						loadNextPrev();

					}
				}

			}

		});

				prev = findViewById(R.id.previous);
				prev.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Previous never shows an ad. From chapter id 1 it gives 0. If 0 matches
						// no chapter, loadNextPrev sets the id to max(1, -1) = 1, and the screen
						// is unchanged.
						currentMieraf--;

						Cursor cc = db.getChapter1ById(currentMetsihaf, currentMieraf);

						if (cc.moveToNext()) {

							String chapterName = cc.getString(1);

                            String language = sharedpreferences.getString("language", "notset");

							arrayList = new ArrayList<>();

							Kutir general = new Kutir();
							general.setId(-1);
							if (currentMetsihaf != 7) {
								general.setDescription_am("መዝሙር "
								+ kr.fetchGeezKutr(chapterName) + "("
								+ chapterName + ")");

							}

							else {
								general.setDescription_am(chapterName);

							}
							general.setChapters_id("--");
							general.setName_am("--");
							arrayList.add(general);

							ArrayList<Kutir> kutirs = db.getdata(
							currentMieraf, language);

							arrayList.addAll(kutirs);

							madd.notifyDataSetChanged();
							listView.setSelection(0);

                                if (currentMetsihaf != 7) {
                                    txtvChapter.setText("መዝሙር " + kr.fetchGeezKutr(chapterName) + "(" +
                                            chapterName + ")");
                                }

								else {
									txtvChapter.setText(chapterName);

								}

							} else {
								loadNextPrev();

							}

						}
					});

		// Fills chapterList with the chapters of the tapped book. The book is found by the row's
		// label text, not by its id.
		bookList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {


				// This getBook1 overload takes the book name. The one used elsewhere takes the id.
				Cursor cursor1 = db.getBook1(bookList.getItemAtPosition(position)
				.toString());

				cursor1.moveToNext();

				// currentBook is remembered for the chapterList handler, which needs it to find the
				// chapter and to choose how to parse the row.
				currentBook = cursor1.getInt(0);

				Cursor cursor = db.getChapter(currentBook);

				chapterItems.clear();

				while (cursor.moveToNext()) {


					// The row text built here must match the parsing in the chapterList handler. A
					// label is the prefix, the fetchGeezKutr form, two spaces and the chapter.
					// split(" ") turns the two spaces into an empty token, so the chapter lands at
					// index 3, as long as the converted form has no space.
					if (position == 6) {

						chapterItems.add(cursor.getString(1));

            		} else {

            			chapterItems.add("መዝሙር "
            			+ kr.fetchGeezKutr(cursor.getString(1))
            			+ "  " + cursor.getString(1));
					}

				}

				// A new adapter is built on each tap over the cleared and refilled chapterItems.
				chapterAdapter = new ArrayAdapter<>(getApplicationContext(),
				R.layout.simple_list_row, chapterItems);

				chapterList.setAdapter(chapterAdapter);
				chapterAdapter.notifyDataSetChanged();

			}
		});

		chapterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {

				System.out.println("========= "
				+ chapterList.getItemAtPosition(position).toString());

				String chapter1 = chapterList.getItemAtPosition(position)
				.toString();
				String[] strs = chapter1.trim().split(" ");
				System.out.println("========= " + strs.length);
				System.out.println("========= position " + position);
				System.out.println("========= currentBook " + currentBook);

				String chapter = chapterList.getItemAtPosition(position)
				.toString();

				// rows of book 7 hold the chapter name itself, the others end with the chapter number
				if (currentBook != 7) {
					// For a label "prefix G  12", where G is the converted form, split(" ") gives
					// ["prefix", "G", "", "12"], so strs[3] is "12".
					chapter = strs[3].trim();
				}

				// Looks up the chapter by book id and name. Column 0 is the chapter id and column
				// 1 its stored name, and both are forwarded as extras.
				Cursor cursor1 = db.getChapter1(currentBook, chapter);

				cursor1.moveToNext();
				int chapter_id = cursor1.getInt(0);
				String chapter_name = cursor1.getString(1);

				// Starts a new instance of this activity, which reads these three extras in
				// onCreate to show the chosen chapter.
				Intent chapterRead = new Intent(Main2Activity.this,
				Main2Activity.class);
				chapterRead.putExtra("merafid", chapter_id);
				chapterRead.putExtra("merafname", chapter_name);
				chapterRead.putExtra("metsihaf", currentBook);
				startActivity(chapterRead);

			}

		});

		// image button in the layout of main2activity

		ImageView img = findViewById(R.id.button_sheet);
		// The settings image shares the click counter with next, so clicks on either button move
		// both toward the next ad.
		img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				click++;

				if (mInterstitialAd != null) {
					if (click % no_of_click_to_show == 0) {

						mInterstitialAd.show(Main2Activity.this);

						mInterstitialAd
						.setFullScreenContentCallback(new FullScreenContentCallback() {

							@Override
							public void onAdDismissedFullScreenContent() {

								// When an ad is due, the sheet opens only after the ad is
								// dismissed.
								showBottomSheetDialog();

								loadAds();

							}

							@Override
							public void onAdFailedToShowFullScreenContent(
							AdError adError) {
								// Called when fullscreen content failed to show.
								mInterstitialAd = null;

							}

							@Override
							public void onAdClicked() {

							}

							@Override
							public void onAdImpression() {

							}

							@Override
							public void onAdShowedFullScreenContent() {

							}
						});
					}

					else {

						showBottomSheetDialog();
					}

				} else {

					showBottomSheetDialog();
				}

			}

				});

		// First ad request. Until its callback fires, mInterstitialAd is null and clicks take the
		// no-ad path.
		loadAds();
	}

	/**
	 * Initializes the ads SDK and starts an asynchronous interstitial load. The result reaches
	 * mInterstitialAd only through the callback, so the field is not set when this method returns.
	 */
	private void loadAds() {

		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});

		AdRequest adRequest = new AdRequest.Builder().build();

		InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
		new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
				// The mInterstitialAd reference will be null until
				// an ad is loaded.
				mInterstitialAd = interstitialAd;
			}

			@Override
			public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
				// Handle the error
				mInterstitialAd = null;

			}
					});

			}

			/**
			 * Builds a new bottom sheet on each call. The seek bar starts at the saved size, or 10
			 * if none is saved, while onCreate falls back to 50 for the list.
			 */
			private void showBottomSheetDialog() {


				int progress = preferences.getInt("progress", 10);

				final BottomSheetDialog dialog = new BottomSheetDialog(Main2Activity.this);
				// The sheet's views can only be found after setContentView on the dialog.
				dialog.setContentView(R.layout.bottom_sheet);
				LinearLayout layout = dialog.findViewById(R.id.copyLinearLayout);
				LinearLayout layout1 = dialog.findViewById(R.id.font_type2);
				SeekBar seekBar = dialog.findViewById(R.id.seekBar);
				seekBar.setProgress(progress);
				Button btndark = dialog.findViewById(R.id.dark_face);
				Button btnpurple = dialog.findViewById(R.id.purple_face);
				Button btncoffee = dialog.findViewById(R.id.coffee_face);
				Button btnpink = dialog.findViewById(R.id.pink_face);
				Button btngreen = dialog.findViewById(R.id.green_face);
				Button btnwhite = dialog.findViewById(R.id.white_face);
				Button btnred = dialog.findViewById(R.id.red_face);
				Button btndefault = dialog.findViewById(R.id.default_face);
				Button btnorange = dialog.findViewById(R.id.orange_face);
				Spinner spinner = dialog.findViewById(R.id.spinner);


				// Each theme button stores its code through Utility and recreates the activity, so
				// updateTheme applies the new style before the layout is inflated again.
				btndark.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (v.getId() == R.id.dark_face) {
							Utility.setTheme(getApplicationContext(), THEME_DARK);
							recreateActivity();
						}

					}
				});
				btnpurple.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (v.getId() == R.id.purple_face) {
							Utility.setTheme(getApplicationContext(), THEME_PURPLE);
							recreateActivity();
						}
					}
				});
				btncoffee.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (v.getId() == R.id.coffee_face) {
							Utility.setTheme(getApplicationContext(), THEME_COFFEE);
							recreateActivity();
						}
					}
				});
				btnpink.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (v.getId() == R.id.pink_face) {
							Utility.setTheme(getApplicationContext(), THEME_PINK);
							recreateActivity();
						}

					}
				});
				btngreen.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (v.getId() == R.id.green_face) {
							Utility.setTheme(getApplicationContext(), THEME_GREEN);
							recreateActivity();
						}

					}
				});
				btnwhite.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (v.getId() == R.id.white_face) {
							Utility.setTheme(getApplicationContext(), THEME_WHITE);
							recreateActivity();
						}

					}
				});
				btnred.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (v.getId() == R.id.red_face) {
							Utility.setTheme(getApplicationContext(), THEME_RED);
							recreateActivity();
						}

					}
				});
				btndefault.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (v.getId() == R.id.default_face) {
							Utility.setTheme(getApplicationContext(), THEME_DEFAULT);
							recreateActivity();
						}

					}
				});
				btnorange.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (v.getId() == R.id.orange_face) {
							Utility.setTheme(getApplicationContext(), THEME_ORANGE);
							recreateActivity();
						}
					}
				});
				// Each change resizes the verse rows through text and notifyDataSetChanged, and
				// saves the size straight away.
				seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
						// keep the text size at 19 or more
						if (progress < 19) {
							// Calling setProgress here makes the bar call onProgressChanged again
							// with 19, and that call passes the test.
							seekBar.setProgress(19);
						}

						// text takes the bar's value, not the progress argument. After a clamp it
						// is therefore 19 rather than the lower raw value, and so is the saved size.
						text = seekBar.getProgress();


						madd.notifyDataSetChanged();
						// apply writes asynchronously. onCreate reads this key back on the next
						// launch.
						editor.putInt("progress", text);
						editor.apply();
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
						// This searches the activity's views, not the sheet's, so it resizes a
						// desc_am inside a list row. The refresh then rebuilds all rows from text.
						TextView desc = findViewById(R.id.desc_am);
						desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, seekBar.getProgress());
						madd.notifyDataSetChanged();
					}

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						text = seekBar.getProgress();


						madd.notifyDataSetChanged();


					}
				});
				// Item order in R.array.fonts must match the position-to-file mapping below, which
				// covers positions 0 to 15. Any other position keeps the current typeface1.
				ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(Main2Activity.this,
				R.array.fonts, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner.setAdapter(adapter);
				// A Spinner reports its initial position 0 once laid out, so opening the sheet
				// sets typeface1 to the position 0 font.
				spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
						String item = parent.getItemAtPosition(pos).toString();

						TextView desc = findViewById(R.id.desc_am);

						if (pos == 0) {
							typeface1 = Typeface.createFromAsset(getAssets(), "fonts/Abyssinica.ttf");
						} else if (pos == 1) {
							typeface1 = Typeface.createFromAsset(getAssets(), "fonts/Addis.ttf");
						} else if (pos == 2) {
							typeface1 = Typeface.createFromAsset(getAssets(), "fonts/amhara.ttf");
						} else if (pos == 3) {
							typeface1 = Typeface.createFromAsset(getAssets(), "fonts/Chiret.ttf");
						} else if (pos == 4) {
							typeface1 = Typeface.createFromAsset(getAssets(), "fonts/Dire.ttf");
						} else if (pos == 5) {
							typeface1 = Typeface.createFromAsset(getAssets(), "fonts/fantuwua.ttf");
						} else if (pos == 6) {
							typeface1 = Typeface.createFromAsset(getAssets(), "fonts/jiret2.ttf");
						} else if (pos == 7) {
							typeface1 = Typeface.createFromAsset(getAssets(), "fonts/jiret.ttf");
						} else if (pos == 8) {
							typeface1 = Typeface.createFromAsset(getAssets(), "fonts/sabaean.ttf");
						} else if (pos == 9) {
							typeface1 = Typeface.createFromAsset(getAssets(), "fonts/tint.ttf");
						} else if (pos == 10) {
							typeface1 = Typeface.createFromAsset(getAssets(), "fonts/washrab.ttf");
						} else if (pos == 11) {
							typeface1 = Typeface.createFromAsset(getAssets(), "fonts/washrasb.ttf");
						} else if (pos == 12) {
							typeface1 = Typeface.createFromAsset(getAssets(), "fonts/wookianos.ttf");
						} else if (pos == 13) {
							typeface1 = Typeface.createFromAsset(getAssets(), "fonts/yebse.ttf");
						} else if (pos == 14) {
							typeface1 = Typeface.createFromAsset(getAssets(), "fonts/zelan.ttf");
						} else if (pos == 15) {
							typeface1 = Typeface.createFromAsset(getAssets(), "fonts/nyala.ttf");
						}
						// Rows and the chapter label take the new typeface1 when MyAdapter
						// rebuilds them.
						madd.notifyDataSetChanged();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
				dialog.show();
			}



			/**
			 * Restarts the activity without animation so a new theme takes effect. It reuses the
			 * launch intent and its extras, so it opens the chapter this instance was started
			 * with, not one reached by next or previous.
			 */
			private void recreateActivity()

	{

		Intent intent = getIntent();

		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

		finish();

		// A zero transition, called after finish and again after startActivity, suppresses both
		// the exit and enter animations.
		overridePendingTransition(0, 0);

		startActivity(intent);

		overridePendingTransition(0, 0);

	}

	/**
	 * Maps the stored theme code to a style. Codes of 1 or less, including 0, give the dark style.
	 * Codes with no branch leave the activity's default theme in place. Call this before
	 * setContentView.
	 */
	public void updateTheme() {
		if (Utility.getTheme(getApplicationContext()) <= THEME_DARK) {
			setTheme(R.style.DarkTheme_SlidupTest);
		} else if (Utility.getTheme(getApplicationContext()) == THEME_PURPLE) {
			setTheme(R.style.purple_SlidupTest);
		}else if (Utility.getTheme(getApplicationContext()) == THEME_COFFEE) {
			setTheme(R.style.Coffee_SlidupTest);
		}else if (Utility.getTheme(getApplicationContext()) == THEME_PINK) {
			setTheme(R.style.Pink_SlidupTest);
		}
		else if (Utility.getTheme(getApplicationContext()) == THEME_GREEN) {
			setTheme(R.style.Green_SlidupTest);
		}
		else if (Utility.getTheme(getApplicationContext()) == THEME_WHITE) {
			setTheme(R.style.White_SlidupTest);
		}
		else if (Utility.getTheme(getApplicationContext()) == THEME_RED) {
			setTheme(R.style.Red_SlidupTest);
		}else if (Utility.getTheme(getApplicationContext()) == THEME_DEFAULT) {
			setTheme(R.style.Default_SlidupTest);
		}else if (Utility.getTheme(getApplicationContext()) == THEME_ORANGE) {
			setTheme(R.style.Orange_SlidupTest);
		}
	}

	private static final int REQUEST_CODE_PERMISSION = 1;

	/**
	 * Creates a single AyferamDB directory under the external storage root and reports the outcome
	 * in a toast. mkdir creates one level only.
	 */
	public void createFolder() {

		File direct = new File(Environment.getExternalStorageDirectory() + "/AyferamDB");
		if (!direct.exists()) {
			if (direct.mkdir()) {
				Toast.makeText(getBaseContext(), "folder created",
				Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(getBaseContext(), "folder not created",
				Toast.LENGTH_LONG).show();

			}
		}

	}

	/**
	 * Below API 23, permissions are granted at install, so the folder is created directly.
	 */
	private void checkPermissions() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
			grantPermissions(permissions);
		} else {
			createFolder();
		}
	}

	private void grantPermissions(String[] permissions) {
		// Both checks index permissions positionally, so index 0 must be read and index 1 must be
		// write.
		if (ActivityCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED &&
		ActivityCompat.checkSelfPermission(this, permissions[1]) == PackageManager.PERMISSION_GRANTED) {
			createFolder();
		} else {
			ActivityCompat.requestPermissions(Main2Activity.this, permissions, REQUEST_CODE_PERMISSION);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		if (requestCode == REQUEST_CODE_PERMISSION) {
			// An empty result means the request was interrupted, and nothing is done in that case.
			if (grantResults.length <= 0) {
			} else {
				// The folder is created only when both permissions are granted. Otherwise the user
				// is told the app may not work fully.
				if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
					createFolder();
				} else {
					Toast.makeText(this, "The app was not allowed to granted some Permissions. So that it cannot function properly. Please consider granting it these permissions", Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	@SuppressLint("SdCardPath")
	private void exportDB(){

		Toast.makeText(getBaseContext(), "in export db",
		Toast.LENGTH_LONG).show();

		try {
			File sd = Environment.getExternalStorageDirectory();
			File data = Environment.getDataDirectory();
			FileChannel source;
			FileChannel destination;




			// If external storage is not writable, nothing is copied and only the first toast
			// appears.
			if (sd.canWrite()) {

				System.out.println("========== the db is found");

				// The doubled slashes are collapsed when java.io.File normalizes the path.
				String currentDBPath = "//data//"
				+ "ag.yotorapps.dawit.mezmure"
				+ "//databases//"
				+ "CoverImage";
				String backupDBPath = "/AyferamDB/" + "CoverImage";

				File currentDB = new File(data, currentDBPath);
				File backupDB = new File(sd, backupDBPath);

				source = new FileInputStream(currentDB).getChannel();
				destination = new FileOutputStream(backupDB).getChannel();

				// Copies source.size() bytes into the destination, starting at position 0.
				destination.transferFrom(source, 0, source.size());
				source.close();
				destination.close();

				Toast.makeText(getBaseContext(), backupDB.toString(),
				Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {

			// Any failure, such as a missing folder or source file, is shown as the exception
			// text.
			Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_LONG)
			.show();

		}
	}

	/**
	 * bookItems and bookAdapter are replaced on each call. Column 1 of each row becomes a drawer
	 * label. The method always returns true.
	 */
	public boolean loadNavigation(String nav_type) {

		Cursor cursor = db.getAlltypeData(nav_type);
		bookItems = new ArrayList<>();

		while (cursor.moveToNext()) {

			bookItems.add(cursor.getString(1));

		}

		// The new adapter is set on bookList, so bookList must be found before this runs.
		bookAdapter = new ArrayAdapter<>(Main2Activity.this, R.layout.simple_list_row_menu_1, bookItems);
		bookList.setAdapter(bookAdapter);

		return true;

	}

	/**
	 * Called when the raised or lowered chapter id does not belong to currentMetsihaf. Column 3 of
	 * the chapter row becomes the new book, and the toolbar title follows it. If the id matches no
	 * chapter, nothing on screen changes and the id steps back into the range of chapter ids, which
	 * run from 1 without gaps, so it again names the chapter on screen.
	 */
	public void loadNextPrev() {

		String language = sharedpreferences.getString("language", "notset");


		Cursor cc = db.getAllDataChapter(currentMieraf);

		if (cc.moveToNext()) {

			// Column 3 of the chapter row gives the book this id belongs to. The book changes
			// before the checks below run.
			currentMetsihaf = cc.getInt(3);

			Cursor c2 = db.getBook1(currentMetsihaf);

			// If this lookup or the next one finds no row, currentMetsihaf has already changed but
			// the screen has not.
			if (c2.moveToNext()) {

				// Confirms the id is a chapter of the new book before the row list is rebuilt.
				Cursor c3 = db.getChapter1ById(
				currentMetsihaf, currentMieraf);

				if (c3.moveToNext()) {
					String chapterName = c3.getString(1);

					arrayList = new ArrayList<>();

					Kutir general = new Kutir();
					general.setId(-1);
                    // Here the header depends on the language preference. "en", in any case, gives
                    // an English prefix. Anything else, including "notset", gives the prefix of
                    // the other paths, or the chapter name alone in book 7.
                    if (language.equalsIgnoreCase("en")) {
                        general.setDescription_am("Chapter " + kr.fetchGeezKutr(chapterName) + "(" + chapterName + ")");
                    } else if (currentMetsihaf != 7) {
						general.setDescription_am("መዝሙር "
						+ kr.fetchGeezKutr(chapterName)
						+ "(" + chapterName + ")");

					} else {
						general.setDescription_am(chapterName);
					}
					general.setChapters_id("--");
					general.setName_am("--");
					arrayList.add(general);

                    ArrayList<Kutir> kutirs = db.getdata(
                            currentMieraf, language);
					arrayList.addAll(kutirs);

					madd.notifyDataSetChanged();
					listView.setSelection(0);

                    if (language.equalsIgnoreCase("en")) {
                        txtvChapter
                                .setText("Chapter "
                                        + kr.fetchGeezKutr(chapterName)
                                        + "(" + chapterName + ")");
                    } else if (currentMetsihaf != 7) {
						txtvChapter
						.setText("መዝሙር "
						+ kr.fetchGeezKutr(chapterName)
						+ "(" + chapterName + ")");

					} else {
						txtvChapter.setText(chapterName);
					}

					// The toolbar title follows the book reached by crossing a book boundary.
					Cursor cursor3 = db.getBook1(currentMetsihaf);
					cursor3.moveToNext();
					String bookName = cursor3.getString(1);

					getSupportActionBar().setTitle(bookName);

				}

			}

		} else {
			// For example, if the last chapter id is 150, next gives 151, no row is found, and the
			// id returns to 150.
			currentMieraf = Math.max(1, currentMieraf - 1);
		}

	}

	/**
	 * Builds each row from arrayList using the current text and typeface1. It inflates a fresh
	 * view on every call, so changing a field and calling notifyDataSetChanged restyles every row.
	 */
	class MyAdapter extends BaseAdapter {
		@Override
		public Object getItem(int position) {
			return arrayList.get(position);
		}

		@Override
		public int getCount() {
			return arrayList.size();
		}

		@Override
		public View getView(final int position, View view, ViewGroup arg2) {
			// inflating the row layout
			view = getLayoutInflater().inflate(R.layout.mycustomlistview, null);

			// lets declare the objects in the layout we created by using id's
			TextView kutr_geez = view.findViewById(R.id.kutr_geez);
			TextView desc_am = view.findViewById(R.id.desc_am);

			TextView name_am = view.findViewById(R.id.name_am);

			final Spinner spinner = view.findViewById(R.id.spinner);
			final ListView listView= findViewById(R.id.listView1);

			Kutir kutir = arrayList.get(position);

			// change the default values by the values in the arraylist by
			// matching their id's
			kutr_geez.setText(kutir.getName_am());
			// kutr_geez shows the stored name as it is, and name_am shows its fetchGeezKutr form.
			name_am.setText(kr.fetchGeezKutr(kutir
			.getName_am()));

			desc_am.setText(kutir.getDescription_am() + "");
			// text is applied in pixels and starts at the saved size, or 50. The header row then
			// overrides this with 20 sp.
			desc_am.setTextSize(TypedValue.COMPLEX_UNIT_PX, text);
			kutr_geez.setTypeface(typeface1);
			desc_am.setTypeface(typeface1);
			name_am.setTypeface(typeface1);
			// The chapter label outside the list is given the font here, so a font change reaches
			// it on the next refresh.
			txtvChapter.setTypeface(typeface1);

			// the first row is the chapter title
			if (position == 0) {

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

				// Margins are in pixels: 250 left and top for the header.
				params.setMargins(250, 250, 10, 10);

				desc_am.setLayoutParams(params);

				desc_am.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				20);
				kutr_geez.setVisibility(View.INVISIBLE);
				name_am.setVisibility(View.INVISIBLE);

			}

			// When only the header exists (size 1), position 0 is also the last row. These params
			// then replace the header's, giving margins of 10, 10, 10, 300.
			if ((arrayList.size() - 1) == position) {

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

				params.setMargins(10, 10, 10, 300);

				desc_am.setLayoutParams(params);

			}


				// and return the view ...

				return view;
			}


			@Override
			public long getItemId(int paramInt) {
				// The row id is simply its position.
				return paramInt;
			}
		}

	// override what the phone back button should do.


	@Override
	public void onBackPressed() {

		// YES opens the home screen instead of finishing, so this activity stays in its task. NO
		// only closes the dialog. Because the dialog cannot be cancelled, one of the two must be
		// chosen.
		Log.d("back button", "back button pressed");
		AlertDialog.Builder builder = new AlertDialog.Builder(Main2Activity.this);

		builder.setMessage("Are you sure you want to exit? ");

		builder.setCancelable(false);

		builder.setNegativeButton("NO",
		new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
			int id) {

			}
		});

		builder.setPositiveButton("YES",
		new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
			int id) {
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);

			}

		});
		AlertDialog alert = builder.create();
		alert.show();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		String language = sharedpreferences.getString("language", "notset");

		SharedPreferences.Editor editor = sharedpreferences.edit();

		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// Both checks are separate ifs, and each starts its own activity. The super call returns
		// the default result for any item.
		if (id == R.id.action_search) {

			Intent mainIntent = new Intent(this,
			SearchActivity.class);


			startActivity(mainIntent);
		}

		if (id == R.id.action_about) {

			Intent mainIntent = new Intent(this,
			AboutActivity.class);

			startActivity(mainIntent);
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Drawer menu items only close the drawer. Returning true marks the item as selected.
	 */
	@Override
	public boolean onNavigationItemSelected(MenuItem item) {

		int id = item.getItemId();

		((DrawerLayout) findViewById(R.id.drawer_layout2)).closeDrawer(GravityCompat.START);
		return true;
	}
	}
