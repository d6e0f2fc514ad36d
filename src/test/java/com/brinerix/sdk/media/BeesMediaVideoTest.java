/*
 * Checks BeesMediaVideo's life cycle. A load adds one view to the given container and reports to
 * the ad listener once the main looper is idled, and start, pause and resume then reach the event
 * listener in that order. Destroy removes the view and clears readiness. The second test shows
 * that a blank ad unit fails, and that a listener set after loadAd but before the looper runs
 * still hears the result.
 */
package com.brinerix.sdk.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.brinerix.sdk.common.listener.BeesVideoAdEventListener;
import com.brinerix.sdk.listener.BeesVideoAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BeesMediaVideoTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> told = new ArrayList<>();

    private final BeesVideoAdListener adListener = new BeesVideoAdListener() {
        public void onAdLoaded() {
            told.add("loaded");
        }

        public void onAdFailed(String message) {
            told.add("failed: " + message);
        }
    };

    @Test
    public void videoLoadsPlaysAndIsDestroyed() {
        FrameLayout container = new FrameLayout(context);
        BeesMediaVideo video = new BeesMediaVideo(context, "video-unit", new HashMap<>());
        video.setAdListener(adListener);
        video.setAdEventListener(new BeesVideoAdEventListener() {
            public void onAdStarted() {
                told.add("started");
            }

            public void onAdPaused() {
                told.add("paused");
            }

            public void onAdResumed() {
                told.add("resumed");
            }

            public void onAdCompleted() {
                told.add("completed");
            }
        });
        video.loadAd(container, null);
        // The load result is delivered only when the main looper runs, so readiness and the
        // "loaded" entry are checked after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(video.isReady());
        assertEquals(1, container.getChildCount());

        video.start();
        video.pause();
        video.resume();
        // onAdCompleted is never fired here, so the list ends at "resumed".
        assertEquals(List.of("loaded", "started", "paused", "resumed"), told);

        video.destroy();
        assertFalse(video.isReady());
        // destroy takes the video's view back out of the container it was loaded into.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void listenerSetAfterLoadStillHearsTheResult() {
        // Null extras are accepted; the blank unit, not the missing map, is what fails.
        BeesMediaVideo video = new BeesMediaVideo(context, " ", null);
        video.loadAd(new FrameLayout(context), null);
        // Set after loadAd yet before idling, this listener still gets the failure, which is only
        // delivered when the looper runs.
        video.setAdListener(adListener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("failed: The video ad unit is blank"), told);
        assertFalse(video.isReady());
    }
}
