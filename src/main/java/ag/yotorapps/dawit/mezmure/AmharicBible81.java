/*
 * Home-screen widget that shows a random verse over one of five random background images. Every
 * path builds the text the same way. The highest numbers id serves as a count, and a random id
 * from 1 to count picks a verse row. That row's chapters_id finds the chapter, and the chapter's
 * book_id finds the book. The reference joins the book name, the chapter and verse numbers passed
 * through KutrReference.fetchGeezKutr, and then the plain numbers. onUpdate refreshes each widget
 * id through updateAppWidget, whose button broadcasts back to this class. onReceive runs for that
 * click and for every other broadcast, draws another verse and pushes it to all instances.
 */
package ag.yotorapps.dawit.mezmure;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.RemoteViews;

import java.util.Random;

/**
 * Implementation of App Widget functionality.
 */
public class AmharicBible81 extends AppWidgetProvider {
    /**
     * Action string for the button's broadcast. onReceive never checks it, so any broadcast to
     * this provider redraws the widget.
     */
    private static final String MyOnClick = "myOnClickTag";
    /**
     * Background drawables. Every index comes from nextInt(imgs.length), so adding an entry here
     * widens the choice with no other change.
     */
    private static int[] imgs = {R.drawable.b1,R.drawable.b2,R.drawable.b3,R.drawable.b4, R.drawable.b5};

    /**
     * Sends an explicit broadcast back to this provider with the given action. With request code 0
     * and the same action, repeated calls get the same PendingIntent back rather than new ones.
     */
    protected static PendingIntent getPendingSelfIntent(Context context, String action) {

        Intent intent = new Intent(context , AmharicBible81.class);
        intent.setAction(action);
        return PendingIntent.getBroadcast(context, 0, intent, 0);
    }

