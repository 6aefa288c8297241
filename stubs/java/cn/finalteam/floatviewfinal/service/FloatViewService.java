/*
 * Stand-in for floatviewfinal's service (cn.finalteam.floatviewfinal.service.FloatViewService).
 * While it runs it holds a FloatView in a window over the app, at the right edge; the binder hands
 * out the service, showFloat/hideFloat show and hide the view. The window needs the
 * SYSTEM_ALERT_WINDOW permission (from Android 6 granted by the user; without it the view is kept
 * but not put on screen) and the service a manifest entry.
 */
package cn.finalteam.floatviewfinal.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import cn.finalteam.floatviewfinal.widget.FloatView;

public class FloatViewService extends Service {

    public class FloatViewServiceBinder extends Binder {
        public FloatViewService getService() {
            return FloatViewService.this;
        }
    }

    private final FloatViewServiceBinder mBinder = new FloatViewServiceBinder();

    private WindowManager mWindowManager;

    private FloatView mFloatView;

    private boolean mOnScreen;

    @Override
    public void onCreate() {
        super.onCreate();
        mFloatView = new FloatView(this);
        mFloatView.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this)) {
            return;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        mWindowManager.addView(mFloatView, params);
        mOnScreen = true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public FloatView getFloatView() {
        return mFloatView;
    }

    public void showFloat() {
        mFloatView.setVisibility(View.VISIBLE);
    }

    public void hideFloat() {
        mFloatView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        if (mOnScreen) {
            mWindowManager.removeView(mFloatView);
        }
        super.onDestroy();
    }
}
