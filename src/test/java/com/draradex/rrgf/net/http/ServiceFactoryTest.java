/*
 * Checks the response converter that IgenFastJsonConverterFactory builds for LoginRetBean. A body
 * of only a space converts to null. An HTML error page makes convert throw an IOException whose
 * cause is fastjson's JSONException, which Retrofit reports as a failed call.
 */
package com.draradex.rrgf.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.draradex.rrgf.net.http.adapter.IgenFastJsonConverterFactory;
import com.draradex.rrgf.net.retbean.LoginRetBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceFactoryTest {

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
