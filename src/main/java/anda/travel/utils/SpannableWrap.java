package anda.travel.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Builds styled text piece by piece: each style call applies to the piece added last.
 * <pre>SpannableWrap.setText("100").size(40, true).append("元").size(15, true).into(textView);</pre>
 */
public class SpannableWrap {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * This is where the piece added last begins. Style calls span from here to the end.
     */
    private int start;

    private SpannableWrap(CharSequence text) {
        append(text);
    }

    public static SpannableWrap setText(CharSequence text) {
        return new SpannableWrap(text);
    }

    public SpannableWrap append(CharSequence text) {
        // start is taken before appending, so a style covers only the new piece.
        start = builder.length();
        // A null is added as empty, and a style that follows then covers nothing.
        builder.append(text == null ? "" : text);
        return this;
    }

    /**
     * @param dip whether size is in dip rather than pixels
     */
    public SpannableWrap size(int size, boolean dip) {
        return span(new AbsoluteSizeSpan(size, dip));
    }

    public SpannableWrap textColor(int color) {
        return span(new ForegroundColorSpan(color));
    }

    public void into(TextView textView) {
        textView.setText(builder);
    }

    private SpannableWrap span(Object what) {
        // EXCLUSIVE_EXCLUSIVE keeps text appended later from taking on this style.
        builder.setSpan(what, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
