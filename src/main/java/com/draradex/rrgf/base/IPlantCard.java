/*
 * Single-method contract for a component that takes new data of type T through updateDate.
 */
package com.draradex.rrgf.base;

public interface IPlantCard<T> {

	void updateDate(T t);
}
