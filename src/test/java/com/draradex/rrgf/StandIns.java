package com.draradex.rrgf;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.db.UserDao;

import standin.ApiServer;

/**
 * Starts the stand-in servers of stubs/ on this machine and points the app at them through its
 * settings, as DebugActivity would; each test starts as a guest.
 */
public class StandIns {
    private static ApiServer server;

    public static ApiServer startServer() throws Exception {
        if (server != null) {
            server.stop();
        }
        server = new ApiServer().start();
        SharedPrefUtil.putString(MyApplication.getAppContext(), SharedPreKey.DEBUG_API, server.apiBase());
        SharedPrefUtil.putString(MyApplication.getAppContext(), SharedPreKey.CHECK_API, server.updateBase());
        // the app's database helpers are singletons that outlive one test's Application
        UserDao.getInStance().doLogout();
        return server;
    }
}
