/*
 * Turns decimal strings for 1 to 200 into Ethiopic numeral strings, and hyphen-joined runs of them
 * into numerals joined by hyphens. The constructor fills the lookup map with every key from 1 to
 * 200, and fetchGeezKutr only reads it, so each instance carries its own unchanging table. Keys
 * outside that range, such as 0 or 201, have no entry.
 */
package ag.yotorapps.dawit.mezmure;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class KutrReference {
    Map<Integer, String> geezkutr;
    public KutrReference() {
        // A new HashMap is made on each constructor call, so each new KutrReference rebuilds all
        // 200 entries.
        geezkutr = new HashMap<>();
        geezkutr.put(1, "፩");
        geezkutr.put(2, "፪");
        geezkutr.put(3, "፫");
        geezkutr.put(4, "፬");
        geezkutr.put(5, "፭");
        geezkutr.put(6, "፮");
        geezkutr.put(7, "፯");
        geezkutr.put(8, "፰");
        geezkutr.put(9, "፱");
        geezkutr.put(10, "፲");
        // Values 11 to 19 are the key 10 string followed by the key 1 to 9 string; for example, 11
        // is the key 10 string plus the key 1 string. Each tens value from 20 to 90 is extended
        // the same way.
        geezkutr.put(11, "፲፩");
        geezkutr.put(12, "፲፪");
        geezkutr.put(13, "፲፫");
        geezkutr.put(14, "፲፬");
        geezkutr.put(15, "፲፭");
        geezkutr.put(16, "፲፮");
        geezkutr.put(17, "፲፯");
        geezkutr.put(18, "፲፰");
        geezkutr.put(19, "፲፱");
        geezkutr.put(20, "፳");
        geezkutr.put(21, "፳፩");
        geezkutr.put(22, "፳፪");
        geezkutr.put(23, "፳፫");
        geezkutr.put(24, "፳፬");
        geezkutr.put(25, "፳፭");
        geezkutr.put(26, "፳፮");
        geezkutr.put(27, "፳፯");
        geezkutr.put(28, "፳፰");
        geezkutr.put(29, "፳፱");
        geezkutr.put(30, "፴");
        geezkutr.put(31, "፴፩");
        geezkutr.put(32, "፴፪");
        geezkutr.put(33, "፴፫");
        geezkutr.put(34, "፴፬");
        geezkutr.put(35, "፴፭");
        geezkutr.put(36, "፴፮");
        geezkutr.put(37, "፴፯");
        geezkutr.put(38, "፴፰");
        geezkutr.put(39, "፴፱");
        geezkutr.put(40, "፵");
        geezkutr.put(41, "፵፩");
        geezkutr.put(42, "፵፪");
        geezkutr.put(43, "፵፫");
        geezkutr.put(44, "፵፬");
        geezkutr.put(45, "፵፭");
        geezkutr.put(46, "፵፮");
        geezkutr.put(47, "፵፯");
        geezkutr.put(48, "፵፰");
        geezkutr.put(49, "፵፱");
        geezkutr.put(50, "፶");
        geezkutr.put(51, "፶፩");
        geezkutr.put(52, "፶፪");
        geezkutr.put(53, "፶፫");
        geezkutr.put(54, "፶፬");
        geezkutr.put(55, "፶፭");
        geezkutr.put(56, "፶፮");
        geezkutr.put(57, "፶፯");
        geezkutr.put(58, "፶፰");
        geezkutr.put(59, "፶፱");
        geezkutr.put(60, "፷");
        geezkutr.put(61, "፷፩");
        geezkutr.put(62, "፷፪");
        geezkutr.put(63, "፷፫");
        geezkutr.put(64, "፷፬");
        geezkutr.put(65, "፷፭");
        geezkutr.put(66, "፷፮");
        geezkutr.put(67, "፷፯");
        geezkutr.put(68, "፷፰");
        geezkutr.put(69, "፷፱");
        geezkutr.put(70, "፸");
        geezkutr.put(71, "፸፩");
        geezkutr.put(72, "፸፪");
        geezkutr.put(73, "፸፫");
        geezkutr.put(74, "፸፬");
        geezkutr.put(75, "፸፭");
        geezkutr.put(76, "፸፮");
        geezkutr.put(77, "፸፯");
        geezkutr.put(78, "፸፰");
        geezkutr.put(79, "፸፱");
        geezkutr.put(80, "፹");
        geezkutr.put(81, "፹፩");
        geezkutr.put(82, "፹፪");
        geezkutr.put(83, "፹፫");
        geezkutr.put(84, "፹፬");
        geezkutr.put(85, "፹፭");
        geezkutr.put(86, "፹፮");
        geezkutr.put(87, "፹፯");
        geezkutr.put(88, "፹፰");
        geezkutr.put(89, "፹፱");
        geezkutr.put(90, "፺");
        geezkutr.put(91, "፺፩");
        geezkutr.put(92, "፺፪");
        geezkutr.put(93, "፺፫");
        geezkutr.put(94, "፺፬");
        geezkutr.put(95, "፺፭");
        geezkutr.put(96, "፺፮");
        geezkutr.put(97, "፺፯");
        geezkutr.put(98, "፺፰");
        geezkutr.put(99, "፺፱");
        geezkutr.put(100, "፻");
        // From 101 on, each value is the key 100 string followed by the string for the remainder,
        // so 115 is the key 100 string plus the key 15 string.
        geezkutr.put(101, "፻፩");
        geezkutr.put(102, "፻፪");
        geezkutr.put(103, "፻፫");
        geezkutr.put(104, "፻፬");
        geezkutr.put(105, "፻፭");
        geezkutr.put(106, "፻፮");
        geezkutr.put(107, "፻፯");
        geezkutr.put(108, "፻፰");
        geezkutr.put(109, "፻፱");
        geezkutr.put(110, "፻፲");
        geezkutr.put(111, "፻፲፩");
        geezkutr.put(112, "፻፲፪");
        geezkutr.put(113, "፻፲፫");
        geezkutr.put(114, "፻፲፬");
        geezkutr.put(115, "፻፲፭");
        geezkutr.put(116, "፻፲፮");
        geezkutr.put(117, "፻፲፯");
        geezkutr.put(118, "፻፲፰");
        geezkutr.put(119, "፻፲፱");
        geezkutr.put(120, "፻፳");
        geezkutr.put(121, "፻፳፩");
        geezkutr.put(122, "፻፳፪");
        geezkutr.put(123, "፻፳፫");
        geezkutr.put(124, "፻፳፬");
        geezkutr.put(125, "፻፳፭");
        geezkutr.put(126, "፻፳፮");
        geezkutr.put(127, "፻፳፯");
        geezkutr.put(128, "፻፳፰");
        geezkutr.put(129, "፻፳፱");
        geezkutr.put(130, "፻፴");
        geezkutr.put(131, "፻፴፩");
        geezkutr.put(132, "፻፴፪");
        geezkutr.put(133, "፻፴፫");
        geezkutr.put(134, "፻፴፬");
        geezkutr.put(135, "፻፴፭");
        geezkutr.put(136, "፻፴፮");
        geezkutr.put(137, "፻፴፯");
        geezkutr.put(138, "፻፴፰");
        geezkutr.put(139, "፻፴፱");
        geezkutr.put(140, "፻፵");
        geezkutr.put(141, "፻፵፩");
        geezkutr.put(142, "፻፵፪");
        geezkutr.put(143, "፻፵፫");
        geezkutr.put(144, "፻፵፬");
        geezkutr.put(145, "፻፵፭");
        geezkutr.put(146, "፻፵፮");
        geezkutr.put(147, "፻፵፯");
        geezkutr.put(148, "፻፵፰");
        geezkutr.put(149, "፻፵፱");
        geezkutr.put(150, "፻፶");
        geezkutr.put(151, "፻፶፩");
        geezkutr.put(152, "፻፶፪");
        geezkutr.put(153, "፻፶፫");
        geezkutr.put(154, "፻፶፬");
        geezkutr.put(155, "፻፶፭");
        geezkutr.put(156, "፻፶፮");
        geezkutr.put(157, "፻፶፯");
        geezkutr.put(158, "፻፶፰");
        geezkutr.put(159, "፻፶፱");
        geezkutr.put(160, "፻፷");
        geezkutr.put(161, "፻፷፩");
        geezkutr.put(162, "፻፷፪");
        geezkutr.put(163, "፻፷፫");
        geezkutr.put(164, "፻፷፬");
        geezkutr.put(165, "፻፷፭");
        geezkutr.put(166, "፻፷፮");
        geezkutr.put(167, "፻፷፯");
        geezkutr.put(168, "፻፷፰");
        geezkutr.put(169, "፻፷፱");
        geezkutr.put(170, "፻፸");
        geezkutr.put(171, "፻፸፩");
        geezkutr.put(172, "፻፸፪");
        geezkutr.put(173, "፻፸፫");
        geezkutr.put(174, "፻፸፬");
        geezkutr.put(175, "፻፸፭");
        geezkutr.put(176, "፻፸፮");
        geezkutr.put(177, "፻፸፯");
        geezkutr.put(178, "፻፸፰");
        geezkutr.put(179, "፻፸፱");
        geezkutr.put(180, "፻፹");
        geezkutr.put(181, "፻፹፩");
        geezkutr.put(182, "፻፹፪");
        geezkutr.put(183, "፻፹፫");
        geezkutr.put(184, "፻፹፬");
        geezkutr.put(185, "፻፹፭");
        geezkutr.put(186, "፻፹፮");
        geezkutr.put(187, "፻፹፯");
        geezkutr.put(188, "፻፹፰");
        geezkutr.put(189, "፻፹፱");
        geezkutr.put(190, "፻፺");
        geezkutr.put(191, "፻፺፩");
        geezkutr.put(192, "፻፺፪");
        geezkutr.put(193, "፻፺፫");
        geezkutr.put(194, "፻፺፬");
        geezkutr.put(195, "፻፺፭");
        geezkutr.put(196, "፻፺፮");
        geezkutr.put(197, "፻፺፯");
        geezkutr.put(198, "፻፺፰");
        geezkutr.put(199, "፻፺፱");
        // 200 puts the key 2 string before the key 100 string, and it is the largest key.
        geezkutr.put(200, "፪፻");
    }

    /**
     * Accepts a single number or hyphen-separated numbers. A single number returns its numeral, or
     * null outside 1–200; an empty string returns "". Integer.parseInt throws
     * NumberFormatException for digit strings beyond the int range.
     */
    public String fetchGeezKutr(String pk)
    {
        // Returned unchanged when no part converts; the single-number branch overwrites it,
        // possibly with null.
        String geezNum = "";
        // pk must be non-null because isEmpty is called on it. A hyphen, sign, space or other
        // non-digit sends the string to the split branch, so "-5" is never parsed as a negative
        // number.
        if(!pk.isEmpty() && TextUtils.isDigitsOnly(pk))
        {
            // Leading zeros parse normally, so "007" finds the entry for 7.
            int value = Integer.parseInt(pk);
            // Unlike the split branch, a missing key is not skipped here, so "0" returns null
            // rather than an empty string.
            geezNum = geezkutr.get(value);
        }
        else
        {
            // ranges such as "3-5" are converted part by part
            String[] values = pk.split("-");
            // Example: "3-5" yields the numeral for 3, a hyphen, then the numeral for 5. Parts
            // that are empty, not all digits or outside 1–200 are skipped, so "3-a" and "3-250"
            // yield only the numeral for 3. A string of nothing but hyphens splits into no parts,
            // and the initial "" is returned.
            if(values.length > 0)
            {
                // Index j, not the number of accepted parts, decides whether a hyphen is
                // prepended. String.split drops trailing empty parts, so "3-" yields just the
                // numeral for 3.
                for(int j = 0; j < values.length; j++)
                {
                    // The containsKey test parses each part, so a part too long for int throws
                    // NumberFormatException here too, not only in the single-number branch.
                    if(!values[j].isEmpty() && TextUtils.isDigitsOnly(values[j])
                            && geezkutr.containsKey(Integer.parseInt(values[j])))
                    {
                        int value = Integer.parseInt(values[j]);
                        // Example: "-5" splits into "" and "5"; the empty first part is skipped,
                        // so at j = 1 a hyphen is added to the empty string and the result begins
                        // with a hyphen. "3--5" splits into "3", "" and "5" and yields the
                        // numerals for 3 and 5 with one hyphen between them.
                        if(j == 0)
                        {
                            geezNum = geezkutr.get(value);
                        }
                        else
                        {
                            // Each later accepted part adds one hyphen and its numeral, so "1-2-3"
                            // gives three numerals and two hyphens.
                            geezNum = geezNum + "-" + geezkutr.get(value);
                        }

                    }
                }
            }
        }

        // Null can come only from the single-number branch; the split branch appends only values
        // whose keys were checked with containsKey.
        return geezNum;
    }
}
