/*
 * Cached pool for general tasks, kept apart from the request pool so that the two kinds do not
 * share threads.
 */
package com.brinerix.sdk.common.task.impl;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/*
 * 一般任务线程池
 */
public class WorkExecutor {
    public final ExecutorService executor = Executors.newCachedThreadPool();
}
