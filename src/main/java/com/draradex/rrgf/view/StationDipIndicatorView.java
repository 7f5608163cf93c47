/*
 * Lets the user pick a tilt of 0, 30, 60 or 90 from a spinner group, and maps between those values
 * and the item view ids in both directions.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dorvovel.home.R;
import com.yingzhen.mutilspinner.SpinnerGroup;

public class StationDipIndicatorView extends FrameLayout {

	SpinnerGroup mSpGroup;
	private OnValueChoosedListener listener;

	public void setOnValueChoosedListener(OnValueChoosedListener listener) {
		this.listener = listener;
	}

	public StationDipIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	void afterView(){
		// Reports nothing for ids other than the four mapped items, or while no listener is set.
		mSpGroup.setOnChoosedChangeListener(new SpinnerGroup.OnChoosedChangeListener() {
			
			@Override
			public void onChoosedChanged(SpinnerGroup group, int id) {
				
				if(listener != null){

					switch (id) {
					case R.id.item1:
						listener.onValueChoosed(0);
						break;
					case R.id.item3:
						listener.onValueChoosed(30);
						break;
					case R.id.item4:
						listener.onValueChoosed(60);
						break;
					case R.id.item5:
						listener.onValueChoosed(90);
						break;

					default:
						break;
					}
				}
				
			}
		});
	}

	/**
	 * Selects the matching item through setChoosedIdBySet. Any other angle passes -1 instead of an
	 * item id.
	 */
	public void setDip(int angle) {
		
		switch (angle) {
		case 0:
			mSpGroup.setChoosedIdBySet(R.id.item1);
			break;
		case 30:
			mSpGroup.setChoosedIdBySet(R.id.item3);
			break;
		case 60:
			mSpGroup.setChoosedIdBySet(R.id.item4);
			break;
		case 90:
			mSpGroup.setChoosedIdBySet(R.id.item5);
			break;

		default:
			mSpGroup.setChoosedIdBySet(-1);
			break;
		}
		
	}

	public static interface OnValueChoosedListener{
		void onValueChoosed(int value);
	}
}
