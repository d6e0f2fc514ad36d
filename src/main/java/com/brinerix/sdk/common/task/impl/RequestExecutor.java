/*
 * Thread pool for network requests that starts threads as needed and reuses idle ones, so a
 * request never waits for a free thread.
 */
package com.brinerix.sdk.common.task.impl;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/*
 * 网络请求线程池
 */
public class RequestExecutor {
    public final ExecutorService executor = Executors.newCachedThreadPool();
}
