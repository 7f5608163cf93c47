/*
 * Base for custom frame layouts. The constructor records the hosting activity when the context is
 * one, inflates the given layout into the view itself, and binds annotated fields. build creates a
 * subclass by reflection through a constructor that takes only a Context.
 */
package com.draradex.basecomponent.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import butterknife.ButterKnife;

/**
 * A view that inflates its own layout (none for -1) and binds its fields to it; mPActivity is
 * the activity that shows it.
 */
public abstract class AbsFrameLayout<T extends Activity> extends FrameLayout {

    /**
     * Null when the view was made with a context that is not an Activity.
     */
    protected T mPActivity;
    protected Context mAppContext;

    public AbsFrameLayout(Context context, AttributeSet attrs, int layoutResId) {
        super(context, attrs);
        if (context instanceof Activity) {
            // Because of erasure this cast to T is not checked here, so a wrong activity type
            // fails only where mPActivity is used as T.
            mPActivity = (T) context;
        }
        mAppContext = context.getApplicationContext();
        if (layoutResId != -1) {
            // Inflating with this as root adds the layout's views as children. Binding must
            // follow, since the views it looks up exist only after inflation.
            inflate(context, layoutResId, this);
            ButterKnife.bind(this);
        }
    }

    /**
     * Makes the view through its (Context) constructor.
     */
    public static <V extends AbsFrameLayout> V build(Context context, Class<V> cls) {
        try {
            // The subclass must declare a constructor taking only a Context; setAccessible lets a
            // non-public one be called as well.
            Constructor<V> constructor = cls.getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            return constructor.newInstance(context);
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(cls + " needs a public (Context) constructor", e);
        } catch (InvocationTargetException e) {
            // Unwraps the exception thrown inside the constructor, so it appears as the cause.
            throw new IllegalStateException(e.getCause());
        }
    }
}
