/*
 * Shows and edits the signed-in user's profile: id, nickname, signature, residence and portrait.
 * afterview loads the profile from the server into mGetUserInfoRetBean, which must be present
 * before the nickname and signature edits open. It also wires the picture popup to either the
 * gallery or a camera capture. Both image routes pass through the clip screen with request code 2.
 * The cropped portrait is then read from the image loader's disk cache, shown, and uploaded as
 * base64 while a progress dialog is up. handleBack copies the portrait URL, nickname and signature
 * into the activity result after each profile load and after each successful nickname or signature
 * edit.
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
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.ClipRequestBean;
import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.clipimage.ClipActivity_;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.dialog.ProgressFragDialog;
import com.draradex.rrgf.image.LoadImageUtil;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.ModifyUserInfoReqbean;
import com.draradex.rrgf.net.retbean.GetUserInfoRetBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.pop.AbsPop;
import com.draradex.rrgf.pop.AddImagePop;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.BitmapUtil;
import com.draradex.rrgf.util.ExceptionUtil;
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
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import rx.functions.Action1;

@EActivity(R.layout.activity_edit_self_info)
public class EditSelfInfoActivity extends AbstractActivity {

    @ViewById(R.id.user_name)
    TextView mTvName;

    @ViewById(R.id.user_desc)
    TextView mTvDesc;

    @ViewById(R.id.portraitImg)
    ImageView mIvPortrait;

    @ViewById(R.id.activity_edit_self_info)
    LinearLayout mLyroot;

    @ViewById(R.id.id)
    TextView tvId;

    @ViewById(R.id.residence)
    TextView tvResidence;

    @Bean
    AddImagePop mPop;

    /**
     * Holds the profile from the latest getUserInfo success. It stays null until then, and while
     * it is null the nickname and signature edits and the portrait upload do nothing.
     */
    private GetUserInfoRetBean mGetUserInfoRetBean;

    /**
     * Created in onCreate, before any view callback, so it exists by the time onResume or the
     * upload listener uses it.
     */
    private ProgressFragDialog dialog;

    /**
     * Shares its number space with the literal request codes 0, 1, 2, 8 and 9 used in this
     * activity, so it must stay distinct from them.
     */
    private final int REQUEST_CODE_MODIFY_RESIDENCE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog = new ProgressFragDialog();
    }

    @AfterViews
    void afterview() {
        // A uid of 0 is shown as "--"; any other uid is shown as its decimal text.
        tvId.setText(UserDao.getInStance().getUid() == 0 ? "--" : "" + UserDao.getInStance().getUid());
        doGetUserInfo();
        // 绑定Pop事件监听器
        mPop.setOnPopActionToggledListener(new AbsPop.OnPopActionToggledListener() {

            @Override
            public void onActionToggled(AbsPop.PopAction action) {
                // Action type 0 picks an existing image and 1 takes a photo; any other type is
                // ignored.
                switch (action.getActionType()) {
                    case 0: {
                        Intent intent = new Intent();
                        /* 开启Pictures画面Type设定为image */
                        intent.setType("image/*");
                        /* 使用Intent.ACTION_GET_CONTENT这个Action */
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        /* 取得相片后返回本画面 */
                        startActivityForResult(intent, 0);
                        break;
                    }
                    case 1: {
                        // 确认是否缺少对应的权限
                        new RxPermissions(mPActivity)
                                .requestEach(Manifest.permission.CAMERA)
                                .compose(PermissionTransformer.<Permission>retryTransformer(mPActivity,
                                        mAppContext.getString(R.string.editselfinfoactivity_13),
                                        mAppContext.getString(R.string.editselfinfoactivity_9),
                                        mAppContext.getString(R.string.editselfinfoactivity_10),
                                        mAppContext.getString(R.string.editselfinfoactivity_11),
                                        mAppContext.getString(R.string.editselfinfoactivity_13),
                                        mAppContext.getString(R.string.editselfinfoactivity_12),
                                        mAppContext.getString(R.string.customalertdialog_3),
                                        mAppContext.getString(R.string.customalertdialog_4),
                                        R.class.getPackage().getName()
                                        ))
                                .subscribe(new Action1<Permission>() {
                                    @Override
                                    public void call(Permission permission) {
                                        //有权限后的业务逻辑
                                        String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                                        // The camera writes the full photo to this fixed file,
                                        // exposed through the FileProvider authority. Request code
                                        // 1 later hands the same path to the clip screen.
                                        Uri imageUri = FileProvider.getUriForFile(mPActivity, "com.dorvovel.home.fileProvider", new File(sdcardPath + "/solarman_portrait.jpg"));
                                        //让这个Uri指向逻辑是：打开系统相机打出的照片，就会保存到上面我们制定好的路径中，之后调用裁剪功能就是使用这个Uri地址来进行裁剪
                                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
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
                                        //权限被拒时的相关处理
                                        if(throwable instanceof PermissionRefuseException || throwable instanceof PermissionRefusedNeverAskException){
                                            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.editselfinfoactivity_8), -1);
                                        }
                                    }
                                });
                        break;
                    }
                }
            }
        });
    }

    private void doGetUserInfo() {
        HttpApi.getUserInfo(null, new AbsHttpResponseListener<GetUserInfoRetBean>(mPActivity) {
            @Override
            protected void onSuccessResultCode(GetUserInfoRetBean retbean) {
                super.onSuccessResultCode(retbean);
                mGetUserInfoRetBean = retbean;
                // The name label shows the nickname if set, else the email, else a placeholder
                // string when both are empty.
                if (TextUtils.isEmpty(retbean.getEmail()) && TextUtils.isEmpty(retbean.getNikename())) {
                    mTvName.setText(mAppContext.getString(R.string.editselfinfoactivity_1));
                } else {
                    mTvName.setText(TextUtils.isEmpty(retbean.getNikename()) ? retbean.getEmail() : retbean.getNikename());
                }
                mTvDesc.setText(TextUtils.isEmpty(retbean.getSignature()) ? mAppContext.getString(R.string.editselfinfoactivity_2) : retbean.getSignature());
                // The residence label uses googleCity when the app language is "en", and city
                // otherwise.
                if(AppUtil.getLan(mAppContext).equals("en")){
                    tvResidence.setText(retbean.getGoogleCity());
                } else{
                    tvResidence.setText(retbean.getCity());
                }
                // The portrait URL is path and photo concatenated. The tag built from the uid is
                // also the disk cache key read back after clipping.
                LoadImageUtil.loadPortrait(LoadImageUtil.createPortraitTag(UserDao.getInStance().getUid()), retbean.getPath() + retbean.getPhoto(), mIvPortrait);

                // Setting the result here means the caller receives the loaded profile even if the
                // user leaves without editing.
                handleBack();
            }
        });
    }

    @Click(R.id.protrait_lay)
    void onEditPortrait() {
        mPop.showAtLocation(mLyroot, Gravity.TOP, 0, 0);
    }

    @Click(R.id.user_name_lay)
    void onEditNikeName() {
        if (mGetUserInfoRetBean != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 8);
            bundle.putString("title", mAppContext.getString(R.string.editselfinfoactivity_3));
            // The initial text falls back to the email when the nickname is empty, matching what
            // the name label shows.
            bundle.putString("initStr",TextUtils.isEmpty(mGetUserInfoRetBean.getNikename()) ?mGetUserInfoRetBean.getEmail():mGetUserInfoRetBean.getNikename());
            AppUtil.startActivityForResult_(mPActivity, SingleEditTextActivity_.class, bundle, 8);
        }
    }

    @Click(R.id.user_desc_lay)
    void onEditDesc() {
        if (mGetUserInfoRetBean != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 9);
            bundle.putString("title", mAppContext.getString(R.string.editselfinfoactivity_4));
            bundle.putString("initStr", mGetUserInfoRetBean.getSignature());
            bundle.putString("hintText", mAppContext.getString(R.string.editselfinfoactivity_5));
            AppUtil.startActivityForResult_(mPActivity, SingleEditTextActivity_.class, bundle, 9);
        }
    }

    @Click(R.id.residence_lay)
    void onResidence() {
        Bundle bundle = new Bundle();
        // The type is an enum sent as a Serializable; the chosen residence returns to
        // onResidenceEditResult under "ret".
        bundle.putSerializable("type", FindAreasActivity.Type.FOR_CHOOSE_RESIDENT);
        AppUtil.startActivityForResult_(mPActivity, FindAreasActivity_.class, bundle, REQUEST_CODE_MODIFY_RESIDENCE);
    }

    @OnActivityResult(8)
    void onNikeNameEditResult(int resultCode, @OnActivityResult.Extra("ret") String ret) {
        if (resultCode == RESULT_OK) {
            // A null return is ignored entirely, while an empty string is accepted and shown as a
            // placeholder.
            if(ret == null){
                return;
            }
            final UserBean userBean = UserDao.getInStance().getUserBean();
            // The locally stored user record is updated too, but only when one exists.
            if (userBean != null) {
                userBean.setNikeName(ret);
                UserDao.getInStance().createOrUpdate(userBean);
            }
            if(mGetUserInfoRetBean != null){
                mGetUserInfoRetBean.setNikename(ret);
            }
            mTvName.setText(TextUtils.isEmpty(ret) ? mAppContext.getString(R.string.editselfinfoactivity_6) : ret);
            // Marks the profile as modified in shared preferences, then refreshes the activity
            // result with the new label text.
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.USER_INFO_IS_MODIFYED, true);
            handleBack();
        }
    }

    @OnActivityResult(9)
    void onDescEditResult(int resultCode, @OnActivityResult.Extra("ret") String ret) {
        if (resultCode == RESULT_OK) {
            if(ret == null){
                return;
            }
            if(mGetUserInfoRetBean != null){
                mGetUserInfoRetBean.setSignature(ret);
            }
            mTvDesc.setText(TextUtils.isEmpty(ret) ? mAppContext.getString(R.string.editselfinfoactivity_7) : ret);
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.USER_INFO_IS_MODIFYED, true);
            handleBack();
        }
    }

    @OnActivityResult(REQUEST_CODE_MODIFY_RESIDENCE)
    void onResidenceEditResult(int resultCode, @OnActivityResult.Extra("ret") String ret) {
        if (resultCode == RESULT_OK) {
            if(ret == null){
                return;
            }
            // A residence edit updates locate and the label, but unlike the other edits it neither
            // sets the modified flag nor calls handleBack.
            if(mGetUserInfoRetBean != null){
                mGetUserInfoRetBean.setLocate(ret);
            }
            tvResidence.setText(ret);
        }
    }

    @Override
    public void onBackKey() {
        super.onBackKey();
        // Refreshes the result again, so it carries the labels as they are when the user leaves.
        handleBack();
    }

    private void handleBack() {
        if(mGetUserInfoRetBean != null){
            Intent retIntent = new Intent();
            retIntent.putExtra("url", mGetUserInfoRetBean.getPath() + mGetUserInfoRetBean.getPhoto());
            retIntent.putExtra("nikeName", mTvName.getText().toString().trim());
            retIntent.putExtra("desc", mTvDesc.getText().toString().trim());

            setResult(RESULT_OK, retIntent);
        }
    }

    /**
     * Set when the upload starts in onActivityResult and consumed in onResume. Fragment
     * transactions are not allowed before the activity resumes, so the dialog is shown there
     * instead.
     */
    private boolean needToShowDialog = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (needToShowDialog) {
            dialog.singletonShow(getSupportFragmentManager(), "FragmentDialog");
            // Cleared so that a later resume does not show the dialog again.
            needToShowDialog = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {

        // A cancellation from the gallery, the camera or the clip screen ends here with no change.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == 0) {
            //隐式跳转，处理相册获取的方式
            Uri uri = data.getData();
            // The picked image URI goes to the clip screen with a 400 by 400 size and a
            // ClipRequestBean built from 1 and the uid. Its result comes back as request code 2.
            Intent intent1 = new Intent(this, ClipActivity_.class);
            intent1.setDataAndType(uri, "image/*");
            intent1.putExtra("width", 400);
            intent1.putExtra("height", 400);
            intent1.putExtra("clipRequest", new ClipRequestBean(1, UserDao.getInStance().getUid()));
            startActivityForResult(intent1, 2);                  //这里加了一步调取图片裁剪功能Activity，此步骤完成后就是下面的这步了
        }else if(requestCode == 2){

            ImageLoader imageloader = ImageLoader.getInstance();
            //利用ImageLoader获取磁盘缓存的方式，tag就是图片制定好的名称
            File file = imageloader.getDiskCache().get(LoadImageUtil.createPortraitTag(UserDao.getInStance().getUid()));

            if (file != null) {
                try {
                    GetUserInfoRetBean userbean = mGetUserInfoRetBean;
                    // With no loaded profile the upload is skipped, and no dialog is shown.
                    if(userbean == null){
                        return;
                    }
                    //通过上面的原有地址去获得所在路径的文件后将其转化成流，之后就可以加载图片看到图片了
                    FileInputStream is = new FileInputStream(file);
                    Bitmap bit = BitmapFactory.decodeStream(is);
                    // The decoded bitmap is shown at once, before the server accepts the upload.
                    mIvPortrait.setImageBitmap(bit);
                    // Encoded with both size arguments set to -1 and sent with ext "png"; nickname
                    // and signature are sent as empty strings.
                    String base64Img = BitmapUtil.encodeToBase64(bit, -1, -1);
                    ModifyUserInfoReqbean reqbean = new ModifyUserInfoReqbean();
                    reqbean.setNick_name("");
                    reqbean.setSignature("");
                    reqbean.setPhoto(base64Img);
                    reqbean.setExt("png");

                    // Set only once the upload is sent, whose onFinish closes the dialog.
                    needToShowDialog = true;
                    // On success the profile is reloaded, which refreshes the labels, the portrait
                    // and the activity result; onFinish closes the dialog.
                    HttpApi.modifyUserInfo(reqbean, mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                        @Override
                        protected void onSuccessResultCode(BaseResponseBean retbean) {
                            doGetUserInfo();
                        }

                        @Override
                        protected void onFinish() {
                            super.onFinish();
                            dialog.singletonDismiss();
                        }
                    });
                } catch (FileNotFoundException e) {
                    ExceptionUtil.handleException(e);
                }
            }
        } else if (requestCode == 1) {
            // The camera path passes the fixed file path instead of a URI, with the same size and
            // clip request as the gallery path.
            Intent intent1 = new Intent(this, ClipActivity_.class);
            intent1.putExtra("filePath", Environment.getExternalStorageDirectory() + "/solarman_portrait.jpg");
            intent1.putExtra("width", 400);
            intent1.putExtra("height", 400);
            intent1.putExtra("clipRequest", new ClipRequestBean(1, UserDao.getInStance().getUid()));
            startActivityForResult(intent1, 2);

        }

    }

}
