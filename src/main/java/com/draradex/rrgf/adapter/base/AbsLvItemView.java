/*
 * Base class for list item views that inflate a layout into themselves and bind their fields with
 * ButterKnife. build creates a subclass by reflection through its (Context, int) constructor and
 * then calls onInflate, so the layout is attached only after construction finishes. updateUi
 * stores a position and the entity at that position for subclasses to render.
 */
package com.draradex.rrgf.adapter.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

public abstract class AbsLvItemView<D,A extends Activity> extends LinearLayout {

    protected final A mPActivity;

    protected final Context mAppContext;

    protected D entity;

    protected int pos;

    private int layoutResId;

    public AbsLvItemView(Context context, int resId) {
        super(context);
        // A is erased to Activity, so a context that is not an Activity, such as an application
        // context, throws ClassCastException here.
        mPActivity = (A) context;
        mAppContext = context.getApplicationContext();
        layoutResId = resId;
    }

    /**
     * Every reflection failure is printed and turns into a null return, so callers must check for
     * null. A subclass without a (Context, int) constructor ends in NoSuchMethodException.
     * setAccessible allows a non-public constructor to be used.
     */
    public static <T extends AbsLvItemView> T build(Context context, Class<T> clazz, int layoutResId) {
        Constructor<T> classConstructor = null;
        try {
            classConstructor = clazz.getDeclaredConstructor(Context.class, int.class);
            classConstructor.setAccessible(true);
            T build = classConstructor.newInstance(context, layoutResId);
            build.onInflate();
            return build;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void updateUi(int pos, List<? extends D> list) {
        this.pos = pos;
        // pos must be a valid index into list, otherwise List.get throws before entity is set,
        // while pos has already been updated.
        this.entity = list.get(pos);
    }

    protected void onInflate() {
        // Passing this as the root attaches the layout's views as children of this LinearLayout
        // and returns this, so ButterKnife binds fields against the item view itself.
        View inflate = inflate(getContext(), layoutResId, this);
        ButterKnife.bind(this, inflate);
    }

}
