/*
 * Number-only EditText, capped at six characters, that reports the current length after each
 * change and returns the typed characters one by one.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The input of a six-digit verification code; tells its watcher the length typed so far.
 */
public class CodeInput extends EditText {

    public interface TextWatcher {
        void onTextWatcher(int len);
    }

    private static final int CODE_LENGTH = 6;

    public CodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter cuts off typed or pasted input beyond six characters, so the reported
        // length runs from 0 to 6.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
    }

    public void setTextWatcher(final TextWatcher watcher) {
        // Each call adds another listener without removing the earlier one, so calling it twice
        // reports every change twice.
        addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the state after the change is reported; for example, the length is 3 after
                // "123" has been typed.
                watcher.onTextWatcher(s.length());
            }
        });
    }

    public Character[] getCode() {
        // The array follows what has been typed, so it has fewer than six elements until the code
        // is complete.
        String text = getText().toString();
        Character[] code = new Character[text.length()];
        for (int i = 0; i < code.length; i++) {
            code[i] = text.charAt(i);
        }
        return code;
    }
}
