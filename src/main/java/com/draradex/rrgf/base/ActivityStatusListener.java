/*
 * Lifecycle callbacks that AbstractActivity sends to each registered listener before it calls the
 * superclass.
 */
package com.draradex.rrgf.base;

public interface ActivityStatusListener {
	void onResume();
	
	void onPause();
	
	void onStart();
	
	void onStop();
	
	void onDestroy();
}
