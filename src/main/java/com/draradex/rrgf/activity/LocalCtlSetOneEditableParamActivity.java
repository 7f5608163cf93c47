/*
 * Lets the user type one numeric parameter and hands it back to the calling activity as a result.
 * The bound fields pick one of two modes. afterView uses them to show the range and restrict which
 * keys can be typed. onConfirm parses the text, checks it against the same bounds, and finishes
 * with the value plus a "type" tag of "int" or "float". The back key finishes with RESULT_CANCELED
 * and no data.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;

import com.dorvovel.home.R;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.widget.SubButton;
import com.draradex.rrgf.widget.SubEditText;
import com.draradex.rrgf.widget.SubTextView;
import com.draradex.rrgf.widget.SubToolbar;

public class LocalCtlSetOneEditableParamActivity extends AbstractActivity {

    SubEditText et;
    SubButton btn_1;
    SubTextView tv_1;
    SubToolbar toolbar;

    /**
     * Nothing in this class assigns these bounds; they are only read. Int mode applies when either
     * int bound is nonzero. When both int bounds are zero the float bounds take over, so an int
     * range of exactly 0 to 0 cannot be expressed.
     */
    int minInt;
    int maxInt;
    float minFloat;
    float maxFloat;
    String desc;
    int scale;

    void afterView() {
        toolbar.setMidText(desc);
        et.setHint(desc);
        // Example: minInt 0 and maxInt 100 take the else branch. minInt and maxInt 0 with minFloat
        // -1.5 and maxFloat 2.0 take the float branch. With all four bounds zero, no range label
        // or key listener is set, and onConfirm later returns without setting any result.
        if (minInt == 0 && maxInt == 0) {
            if (minFloat != 0 || maxFloat != 0) {
                tv_1.setText(String.format("范围: %.1f~%.1f", minFloat, maxFloat));
                // Digits, '.' and '-' are accepted in any position. Text such as "1-.2" can
                // therefore reach onConfirm, where the parse rejects it with a toast.
                et.setKeyListener(new NumberKeyListener() {
                    @Override
                    protected char[] getAcceptedChars() {
                        return new char[]{'1','2','3','4','5','6','7','8','9','0','.','-'};
                    }

                    @Override
                    public int getInputType() {
                        return InputType.TYPE_CLASS_NUMBER;
                    }
                });
            }
        } else {
            tv_1.setText(String.format(mAppContext.getString(R.string.localctlsetoneeditableparamactivity_1), minInt, maxInt));
            // Same filter as the float case but without '.', so no decimal point can be typed in
            // int mode.
            et.setKeyListener(new NumberKeyListener() {
                @Override
                protected char[] getAcceptedChars() {
                    return new char[]{'1','2','3','4','5','6','7','8','9','0','-'};
                }

                @Override
                public int getInputType() {
                    return InputType.TYPE_CLASS_NUMBER;
                }
            });
        }
    }

    @Override
    public void onBackKey() {
        setResult(Activity.RESULT_CANCELED);
        AppUtil.finish_(this, 0, R.anim.activity_close_out_to_botttom);
    }

    void onConfirm() {
        // Empty or whitespace-only input is ignored silently: no toast, no result, the screen
        // stays open.
        if (TextUtils.isEmpty(et.getText().toString().trim())) {
            return;
        }
        Intent mIntent = new Intent();
        // This repeats afterView's mode test, so the parse always matches the characters that
        // mode's key listener allowed.
        if (minInt == 0 && maxInt == 0) {
            if (minFloat == 0 && maxFloat == 0) {
                return;
            }
            float controlFloat;
            try {
                controlFloat = Float.parseFloat(et.getText().toString().trim());
            } catch (NumberFormatException e) {
                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.localctlsetoneeditableparamactivity_3), -1);
                return;
            }
            // 判断范围
            if (controlFloat < minFloat || controlFloat > maxFloat) {
                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.localctlsetoneeditableparamactivity_3), -1);
                return;
            }
            // The caller reads "value" as a float or an int extra depending on "type".
            mIntent.putExtra("value", controlFloat);
            mIntent.putExtra("type", "float");
        } else {
            int controlInt;
            try {
                controlInt = Integer.parseInt(et.getText().toString().trim());
            } catch (NumberFormatException e) {
                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.localctlsetoneeditableparamactivity_2), -1);
                return;
            }
            // Example: with -5 to 5, "-5" passes and "6" fails. A number too large for int fails
            // inside parseInt and gets the same toast as an out-of-range value.
            if (controlInt < minInt || controlInt > maxInt) {
                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.localctlsetoneeditableparamactivity_2), -1);
                return;
            }
            mIntent.putExtra("value", controlInt);
            mIntent.putExtra("type", "int");
        }
        setResult(Activity.RESULT_OK, mIntent);
        AppUtil.finish_(this, 0, R.anim.activity_close_out_to_botttom);
    }
}
