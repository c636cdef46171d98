package com.veldevik.app.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.veldevik.app.App;

/**
 * Shows a short toast at the given gravity, from any thread.
 */
public class ToastUtil {

    public static void show(String message, int gravity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Toast toast = Toast.makeText(App.instance, message, Toast.LENGTH_SHORT);
            toast.setGravity(gravity, 0, 0);
            toast.show();
        });
    }
}
