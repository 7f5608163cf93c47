/*
 * Stack that silently drops a push once it holds maxSize items and returns the object anyway.
 * maxSize starts at 0, so nothing is stored until setMaxSize is called.
 */
package com.draradex.rrgf.widget;

import java.util.Stack;

/**
 * 固定长度栈，当插入的数据大于指定长度时，不进行压栈操作
 *
 * @param <T> 栈内元素类型
 */
public class FixedStack<T> extends Stack<T> {
    int maxSize = 0;

    @Override
    public T push(T object) {
        if (maxSize > size()) {
            return super.push(object);
        }
        return object;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }
}
