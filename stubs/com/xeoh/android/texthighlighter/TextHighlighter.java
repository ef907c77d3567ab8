/* Stand-in for the TextHighlighter library, which no registry here serves: marks each occurrence of a text in its target views with a background colour. */
package com.xeoh.android.texthighlighter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TextHighlighter {
    /** Finds the next place at or after from where target occurs in text, or -1. */
    public interface Matcher {
        int indexOf(String text, String target, int from);
    }

    public static final Matcher BASE_MATCHER = (text, target, from) -> text.indexOf(target, from);

    private final List<TextView> targets = new ArrayList<>();
    private int backgroundColor;

    public TextHighlighter setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public TextHighlighter addTarget(TextView view) {
        targets.add(view);
        return this;
    }

    public void highlight(String target, Matcher matcher) {
        if (target == null || target.isEmpty()) {
            return;
        }
        for (TextView view : targets) {
            SpannableString text = new SpannableString(view.getText());
            String plain = text.toString();
            for (int at = matcher.indexOf(plain, target, 0); at >= 0;
                 at = matcher.indexOf(plain, target, at + target.length())) {
                text.setSpan(new BackgroundColorSpan(backgroundColor), at, at + target.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            view.setText(text);
        }
    }
}
