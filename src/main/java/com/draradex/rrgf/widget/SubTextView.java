/*
 * An auto-fitting text view that loads its typeface from the asset path in attribute 2 of the
 * SubTextView styleable, falling back to a default font, and shows "--" when created with blank
 * text. Like SubRadioButton, it switches to a fixed pixel size for matching text, though here only
 * letters and whitespace qualify, with no dots or hyphens.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.dorvovel.home.R;

import java.util.regex.Pattern;

import me.grantland.widget.AutofitTextView;

public class SubTextView extends AutofitTextView {

    private float eTextSize =0;
    /** The form SubToolbar builds its text widgets with; declared first, as it looks it up first. */
    public SubTextView(Context context) {
        this(context, null);
    }

    public SubTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
        setMinTextSize(12);
    }

    private void init(Context context, AttributeSet attrs) {
        String str = getText().toString().trim();
        // Blank or whitespace-only text becomes "--". This placeholder passes through the
        // overriding setText while eTextSize is still 0, and it does not match the pattern anyway,
        // so it keeps the default size.
        if(str==null||str.equals("")){
            setText("--");
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SubTextView);
        try {
            String font = a.getString(2);
            font = font == null ? "fonts/HelveticaNeueLTPro-Lt.otf" : font;
            Typeface myFont = Typeface.createFromAsset(context.getAssets(), font);
            setTypeface(myFont);
            // Attribute 0 in whole pixels, where 0 means no fixed size. Text already set in the
            // super constructor is re-checked just below, because setText ran before this value
            // was known.
            eTextSize = a.getDimensionPixelSize(0, 0);
             str = getText().toString();
            if (str != null && Pattern.matches("[a-zA-Z\n\\s]+", str)
                    && eTextSize != 0) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, eTextSize);
            }
        } finally {
            a.recycle();
        }
    }


    @Override
    public void setText(CharSequence text, BufferType type) {
        // The whole text must match, so "Hello World" qualifies while "Hello." and "R2" do not;
        // later non-matching text does not revert the size.
        if(text != null && Pattern.matches("[a-zA-Z\n\\s]+", text.toString())) {
            if (eTextSize != 0) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, eTextSize);
            }
        }
        super.setText(text, type);
    }
}
