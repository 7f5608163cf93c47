/*
 * Integer codes for update notices: which targets an update covers, whether it is forced, whether
 * its prompt can be cancelled, and whether it is a formal or pre-release.
 */
package com.draradex.rrgf.constant;

/**
 * 升级常量
 */
public class UpdateNoticeConstant {

    /**
     * 升级范围标识
     */
    public static final int UPDATE_RANGE_ALL = 1;
    /**
     * Range codes run 1 to 4, with 1 covering all targets.
     */
    public static final int UPDATE_RANGE_APP_HOME = 2;
    public static final int UPDATE_RANGE_APP_PRO = 3;
    public static final int UPDATE_RANGE_WEB_PRO = 4;

    /**
     * 升级类型 1.非强制 2.强制
     */
    public static final int UPDATE_TYPE_NOT_STOP = 1;
    public static final int UPDATE_TYPE_STOP = 2;

    /**
     * 是否可以取消标识。
     1.可以
     2.不可以
     */
    public static final int UPDATE_CANCEL = 1;
    public static final int UPDATE_CANCEL_NOT = 2;


    /**
     * 升级发布状态
     1:正式
     2:预发布
     */

    public static final int UPDATE_RELEASE = 1;
    public static final int UPDATE_RELEASE_NOT = 2;
}
