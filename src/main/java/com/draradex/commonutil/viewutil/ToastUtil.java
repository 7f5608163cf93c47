/*
 * Shows short toasts. The plain one uses the platform toast. The view toast inflates toast_layout,
 * fills its text and optional icon, and shows it centred on screen.
 */
package com.draradex.commonutil.viewutil;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.draradex.commonutil.R;

/**
 * Short toasts; the view toast shows the text in the library's own layout, with an icon above it
 * when one is given (-1 for none).
 */
public class ToastUtil {

    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showViewToastShort(Context context, String message) {
        showViewToastShort(context, message, -1);
    }

    public static void showViewToastShort(Context context, String message, int iconResId) {
        // Inflated with no parent, because the Toast itself becomes the view's holder once setView
        // is called.
        View view = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        ((TextView) view.findViewById(R.id.textView1)).setText(message);
        ImageView icon = (ImageView) view.findViewById(R.id.iv);
        // Any value of 0 or below, including the -1 default, hides the icon entirely rather than
        // leaving an empty image.
        if (iconResId > 0) {
            icon.setImageResource(iconResId);
        } else {
            icon.setVisibility(View.GONE);
        }
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
