/*
 * Empty class with no members, so it adds no behaviour.
 */
package com.calrevo.maplib.common;

public class IMyMapView {
}
