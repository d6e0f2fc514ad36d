/*
 * Passes call on to the wrapped Callable unchanged, so its result or exception reaches whoever
 * runs the task; CoreTest expects runScheduleThread to answer null when it throws.
 */
package com.brinerix.sdk.common.task.impl;

import java.util.concurrent.Callable;

/*
 * 包装 runScheduleThread 调度的 Callable，future.get 得到其结果
 */
public class CallableTask<R> implements Callable<R> {
    public final Callable<R> callable;

    public CallableTask(Callable<R> callable) {
        this.callable = callable;
    }

    @Override
    public R call() throws Exception {
        return callable.call();
    }
}
