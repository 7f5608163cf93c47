/*
 * Shows a power station's photos in a pull-to-refresh grid and lets non-guest accounts add and
 * delete them. afterView wires the grid, sets up the add tile and starts a refresh, which runs
 * getPicture to load up to five server pictures into the adapter. Adding goes through a popup: a
 * gallery pick or camera shot is sent to the clip screen, and its result is read back from the
 * image disk cache, appended to the grid and uploaded; a network-gallery pick just reloads. The
 * toolbar's right button toggles the shared mType between BROWSE and EDIT, which the item views
 * read to show delete buttons. A successful upload or delete flags the station photos as changed
 * in shared preferences.
 */
package com.draradex.rrgf.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.dorvovel.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.view.GridViewWithHeaderAndFooter;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.rrgf.adapter.AbsLvItemView;
import com.draradex.rrgf.adapter.AbsSingleTypeLvAdapter;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.ClipRequestBean;
import com.draradex.rrgf.bean.PhotoWallItemBean;
import com.draradex.rrgf.clipimage.ClipActivity_;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type.AccountRelationshipInPlant;
import com.draradex.rrgf.dialog.ProgressFragDialog;
import com.draradex.rrgf.image.LoadImageUtil;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.GetDelPlantPicReqBean;
import com.draradex.rrgf.net.reqbean.online.UploadReplacePlantPicReqBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetPlantPicsRetBean;
import com.draradex.rrgf.pop.AbsPop;
import com.draradex.rrgf.pop.AddImagePop;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.BitmapUtil;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.StationUtil;
import com.draradex.rrgf.widget.SubToolbar;
import com.draradex.ultrapermission.exception.PermissionRefuseException;
import com.draradex.ultrapermission.exception.PermissionRefusedNeverAskException;
import com.draradex.ultrapermission.transformer.PermissionTransformer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.ViewById;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

/**
 * 名称：电站图片墙管理界面
 */
@EActivity(R.layout.photowallactivity)
public class PhotoWallActivity extends AbstractActivity {

	/**
	 * Read by each GridView through mPActivity when a cell is redrawn; changed only by
	 * onRightClick and onBackKey.
	 */
	private Type mType = Type.BROWSE;

	/**
	 * Request code for the photo detail screen; the other request codes in this class are
	 * literals: 0 gallery pick, 1 camera, 2 clip, 3 network gallery.
	 */
	private final int REQUEST_PHOTO_DETAIL = 4;

	@ViewById
	LinearLayout lyRoot;

	@ViewById
	SubToolbar toobar;

	@ViewById
	PullToRefreshGridView gridview;

	@Extra
	long stationId;

	@Extra
	int ownerType;

	@Bean
	Adapter mAdapter;

	@Bean
	AddImagePop mAddImagePop;

	/**
	 * Created once in afterView, shown in onResume after a clip result and dismissed when the
	 * upload request finishes.
	 */
	private ProgressFragDialog dialog;

	/**
	 * Set by a clip result so the progress dialog opens in onResume, which runs after
	 * onActivityResult, rather than inside the result callback.
	 */
	private boolean needToShowDialog = false;

	/**
	 * Derived from ownerType in afterView; decides whether the first grid cell is the add tile and
	 * whether editing is allowed.
	 */
	private AccountRelationshipInPlant accountRelationshipInPlant;

