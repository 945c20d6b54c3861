/*
 * Stand-in for the Baidu map SDK's GeoCoder: there is no address service, so a reverse geocode
 * answers from the coordinates themselves, giving the address text "纬度 <lat>, 经度 <lng>" (six
 * decimals). Like the SDK, the answer comes back later on the main thread.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final LatLng p = option.location;
        if (p == null) return false;
        final String address = String.format(Locale.US, "纬度 %.6f, 经度 %.6f", p.latitude, p.longitude);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(p, address));
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
