/*
 * Stand-in for the Baidu map SDK's BitmapDescriptor: names the drawable resource of a marker icon;
 * MapView loads it with its own resources when drawing.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
