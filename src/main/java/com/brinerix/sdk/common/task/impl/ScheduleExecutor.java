/*
 * Scheduled pool with two core threads; when both are busy, further due tasks wait their turn.
 */
package com.brinerix.sdk.common.task.impl;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/*
 * 定时任务线程池
 */
public class ScheduleExecutor {
    public final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2);
}
