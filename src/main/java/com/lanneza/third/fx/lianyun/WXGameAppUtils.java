package com.lanneza.third.fx.lianyun;

import android.os.Handler;
import android.os.Looper;

public class WXGameAppUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Runs the task at once on the main thread; from any other thread it is posted to the main
     * looper.
     */
    public static void runInUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }
}
