package com.talnolin.utils;

import com.amap.api.location.AMapLocation;

/**
 * 定位工具。
 * Stands in for the AMap location client, which is not served here (only its AMapLocation type is):
 * no location fix is ever reported, so the listener is never called.
 */
public class LocationUtils {

    private static OnLocationChanged onLocationChanged;

    public interface OnLocationChanged {
        void onLocationChanged(AMapLocation location);
    }

    public static void initLocation() {
        Lg.e("---定位服务不可用,不会返回位置---");
    }

    public static void setOnLocationChanged(OnLocationChanged listener) {
        onLocationChanged = listener;
    }

    public static void destroyLocation() {
        onLocationChanged = null;
    }
}
