/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.draradex.rrgf.net.reqbean.base;

public class BaseReqBean {
}
