/*
 * An Android Service with no binding interface: onBind returns null and nothing else is
 * overridden.
 */
package com.draradex.rrgf.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DeviceSwitchService extends Service{
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
