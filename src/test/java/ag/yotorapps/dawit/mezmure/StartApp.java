/*
 * Runs the Phone class through JUnitCore from main, so the app can be viewed without a device.
 * Phone builds the launcher and follows the intent it starts into a reader. It then prints the
 * title, header and every row, and writes a PNG of the reader window.
 */
package ag.yotorapps.dawit.mezmure;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (mvn -q test-compile exec:java): Robolectric stands in for the phone. It
 * launches the launcher activity, follows it into the reader, prints what the reader shows and
 * saves a screenshot of its window. Not a test: surefire does not pick this class up.
 */
public class StartApp {
    public static void main(String[] args) {
        // Failure traces go to stderr, and the exit status is 0 only when the run succeeds,
        // otherwise 1.
        Result result = JUnitCore.runClasses(Phone.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE graphics mode makes drawing produce real pixels, and the qualifiers fix a 360 by 640
     * dp screen at xhdpi density.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Phone {
        @Test
        public void start() throws Exception {
            MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
            Intent started = shadowOf(launcher).getNextStartedActivity();
            // Unlike ReaderTest.open, the main looper is not idled here, so the output shows the
            // reader as it stands right after setup.
            Main2Activity reader = Robolectric.buildActivity(Main2Activity.class, started).setup().get();

            System.out.println("Title:  " + reader.getSupportActionBar().getTitle());
            System.out.println("Header: " + ((TextView) reader.findViewById(R.id.chapter3)).getText());
            ListView rows = reader.findViewById(R.id.listView1);
            for (int i = 0; i < rows.getAdapter().getCount(); i++) {
                View row = rows.getAdapter().getView(i, null, rows);
                System.out.println("Row " + i + ":  " + ((TextView) row.findViewById(R.id.kutr_geez)).getText()
                        + " " + ((TextView) row.findViewById(R.id.name_am)).getText()
                        + " " + ((TextView) row.findViewById(R.id.desc_am)).getText());
            }

            View window = reader.getWindow().getDecorView();
            // The bitmap takes the laid-out size of the decor view. createBitmap throws if either
            // size is zero, so the window must be laid out first.
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            // The path resolves against the working directory, and FileOutputStream fails if the
            // target folder does not exist there.
            File png = new File("target/reader.png").getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png);
        }
    }
}
