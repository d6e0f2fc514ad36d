/*
 * Routes work to a main-thread executor, created along with the single shared manager, and to
 * three background executors that are built when first needed. The caller chooses the executor by
 * which method it calls. Only the scheduled path blocks the caller, waiting for a result.
 */
package com.brinerix.sdk.common.task;

import com.brinerix.sdk.common.task.impl.MainThreadExecutor;
import com.brinerix.sdk.common.task.impl.RequestExecutor;
import com.brinerix.sdk.common.task.impl.CallableTask;
import com.brinerix.sdk.common.task.impl.ScheduleExecutor;
import com.brinerix.sdk.common.task.impl.WorkExecutor;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 任务管理，方便进行任务入队
 */
public class TaskManager {
    public static final TaskManager instance = new TaskManager();

    public static TaskManager getInstance() {
        return instance;
    }

    public final MainThreadExecutor mainExecutor = new MainThreadExecutor();
    public RequestExecutor requestExecutor;
    public ScheduleExecutor scheduleExecutor;
    public WorkExecutor workExecutor;

    /**
     * 在主线程 执行任务
     */
    public void runMainThread(Runnable runnable) {
        mainExecutor.execute(runnable);
    }

    /**
     * 在主线程延迟一段时间执行任务
     */
    public void runMainThreadDelayed(Runnable runnable, long delayMillis) {
        // Posts straight to the main executor's handler instead of going through execute, so the
        // delay is counted from this call.
        mainExecutor.handler.postDelayed(runnable, delayMillis);
    }

    /**
     * 在子线程（异步线程） 执行请求任务（通常为承接一次网络请求）
     */
    public void runRequestThread(Runnable runnable) {
        // Each executor is created once, on first use under the lock, and reused afterwards.
        synchronized (this) {
            if (this.requestExecutor == null) {
                this.requestExecutor = new RequestExecutor();
            }
        }
        this.requestExecutor.executor.execute(runnable);
    }

    /**
     * 在子线程（异步线程） 执行任务，并在超时时间内等待结果，失败或超时返回 null
     */
    public <R> R runScheduleThread(Callable<R> callable, long timeoutMillis) {
        synchronized (this) {
            if (this.scheduleExecutor == null) {
                this.scheduleExecutor = new ScheduleExecutor();
            }
        }
        // Submitted with zero delay, wrapped in CallableTask. The caller then waits up to
        // timeoutMillis for the result.
        Future<R> future = this.scheduleExecutor.executor.schedule(new CallableTask<>(callable), 0, TimeUnit.MILLISECONDS);
        R result = null;
        try {
            // Failure, interruption and timeout all return null, which callers cannot tell apart
            // from a callable that returned null. On timeout the future is not cancelled, so the
            // task keeps running.
            result = future.get(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (ExecutionException | InterruptedException | TimeoutException ignore) {
        }
        return result;
    }

    /**
     * 在子线程（异步线程） 执行一般任务
     */
    public void runWorkThread(Runnable runnable) {
        synchronized (this) {
            if (this.workExecutor == null) {
                this.workExecutor = new WorkExecutor();
            }
        }
        this.workExecutor.executor.execute(runnable);
    }


}
