/*
 * Wraps Universal Image Loader's shared ImageLoader to show images from a url in ImageViews with
 * per-use placeholders, and manages that loader's disk cache. Every loader builds fresh
 * DisplayImageOptions with memory and disk caching, RGB_565 decoding and EXIF orientation, then
 * calls displayImage. The overloads differ in placeholder, scale type and 5-pixel rounded corners.
 * When a disk-cache key is given, showImageOnDiskcache swaps in the file already cached under it;
 * createStationPicDiskCacheKey and createPortraitTag build those keys. ImageLoader must be
 * initialized before any method here runs.
 */
package com.draradex.rrgf.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.dorvovel.home.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.FileUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;

public class LoadImageUtil {
	/**
	 * 按指定的缩放方式加载图片, 不显示placeholder
	 */
	public static void loadImage(String url, ImageView container,
			ImageScaleType scaleType) {
		DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
		// No loading image, and resource id 0 for an empty url and for failure, so the view shows
		// no placeholder; this overload also skips rounded corners and the disk-cache fallback.
		options.showImageOnLoading(null);
		options.showImageForEmptyUri(0);
		options.showImageOnFail(0);
		options.cacheInMemory(true);
		options.cacheOnDisk(true);
		// RGB_565 stores two bytes per pixel instead of four and drops alpha, which halves bitmap
		// memory.
		options.bitmapConfig(Bitmap.Config.RGB_565);
		options.considerExifParams(true);
		options.imageScaleType(scaleType);
		ImageLoader.getInstance().displayImage(url, container,
				options.build(), null);
	}
	
	/**
	 * 加载图片, 加载中、为空或失败时显示placeholder
	 */
	public static void loadImage(String url, int placeholder,
			ImageView container) {
		DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
		options.showImageOnLoading(placeholder);
		options.showImageForEmptyUri(placeholder);
		options.showImageOnFail(placeholder);
		options.cacheInMemory(true);
		options.cacheOnDisk(true);
		options.bitmapConfig(Bitmap.Config.RGB_565);
		options.considerExifParams(true);
		options.displayer(new RoundedBitmapDisplayer(5));
		options.imageScaleType(ImageScaleType.EXACTLY);
		// A null key leaves the placeholders above as they are.
		showImageOnDiskcache(options, null);
		ImageLoader.getInstance().displayImage(url, container,
				options.build(), null);
	}
	
	public static void loadPortrait(String url, ImageView container) {
		// Without a key no cached portrait can stand in while loading, so only the generic thumb
		// shows.
		loadPortrait(null, url, container);
	}
	
	/**
	 * 加载用户头像
	 */
	public static void loadPortrait(String diskCacheKey, String url, ImageView container){
		DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
		options.showImageOnLoading(R.drawable.ic_portrait_thumb);
		options.showImageForEmptyUri(R.drawable.ic_portrait_thumb);
		options.showImageOnFail(R.drawable.ic_portrait_thumb);
		options.cacheInMemory(true);
		options.cacheOnDisk(true);
		options.bitmapConfig(Bitmap.Config.RGB_565);
		options.considerExifParams(true);
		options.displayer(new RoundedBitmapDisplayer(5));
		options.imageScaleType(ImageScaleType.EXACTLY);
		// Runs after the placeholder calls so a cached file overrides the loading and empty-url
		// images; failure still shows ic_portrait_thumb.
		showImageOnDiskcache(options, diskCacheKey);
		ImageLoader.getInstance().displayImage(url, container,
				options.build(), null);
	}
	
	/**
	 * 加载电站列表缩略图
	 */
	public static void loadStationPicThumb(String url, ImageView container) {
		loadStationPicThumb(null, url, container);
	}
	
	/**
	 * 加载电站列表缩略图
	 */
	public static void loadStationPicThumb(String diskCacheKey, String url,
			ImageView container) {
		// Placeholder 0 selects the default thumb in the four-argument overload.
		loadStationPicThumb(diskCacheKey, url, container, 0);
	}
	
	/**
	 * 压入placeholder
	 */
	public static void loadStationPicThumb(String url, int placeholder,
			ImageView container) {
		loadStationPicThumb(null, url, container, placeholder);
	}
	
