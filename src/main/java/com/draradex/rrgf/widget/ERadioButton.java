/*
 * A RadioButton that loads a font from the app assets. When its text consists only of Latin
 * letters, dots, hyphens and whitespace, it switches to a separate text size taken from the layout
 * attributes. The constructor reads the font and the size, and setText applies the same size rule
 * to each later text change.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RadioButton;

import com.dorvovel.home.R;

public class ERadioButton extends RadioButton {

    private float eTextSize;

    public ERadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reads the SubTextView attributes by index: index 2 is the font's asset path and index 0
        // the alternate text size. When no font path is set, the default asset path below is used.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SubTextView);

        try {
            String yasuotic = typedArray.getString(2);
            if (yasuotic == null)
                yasuotic = "fonts/HelveticaNeueLTPro-Lt.otf";

            Typeface typeface  = Typeface.createFromAsset(context.getAssets(), yasuotic);
            setTypeface(typeface);

            eTextSize = typedArray.getDimension(0, 0);

            String otext = getText().toString();

            // Needed because the superclass constructor sets the XML text before eTextSize is
            // read; eTextSize is still 0 then, so setText skips the size change. For example,
            // "Auto" or "On-Grid" matches, while "Mode 2" does not because of the digit.
            if (otext != null && otext.matches("[a-zA-Z\n\\.\\s\\-]+") && eTextSize != 0) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, eTextSize);
            }
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Matching text switches to eTextSize in pixels before it is shown. Text that doesn't
        // match leaves the current size in place, so a size applied here stays after the text
        // changes to other content.
        if (text != null && text.toString().matches("[a-zA-Z\n\\.\\s\\-]+") && eTextSize != 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, eTextSize);
        }
        super.setText(text, type);
    }
}
