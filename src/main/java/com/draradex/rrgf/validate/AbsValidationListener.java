/*
 * Turns a failed saripaar validation into a single toast message and leaves onValidationSucceeded
 * to subclasses. For each error, only the message of its first failed rule is used, read through
 * the application context.
 */
package com.draradex.rrgf.validate;

import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.rrgf.base.MyApplication;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.List;

public abstract class AbsValidationListener implements Validator.ValidationListener {

    @Override
    public void onValidationFailed(List<ValidationError> list) {
        StringBuffer buffer = new StringBuffer();
        for (ValidationError error : list) {
            String mesage = error.getFailedRules().get(0).getMessage(MyApplication.getAppContext());
            // With two or more errors, every message, the last one included, is followed by a
            // newline. With one error no newline is added, and an empty list leaves the buffer
            // empty.
            buffer.append(mesage + (list.size() > 1 ? "\n" : ""));
        }

        ToastUtil.showViewToastShort(MyApplication.getAppContext(), buffer.toString(), -1);
    }
}
