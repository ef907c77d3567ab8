/*
 * Reads the first chapter row from the database and starts the reader with that chapter's id, name
 * and book id as extras. It then finishes itself, so the launcher screen is not left under the
 * reader.
 */
package ag.yotorapps.dawit.mezmure;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher: opens the reader at the first chapter with the extras Main2Activity reads.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cursor chapter = new DatabaseHelper(this).getAllDataChapter(1);
        chapter.moveToNext();
        Intent reader = new Intent(this, Main2Activity.class);
        // Reads cursor columns 0, 1 and 3 as chapter id, chapter name and book id. With the sample
        // data the reader test gets back 1, "1" and 1.
        reader.putExtra("merafid", chapter.getInt(0));
        reader.putExtra("merafname", chapter.getString(1));
        reader.putExtra("metsihaf", chapter.getInt(3));
        chapter.close();
        startActivity(reader);
        finish();
    }
}
