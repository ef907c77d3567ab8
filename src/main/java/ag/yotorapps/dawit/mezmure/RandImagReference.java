package ag.yotorapps.dawit.mezmure;

import java.util.HashMap;
import java.util.Map;

public class RandImagReference {
    Map<Integer, Integer> geezkutr;
    public RandImagReference() {
        geezkutr = new HashMap<>();
        geezkutr.put(1, R.drawable.rand1);
        geezkutr.put(2, R.drawable.rand2);
        geezkutr.put(3, R.drawable.rand3);
        geezkutr.put(4, R.drawable.rand4);
        geezkutr.put(5, R.drawable.rand5);
        geezkutr.put(6, R.drawable.rand6);
        geezkutr.put(7, R.drawable.rand7);
        geezkutr.put(8, R.drawable.rand8);
        geezkutr.put(9, R.drawable.rand9);
    }

    /**
     * pk must be 1 to 9. Any other key, or null, yields a null Integer, and unboxing it to int
     * throws NullPointerException.
     */
    public int fetchRandImag(Integer pk)
    {
        return geezkutr.get(pk);
    }
}
