/*
 * Request codes for starting screens for a result, so that each returned result can be matched to
 * the request that started it. The values are not all distinct: MQ_NOTICE and CLIP_IMAGE are both
 * 2, so a handler that receives both cannot tell them apart by code alone.
 */
package com.draradex.rrgf.constant;

/**
 *@Description 界面启动调用时候设置的requestcode
 */
public class RequestCodeConstant {

    /**
     * 设置界面的结果返回
     */
    public static final int REQUEST_CODE_ACQUIRE_PERMISSION_FORM_SET = 10;

    /**
     * 启动路由器选择界面确认权限
     */
    public static final int REQUEST_CODE_CHOOSEROUTER_AUTH = 11;

    /**
     * 启动路由器选择界面
     */
    public static final int REQUEST_CODE_CHOOSEROUTER_BY_INNER_ACTIVITY = 12;

    /**
     * 启动路由器选择界面
     */
    public static final int REQUEST_CODE_CHOOSEROUTER_BY_WIFISETTING = 13;

    /**
     * 图片选择、拍照及裁剪
     */
    public static final int SELECT_IMAGE = 0;
    /**
     * The picture codes run from 0 to 3, below the range starting at 10 that most other codes here
     * use.
     */
    public static final int TAKE_PHOTO = 1;
    public static final int CLIP_IMAGE = 2;
    public static final int CHOOSE_PIC_FORM_GRALLY = 3;

    /**
     * 编辑电站位置及时区
     */
    public static final int REQUEST_EDIT_STATION_LOCATION = 16;
    public static final int REQUEST_EDIT_STATION_TIME_ZONE = 19;

    /**
     * mqtt通信的请求码
     */
    public static final int MQ_NOTICE = 2;

    /**
     * 编辑公司信息时的请求码
     */
    public static final int REQUEST_EDIT_COMPANY = 26;

    /**
     * 编辑其他信息
     */
    public static final int REQUEST_EDIT_OTHER = 27;

    /**
     * 编辑个人信息
     */
    public static final int REQUEST_CODE_EDIT_SELF_INFO = 28;

    /**
     * 电站图纸编辑请求
     */
    public static final int REQUEST_CODE_PLANT_MAP = 29;

    /**
     * plant基础信息编辑
     */
    public static final int REQUEST_SET_PLANT = 30;

    //电站发电量设置
    public static final int REQUEST_PLANT_SET_ENERGY = 31;

    //货币选择
    public static final int REQUEST_CURRENCY = 32;
}
