/*
 * Static builders for text with absolute sizes in dp. getValueWithUnit sizes a value and an
 * appended unit separately. getTextSizeSpan applies a list of size ranges, made with
 * SpanDescBeanBuilder, to a whole text.
 */
package com.draradex.commonutil.apputil;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * Text whose parts have their own sizes (in dp), such as a value and its unit.
 */
public class TextSpanUtils {

    /**
     * The value at textSize followed by the unit at unitSize; no unit when it is null.
     */
    public static SpannableStringBuilder getValueWithUnit(String value, String unit, int textSize, int unitSize) {
        SpannableStringBuilder builder = new SpannableStringBuilder(value);
        builder.setSpan(new AbsoluteSizeSpan(textSize, true), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (unit != null) {
            // For example, value "1.50" and a two-character unit give the value the span 0 to 4
            // and the unit the span 4 to 6.
            int start = builder.length();
            builder.append(unit);
            builder.setSpan(new AbsoluteSizeSpan(unitSize, true), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * The text with each described range at its size; the parts of a range past the text's end
     * are left out.
     */
    public static SpannableStringBuilder getTextSizeSpan(String text, List<SpanDescBean> spans) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (SpanDescBean span : spans) {
            // For a text of 5 characters, a range 3 to 10 is cut to 3 to 5, while a range 6 to 8
            // becomes 6 to 5 and is skipped.
            int end = Math.min(span.end, text.length());
            if (span.start < end) {
                builder.setSpan(new AbsoluteSizeSpan(span.textSize, true), span.start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * A half-open range from start to end, sized textSize dp. The constructor is package-private,
     * so code outside this package makes these only through SpanDescBeanBuilder.
     */
    public static class SpanDescBean {
        final int textSize;
        final int start;
        final int end;

        SpanDescBean(int textSize, int start, int end) {
            this.textSize = textSize;
            this.start = start;
            this.end = end;
        }
    }

    public static class SpanDescBeanBuilder {
        private final List<SpanDescBean> spans = new ArrayList<>();

        public SpanDescBeanBuilder append(int textSize, int start, int end) {
            spans.add(new SpanDescBean(textSize, start, end));
            return this;
        }

        public List<SpanDescBean> build() {
            // Returns the builder's own list, so appending after build also changes the returned
            // list.
            return spans;
        }
    }
}
