/*
 * Builds a SpannableStringBuilder in pieces. append first flushes the previous piece into the
 * builder with the spans its setters asked for, then holds the new text as the pending piece.
 * Setters only record style fields; apply turns them into spans over the piece's range and resets
 * them. create flushes the last piece and returns the builder.
 */
package com.draradex.commonutil.apputil;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LineHeightSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

/**
 * Builds styled text piece by piece: each append starts a piece, and the setters that follow
 * style that piece.
 */
public class SpanUtils {

    private final Context context;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    private CharSequence text;
    /**
     * Boxed so that any colour, 0 included, can be set; null means no colour.
     */
    private Integer foregroundColor;
    /**
     * -1 means unset, here and in lineHeight.
     */
    private int fontSize = -1;
    /**
     * Read only when fontSize is set, so it is not reset with the other fields.
     */
    private boolean fontSizeIsDp;
    private int lineHeight = -1;
    private int style = Typeface.NORMAL;
    private boolean underline;
    private ClickableSpan clickSpan;

    public SpanUtils(Context context) {
        this.context = context;
    }

    public SpanUtils append(CharSequence text) {
        apply();
        this.text = text;
        return this;
    }

    public SpanUtils appendLine() {
        return append("\n");
    }

    public SpanUtils appendLine(CharSequence text) {
        // Joined through String concatenation, so the piece is plain text and any spans already on
        // text are not carried over.
        return append(text + "\n");
    }

    public SpanUtils setForegroundColor(int color) {
        foregroundColor = color;
        return this;
    }

    public SpanUtils setFontSize(int size, boolean isDp) {
        fontSize = size;
        fontSizeIsDp = isDp;
        return this;
    }

    /**
     * Height in pixels of each line of the piece.
     */
    public SpanUtils setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
        return this;
    }

    public SpanUtils setBold() {
        style = Typeface.BOLD;
        return this;
    }

    public SpanUtils setBoldItalic() {
        style = Typeface.BOLD_ITALIC;
        return this;
    }

    public SpanUtils setUnderline() {
        underline = true;
        return this;
    }

    /**
     * A span object holds one range in a Spannable, so passing the same instance to two pieces
     * leaves it only on the later one.
     */
    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        this.clickSpan = clickSpan;
        return this;
    }

    public SpannableStringBuilder create() {
        apply();
        // Returns the same builder on every call, so appending after create keeps extending the
        // text already returned.
        return builder;
    }

    private void apply() {
        if (text == null) {
            // Style set before the first append is not reset here, so it applies to the first
            // piece.
            return;
        }
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        // Exclusive at both ends, so text appended later right after this piece does not take on
        // its spans.
        int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        if (foregroundColor != null) {
            builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flag);
        }
        if (fontSize != -1) {
            builder.setSpan(new AbsoluteSizeSpan(fontSize, fontSizeIsDp), start, end, flag);
        }
        if (lineHeight != -1) {
            builder.setSpan(new FixedLineHeightSpan(lineHeight), start, end, flag);
        }
        if (style != Typeface.NORMAL) {
            builder.setSpan(new StyleSpan(style), start, end, flag);
        }
        if (underline) {
            builder.setSpan(new UnderlineSpan(), start, end, flag);
        }
        if (clickSpan != null) {
            builder.setSpan(clickSpan, start, end, flag);
        }
        text = null;
        foregroundColor = null;
        fontSize = -1;
        lineHeight = -1;
        style = Typeface.NORMAL;
        underline = false;
        clickSpan = null;
    }

    private static class FixedLineHeightSpan implements LineHeightSpan {
        private final int height;

        FixedLineHeightSpan(int height) {
            this.height = height;
        }

        @Override
        public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight,
                                 Paint.FontMetricsInt fm) {
            // ascent is negative above the baseline, so descent - ascent is the font's own line
            // height. For example, height 60 with ascent -40 and descent 10 gives extra 10, so
            // descent becomes 15 and ascent -45.
            int extra = height - (fm.descent - fm.ascent);
            // Only grows a line; a height below the font's leaves the metrics unchanged.
            if (extra > 0) {
                fm.descent += extra / 2;
                // An odd extra puts the larger half above the baseline: extra 7 adds 3 below and 4
                // above.
                fm.ascent -= extra - extra / 2;
                // top and bottom follow, so the line box equals the new height.
                fm.bottom = fm.descent;
                fm.top = fm.ascent;
            }
        }
    }
}
