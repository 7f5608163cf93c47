/*
 * A radio button that loads its typeface from the app assets, may let a checked button toggle
 * itself off, and switches to a special pixel text size when its text holds only Latin letters,
 * whitespace, dots and hyphens. That size is checked both at construction and on every setText.
 * When enabled, it also shifts the left compound drawable up once, on the first draw.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.dorvovel.home.R;

import java.util.regex.Pattern;

public class SubRadioButton extends SubCompoundButton {
    private float eTextSize;
    private boolean canToggleSelfWhenChecked = false;
    private boolean isInitLeftDrawable = false;
    
    public SubRadioButton(Context context, AttributeSet attrs){
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SubRadioButton);
        try {
            // Attribute index 0 of the SubRadioButton styleable, handed to SubCompoundButton
            // through setCanToggleWhenIsChecked.
            canToggleSelfWhenChecked = a.getBoolean(0,false);
            setCanToggleWhenIsChecked(canToggleSelfWhenChecked);
            Typeface myFont = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTPro-Lt.otf");
            setTypeface(myFont);
            // The special size is SubTextView's eTextSize, read as ERadioButton reads it; index 0
            // of this styleable is the boolean above.
            TypedArray textAttrs = context.obtainStyledAttributes(attrs, R.styleable.SubTextView);
            eTextSize = textAttrs.getDimension(R.styleable.SubTextView_eTextSize, 0);
            textAttrs.recycle();
            // Text from XML is set during super(), before eTextSize is read, so the overriding
            // setText saw eTextSize as 0 then; this re-check applies the size to that first text.
            // "Cancel" matches, while "Cancel!" or any text with digits does not.
            String str = getText().toString();
            if (str != null && Pattern.matches("[a-zA-Z\n\\.\\s\\-]+", str)
                    && eTextSize != 0) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, eTextSize);
            }
        } finally {
            a.recycle();
        }
    }

    private boolean isNeedChangeLeftDrawablePos = false;

    public boolean isNeedChangeLeftDrawablePos() {
        return isNeedChangeLeftDrawablePos;
    }

    public void setNeedChangeLeftDrawablePos(boolean isNeedChangeLeftDrawablePos) {
        this.isNeedChangeLeftDrawablePos = isNeedChangeLeftDrawablePos;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Pattern.matches needs the whole string to match and + needs at least one character, so
        // empty text keeps the current size; later non-matching text does not restore an earlier
        // size, so once applied the special size stays.
        if(text != null && Pattern.matches("[a-zA-Z\n\\.\\s\\-]+", text.toString())) {
            if (eTextSize != 0) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, eTextSize);
            }
        }
        super.setText(text, type);
    }

    private void initDrawable() {
        // Runs at most once per instance, because onDraw repeats and a second pass would shift the
        // drawable again; isInitLeftDrawable latches after the first shift.
        if(!isNeedChangeLeftDrawablePos || isInitLeftDrawable) return;

        Drawable[] drawables = getCompoundDrawables();
        if( drawables == null || drawables[0] == null) return;
        Drawable left = drawables[0];
        Rect newRect = left.getBounds();

        // Example: a 48px view with 8px compound padding at top and bottom leaves vSpace 32, and a
        // 16px drawable gives offsetY 8, so its bounds move 8px up.
        int vSpace = getBottom() - getTop() - getCompoundPaddingBottom() - getCompoundPaddingTop();
        int h = left.getIntrinsicHeight();
        int offsetY = (vSpace - h) / 2;
        left.setBounds(newRect.left, newRect.top - offsetY, newRect.right, newRect.bottom - offsetY);
        isInitLeftDrawable = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        initDrawable();
        super.onDraw(canvas);
    }
    public interface onSubTouchListener{
        void onDown();
    }
}
