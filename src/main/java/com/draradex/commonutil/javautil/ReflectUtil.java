/*
 * Two reflection helpers. One calls a public no-argument method by name. The other copies a bean's
 * non-static fields, walking from its class up the superclass chain, into a map from name to
 * String.valueOf text.
 */
package com.draradex.commonutil.javautil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class ReflectUtil {

    /**
     * Calls the object's public method of that name that takes no arguments.
     */
    public static Object invokeMethod(Object target, String methodName) throws NoSuchMethodException {
        // getMethod finds only public methods, inherited ones included; a missing one throws
        // NoSuchMethodException to the caller.
        Method method = target.getClass().getMethod(methodName);
        try {
            return method.invoke(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            // Rethrows the method's own exception as the cause of an unchecked exception.
            throw new IllegalStateException(e.getCause());
        }
    }

    /**
     * The object's fields, its superclasses' too, as name to text; null fields are left out.
     */
    public static Map<String, String> toMap(Object bean) {
        Map<String, String> map = new HashMap<>();
        // Subclass fields are visited before superclass fields, and the walk stops before Object.
        for (Class<?> cls = bean.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                // Synthetic fields, such as an inner class's reference to its outer instance, are
                // skipped. A name already in the map keeps the value from the nearer class.
                // Because null fields are never put, a null subclass field lets a same-named
                // superclass field fill that key.
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || map.containsKey(field.getName())) {
                    continue;
                }
                // setAccessible lets private fields be read.
                field.setAccessible(true);
                try {
                    Object value = field.get(bean);
                    if (value != null) {
                        map.put(field.getName(), String.valueOf(value));
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return map;
    }
}
