/*
 * Maps the numbers 1 to 9 to the drawable ids rand1 to rand9, with the map built per instance.
 * fetchRandImag unboxes the looked-up Integer, so a null key or any key outside 1 to 9 throws
 * NullPointerException.
 */
package ag.yotorapps.dawit.mezmure;

import java.util.HashMap;
import java.util.Map;

public class RandImagReference {
    Map<Integer, Integer> randImag;
    public RandImagReference() {
        randImag = new HashMap<>();
        randImag.put(1, R.drawable.rand1);
        randImag.put(2, R.drawable.rand2);
        randImag.put(3, R.drawable.rand3);
        randImag.put(4, R.drawable.rand4);
        randImag.put(5, R.drawable.rand5);
        randImag.put(6, R.drawable.rand6);
        randImag.put(7, R.drawable.rand7);
        randImag.put(8, R.drawable.rand8);
        randImag.put(9, R.drawable.rand9);
    }

    public int fetchRandImag(Integer pk)
    {
        return randImag.get(pk);
    }
}