	@AfterViews
	void afterView() {
		accountRelationshipInPlant = StationUtil.parseAccoutRelationshipInPlant(ownerType);
		if(accountRelationshipInPlant == AccountRelationshipInPlant.GUEST){//访客不可编辑图片
			// An empty right text leaves guests with no visible edit toggle; onRightClick also
			// returns early for them.
			toobar.setRightText("");
		}
		gridview.setAdapter(mAdapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// For non-guests position 0 holds the add tile, because getPicture reverses its
				// list after appending that tile last. For guests position 0 is an ordinary photo
				// and opens the detail screen at index 0.
				if (position == 0) {
					// 访客不可编辑图片
					if (accountRelationshipInPlant != AccountRelationshipInPlant.GUEST) {
						// The count includes the add tile, so six cells mean five photos, the most
						// getPicture reads. With no pictures the placeholder also counts: add tile
						// plus placeholder gives two.
						if (mAdapter.getCount() > 5) {
							ToastUtil.showViewToastShort(mAppContext,
									mAppContext.getString(R.string.photowallactivity_1), -1);
							return;
						}
						mAddImagePop.showAtLocation(lyRoot, Gravity.TOP, 0, 0);
					} else {
						Bundle bundle = new Bundle();
						bundle.putLong("stationId", stationId);
						bundle.putInt("index", position);
						bundle.putParcelableArrayList("pbs", (ArrayList<PhotoWallItemBean>) mAdapter.getDatas());
						bundle.putSerializable("type", PhotoDetailActivity.Type.FOR_PLANT_PIC_DETAIL);
						bundle.putInt("ownerType", ownerType);
						AppUtil.startActivityForResult_(mPActivity, PhotoDetailActivity_.class, bundle, REQUEST_PHOTO_DETAIL);
					}
                } else {
                	//跳转到照片详情界面
                	Bundle bundle = new Bundle();
                	bundle.putLong("stationId", stationId);
                    if (accountRelationshipInPlant != AccountRelationshipInPlant.GUEST) {// 因为有一个添加图片的按钮占着一个grid item位置，所以非访客时position需要减1
                        bundle.putInt("index", position - 1);
                    } else {
                        bundle.putInt("index", position);
                    }
                    bundle.putInt("ownerType", ownerType);

                	bundle.putParcelableArrayList("pbs", (ArrayList<PhotoWallItemBean>) mAdapter.getDatas());
                	bundle.putSerializable("type", PhotoDetailActivity.Type.FOR_PLANT_PIC_DETAIL);
                	AppUtil.startActivityForResult_(mPActivity, PhotoDetailActivity_.class, bundle, REQUEST_PHOTO_DETAIL);
                }
			}
		});
		gridview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridViewWithHeaderAndFooter>() {

			@Override
			public void onRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
				// Every setRefreshing call in this class ends up here, so this is where the grid
				// is rebuilt from the server.
				getPicture();
			}

		});
		//非访客先设置加号图片
		if (accountRelationshipInPlant != AccountRelationshipInPlant.GUEST) {
			List<PhotoWallItemBean> mList = new ArrayList<>();
			// A list holding only the add tile, displayed until getPicture replaces the whole
			// list.
			PhotoWallItemBean item = new PhotoWallItemBean("drawable://2131099724");
			mList.add(item);
			mAdapter.setDatas(mList);
		}
		mAddImagePop.enableFromGrally(true);
		mAddImagePop.setOnPopActionToggledListener(new AbsPop.OnPopActionToggledListener() {

			@Override
			public void onActionToggled(AbsPop.PopAction action) {
				switch (action.getActionType()) {
				case 0:// 从相册选择
					Intent intent = new Intent();
					intent.setType("image/*");
					intent.setAction("android.intent.action.GET_CONTENT");
					// Result code 0 sends the picked image's Uri on to the clip screen in
					// onActivityResult.
					startActivityForResult(intent, 0);
					break;
				case 1:// 拍照
					// requestEach emits one Permission per requested name; retryTransformer
					// handles refusals with the given dialog texts, and refusals that reach the
					// error callback produce the toast below.
					new RxPermissions(mPActivity)
							.requestEach("android.permission.CAMERA")
							.compose(PermissionTransformer.retryTransformer(mPActivity,
									mAppContext.getString(R.string.photowallactivity_5),
									mAppContext.getString(R.string.photowallactivity_6),
									mAppContext.getString(R.string.photowallactivity_7),
									mAppContext.getString(R.string.photowallactivity_8),
									mAppContext.getString(R.string.photowallactivity_5),
									mAppContext.getString(R.string.photowallactivity_9),
									mAppContext.getString(R.string.customalertdialog_3),
									mAppContext.getString(R.string.customalertdialog_4),
									R.class.getPackage().getName()))

							.subscribe(new Action1<Permission>() {
								@Override
								public void call(Permission permission) {
									// The capture is written to a fixed file on external storage;
									// onActivityResult request 1 rebuilds the same path for the
									// clip screen, so both paths must stay in step.
									String mFileName = Environment.getExternalStorageDirectory().getAbsolutePath();
									File file = new File(mFileName + "/solarman_sation_pic.jpg");
									// FileProvider hands the camera app a content Uri; the
									// authority string has to match a provider declared in the
									// manifest, or getUriForFile throws.
									Uri uri = FileProvider.getUriForFile(mPActivity, "com.dorvovel.home.fileProvider", file);
									Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
									cameraIntent.putExtra("output",uri);
									try {
										startActivityForResult(cameraIntent, 1);
									} catch (ActivityNotFoundException e) {
										// Devices with no app for the capture intent land here
										// instead of crashing.
										ExceptionUtil.handleException(e);
									}
								}
							}, new Action1<Throwable>() {
								@Override
								public void call(Throwable throwable) {
									if (throwable instanceof PermissionRefuseException
											|| throwable instanceof PermissionRefusedNeverAskException) {
										ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.photowallactivity_10), -1);
									}
								}
							});

					break;
				case 2:// 从网络图库选择
					Bundle bundle = new Bundle();
					// The current cell count, add tile included, is passed as the index; the
					// result with request code 3 only triggers a reload.
					bundle.putInt("index", mAdapter.getCount());
					bundle.putLong("stationId", stationId);
					bundle.putInt("ownerType", ownerType);
					AppUtil.startActivityForResult_(mPActivity, PictureGalleryActivity_.class, bundle, 3);
					break;
				}

			}
		});
		dialog = new ProgressFragDialog();
		// 刷新gridview
		gridview.setRefreshing();
	}

	private void getPicture() {
		HttpApi.getPlantPics(stationId, null, new AbsHttpResponseListener<GetPlantPicsRetBean>(mPActivity) {

			@Override
			protected void onSuccessResultCode(GetPlantPicsRetBean retBean) {
				// A null pics field leaves the grid untouched, whereas an empty string shows a
				// single placeholder cell.
				if (retBean == null || retBean.getPics() == null) {
					return;
				}
				List<PhotoWallItemBean> mList = new ArrayList<>();
				// 无图片
				if (TextUtils.isEmpty(retBean.getPics())) {
					// Placeholder cell with no url; updateUi never shows a delete button for it.
					PhotoWallItemBean item = new PhotoWallItemBean();
					item.setDrawableRes(R.drawable.ic_stationpic_thumb);
					item.setUrl(null);
					mList.add(item);
				} else {
					// The pics field is itself a JSON string, parsed here into up to five file
					// names that are joined to the returned path.
					GetPlantPicsRetBean.Pics pics = JSON.parseObject(retBean.getPics(), GetPlantPicsRetBean.Pics.class);
					if (pics != null) {
						// Slots are added from 5 down to 1 and the list is reversed at the end,
						// giving the add tile first, then pic_1 to pic_5. Missing slots are
						// skipped, so a cell's position need not match its index: with only pic_2
						// and pic_4, the list [4, 2, add] becomes [add, 2, 4].
						if (pics.getPic_5() != null) {
							PhotoWallItemBean item = new PhotoWallItemBean();
							item.setDrawableRes(R.drawable.ic_stationpic_thumb);
							item.setUrl(retBean.getPath() + "/" + pics.getPic_5());
							// The server slot number, which onDel sends to say which picture to
							// delete.
							item.setIndex(5);
							mList.add(item);
						}
						if (pics.getPic_4() != null) {
							PhotoWallItemBean item = new PhotoWallItemBean();
							item.setDrawableRes(R.drawable.ic_stationpic_thumb);
							item.setUrl(retBean.getPath() + "/" + pics.getPic_4());
							item.setIndex(4);
							mList.add(item);
						}
						if (pics.getPic_3() != null) {
							PhotoWallItemBean item = new PhotoWallItemBean();
							item.setDrawableRes(R.drawable.ic_stationpic_thumb);
							item.setUrl(retBean.getPath() + "/" + pics.getPic_3());
							item.setIndex(3);
							mList.add(item);
						}

						if (pics.getPic_2() != null) {
							PhotoWallItemBean item = new PhotoWallItemBean();
							item.setDrawableRes(R.drawable.ic_stationpic_thumb);
							item.setUrl(retBean.getPath() + "/" + pics.getPic_2());
							item.setIndex(2);
							mList.add(item);
						}
						if (pics.getPic_1() != null) {
							PhotoWallItemBean item = new PhotoWallItemBean();
							item.setDrawableRes(R.drawable.ic_stationpic_thumb);
							item.setUrl(retBean.getPath() + "/" + pics.getPic_1());
							item.setIndex(1);
							mList.add(item);
						}
					}
				}
				if (accountRelationshipInPlant != AccountRelationshipInPlant.GUEST) {//非访客在末尾添加加号图片
					PhotoWallItemBean item = new PhotoWallItemBean("drawable://2131099724");
					mList.add(item);
				}
				// Reversal puts the add tile at position 0, which onItemClick and updateUi rely
				// on.
				Collections.reverse(mList);
				mAdapter.setDatas(mList);
			}

			@Override
			protected void onFinish() {
				super.onFinish();
				// Stops the pull-to-refresh indicator once the request ends.
				gridview.onRefreshComplete();
			}

		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (needToShowDialog) {
			// The flag is cleared right away so later resumes do not reopen the dialog.
			dialog.singletonShow(getSupportFragmentManager(), "FragmentDialog");
			needToShowDialog = false;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick, capture or clip does nothing, and this check also comes before any use
		// of data.
		if (resultCode == RESULT_CANCELED) {// 未选择图片情况下返回
			return;
		} else if (requestCode == 0) {
			// data holds the chosen image's Uri. The clip request carries the current cell count,
			// the same value request 2 later uses to build the disk cache key, so the two match
			// only if the list is unchanged in between.
			Uri uri = data.getData();
			Intent intent = new Intent(this, ClipActivity_.class);
			try {
				ClipRequestBean cb = new ClipRequestBean(0, stationId, mAdapter.getCount());
				intent.putExtra("clipRequest", cb);
			} catch (Exception e) {
				// If building the request fails, the clip screen is still started, just without
				// the clipRequest extra.
				ExceptionUtil.handleException(e);
			}
			intent.setDataAndType(uri, "image/*");
			startActivityForResult(intent, 2);
		} else if (requestCode == 1) {
			Intent intent = new Intent(this, ClipActivity_.class);
			try {
				ClipRequestBean cb = new ClipRequestBean(0, stationId, mAdapter.getCount());
				intent.putExtra("clipRequest", cb);
			} catch (Exception e) {
				ExceptionUtil.handleException(e);
			}
			// The camera result has no Uri in data, so the fixed capture path is passed instead.
			intent.putExtra("filePath", Environment.getExternalStorageDirectory() + "/solarman_sation_pic.jpg");
			startActivityForResult(intent, 2);
		} else if (requestCode == 2) {// 裁剪图片完成后返回
			needToShowDialog = true;// 标记之后onResume中需要弹框
			try {
				// The clipped image is read from the image loader's disk cache under a key from
				// stationId and the current count, then encoded and uploaded before the new cell
				// is appended, so afterDecodeBitmap sees the count without it. Example: add tile
				// plus two photos gives key count 3, upload index 2, and the new cell gets index
				// 3.
				encodeBitmapToBase64(BitmapFactory.decodeFile(ImageLoader.getInstance().getDiskCache().get(LoadImageUtil.createStationPicDiskCacheKey(stationId, mAdapter.getCount())).getPath()));

				PhotoWallItemBean item = new PhotoWallItemBean();
				// The appended cell has no url, so it shows no delete button until a reload
				// replaces it with the server's version.
				item.setIndex(mAdapter.getCount());// 标记为当前的第多少张电站图片
				item.setDiskcachekey(LoadImageUtil.createStationPicDiskCacheKey(stationId, mAdapter.getCount()));
				mAdapter.getDatas().add(item);
				mAdapter.notifyDataSetChanged();
			} catch (Exception e) {
				// Any exception while reading, decoding, encoding or starting the upload cancels
				// the pending dialog, so onResume shows nothing.
				needToShowDialog = false;
				ExceptionUtil.handleException(e);
			}

		}
        // GalleryActivity返回刷新Gridview
        else if (requestCode == 3) {
        	// Returning from the network gallery only reloads the grid from the server.
        	gridview.setRefreshing();
        }
	}

	void encodeBitmapToBase64(Bitmap bitmap) {
		String base64 = BitmapUtil.encodeToBase64(bitmap, -1, -1);
		afterDecodeBitmap(base64);
	}

	void afterDecodeBitmap(final String base64) {
        // The index is the count read before the new cell is appended, minus one; the type string
        // sent is png.
        UploadReplacePlantPicReqBean uploadReplacePlantPicReqBean = new UploadReplacePlantPicReqBean(stationId,
                mAdapter.getCount() - 1, base64, "png");
        HttpApi.uploadPlantPic(uploadReplacePlantPicReqBean, mPActivity,
                new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
            @Override
            protected void onFailed() {
                // Rolls back by removing the last cell, which request 2 of onActivityResult
                // appended right after starting this upload.
                super.onFailed();
                //上传失败将刚刚添加的原定item删除，恢复之前状态
                mAdapter.getDatas().remove(mAdapter.getCount() - 1);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onSuccessResultCode(BaseResponseBean retBean) {
                super.onSuccessResultCode(retBean);
                //标记电站图片已被修改过
                SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_PLANT_PHOTO_DIRTY, true);
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // Closes the progress dialog opened in onResume.
                dialog.singletonDismiss();
            }
        });
    }

    /**
     * 编辑/取消编辑按钮
     */
    @Override
    public void onRightClick() {
        super.onRightClick();
        if (accountRelationshipInPlant == AccountRelationshipInPlant.GUEST) {//访客不可编辑图片
            return;
        }
        // Toggles the mode and relabels the button; notifyDataSetChanged below redraws every cell
        // so delete buttons follow the new mode.
        switch (mType) {
            case BROWSE:
                toobar.setRightText(mAppContext.getString(R.string.photowallactivity_2));
                mType = Type.EDIT;
                break;
            case EDIT:
                toobar.setRightText(mAppContext.getString(R.string.photowallactivity_3));
                mType = Type.BROWSE;
                break;
            default:
                break;
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackKey() {
        // In EDIT, back only returns to BROWSE; only from BROWSE does it finish with RESULT_OK.
        switch (mType) {
            case BROWSE:
                // 退出电站图片墙界面
                this.setResult(RESULT_OK);
                super.onBackKey();
                break;
            case EDIT:
                toobar.setRightText(mAppContext.getString(R.string.photowallactivity_4));
                mType = Type.BROWSE;
                break;
            default:
                break;
        }
        mAdapter.notifyDataSetChanged();

    }

    /**
     * A cancelled result leaves the grid alone; any other result reloads it from the server.
     */
    void onEditLoanResult(int resultCode) {
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        gridview.setRefreshing();
    }

    /**
     * Grid mode, read by GridView.updateUi to decide on delete buttons.
     */
    public static enum Type {
        // 浏览
        BROWSE,
        // 编辑
        EDIT,
    }

    /**
     * Adapter bean whose rows are GridView cells, each built through the generated view subclass.
     */
    @EBean
    static class Adapter extends AbsSingleTypeLvAdapter<PhotoWallItemBean, PhotoWallActivity> {

        @RootContext
        Context context;

        @Override
        protected AbsLvItemView<PhotoWallItemBean, PhotoWallActivity> onCreateItemView() {
            return PhotoWallActivity_.GridView_.build(context);
        }

    }

    @EViewGroup(R.layout.photo_wall_item)
    static class GridView extends AbsLvItemView<PhotoWallItemBean, PhotoWallActivity> {

        public GridView(Context context) {
            super(context);
        }

        @ViewById
        ImageView iv;

        @ViewById
        ImageButton ivbDel;

        @Override
        public void updateUi(int position, List<PhotoWallItemBean> list) {
            super.updateUi(position, list);
            // Loads the thumbnail using the disk cache key, set on freshly clipped cells, and the
            // url, set on cells loaded from the server.
            LoadImageUtil.loadStationPicThumb(entity.getDiskcachekey(), entity.getUrl(), iv);
            //第一个位置之外的图片在编辑状态下显示删除按钮
            if (position != 0) {
                // Position 0 is never touched here, so the add tile for non-guests never gets a
                // delete button set visible.
                switch (mPActivity.mType) {
                    case BROWSE:
                        ivbDel.setVisibility(View.GONE);
                        break;
                    case EDIT:
                        //没有url的图片也没有删除按钮
                        if (entity.getUrl() != null) {
                            ivbDel.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        @Click(R.id.ivbDel)
        void onDel() {
            // Deletes by server slot index, not grid position; on success it flags the change and
            // reloads, so the grid is rebuilt from the server instead of edited locally.
            HttpApi.deletePlantPic(new GetDelPlantPicReqBean(mPActivity.stationId, entity.getIndex()), mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {

                @Override
                protected void onSuccessResultCode(BaseResponseBean retBean) {
                    //标记电站图片已被修改过
                    SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_PLANT_PHOTO_DIRTY, true);
                    mPActivity.gridview.setRefreshing();
                }

            });
        }
    }

}
