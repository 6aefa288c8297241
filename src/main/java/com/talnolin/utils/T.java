/*
 * Shows a toast from any thread, given either a String or a string resource id, and uses the long
 * duration when the text is longer than 10 characters.
 */
package com.talnolin.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.talnolin.base.App;

public class T {

    public static void show(final Object obj) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A toast needs a Looper on the posting thread, so this runs on the main thread,
                // which already has one.
                if (obj instanceof String) {
                    // Text longer than 10 characters shows long.
                    Toast.makeText(App.getInstance(), (CharSequence) obj, ((String) obj).length() > 10 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
                } else {

                    // Any non-String is unboxed as an int resource id, and the resource's text is
                    // fetched only to pick the duration.
                    Toast.makeText(App.getInstance(), (int) obj, App.getInstance().getString((int) obj).length() > 10 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    public static void show(final Activity act, final Object obj) {

        // runOnUiThread runs the toast at once when already on the UI thread and posts it
        // otherwise. The toast still uses the application context, not act.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (obj instanceof String) {
                    Toast.makeText(App.getInstance(), (CharSequence) obj, ((String) obj).length() > 10 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(App.getInstance(), (int) obj, App.getInstance().getString((int) obj).length() > 10 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
