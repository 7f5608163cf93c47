/*
 * Root of the response beans: holds the integer result that each subclass here inherits, set
 * through either constructor or the setter.
 */
package com.draradex.rrgf.net.retbean.base;

/**
 * 返回实体 基类
 */
public class BaseResponseBean {
    /**
     * 所有返回结果都有result字段
     */
    private int result;

    public BaseResponseBean(int result) {
        this.result = result;
    }

    public BaseResponseBean() {
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
