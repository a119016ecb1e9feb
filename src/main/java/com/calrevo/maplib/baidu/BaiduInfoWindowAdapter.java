/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.calrevo.maplib.baidu;

public class BaiduInfoWindowAdapter {
}
