/*
 * Carries one image request: the target ImageView, a placeholder drawable resource id, the url and
 * a status code from RequestStatue. The status starts at NONE and changes only through
 * setRequestStatue; the bean itself loads nothing.
 */
package com.draradex.rrgf.image;

import android.widget.ImageView;

public class ImageRequestBean{
	private ImageView mIvContainer;
	private int requestStatue = RequestStatue.NONE;

	private int defaultPicResId;

	private String url;

	public int getRequestStatue() {
		return requestStatue;
	}

	public void setRequestStatue(int requestStatue) {
		this.requestStatue = requestStatue;
	}

	public static class RequestStatue {
		public final static int SUCCESS = 0;
		public final static int FAILED = 1;
		public final static int NONE = -1;
	}

	public ImageRequestBean(int defaultPicResId) {
		super();
		this.defaultPicResId = defaultPicResId;
	}
	
	public ImageRequestBean(int defaultPicResId, ImageView iv) {
		super();
		this.defaultPicResId = defaultPicResId;
		this.mIvContainer = iv;
	}

	/**
	 * Leaves defaultPicResId at 0 and the container and url null until setters fill them.
	 */
	public ImageRequestBean() {
		super();
	}

	public int getDefaultPicResId() {
		return defaultPicResId;
	}

	public void setDefaultPicResId(int defaultPicResId) {
		this.defaultPicResId = defaultPicResId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public ImageView getmIvContainer() {
		return mIvContainer;
	}


	public void setmIvContainer(ImageView mIvContainer) {
		this.mIvContainer = mIvContainer;
	}


}
