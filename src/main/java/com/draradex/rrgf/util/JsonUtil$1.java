package com.draradex.rrgf.util;

import com.orhanobut.logger.Logger;
import com.alibaba.fastjson.parser.deserializer.ExtraProcessor;

import java.lang.reflect.Field;

final class JsonUtil$1 implements ExtraProcessor {
    @Override
    public void processExtra(Object object, String key, Object value) {
        if (object != null) {
            Field[] fields = object.getClass().getDeclaredFields();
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
