/*
 * Stand-in for the Fast Android Networking library's AndroidNetworking: initialize only prepares
 * that library, and the app never makes a request through it, so here it does nothing.
 */
package com.androidnetworking;

import android.content.Context;

public class AndroidNetworking {
    public static void initialize(Context context) {
    }
}
