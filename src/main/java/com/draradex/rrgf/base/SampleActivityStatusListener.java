/*
 * Each of the five lifecycle callbacks has an empty body, so an anonymous subclass can override
 * just the ones it reacts to.
 */
package com.draradex.rrgf.base;

/**
 * An ActivityStatusListener that does nothing on each callback; subclasses override the ones they
 * need.
 */
public class SampleActivityStatusListener implements ActivityStatusListener {
	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onDestroy() {
	}
}
