/*
 * Declares an empty screen bound to the find-barcode layout, with no behavior of its own.
 */
package com.draradex.rrgf.activity;

import com.dorvovel.home.R;
import com.draradex.rrgf.base.AbstractActivity;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_find_barcode)
public class FindBarcodeActivity extends AbstractActivity {

}
