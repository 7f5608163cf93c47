/*
 * Wraps JPush alias calls that set or remove this device's push alias, tagged with sequence number
 * 1 unless another is given.
 */
package com.draradex.rrgf.util;

import android.content.Context;

import com.orhanobut.logger.Logger;

import cn.jpush.android.api.JPushInterface;

public class JpushUtil {


    public static void setMyAliasAndTags(Context context, String alias) {
        Logger.d("set push alias : " + alias);
        JPushInterface.setAlias(context, 1, alias);
    }

    public static void deleteMyAliasAndTags(Context context) {
        deleteMyAliasAndTags(context, 1);
    }

    public static void deleteMyAliasAndTags(Context context, int seqid) {
        JPushInterface.deleteAlias(context, seqid);
    }
}
