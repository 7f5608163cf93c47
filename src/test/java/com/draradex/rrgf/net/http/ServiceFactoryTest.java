package com.draradex.rrgf.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.draradex.rrgf.StandIns;
import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.exception.TokenInvalideException;
import com.draradex.rrgf.net.http.adapter.IgenFastJsonConverterFactory;
import com.draradex.rrgf.net.retbean.LoginRetBean;
import com.draradex.rrgf.net.retbean.online.GetUpdateNoticeRetBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ServiceFactoryTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIns.startServer();
    }

    private static LoginRetBean login(String account, String password) {
        return ServiceFactory.instanceUserService().login(account, password, "android", "push", 1, "en", "CN")
                .toBlocking().first();
    }

    @Test
    public void loginGoesUnderTheCustomerPathAndItsTokenRidesOnLaterCalls() {
        assertEquals(13, login("owner@example.com", "wrong").getResult());
        LoginRetBean bean = login("owner@example.com", "solar123");
        assertEquals(1, bean.getResult());
        UserDao.getInStance().createOrUpdate(new UserBean("owner@example.com", "solar123", bean.getUid(),
                bean.getToken(), bean.getMobile(), bean.getEmail(), null, null, null, bean.getNikename()));

        assertEquals("Lin", ServiceFactory.instanceUserService()
                .getUserInfo(Collections.singletonMap("uid", "" + bean.getUid())).toBlocking().first().getNikename());
    }

    @Test
    public void anAnswerThatTheTokenIsInvalidBecomesTokenInvalideException() {
        UserDao.getInStance().createOrUpdate(new UserBean("owner@example.com", "solar123", 1001, "stale",
                null, null, null, null, null, null));
        try {
            ServiceFactory.instanceUserService().getUserInfo(Collections.singletonMap("uid", "1001")).toBlocking().first();
            fail();
        } catch (RuntimeException expected) {
            assertTrue(expected.getCause() instanceof TokenInvalideException);
        }
    }

    @Test
    public void passwordCallsGoOverHttpsToTheServerThatTheAssetPins() {
        assertEquals(1, ServiceFactory.instanceUserService().emailLogin("owner@example.com", "en").toBlocking().first().getResult());
        assertNotNull(server.sentCode("owner@example.com"));
    }

    @Test
    public void theUpdateServerIsTheOneSavedUnderCheckApi() {
        GetUpdateNoticeRetBean bean = UpdateServiceFactory.instanceUpdateService().getUpdateNotice(1).toBlocking().first();
        assertEquals(1, bean.getListData().size());
        assertTrue(bean.getListData().get(0).getTerminate().contains("1"));
    }

    @Test
    public void anAnswerThatIsNoJsonFailsAndAnEmptyOneGivesNothing() throws Exception {
        retrofit2.Converter<okhttp3.ResponseBody, ?> converter = IgenFastJsonConverterFactory.create()
                .responseBodyConverter(LoginRetBean.class, new java.lang.annotation.Annotation[0], null);
        assertEquals(null, converter.convert(okhttp3.ResponseBody.create(null, " ")));
        try {
            converter.convert(okhttp3.ResponseBody.create(null, "<html>Bad gateway</html>"));
            fail();
        } catch (java.io.IOException expected) {
            assertTrue(expected.getCause() instanceof com.alibaba.fastjson.JSONException);
        }
    }
}