	/**
	 * 加载电站列表缩略图
	 */
	public static void loadStationPicThumb(String diskCacheKey, String url,
			ImageView container, int placeholder) {
		DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
		// Placeholder 0 gives ic_stationpic_thumb; any other id is used as it is for loading,
		// empty url and failure alike.
		options.showImageOnLoading(placeholder == 0 ? R.drawable.ic_stationpic_thumb
				: placeholder);
		options.showImageForEmptyUri(placeholder == 0 ? R.drawable.ic_stationpic_thumb
				: placeholder);
		options.showImageOnFail(placeholder == 0 ? R.drawable.ic_stationpic_thumb
				: placeholder);
		options.cacheInMemory(true);
		options.cacheOnDisk(true);
		options.bitmapConfig(Bitmap.Config.RGB_565);
		options.considerExifParams(true);
		options.displayer(new RoundedBitmapDisplayer(5));
		options.imageScaleType(ImageScaleType.EXACTLY);
		showImageOnDiskcache(options, diskCacheKey);
		DisplayImageOptions disPlayOptions = options.build();
		ImageLoader.getInstance().displayImage(url, container,
				disPlayOptions, null);
	}

	/**
	 * 加载电站viewPager大图, 也有可能是默认的pic
	 */
	public static void loadStationViewpagerPic(String url, ImageView container) {
		loadStationViewpagerPic(null, url, container);
	}
	
	/**
	 * 加载电站viewPager大图, 也有可能是默认的pic
	 */
	public static void loadStationViewpagerPic(String diskCacheKey, String url,
			ImageView container) {
		DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
		options.showImageOnLoading(R.drawable.ic_stationpic_viewpager_default);
		options.showImageForEmptyUri(R.drawable.ic_stationpic_viewpager_default);
		options.showImageOnFail(R.drawable.ic_stationpic_viewpager_default);
		options.cacheInMemory(true);
		options.cacheOnDisk(true);
		options.bitmapConfig(Bitmap.Config.RGB_565);
		options.considerExifParams(true);
		options.displayer(new RoundedBitmapDisplayer(5));
		options.imageScaleType(ImageScaleType.EXACTLY);
		showImageOnDiskcache(options, diskCacheKey);
		DisplayImageOptions disPlayOptions = options.build();
		ImageLoader.getInstance().displayImage(url, container,
				disPlayOptions, null);
	}

	
	/**
	 * Shows the picture that the disk cache holds under the key while the url loads, and instead
	 * of an empty url; nothing changes where the cache holds none.
	 */
	private static void showImageOnDiskcache(DisplayImageOptions.Builder options, String diskCacheKey) {
		// A null key skips the lookup, and a cache entry whose file no longer exists also leaves
		// the options unchanged.
		File cached = diskCacheKey == null ? null : ImageLoader.getInstance().getDiskCache().get(diskCacheKey);
		if (cached != null && cached.exists()) {
			// This constructor decodes the whole file on the calling thread, before the
			// asynchronous load starts.
			Drawable drawable = new BitmapDrawable(MyApplication.getAppContext().getResources(), cached.getPath());
			options.showImageOnLoading(drawable);
			options.showImageForEmptyUri(drawable);
		}
	}

	/**
	 * 创建电站图片的缓存标识符
	 */
	public static String createStationPicDiskCacheKey(long plantId,
			int picIndex) {
		return "file://plantid=" + plantId + "/picReqNum" + picIndex;
	}
	
	/**
	 * 创建用户头像的缓存标识符
	 */
	public static String createPortraitTag(long uid) {
		return "file://uid=" + uid;
	}
	
	public static void clearDiskCache() {
		// Deletes every disk-cached image, including entries under the station and portrait keys,
		// so showImageOnDiskcache finds nothing until they are cached again.
		ImageLoader.getInstance().clearDiskCache();
	}

	/**
	 * 获取磁盘 图片缓存大小
	 */
	public static String getDiskCacheSize() {
		// Returns whatever text FileUtil reports for the cache directory; any exception goes to
		// ExceptionUtil and yields an empty string.
		File cacheDir = ImageLoader.getInstance().getDiskCache().getDirectory();

		try {
			return FileUtil.getDirectorySize(cacheDir);
		} catch (Exception e) {
			ExceptionUtil.handleException(e);
			return "";
		}
	}
}