    /**
     * Builds and pushes the view for one widget id. It opens its own DatabaseHelper, whose first
     * read on a device may copy the bundled database, and closes each cursor inner-first before
     * closing the helper. The fixed default text and reference stay if any lookup returns null.
     */
    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {

        int index = new Random().nextInt(imgs.length); //Returns a random number between 0-4
        // Construct the RemoteViews object
        DatabaseHelper mydb= new DatabaseHelper(context);
        KutrReference reference=new KutrReference();
        // The cursor is sorted by id descending, so its first row's column 0 is the highest verse
        // id. The table must hold at least one row, because moveToNext's result is not checked
        // before getInt.
        Cursor kutrRs = mydb.getLastKutr();
        String chapter="ማቴ 4፡17";
        String body="መንግሥተ ሰማያት ቀርባለችና ንስሓ ግቡ";
        if(kutrRs!=null){
            kutrRs.moveToNext();
            int count=kutrRs.getInt(0);
            // The picked id runs from 1 to count; with count 500, any id from 1 to 500. This
            // assumes numbers ids have no gaps.
            Cursor kutr = mydb.getAllDataKutr(new Random().nextInt(count) + 1);
            if(kutr!=null){
                kutr.moveToNext();
                // Column 5 of numbers is chapters_id. Column 3 of chapters is book_id, which is
                // used next to fetch the book.
                Cursor chapterRs = mydb.getAllDataChapter(kutr.getInt(5));
                if(chapterRs!=null){
                    chapterRs.moveToNext();

                    Cursor metsihaf = mydb.getBook1(chapterRs.getInt(3));
                    if(metsihaf!=null){
                        metsihaf.moveToNext();
                        // Column 3 is description_am, and column 1 of books, chapters and numbers
                        // is name_am. For chapter "5" and verse "3", the reference is the book
                        // name, " ምዕራፍ ", the two converted numbers joined by ":", and then "
                        // 5:3".
                        body=kutr.getString(3);
                        chapter=metsihaf.getString(1)+" ምዕራፍ "+reference.fetchGeezKutr(chapterRs.getString(1))
                                + ":" + reference.fetchGeezKutr(kutr.getString(1));
                        chapter+= " "+chapterRs.getString(1) + ":" + kutr.getString(1);
                        metsihaf.close();
                    }
                    chapterRs.close();
                }

                kutr.close();
            }
            kutrRs.close();
        }
        mydb.close();

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.amharic_bible81);
        views.setTextViewText(R.id.appwidget_text, body);
        views.setTextViewText(R.id.textView2, chapter);
        views.setImageViewResource(R.id.image,imgs[index]);
        // Only this path attaches the click broadcast to buttonimg.
        views.setOnClickPendingIntent(R.id.buttonimg, getPendingSelfIntent(context, MyOnClick));

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
    @Override
    public void onUpdate(Context context,AppWidgetManager appWidgetManager,int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        final int N = appWidgetIds.length;
        // Each id runs the full lookup again through updateAppWidget, so several widgets can show
        // different verses and images.
        for (int i=0; i<N; i++) {

            int index = new Random().nextInt(imgs.length); //Returns a random number between 0-4
            // Construct the RemoteViews object
            DatabaseHelper mydb= new DatabaseHelper(context);
            KutrReference reference=new KutrReference();
            Cursor kutrRs = mydb.getLastKutr();
            String chapter="ማቴ 4፡17";
            String body="መንግሥተ ሰማያት ቀርባለችና ንስሓ ግቡ";
            if(kutrRs!=null){
                kutrRs.moveToNext();
                int count=kutrRs.getInt(0);
                Cursor kutr = mydb.getAllDataKutr(new Random().nextInt(count) + 1);
                if(kutr!=null){
                    kutr.moveToNext();
                    Cursor chapterRs = mydb.getAllDataChapter(kutr.getInt(5));
                    if(chapterRs!=null){
                        chapterRs.moveToNext();

                        Cursor metsihaf = mydb.getBook1(chapterRs.getInt(3));
                        if(metsihaf!=null){
                            metsihaf.moveToNext();
                            body=kutr.getString(3);
                            chapter=metsihaf.getString(1)+" ምዕራፍ "+reference.fetchGeezKutr(chapterRs.getString(1))
                                    + ":" + reference.fetchGeezKutr(kutr.getString(1));
                            chapter+= " "+chapterRs.getString(1) + ":" + kutr.getString(1);
                            metsihaf.close();
                        }
                        chapterRs.close();
                    }

                    kutr.close();
                }
                kutrRs.close();
            }
            mydb.close();

            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.amharic_bible81);
            views.setTextViewText(R.id.appwidget_text, body);
            views.setTextViewText(R.id.textView2, chapter);
            views.setImageViewResource(R.id.image,imgs[index]);

            updateAppWidget(context, appWidgetManager, appWidgetIds[i]);
        }
    }
    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created

          }

    @Override
 public void onReceive(Context context, Intent intent)
    {
        // The base class first dispatches update, enable and disable broadcasts to the methods
        // above. An update broadcast therefore draws verses twice, and the code below draws the
        // second.
        super.onReceive(context, intent);

        int index = new Random().nextInt(imgs.length); //Returns a random number between 0-4
        // Construct the RemoteViews object
        DatabaseHelper mydb= new DatabaseHelper(context);
        KutrReference reference=new KutrReference();
        Cursor kutrRs = mydb.getLastKutr();
        String chapter="ማቴ 4፡17";
        String body="መንግሥተ ሰማያት ቀርባለችና ንስሓ ግቡ";
        if(kutrRs!=null){
            kutrRs.moveToNext();
            int count=kutrRs.getInt(0);
            Cursor kutr = mydb.getAllDataKutr(new Random().nextInt(count) + 1);
            if(kutr!=null){
                kutr.moveToNext();
                Cursor chapterRs = mydb.getAllDataChapter(kutr.getInt(5));
                if(chapterRs!=null){
                    chapterRs.moveToNext();

                    Cursor metsihaf = mydb.getBook1(chapterRs.getInt(3));
                    if(metsihaf!=null){
                        metsihaf.moveToNext();
                        body=kutr.getString(3);
                        chapter=metsihaf.getString(1)+" ምዕራፍ "+reference.fetchGeezKutr(chapterRs.getString(1))
                                + ":" + reference.fetchGeezKutr(kutr.getString(1));
                        chapter+= " "+chapterRs.getString(1) + ":" + kutr.getString(1);
                        metsihaf.close();
                    }
                    chapterRs.close();
                }

                kutr.close();
            }
            kutrRs.close();
        }
        mydb.close();

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.amharic_bible81);
        views.setTextViewText(R.id.appwidget_text, body);
        views.setTextViewText(R.id.textView2, chapter);
        views.setImageViewResource(R.id.image,imgs[index]);

        // Updating by ComponentName applies these views to every instance of this provider at
        // once, so after a click all instances show the same verse and image.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName thisWidget = new ComponentName(context, AmharicBible81.class);
        System.out.println("========== clicked =========");
        appWidgetManager.updateAppWidget(thisWidget, views);
    }
    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
    }
}
