package com.talnolin.views;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;

import com.talnolin.fragment.SeekHelpFt;

import cn.finalteam.floatviewfinal.service.FloatViewService;
import cn.finalteam.floatviewfinal.widget.FloatView;

/**
 * Floating button over the help tab. SeekHelpFt starts this service while the tab shows and sends
 * message 1 to closeHandler when it leaves; the button then goes and the service stops. A tap on
 * the button asks SeekHelpFt (message 256) for the notice about the doctors, unless that notice
 * is still open.
 */
public class FloatService extends Service {

    /**
     * The message that hides the button and stops the service.
     */
    private static final int MSG_CLOSE = 1;
    /**
     * The SeekHelpFt message that shows the doctor notice.
     */
    private static final int MSG_SHOW_NOTICE = 256;

    /**
     * False while the doctor notice opened from the button is showing; the notice's close button
     * sets it back to true.
     */
    public static boolean dialogIsClose = true;
    /**
     * Set while the service runs, null otherwise.
     */
    public static Handler closeHandler;

    private FloatViewService mFloatViewService;

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            mFloatViewService = ((FloatViewService.FloatViewServiceBinder) iBinder).getService();
            mFloatViewService.getFloatView().setOnClickListenerFloatView(new FloatView.OnClickListenerFloatView() {
                @Override
                public void onClick(View v) {
                    if (dialogIsClose && SeekHelpFt.handler != null) {
                        dialogIsClose = false;
                        SeekHelpFt.handler.sendEmptyMessage(MSG_SHOW_NOTICE);
                    }
                }
            });
            mFloatViewService.showFloat();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mFloatViewService = null;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        closeHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_CLOSE) {
                    stopSelf();
                }
            }
        };
        bindService(new Intent(this, FloatViewService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Each start (every time the help tab shows) brings the button back.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (mFloatViewService != null) {
            mFloatViewService.showFloat();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        closeHandler = null;
        if (mFloatViewService != null) {
            mFloatViewService.hideFloat();
        }
        unbindService(mServiceConnection);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
