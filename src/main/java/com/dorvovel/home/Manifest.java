/*
 * Exposes the app's push-message permission name as a string constant.
 */
package com.dorvovel.home;

/**
 * 为了注明权限问题
 */
public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.dorvovel.home.permission.JPUSH_MESSAGE";
    }
}
