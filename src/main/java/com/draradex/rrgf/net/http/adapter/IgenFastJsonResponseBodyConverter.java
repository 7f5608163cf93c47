/*
 * Parses a response body into a BaseResponseBean subtype through the fastjson-based converter it
 * extends, then checks the result code, so a reply whose code is 2 reaches callers as a
 * TokenInvalideException instead of as a bean.
 */
package com.draradex.rrgf.net.http.adapter;

import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;
import com.draradex.lib.FastJsonResponseBodyConverter;
import com.draradex.rrgf.exception.TokenInvalideException;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

public class IgenFastJsonResponseBodyConverter<T extends BaseResponseBean> extends FastJsonResponseBodyConverter<T> {
    public IgenFastJsonResponseBodyConverter(Type type, ParserConfig config, int featureValues, Feature... features) {
        super(type, config, featureValues, features);
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        T t = super.convert(value);
        // An empty parse yields null, which is passed on without a result check.
        if(t == null){
            return t;
        }
        if(t.getResult() != 2){
            return t;
        }
        throw new TokenInvalideException("token is invalid");
    }
}
