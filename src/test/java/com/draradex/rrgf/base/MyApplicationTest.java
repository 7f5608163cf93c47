/*
 * Checks that starting the application again carries an old language setting over. With LAN_OLD at
 * 1 and LAN absent, onCreate should copy 1 into LAN, record the system language in LAN_DEFAULT and
 * leave the configuration's locale at simplified Chinese.
 */
package com.draradex.rrgf.base;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.constant.SharedPreKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startCarriesTheOldLanguageKeyOverAndAppliesIt() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertEquals(app, MyApplication.getAppContext());
        SharedPrefUtil.putInt(app, SharedPreKey.LAN_OLD, 1);
        // Removes LAN from the app_settings preferences so that onCreate finds only the old key.
        app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().remove(SharedPreKey.LAN).commit();

        app.onCreate();

        assertEquals(1, SharedPrefUtil.getInt(app, SharedPreKey.LAN, 0));
        // the system speaks English here, which is recorded as 2
        assertEquals(2, SharedPrefUtil.getInt(app, SharedPreKey.LAN_DEFAULT, 0));
        assertEquals(Locale.SIMPLIFIED_CHINESE, app.getResources().getConfiguration().locale);
    }
}
