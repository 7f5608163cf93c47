/*
 * Shows a station's pictures in a swipeable pager and lets non-guest accounts delete a picture,
 * replace it, or set it as the default. afterview builds one page request per picture, either from
 * a gallery list (mPbs) or from bare file names joined to urlPath, and wires up the add-image pop
 * and page taps. A replacement flows through onActivityResult: a camera result (1) or a gallery
 * result (0) goes to the clip screen, and its result (2) is read from the image loader's disk
 * cache, base64-encoded and uploaded under the current page's picture index. Delete, replace and
 * set-default each find their picture through getCurItem, and hasModifyPic decides what result the
 * back key returns.
 */
package com.draradex.rrgf.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.rrgf.adapter.pageradapter.ImagePagerAdapter;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.ClipRequestBean;
import com.draradex.rrgf.bean.PhotoWallItemBean;
import com.draradex.rrgf.clipimage.ClipActivity_;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type.AccountRelationshipInPlant;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.dialog.ProgressFragDialog;
import com.draradex.rrgf.image.LoadImageUtil;
import com.draradex.rrgf.image.PlantPicViewPagerImageReqBean;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.GetDelPlantPicReqBean;
import com.draradex.rrgf.net.reqbean.online.UploadReplacePlantPicReqBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class PhotoDetailActivity extends AbstractActivity {

    ViewPager mViewPager;

    Button btnSetPic;

    SubToolbar toolbar;

    LinearLayout ly;

    FrameLayout lyRoot;

    String urlPath;//图片访问url前缀

    /**
     * Selects which action controls are shown: ly for detail mode, btnSetPic for gallery mode.
     */
    Type type;//@param type == PIC GALLERY 图片墙

    /**
     * In gallery mode, the page opened first. It is also the index sent by setPic.
     */
    int index;//@param index = 0 第一张图片

    /**
     * In detail mode, the page opened first.
     */
    int calleryClickedPos;// @param position = 0,第一张图片

    long stationId;//@param stationId电站id

    /**
     * Used only when mPbs is null.
     */
    ArrayList<String> pics;//外层传来的图片名,这里拼接urlPath + pics.get(i)

    /**
     * When this is not null, the screen runs in gallery mode.
     */
    ArrayList<PhotoWallItemBean> mPbs;
    private AccountRelationshipInPlant accountRelationshipInPlant;
    private ProgressFragDialog dialog;

    /**
     * Converted by StationUtil into the account's relationship to the plant. GUEST hides every
     * editing control.
     */
    int ownerType;
    AddImagePop mAddImagePop;
    private ImagePagerAdapter mAdapter;
    /**
     * The page list handed to the adapter. onDel later edits it through mAdapter.getDatas().
     */
    private List<PlantPicViewPagerImageReqBean> imageRequestBeans = new ArrayList<>();

    /**
     * Set after a delete or an upload attempt, so that onBackKey reports RESULT_OK.
     */
    private boolean hasModifyPic = false;
    /**
     * Toggled on each page tap. It holds the visibility that the next tap will apply to the
     * toolbar and action controls.
     */
    private boolean isShowActionBar = true;

    void afterview() {
        accountRelationshipInPlant = StationUtil.parseAccoutRelationshipInPlant(ownerType);
        // Guests see neither the action bar (ly) nor the set-default button, whatever the type.
        if (accountRelationshipInPlant == AccountRelationshipInPlant.GUEST) {
            ly.setVisibility(View.GONE);
            btnSetPic.setVisibility(View.GONE);
        } else {
            switch (type) {
                case FOR_PLANT_PIC_DETAIL:
                    ly.setVisibility(View.VISIBLE);
                    btnSetPic.setVisibility(View.GONE);
                    break;
                case FOR_PIC_GALLERY:
                    ly.setVisibility(View.GONE);
                    btnSetPic.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }

        mAdapter = new ImagePagerAdapter(mAppContext);
        mViewPager.setAdapter(mAdapter);
        if (mPbs != null) {//图片墙
            if (accountRelationshipInPlant != AccountRelationshipInPlant.GUEST) {
                // For non-guest accounts the first gallery entry is dropped before pages are
                // built, and index is then applied to the shortened list.
                mPbs.remove(0);
            }
            for (PhotoWallItemBean pb : mPbs) {
                // Gallery pages keep each entry's own picture index and disk cache key, so they
                // can be loaded and edited under the server-side index.
                PlantPicViewPagerImageReqBean requestBean = new PlantPicViewPagerImageReqBean(pb.getIndex(), R.drawable.ic_stationpic_viewpager_default, null);
                requestBean.setUrl(pb.getUrl());
                requestBean.setStationId(stationId);
                requestBean.setDiskcacheKey(pb.getDiskcachekey());
                imageRequestBeans.add(requestBean);
            }
            mAdapter.updateImageContent(imageRequestBeans);
            mViewPager.setCurrentItem(index);
        } else {//详情轮播
            for (String pic : pics) {
                // In detail mode pages are numbered from 1 in order, and pics must not be null
                // when mPbs is null.
                PlantPicViewPagerImageReqBean requestBean = new PlantPicViewPagerImageReqBean(imageRequestBeans.size() + 1, R.drawable.ic_stationpic_viewpager_default, null);
                // For example, with urlPath "u/" and pics ["a","b"], this gives pages u/a and u/b
                // with picture indices 1 and 2.
                requestBean.setUrl(urlPath+pic);
                requestBean.setStationId(stationId);
                imageRequestBeans.add(requestBean);
            }
            mAdapter.updateImageContent(imageRequestBeans);
            mViewPager.setCurrentItem(calleryClickedPos);
        }

        // Action type 0 opens the system picker, 1 opens the camera and 2 opens the picture
        // gallery.
        mAddImagePop.enableFromGrally(true);
        mAddImagePop.setOnPopActionToggledListener(new AbsPop.OnPopActionToggledListener() {
            @Override
            public void onActionToggled(AbsPop.PopAction action) {
                switch (action.getActionType()) {
                    case 1://拍照
                        // The CAMERA permission is requested, with the retry transformer showing
                        // its prompts. A refusal reaches the error callback and shows a toast.
                        new RxPermissions(PhotoDetailActivity.this.mPActivity).requestEach(Manifest.permission.CAMERA)
                                .compose(PermissionTransformer.retryTransformer(PhotoDetailActivity.this.mPActivity,
                                        PhotoDetailActivity.this.mAppContext.getString(R.string.photodetailactivity_2), PhotoDetailActivity.this.mAppContext.getString(R.string.photodetailactivity_3), PhotoDetailActivity.this.mAppContext.getString(R.string.photodetailactivity_4), PhotoDetailActivity.this.mAppContext.getString(R.string.photodetailactivity_5), PhotoDetailActivity.this.mAppContext.getString(R.string.photodetailactivity_2), PhotoDetailActivity.this.mAppContext.getString(R.string.photodetailactivity_6), PhotoDetailActivity.this.mAppContext.getString(R.string.customalertdialog_3), PhotoDetailActivity.this.mAppContext.getString(R.string.customalertdialog_4), R.class.getPackage().getName()))
                                .subscribe(new Action1<Permission>() {
                                    @Override
                                    public void call(Permission permission) {

                                        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                                        // The photo is written to a fixed file in external
                                        // storage. The requestCode 1 branch of onActivityResult
                                        // hands the same path to the clip screen.
                                        Uri imageUri = FileProvider.getUriForFile(PhotoDetailActivity.this.mPActivity, "com.dorvovel.home.fileProvider", new File(path + "/solarman_sation_pic.jpg"));//通过FileProvider创建一个content类型的Uri
                                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                        try {
                                            startActivityForResult(intent, 1);
                                        } catch (ActivityNotFoundException e) {
                                            ExceptionUtil.handleException(e);
                                        }
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        if (throwable instanceof PermissionRefuseException || throwable instanceof PermissionRefusedNeverAskException) {
                                            ToastUtil.showViewToastShort(PhotoDetailActivity.this.mAppContext, PhotoDetailActivity.this.mAppContext.getString(R.string.photodetailactivity_7), -1);
                                        }
                                    }
                                });
                        break;
                    case 0://相册
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(intent, 0);
                        break;
                    case 2://图片墙
                        Bundle bundle = new Bundle();
                        try {
                            // If getCurItem throws, nothing is launched and the exception goes to
                            // the handler below.
                            bundle.putInt("index", getCurItem().getPicIndex());
                            bundle.putLong("stationId", stationId);
                            bundle.putLong("ownerId", UserDao.getInStance().getUid());
                            // Opens the gallery with the current picture index, the station and
                            // the logged-in user id. This screen then finishes right away.
                            AppUtil.startActivityForResult_(PhotoDetailActivity.this.mPActivity, PictureGalleryActivity_.class, bundle, 3);
                            finish();
                        } catch (Exception e) {
                            ExceptionUtil.handleException(e);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        mAdapter.setOnViewPagerItemClickedListener(new ImagePagerAdapter.ViewPagerItemClickedListener() {
            @Override
            public void onItemClicked(int position) {
                // With the flag starting at true, the first tap applies VISIBLE (already shown)
                // and sets the flag to false; the second tap hides the controls and sets it back
                // to true.
                toolbar.setVisibility(isShowActionBar ? View.VISIBLE : View.GONE);
                if (accountRelationshipInPlant != AccountRelationshipInPlant.GUEST) {
                    switch (type) {
                        case FOR_PIC_GALLERY:
                            btnSetPic.setVisibility(isShowActionBar ? View.VISIBLE : View.GONE);
                            ly.setVisibility(View.GONE);
                            break;
                        case FOR_PLANT_PIC_DETAIL:
                            ly.setVisibility(isShowActionBar ? View.VISIBLE : View.GONE);
                            btnSetPic.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }
                }
                isShowActionBar = !isShowActionBar;
            }
        });
        // Created here because onResume and afterDecodeBitmap use it once an upload starts.
        dialog = new ProgressFragDialog();
    }

    void onReplace() {
        mAddImagePop.showAtLocation(lyRoot, Gravity.TOP, 0, 0);
    }

    void onDel() {
        try {
            // A page whose url was cleared by a replacement in this session cannot be deleted
            // until it has a url again.
            if (getCurItem().getUrl() == null) {
                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.photodetailactivity_1), -1);
                return;
            }
            // The page position is captured before the request, so swiping while it runs does not
            // change which entry is removed.
            final int delPos = mViewPager.getCurrentItem();
            HttpApi.deletePlantPic(new GetDelPlantPicReqBean(stationId, getCurItem().getPicIndex()), mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                @Override
                protected void onSuccessResultCode(BaseResponseBean resultCode) {
                    SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_PLANT_PHOTO_DIRTY, true);
                    hasModifyPic = true;
                    int index = delPos;
                    mAdapter.getDatas().remove(index);
                    // Renumbers the remaining pages from 1. For example, deleting the second of
                    // four pages leaves indices 1, 2, 3.
                    for (int i = 0; i < mAdapter.getCount(); i++) {
                        ((PlantPicViewPagerImageReqBean) mAdapter.getDatas().get(i)).setPicIndex(i + 1);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }
    }

    /**
     * Returns the page shown now. It throws when the position is past the end of the adapter list
     * or the entry has another type, and every caller catches the exception.
     */
    private PlantPicViewPagerImageReqBean getCurItem() throws Exception {
        int index = mViewPager.getCurrentItem();
        List list = mAdapter.getDatas();
        if (list == null || list.size() <= index) {
            throw new Exception("no ViewPagerImageReqBean");
        }
        if (!(list.get(index) instanceof PlantPicViewPagerImageReqBean)) {
            throw new Exception("no ViewPagerImageReqBean");
        }
        PlantPicViewPagerImageReqBean item = (PlantPicViewPagerImageReqBean) list.get(index);
        return item;
    }

    private boolean needToShowDialog = false;

    @Override
    protected void onResume() {
        super.onResume();
        // The progress dialog is requested in onActivityResult but shown only here, once the
        // activity has resumed, because a fragment dialog should not be committed before then.
        if (needToShowDialog) {
            dialog.singletonShow(getSupportFragmentManager(), "FragmentDialog");
            needToShowDialog = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker, camera or clip result ends here with no change.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == 0) {
            Uri uri = data.getData();
            Intent intent = new Intent(this, ClipActivity_.class);
            try {
                // If the current page can't be resolved, the clip screen is still started, but
                // without a clip request.
                intent.putExtra("clipRequest", new ClipRequestBean(0, stationId, getCurItem().getPicIndex()));
            } catch (Exception e) {
                ExceptionUtil.handleException(e);
            }
            intent.setDataAndType(uri, "image/*");
            startActivityForResult(intent, 2);
        } else if (requestCode == 2) {
            // Request 2 is the clip result. The dialog stays up until the upload's onFinish
            // dismisses it.
            needToShowDialog = true;
            try {
                mAdapter.notifyDataSetChanged();
                PlantPicViewPagerImageReqBean bean = getCurItem();
                bean.setUrl(null);
                // Clearing the url and setting a disk cache key built from the station and picture
                // index makes the adapter load the page from the image loader's disk cache.
                bean.setDiskcacheKey(LoadImageUtil.createStationPicDiskCacheKey(stationId, bean.getPicIndex()));
                mAdapter.notifyDataSetChanged();
                // The clipped image is read back from the image loader's disk cache file under
                // that same key, then decoded and encoded for upload.
                Bitmap b = BitmapFactory.decodeFile(ImageLoader.getInstance().getDiskCache().get(LoadImageUtil.createStationPicDiskCacheKey(stationId, bean.getPicIndex())).getPath());
                encodeBitmapToBase64(b);
            } catch (Exception e) {
                ExceptionUtil.handleException(e);
            }

        } else if (requestCode == 1) {
            Intent intent = new Intent(this, ClipActivity_.class);

            try {
                intent.putExtra("clipRequest", new ClipRequestBean(0, stationId, getCurItem().getPicIndex()));
            } catch (Exception e) {
                ExceptionUtil.handleException(e);
            }
            // Passes the fixed camera output file as a path instead of a data Uri.
            intent.putExtra("filePath", Environment.getExternalStorageDirectory() + "/solarman_sation_pic.jpg");
            startActivityForResult(intent, 2);
        }
    }

    void encodeBitmapToBase64(Bitmap b) {
        // Converts the bitmap to a base64 string and passes it straight on to the upload.
        afterDecodeBitmap(BitmapUtil.encodeToBase64(b, -1, -1));
    }

    void afterDecodeBitmap(final String base64Str) {

        try {
            final PlantPicViewPagerImageReqBean bean = getCurItem();
            // Uploads as a replacement for the current page's picture index, with format "png".
            HttpApi.replacePlantPic(new UploadReplacePlantPicReqBean(stationId, bean.getPicIndex(), base64Str, "png"), mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                @Override
                protected void onFinish() {
                    super.onFinish();
                    // hasModifyPic is set in onFinish rather than on success, so any attempt that
                    // reaches onFinish makes the back key return RESULT_OK.
                    hasModifyPic = true;
                    dialog.singletonDismiss();
                }

                @Override
                protected void onSuccessResultCode(BaseResponseBean resultCode) {
                    super.onSuccessResultCode(resultCode);
                    // The shared-preference flag that marks the plant photos as changed is set
                    // only on success.
                    SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_PLANT_PHOTO_DIRTY, true);
                }
            });
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }
    }

    void setPic() {

        try {
            String url = getCurItem().getUrl();
            // Strips the urlPath prefix to get the bare picture name. If the url is null, the
            // resulting NullPointerException is caught below and nothing is sent.
            url = url.replace(urlPath, "");
            // The index sent is the index field passed to this screen, not the current page's
            // picture index.
            HttpApi.uploadPlantDefaultPic(index, stationId, url, null,
                    new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                        @Override
                        protected void onSuccessResultCode(BaseResponseBean resultCode) {
                            super.onSuccessResultCode(resultCode);
                            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_PLANT_PHOTO_DIRTY, true);
                            setResult(RESULT_OK);
                            AppUtil.finish_(mPActivity);
                        }
                    });
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }
    }

    @Override
    public void onBackKey() {
        // Tells the caller whether any picture was deleted or uploaded during this session.
        if (hasModifyPic) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        AppUtil.finish_(mPActivity);
    }

    /**
     * The two ways this screen is opened. Each one chooses which editing control is shown to
     * non-guest accounts.
     */
    public enum Type {
        FOR_PLANT_PIC_DETAIL, //直接详情查看轮播
        FOR_PIC_GALLERY, //图片墙，可更新图片，设为默认图片
    }

}
