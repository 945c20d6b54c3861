/*
 * Stand-in for the Baidu map SDK's GeoCodeResult: the app only names it as a listener parameter
 * type (it never runs a forward geocode), so it has no members.
 */
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
