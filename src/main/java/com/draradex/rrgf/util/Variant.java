/*
 * Wraps one object of any type and hands it back through typed getters, each of which checks the
 * runtime type first. build is a shorthand for the constructor, and the value cannot change after
 * construction because the class has no setter.
 */
package com.draradex.rrgf.util;

import android.view.View;

public class Variant {
    private Object value;

    public Variant(Object value) {
        this.value = value;
    }

    public static Variant build(Object value) {
        return new Variant(value);
    }

    public View toViewValue() {
        if (value == null) return null;
        if (!(value instanceof View))
            throw new ClassCastException("Variant value is not View");
        return (View) value;
    }

    public String toStringValue() {
        if (value == null) return null;
        if (!(value instanceof String))
            throw new ClassCastException("Variant value is not String");
        return (String) value;
    }

    public Integer toIntegerValue() {
        if (value == null) return null;
        if (!(value instanceof Integer))
            throw new ClassCastException("Variant value is not int");
        return (Integer) value;
    }

    public Double toDoubleValue() {
        if (value == null) return null;
        if (!(value instanceof Double))
            throw new ClassCastException("Variant value is not double");
        return (Double) value;
    }

    public Float toFloatleValue() {
        if (value == null) return null;
        if (!(value instanceof Float))
            throw new ClassCastException("Variant value is not float");
        return (Float) value;
    }

    public NumStrParseUtil.FloatV toFloatV() {
        if (value == null) return null;
        if (!(value instanceof NumStrParseUtil.FloatV))
            throw new ClassCastException("Variant value is not float");
        return (NumStrParseUtil.FloatV) value;
    }
}
