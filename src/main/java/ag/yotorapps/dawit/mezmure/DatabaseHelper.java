/*
 * Owns the app's SQLite file and answers the lookups made by the screens and the widget. The
 * content comes from the bundled asset coverimage.ayf. The overridden getWritableDatabase and
 * getReadableDatabase copy it over a freshly created file. A version bump copies it again:
 * onUpgrade sets a flag that onOpen reads during the same open. books link to chapters by book_id,
 * and chapters link to numbers by chapters_id. Cursor-returning methods leave the cursor for the
 * caller to close. Most turn a failure into null, while getAllData(int), getAllDataChapter(),
 * getChapter(int, String) and getdata let the exception through.
 */
package ag.yotorapps.dawit.mezmure;

import ag.yotorapps.dawit.mezmure.Model.Kutir;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, after which onOpen overwrites the file
     * with the asset copy.
     */
    private static final int DATABASE_VERSION = 14;
    public static final String DB_NAME = "CoverImage";
    /**
     * The fixed database folder on a phone's first user. dbFile is taken from the context instead,
     * so it is the same file that SQLiteOpenHelper opens for DB_NAME.
     */
    private static final String DB_PATH = "/data/data/ag.yotorapps.dawit.mezmure/databases/";
    File dbFile;
    Context context;
    /**
     * Set in onUpgrade and cleared in onOpen. It lives on one instance, so only the helper that
     * ran the upgrade copies the asset.
     */
    private boolean upgraded;
    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION);
        this.context = context;
        dbFile = context.getDatabasePath(DB_NAME);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // On a first open these empty tables are written and then overwritten by the asset copy.
        // truncateAllTable also calls this method to rebuild them.
        String booksTable= "CREATE TABLE books" +
                "(id INTEGER PRIMARY KEY, name_am text, name_en text,short_am text, short_en text, type text);";
        String chaptersTable="CREATE TABLE chapters" +
                "(id INTEGER PRIMARY KEY, name_am text, name_en text, book_id INTEGER, FOREIGN KEY(book_id) REFERENCES books(id))";
        String numbersTable="CREATE TABLE numbers"+
        "(id INTEGER PRIMARY KEY, name_am text, name_en text, description_am text, description_en text, chapters_id INTEGER, FOREIGN KEY(chapters_id) REFERENCES chapters(id))";
        String dbversion="CREATE TABLE dbversion(id INTEGER PRIMARY KEY AUTOINCREMENT, dbversion INTEGER)";
        db.execSQL(booksTable);
        db.execSQL(chaptersTable);
        db.execSQL(numbersTable);

        // Dropping first lets truncateAllTable call onCreate on a database that already has
        // dbversion, which clears its rows too.
        db.execSQL("DROP TABLE IF EXISTS "
                + "dbversion");
        db.execSQL(dbversion);
    }


    @Override
    public synchronized SQLiteDatabase getWritableDatabase(){
        // Only the first call on a device, when the file is missing, takes this branch. super
        // creates the file and runs onCreate, and the copy then overwrites it at the same path.
        if(!dbFile.exists()){
            SQLiteDatabase db = super.getWritableDatabase();
            //provide the previous database to this copy method
            copyDataBase(db.getPath());
        }
        return super.getWritableDatabase();
    }
    @Override
    public synchronized SQLiteDatabase getReadableDatabase(){
        if(!dbFile.exists()){
            SQLiteDatabase db = super.getReadableDatabase();
            //provide the previous database to this copy method
            copyDataBase(db.getPath());
        }
        return super.getReadableDatabase();
    }
    /**
     * Copies the asset over the current file every time, without checking the version or whether
     * the file exists.
     */
    public synchronized SQLiteDatabase createTheNewVersionDB(){
        SQLiteDatabase db=super.getWritableDatabase();
        copyDataBase(db.getPath());
        return super.getWritableDatabase();
    }
    //this method copies the database from assets folder to databases folder in the device
    private synchronized void copyDataBase(String data){
        try {
            //get prepacaged database in assets folder
            InputStream myInput = context.getAssets().open( "coverimage.ayf" );
            //this is the empty database
            OutputStream myOutput = new FileOutputStream( data, false );
            //transfer bytes from the custom database from assets folder to databases folder,
            //skipping the first block of the asset
            byte[] buffer = new byte[1024];
            int length;
            // count is 1 only for the first read, whose bytes are dropped; that is up to 1024,
            // depending on what read returns. Later reads are written unchanged.
            int count = 1;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((length = myInput.read( buffer )) > 0) {
                if (count != 1)
                    myOutput.write( buffer, 0, length );
                count++;
            }
            //copy done and close the streams
            myOutput.flush();
            myOutput.close();
            myInput.close();

        } catch (IOException e) {
            // A failed copy is only logged, so the caller goes on with whatever the file holds.
            e.printStackTrace();
        }
    }

    /**
     * The id comes from the caller, such as DataFile's counter. insert reports a duplicate id by
     * returning -1 rather than throwing, and that result is ignored, so this always returns true.
     */
    public boolean AddBooks(int id,String name, String type) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("name_am", name);
        contentValues.put("type", type);
        db.insert("books", null, contentValues);
        db.close();
        return true;
    }

    /**
     * Updates the names and the type of the book with the given id.
     */
    public boolean updateBooks(int id, String name_am, String name_en,String short_am,String short_en, String type) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("name_am", name_am);
        cv.put("name_en", name_en);
        cv.put("short_am",short_am);
        cv.put("short_en",short_en);
        cv.put("type", type);
        db.update("books", cv, "id = " + id, null);
        db.close();
        return true;
    }

    /**
     * Drops and rebuilds all four tables, dbversion included through onCreate, leaving them empty.
     * SQLite table names ignore case, so "Numbers" drops numbers.
     */
    public boolean truncateAllTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + "books");
        db.execSQL("DROP TABLE IF EXISTS "+"chapters");
        db.execSQL("DROP TABLE IF EXISTS "+"Numbers");
        onCreate(db);
        db.close();
        return true;
    }

    public boolean AddChapter(int id,int bluyId, String nameAm) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("name_am", nameAm);
        contentValues.put("book_id", bluyId);
        db.insert("chapters", null, contentValues);
        db.close();
        return true;
    }

    /**
     * number_id is never put into the row, so SQLite assigns id as one past the largest existing
     * id. This keeps ids consecutive while rows are only added.
     */
    public boolean AddNumbers(int number_id ,int chapter_id, String nameAm, String b_am) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("name_am",nameAm);
        contentValues.put("description_am", b_am);
        contentValues.put("chapters_id", chapter_id);
        db.insert("numbers", null, contentValues);
        db.close();
        return true;
    }

    public boolean UpdateNumbers(int int_id, String b_en) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("description_en", b_en);
        // The id is bound as a string, and the INTEGER column's affinity still matches it
        // numerically.
        db.update("numbers", cv, "id = ?", new String[]{int_id + ""});
        db.close();
        return true;
    }
    /**
     * If insert throws, the table is created but this version is not stored, and the call still
     * returns true.
     */
    public boolean AddDbversion(int version) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        try {
            contentValues.put("dbversion", version);
            db.insert("dbversion", null, contentValues);
        }catch (Exception e)
        {
            db.execSQL("CREATE TABLE dbversion(id INTEGER PRIMARY KEY AUTOINCREMENT, dbversion INTEGER)");
        }
        db.close();
        return true;
    }
    /**
     * Rows come newest first, so a caller reading one row gets the highest id.
     */
    public Cursor getLastDBVersion()
    {
        Cursor res=null;
        try{
            res  = this.getWritableDatabase().rawQuery("select * from dbversion order by id DESC", null);

        }catch(Exception e)
        {

        }
        return res;
    }
    public Cursor getAllData() {
        Cursor res = null;
        try {
            res = this.getWritableDatabase().rawQuery( "select * from books", null);
        }catch (Exception e){

        }
        return  res;
    }
    /**
     * DataFile writes the types "bluy" and "hadis". A null type becomes the text "null" through
     * String.valueOf and is searched as that text.
     */
    public Cursor getAlltypeData(String type)
    {
        try {
            return this.getWritableDatabase().rawQuery("select * from books where type=?", new String[]{String.valueOf(type)});
        }catch(Exception e) {
            return null;
        }
    }
    public Cursor getBook(String name_en)
    {
        try {
            return this.getWritableDatabase().rawQuery("select * from books where name_en=?", new String[]{String.valueOf(name_en)});
        }catch(Exception e) {
            return null;
        }
    }
    public Cursor getBook1(String name_am)
    {
        try {
            return this.getWritableDatabase().rawQuery("select * from books where name_am=?", new String[]{String.valueOf(name_am)});
        }catch(Exception e) {
            return null;
        }
    }
    /**
     * The quoted id still matches the INTEGER column, because SQLite applies the column's affinity
     * to the text.
     */
    public Cursor getBook1(int id)
    {
        try {
            return this.getWritableDatabase().rawQuery("select * from books where id='" + id + "'", null);
        }catch (Exception e){
            return null;
        }
    }

    public Cursor getAllData(int id) {
        return this.getWritableDatabase().rawQuery( "select * from books where id=" + id, null);
    }
    public Cursor getAllDataChapter() {
        return this.getWritableDatabase().rawQuery( "select * from chapters", null);
    }

    public Cursor getAllDataChapter(int id) {
        try {
            return this.getWritableDatabase().rawQuery("select * from chapters where id=" + id, null);
        }catch(Exception e){
            return null;
        }
    }
    /**
     * Returns every numbers row, highest id first. AmharicBible81 reads only the first row's id
     * and uses it as the verse count.
     */
    public Cursor getLastKutr()
    {
        Cursor res=null;
        try{
            res  = this.getWritableDatabase().rawQuery("select * from numbers order by id DESC", null);

        }catch(Exception e)
        {

        }
        return res;
    }
    /**
     * Returns all chapters of one book by book_id, unlike getChapterById, which matches the
     * chapter's own id.
     */
    public Cursor getChapter(int id)
    {
        try {
            return this.getWritableDatabase().rawQuery("select * from chapters where book_id=" + id, null);
        }catch(Exception e) {
            return null;
        }
    }

    public Cursor getChapterById(int id)
    {
        try {
            return this.getWritableDatabase().rawQuery("select * from chapters where id=" + id, null);
        }catch(Exception e) {
            return null;
        }
    }

    /**
     * There is no try here, so a failed query throws to the caller.
     */
    public Cursor getChapter(int bookId,String name_en)
    {
        return this.getWritableDatabase().rawQuery("select * from chapters where book_id="+bookId+" AND name_en=?",new String[]{String.valueOf(name_en)});
    }
    public Cursor getChapter1(int bookId,String name_am)
    {
        try {
            return this.getWritableDatabase().rawQuery("select * from chapters where book_id="+bookId+" AND name_am=?",new String[]{String.valueOf(name_am)});
        }catch(Exception e)
        {
            return null;
        }
    }
    public Cursor getChapter1ById(int bookId,int id)
    {
        try {
            return this.getWritableDatabase().rawQuery("select * from chapters where book_id="+bookId+" AND id="+id,null);
        }catch(Exception e)
        {
            return null;
        }
    }

    //Compute for the kuters.
    public Cursor getAllDataKutr() {
        Cursor res=null;
        try {
            res =  this.getWritableDatabase().rawQuery( "select * from numbers", null);
        }catch(Exception e){

        }
        return  res;
    }

    public Cursor getAllDataKutr(int id) {
        try {
            return this.getWritableDatabase().rawQuery("select * from numbers where id=" + id, null);
        }catch(Exception e){
            return null;
        }
    }
    public Cursor getAllDataKutrChapter(int id) {
        try {
            return this.getWritableDatabase().rawQuery("select * from numbers where chapters_id=" + id, null);
        }catch(Exception e){
            return null;
        }
    }
    /**
     * Children are deleted before their directory, because File.delete fails on a directory that
     * still has entries.
     */
    void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive( child );

        fileOrDirectory.delete();
    }

    @Override
    public void onUpgrade(SQLiteDatabase _db, int oldVersion, int newVersion) {
        // The whole file is replaced by the asset, so rows added through AddBooks and the like are
        // lost on upgrade. The copy waits for onOpen: during onUpgrade SQLite still holds the old
        // file's pages and writes them back over the copy with the new version.
        upgraded = oldVersion!=newVersion;
    }

    /**
     * SQLiteOpenHelper calls onUpgrade and then onOpen within the same open, so the flag set there
     * is read here. Clearing it keeps later opens from copying again.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        if(upgraded)
            //provide the previous database to this copy method
            copyDataBase(db.getPath());
        upgraded = false;
    }

    /**
     * LIKE with % on both sides finds the text anywhere, and any % or _ inside query also acts as
     * a wildcard. Columns 1, 3 and 5 are name_am, description_am and chapters_id. Any failure
     * returns null, while no match returns an empty list.
     */
    public ArrayList<Kutir> search( String query)
    {
        try {
            ArrayList<Kutir> arrayList=new ArrayList<>();
            Cursor cursor = this.getWritableDatabase().rawQuery( "select * from numbers where description_am like ?", new String[]{"%" + query + "%"});
            while(cursor.moveToNext()) {
                Kutir kutir=new Kutir();
                kutir.setName_am(cursor.getString(1));
                kutir.setDescription_am(cursor.getString(3));
                kutir.setChapters_id(cursor.getString(5));
                arrayList.add(kutir);
            }
            cursor.close();
            return  arrayList;
        }catch(Exception e)
        {
            return null;
        }
    }

    /**
     * Returns the rows of one chapter, with description_en for l "en" and description_am for any
     * other code. l must not be null, because equalsIgnoreCase is called on it.
     */
    public ArrayList<Kutir> getdata(int chapterID,String l) {
        ArrayList<Kutir> kutirs=new ArrayList<>();
        Cursor kutrCursor = this.getWritableDatabase().rawQuery("select * from numbers where chapters_id =" + chapterID, null);
        while (kutrCursor.moveToNext()){
            Kutir kutir=new Kutir();
            kutir.setName_am(kutrCursor.getString(1));
            // With "en", column 4 (description_en) goes into the description_am field, so callers
            // read either language from the same field.
            if(l.equalsIgnoreCase("en")){
                kutir.setDescription_am(kutrCursor.getString(4));
            }else{
                kutir.setDescription_am(kutrCursor.getString(3));
            }
            kutirs.add(kutir);
        }
        kutrCursor.close();
        return kutirs;
    }

}
