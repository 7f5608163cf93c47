/*
 * Binds PlantAddrConfirmActivity's address field from its view tree and clears it again on unbind.
 * The one-argument constructor searches the window's decor view. unbind may run only once and
 * throws on a second call.
 */
package com.draradex.rrgf.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovel.home.R;
import com.draradex.rrgf.widget.SubEditText;

public class PlantAddrConfirmActivity_ViewBinding implements Unbinder {
    private PlantAddrConfirmActivity target;

    public PlantAddrConfirmActivity_ViewBinding(PlantAddrConfirmActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PlantAddrConfirmActivity_ViewBinding(PlantAddrConfirmActivity target, View source) {
        this.target = target;
        target.etAddr = Utils.findRequiredViewAsType(source, R.id.etAddr, "field 'etAddr'", SubEditText.class);
    }

    @Override
    public void unbind() {
        PlantAddrConfirmActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.etAddr = null;
    }
}
