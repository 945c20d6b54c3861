/*
 * Stand-in for the Baidu map SDK's OverlayOptions: describes an overlay; BaiduMap builds it.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay build();
}
