/*
 * Retrofit converter that reads the whole response body as a string and parses it with fastjson
 * into the configured type, using the given parser config and feature flags.
 */
package com.draradex.lib;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Reads a Retrofit response body as JSON into the given type with fastjson. An empty body gives
 * null; a body that is no such JSON fails with an IOException.
 */
public class FastJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Type type;
    private final ParserConfig config;
    private final int featureValues;
    private final Feature[] features;

    public FastJsonResponseBodyConverter(Type type, ParserConfig config, int featureValues, Feature... features) {
        this.type = type;
        this.config = config;
        this.featureValues = featureValues;
        this.features = features;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            String json = value.string();
            // A body of only whitespace also counts as empty and gives null without calling the
            // parser.
            if (json.trim().isEmpty()) {
                return null;
            }
            // A null features array is replaced by an empty one before parsing.
            return JSON.parseObject(json, type, config, featureValues, features != null ? features : new Feature[0]);
        } catch (JSONException e) {
            // Retrofit treats an IOException as a failed call, so parse errors reach the caller as
            // call failures with the cause kept.
            throw new IOException("Response is not the JSON expected: " + e.getMessage(), e);
        } finally {
            // The body is closed on every path: empty, parsed or failed.
            value.close();
        }
    }
}
