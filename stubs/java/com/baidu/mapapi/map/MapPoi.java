/*
 * Stand-in for the Baidu map SDK's MapPoi: the app only names it as a listener parameter type; the
 * stand-in map has no points of interest, so it is never handed out and has no members.
 */
package com.baidu.mapapi.map;

public final class MapPoi {
}
