/*
 * Declares an empty public helper class with no fields or methods.
 */
package com.draradex.rrgf.help;

public class DeviceRealTimeDataHelper {
}
