/*
 * initLocation creates and starts a new client, and destroyLocation stops it and clears both the
 * client and the listener, so the listener must be set again after each destroy. Fixes with a
 * non-zero error code are only logged and never reach the listener.
 */
package com.talnolin.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.talnolin.base.App;

/**
 * 定位工具。
 * Runs the AMap location client with the application's context; each fix it reports goes to the
 * listener set through setOnLocationChanged.
 */
public class LocationUtils {

    private static AMapLocationClient client;
    private static OnLocationChanged onLocationChanged;

    public interface OnLocationChanged {
        void onLocationChanged(AMapLocation location);
    }

    public static void initLocation() {
        // The application context is used, so the client holds no activity.
        client = new AMapLocationClient(App.getInstance());
        client.setLocationOption(new AMapLocationClientOption().setNeedAddress(true));
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location.getErrorCode() != 0) {
                    Lg.e("---定位失败---" + location.getErrorInfo());
                } else if (onLocationChanged != null) {
                    onLocationChanged.onLocationChanged(location);
                }
            }
        });
        client.startLocation();
    }

    public static void setOnLocationChanged(OnLocationChanged listener) {
        onLocationChanged = listener;
    }

    public static void destroyLocation() {
        if (client != null) {
            client.stopLocation();
            // stopLocation comes before onDestroy, and the field is cleared so a second
            // destroyLocation skips this block.
            client.onDestroy();
            client = null;
        }
        onLocationChanged = null;
    }
}
