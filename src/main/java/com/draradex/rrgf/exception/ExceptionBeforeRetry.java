package com.draradex.rrgf.exception;

/**
 * @ClassName: ExceptionBeforeRetry
 * @Description: 用于封装在重试方法体外面出现的异常
 *
 */
public class ExceptionBeforeRetry extends Exception {

    /**
     * 构造函数
     * 
     * @param throwable
     */
    public ExceptionBeforeRetry(Throwable throwable) {
        super(throwable);
    }

}
