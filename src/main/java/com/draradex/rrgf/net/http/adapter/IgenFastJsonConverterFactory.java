/*
 * Gives Retrofit one fastjson reader for every response body, whatever its type or annotations.
 */
package com.draradex.rrgf.net.http.adapter;

import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads every answer of the app's servers with IgenFastJsonResponseBodyConverter, which turns an
 * answer that says the token is invalid into TokenInvalideException.
 */
public class IgenFastJsonConverterFactory extends Converter.Factory {

    public static IgenFastJsonConverterFactory create() {
        return new IgenFastJsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Uses fastjson's shared ParserConfig with no extra feature bits, plus IgnoreNotMatch so
        // JSON fields without a matching Java field are skipped.
        return new IgenFastJsonResponseBodyConverter<>(type, ParserConfig.getGlobalInstance(), 0, Feature.IgnoreNotMatch);
    }
}
