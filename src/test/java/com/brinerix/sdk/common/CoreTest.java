/*
 * Robolectric tests of the SDK's shared core: service lookup by variant and its cache, the threads
 * TaskManager runs tasks on, and the default preferences store. The service tests depend on
 * Greeter, PlainGreeter and FastGreeter being listed in META-INF/services.
 */
package com.brinerix.sdk.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.brinerix.sdk.common.module.ModuleManager;
import com.brinerix.sdk.common.spi.IService;
import com.brinerix.sdk.common.spi.ServiceVariant;
import com.brinerix.sdk.common.task.TaskManager;
import com.brinerix.sdk.common.utils.SharedPreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    /** A caller's service, registered in META-INF/services: one default and one "fast" implementation. */
    public interface Greeter extends IService {
    }

    /**
     * Carries no annotation, so it is the default implementation.
     */
    public static class PlainGreeter implements Greeter {
    }

    /**
     * Returned only when the variant "fast" is asked for.
     */
    @ServiceVariant(variant = "fast")
    public static class FastGreeter implements Greeter {
    }

    @Test
    public void serviceLookupPicksTheImplementationByVariant() {
        ModuleManager modules = ModuleManager.getInstance();
        assertTrue(modules.getService(Greeter.class) instanceof PlainGreeter);
        assertTrue(modules.getService(Greeter.class, false, "fast") instanceof FastGreeter);
        // A lookup by class name with an empty variant still returns the default implementation.
        assertTrue(modules.getService(Greeter.class.getName(), false, "") instanceof PlainGreeter);
    }

    @Test
    public void serviceLookupAnswersNullForUnknownVariantOrClass() {
        ModuleManager modules = ModuleManager.getInstance();
        // An unregistered variant answers null rather than falling back to the default.
        assertNull(modules.getService(Greeter.class, false, "slow"));
        assertNull(modules.getService("com.brinerix.sdk.NoSuchService", false, "default"));
    }

    @Test
    public void forcedReloadCreatesNewImplementations() {
        ModuleManager modules = ModuleManager.getInstance();
        Greeter first = modules.getService(Greeter.class);
        // Without force the cached instance comes back again. With force a new instance is created
        // and replaces it in the cache, as the last assertion shows.
        assertSame(first, modules.getService(Greeter.class));
        Greeter reloaded = modules.getService(Greeter.class, true);
        assertNotSame(first, reloaded);
        assertSame(reloaded, modules.getService(Greeter.class));
    }

    @Test
    public void tasksRunOnTheirThreads() throws Exception {
        TaskManager tasks = TaskManager.getInstance();
        boolean[] ran = new boolean[2];
        tasks.runMainThread(() -> ran[0] = true);
        tasks.runMainThreadDelayed(() -> ran[1] = true, 1000);
        // idle runs only the tasks that are due, so the task delayed by 1000 ms stays pending
        // until idleFor moves the clock one second.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran[0]);
        assertFalse(ran[1]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ran[1]);

        CountDownLatch background = new CountDownLatch(2);
        tasks.runRequestThread(() -> {
            // The latch counts down only when the task runs off the main looper; if either task
            // ran on the main thread, await would time out after 5 s and fail.
            if (Looper.myLooper() != Looper.getMainLooper()) background.countDown();
        });
        tasks.runWorkThread(() -> {
            if (Looper.myLooper() != Looper.getMainLooper()) background.countDown();
        });
        assertTrue(background.await(5, TimeUnit.SECONDS));
        // runScheduleThread returns the callable's result within the timeout, and null when the
        // callable throws.
        assertEquals("done", tasks.runScheduleThread(() -> "done", 5000));
        assertNull(tasks.runScheduleThread(() -> {
            throw new IllegalStateException("failed");
        }, 5000));
    }

    @Test
    public void scheduleThreadGivesNullOnTimeout() {
        // With a 50 ms limit the 2000 ms sleep cannot finish, so the call answers null without
        // waiting for it.
        assertNull(TaskManager.getInstance().runScheduleThread(() -> {
            Thread.sleep(2000);
            return "late";
        }, 50));
    }

    @Test
    public void preferencesAreSavedReadAndCleared() {
        Context context = RuntimeEnvironment.getApplication();
        // The default instance writes to the preferences file bees_preferences, which the test
        // reads directly to check the stored key operator_name.
        SharedPreferencesManager prefs = SharedPreferencesManager.getDefaultInstance(context);
        prefs.saveDeviceModel("Pixel 8");
        prefs.saveOperatorName("Carrier");
        assertEquals("Pixel 8", prefs.getDeviceModel());
        assertEquals("Carrier", context.getSharedPreferences("bees_preferences", Context.MODE_PRIVATE)
                .getString("operator_name", null));
        // A value that was never saved reads back as an empty string, not null.
        assertEquals("", prefs.getGoogleAdId());

        prefs.clear();
        assertFalse(context.getSharedPreferences("bees_preferences", Context.MODE_PRIVATE).contains("operator_name"));
        // The memory cache still answers for values saved in this process.
        assertEquals("Carrier", prefs.getOperatorName());
    }
}
