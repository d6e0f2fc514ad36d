/*
 * Lets Robolectric tests wait for callbacks that background threads post to the main looper.
 */
package com.brinerix.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until work from background threads has come back, for at most 5 s. */
public final class MainLooper {
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // Sleeping 5 ms between idles gives background threads time to post. The loop ends when
        // done is true or after 5000 ms, without throwing, so callers must check their own
        // condition.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // One last idle runs anything posted after the final check, even when done was already
        // true at the start.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
