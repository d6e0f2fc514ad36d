/*
 * Runs tasks on the main thread by posting them to a Handler on the main looper. A post always
 * queues, so even a call made on the main thread runs later, not inline.
 */
package com.brinerix.sdk.common.task.impl;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/*
 * 主线程执行器
 */
public class MainThreadExecutor implements Executor {
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
