/*
 * Stand-in for the Baidu map SDK's SDKInitializer: the stand-in map has no native engine and no
 * key check, so there is nothing to start and initialize does nothing.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
