/*
 * Checks KutrReference's conversion of verse numbers and verse ranges into Ge'ez numerals. Also
 * checks that RandImagReference maps 1 and 9 to the rand1 and rand9 drawables.
 */
package ag.yotorapps.dawit.mezmure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KutrReferenceTest {

    @Test
    public void numbersAndRangesBecomeGeezNumerals() {
        KutrReference reference = new KutrReference();
        assertEquals("፲፪", reference.fetchGeezKutr("12"));
        assertEquals("፪፻", reference.fetchGeezKutr("200"));
        assertEquals("፫-፭", reference.fetchGeezKutr("3-5"));
        // 200 converts but 201 gives null.
        assertNull(reference.fetchGeezKutr("201"));
        // In ranges, a non-number after the dash drops the dash and that part. An empty input or
        // "--" gives an empty string, a leading dash is kept, and a doubled dash collapses to one.
        assertEquals("፫", reference.fetchGeezKutr("3-a"));
        assertEquals("", reference.fetchGeezKutr("--"));
        assertEquals("", reference.fetchGeezKutr(""));
        assertEquals("-፭", reference.fetchGeezKutr("-5"));
        assertEquals("፫-፭", reference.fetchGeezKutr("3--5"));
    }

    @Test
    public void oneToNineGiveTheNinePictures() {
        RandImagReference pictures = new RandImagReference();
        assertEquals(R.drawable.rand1, pictures.fetchRandImag(1));
        assertEquals(R.drawable.rand9, pictures.fetchRandImag(9));
    }
}
