/*
 * JSON helpers built on fastjson. parseObject turns text into a typed bean and swallows failures.
 * Two debug aids log mismatches: findUnserialField logs bean fields missing from the text, and
 * UnknownKeyLogger logs JSON keys with no bean field.
 */
package com.draradex.rrgf.util;

import com.orhanobut.logger.Logger;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.parser.deserializer.ExtraProcessor;

import java.lang.reflect.Field;
import java.util.List;

public class JsonUtil {
    /**
     * Walks the bean's own declared fields and skips those marked deserialize=false. It logs each
     * field whose name does not occur anywhere in wholeStr. The check is a plain substring search,
     * so a name that appears inside another key or a value counts as present.
     */
    public static void findUnserialField(String wholeStr, Object obj) {
        Class clazz = obj.getClass();

        Field[] fields = clazz.getDeclaredFields();

        for (Field field : fields) {
            JSONField annotation = field.getAnnotation(JSONField.class);

            if (annotation != null && annotation.deserialize() == false) {
                continue;
            }


            // For a List field found in the text, recursion goes into the first element only, so
            // later elements are not checked and an empty list adds nothing.
            if (field.getType() == List.class) {
                if (wholeStr.contains(field.getName())) {
                    try {
                        field.setAccessible(true);
                        Object o = field.get(obj);
                        if (o instanceof List && ((List) o).size() > 0) {
                            findUnserialField(wholeStr, ((List) o).get(0));
                        }
                    } catch (IllegalArgumentException e) {
                        ExceptionUtil.handleException(e);
                    } catch (IllegalAccessException e) {
                        ExceptionUtil.handleException(e);
                    }
                } else {
                    String className = obj.getClass().getCanonicalName() + "   key: " + field.getName();
                    Logger.d("unused field class: " + className);
                }
            } else {
                if (!wholeStr.contains(field.getName())) {
                    String className = obj.getClass().getCanonicalName() + "   key: " + field.getName();
                    Logger.d("unused field class: " + className);
                }
            }
        }
    }

    /**
     * Returns null when fastjson throws, so callers get null for malformed text instead of an
     * exception.
     */
    public static final <T> T parseObject(String text, Class<T> clazz, boolean isDebug, boolean needDetect) {
        T t = null;

        try {
            t = JSONObject.parseObject(text, clazz);
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }

        return t;
    }

    /**
     * Logs each JSON key that the object has no field for, unless a @Deprecated field carries
     * that name.
     */
    static final class UnknownKeyLogger implements ExtraProcessor {
        @Override
        public void processExtra(Object object, String key, Object value) {
            if (object != null) {
                Field[] fields = object.getClass().getDeclaredFields();
                // Only the runtime class's own fields are scanned, so a @Deprecated field declared
                // in a superclass does not silence the log.
                for (Field tmp_field : fields) {
                    Deprecated deprecated = tmp_field.getAnnotation(Deprecated.class);
                    if (deprecated != null) {
                        if (tmp_field.getName().equals(key)) {
                            return;
                        }
                    }
                }
                String className = object.getClass().getCanonicalName() + "   key: " + key + "  value: " + value.toString();
                Logger.d("!!!class:" + className);
            }
        }
    }
}
