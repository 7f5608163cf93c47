/*
 * Loads a picture, taken from the intent's data Uri or its "filePath" extra, into a ClipImageView
 * under a ClipView frame sized from the "width" and "height" extras, after asking for storage read
 * permission. The success subscriber decodes the picture at a target size equal to the screen and
 * rotates it by the degree read from its EXIF data. onSave shows a progress dialog and calls
 * onClip, which crops the image and, depending on the ClipRequestBean type, writes it into the
 * image loader's disk cache. afterClip then returns RESULT_OK and closes the screen, while
 * onCancel returns RESULT_CANCELED.
 */
package com.draradex.rrgf.clipimage;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.dorvovel.home.R;
import com.draradex.commonutil.viewutil.MeasureUtils;
import com.draradex.commonutil.viewutil.SizeUtils;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.bean.ClipRequestBean;
import com.draradex.rrgf.dialog.ProgressFragDialog;
import com.draradex.rrgf.image.LoadImageUtil;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.BitmapUtil;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.ultrapermission.exception.PermissionRefuseException;
import com.draradex.ultrapermission.exception.PermissionRefusedNeverAskException;
import com.draradex.ultrapermission.transformer.PermissionTransformer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.FileNotFoundException;
import java.io.IOException;

import rx.functions.Action1;

/**
 * 图片裁剪界面
 */
public class ClipActivity extends AbstractActivity {

	public static final int REQUEST_READ_FILE_PERMISSION = 202;

	ClipImageView mClipImageView;
	public ClipView mClipView;
	private Uri uri;
	private String path;
	
	ClipRequestBean clipRequestBean;
	private ProgressFragDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	void afterView() {
		Intent intent = getIntent();
		uri = intent.getData();
		path = intent.getStringExtra("filePath");
		
		// Missing extras fall back to the full screen width and 180 dp converted to pixels, the
		// same values that ClipView's one- and two-argument constructors start with.
		mClipView.setWidthAndHeight(
				intent.getIntExtra("width", MeasureUtils.getScreenWidth(mAppContext)),
				intent.getIntExtra("height", SizeUtils.dip2px(mAppContext, 180)));
		
		//申请存储卡权限
		new RxPermissions(mPActivity).requestEach("android.permission.READ_EXTERNAL_STORAGE")
				.compose(PermissionTransformer.<Permission>retryTransformer(mPActivity,
						mAppContext.getString(R.string.clipactivity_2),
						mAppContext.getString(R.string.clipactivity_3),
						mAppContext.getString(R.string.clipactivity_4),
						mAppContext.getString(R.string.clipactivity_5),
						mAppContext.getString(R.string.clipactivity_2),
						mAppContext.getString(R.string.clipactivity_6),
						mAppContext.getString(R.string.customalertdialog_3),
						mAppContext.getString(R.string.customalertdialog_4),
						R.class.getPackage().getName()))
				.subscribe(new Action1<Permission>() {
					@Override
					public void call(Permission permission) {
						// Stays null when there is neither a Uri nor a path, or when reading or
						// decoding throws, and null is then passed to setImageBitmap; if only the
						// rotation step throws, the unrotated decode is kept.
						Bitmap bitmap = null;
						try {
							// A Uri takes precedence; the file path is used only when the intent
							// carried no data Uri.
							if (uri != null){
								ContentResolver contentResolver = getContentResolver();
								// EXIF rotation and pixels are both read through the ContentResolver.
								final int degree = BitmapUtil.readPictureDegree(uri, contentResolver);
								bitmap = BitmapUtil.decodeSampledBitmapFromUri(uri, contentResolver, MeasureUtils.getScreenWidth(mAppContext), MeasureUtils.getScreenHeight(mAppContext));
								bitmap = BitmapUtil.rotaingImageView(degree, bitmap);
							}else if(path != null){
								// Same order as the Uri branch: read the rotation first, then
								// decode, then rotate, but working from the file path.
								final int degree = BitmapUtil.readPictureDegree(path);
								bitmap = BitmapUtil.decodeSampledBitmapFromFile(path, MeasureUtils.getScreenWidth(mAppContext), MeasureUtils.getScreenHeight(mAppContext));
								bitmap = BitmapUtil.rotaingImageView(degree, bitmap);
							}
						} catch (FileNotFoundException e) {
							ExceptionUtil.handleException(e);
						} catch (Exception e) {
							ExceptionUtil.handleException(e);
						}
						
						mClipImageView.setImageBitmap(bitmap);
						// The progress dialog is created here, after the permission is
						// granted and the image is loaded, or else in onSave. onSave and afterClip use it.
						dialog = new ProgressFragDialog();
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						// Only the two refusal exceptions produce the toast; any other error is
						// dropped without feedback.
						if(throwable instanceof PermissionRefuseException || throwable instanceof PermissionRefusedNeverAskException){
							ToastUtil.showViewToastShort(MyApplication.getAppContext(), mAppContext.getString(R.string.clipactivity_1), -1);
						}
					}
				});
	}

	void onSave() {
		// The dialog is normally created in the permission callback; this covers a save before
		// that callback has run, so the dialog exists when afterClip dismisses it.
		if (dialog == null) {
			dialog = new ProgressFragDialog();
		}
		dialog.singletonShow(fragManager,"FragmentDialog");
		// onClip runs within this same call, so the dialog is shown before cropping and saving
		// begin.
		onClip();
	}

	void onClip() {
		Bitmap bitmap = mClipImageView.clip();
		
		try {
			// With no request bean nothing is cached, but the screen still finishes with
			// RESULT_OK.
			if(clipRequestBean != null) {
				String key;

				switch (clipRequestBean.getType()){
					// Type 0 stores the crop under a key built from the station id and the
					// requested picture index.
					case 0:
						key = LoadImageUtil.createStationPicDiskCacheKey(
								clipRequestBean.getStationId(), clipRequestBean.getReqPicIndex());
						ImageLoader.getInstance().getDiskCache().save(key, bitmap);
						break;
					// Type 1 stores the crop under the portrait key built from the user id.
					case 1:
						key = LoadImageUtil.createPortraitTag(clipRequestBean.getUid());
						ImageLoader.getInstance().getDiskCache().save(key, bitmap);
						break;
					// Any other type leaves before afterClip, so no result is set, the screen
					// stays open and the progress dialog stays shown.
					default:
						return;
				}
			}
		} catch (IOException e) {
			ExceptionUtil.handleException(e);
		}
		
		afterClip();
	}

	void afterClip(){
		// The result intent carries no extras; the caller learns of the crop only through
		// RESULT_OK and the disk-cache entry.
		Intent intent = new Intent();
		setResult(RESULT_OK, intent);

		AppUtil.finish_(this);
		
		// This needs dialog to be non-null, which onSave ensures before it calls onClip.
		dialog.singletonDismiss();
	}
	
	void onCancel() {
		// An empty intent is returned with RESULT_CANCELED, and nothing is written to the cache.
		setResult(RESULT_CANCELED, new Intent());

		AppUtil.finish_(this);
	}
	
}
