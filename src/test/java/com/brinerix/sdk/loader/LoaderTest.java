/*
 * Drives each BrineRix loader (banner, interstitial, native, rewarded, splash) and
 * AdRequestDispatcher against a local ad server, whose URL goes into the static
 * AdRequestDispatcher.endpoint before each test. Listener callbacks are recorded in told, and
 * awaitTold waits on the main looper until something arrives, then insists that exactly one thing
 * was told. The last two tests check that the server's data becomes custom targeting on the
 * AdManagerAdRequest before the load runnable runs. They also check that the load runnable still
 * runs, with empty targeting, when the server refuses the request or can't be reached.
 */
package com.brinerix.sdk.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.brinerix.adserver.AdServer;
import com.brinerix.sdk.AdRequestDispatcher;
import com.brinerix.sdk.MainLooper;
import com.brinerix.sdk.common.network.Endpoint;
import com.brinerix.sdk.listener.BeesBannerAdLoadListener;
import com.brinerix.sdk.listener.BeesInterstitialAdLoadListener;
import com.brinerix.sdk.listener.BeesNativeAdListener;
import com.brinerix.sdk.listener.BeesRewardedAdLoadListener;
import com.brinerix.sdk.listener.BeesSplashAdLoadListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoaderTest {
    private AdServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    /** What the Bees listeners were told, in order. */
    private final List<Object> told = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = AdServer.start(0);
        // endpoint is static and shared by every loader, so it must point at this test's server
        // before any load starts; a stale value would send requests to a stopped server's port.
        AdRequestDispatcher.endpoint = new Endpoint(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * A failure is kept as one string, so a test compares its code and message in a single
     * assertEquals, e.g. "failed 1: Invalid request: the ad unit is blank".
     */
    private void failed(int code, String message) {
        told.add("failed " + code + ": " + message);
    }

    private Object awaitTold() throws InterruptedException {
        // MainLooper.idleUntil runs queued work until a listener has been told something; the size
        // check that follows catches a second callback, and the message lists everything told.
        MainLooper.idleUntil(() -> !told.isEmpty());
        assertEquals(told.toString(), 1, told.size());
        return told.get(0);
    }

    @Test
    public void bannerLoadsIntoTheLoadersView() throws Exception {
        BrineRixBannerLoader loader = new BrineRixBannerLoader(context);
        BeesBannerAdLoadListener listener = new BeesBannerAdLoadListener() {
            public void onAdLoaded(View view) {
                told.add(view);
            }

            public void onAdFailedToLoad(int code, String message) {
                failed(code, message);
            }
        };
        loader.loadAd("/123/banner", new AdSize(300, 250), listener);
        // assertSame requires the view handed to onAdLoaded to be the loader's own view, not a new
        // one.
        assertSame(loader.getView(), awaitTold());
        // A reload on the same loader, as a refresh does, takes the new size and loads again.
        told.clear();
        // AdSize.BANNER differs from the first 300x250, so this second load really does carry a
        // new size.
        loader.loadAd("/123/banner", AdSize.BANNER, listener);
        assertSame(loader.getView(), awaitTold());
        loader.destroy();
    }

    @Test
    public void interstitialLoads() throws Exception {
        new BrineRixInterstitialLoader().loadAd(context, "/123/inter", new BeesInterstitialAdLoadListener() {
            public void onAdLoaded(AdManagerInterstitialAd ad) {
                told.add(ad.getAdUnitId());
            }

            public void onAdFailedToLoad(int code, String message) {
                failed(code, message);
            }
        });
        // The interstitial handed to the listener must carry the ad unit that was asked for; the
        // native, rewarded and splash tests below check the same.
        assertEquals("/123/inter", awaitTold());
    }

    @Test
    public void nativeLoads() throws Exception {
        new BrineRixNativeLoader().loadAd(context, "/123/native", new BeesNativeAdListener() {
            public void onAdLoaded(NativeAd ad) {
                told.add(ad.getAdUnitId());
            }

            public void onAdFailedToLoad(int code, String message) {
                failed(code, message);
            }
        });
        assertEquals("/123/native", awaitTold());
    }

    @Test
    public void rewardedLoads() throws Exception {
        new BrineRixRewardedLoader().loadAd(context, "/123/rewarded", new BeesRewardedAdLoadListener() {
            public void onAdLoaded(RewardedAd ad) {
                told.add(ad.getAdUnitId());
            }

            public void onAdFailedToLoad(int code, String message) {
                failed(code, message);
            }
        });
        assertEquals("/123/rewarded", awaitTold());
    }

    @Test
    public void splashLoads() throws Exception {
        new BrineRixSplashLoader().loadAd(context, "/123/splash", new BeesSplashAdLoadListener() {
            public void onAdLoaded(AppOpenAd ad) {
                told.add(ad.getAdUnitId());
            }

            public void onAdFailedToLoad(int code, String message) {
                failed(code, message);
            }
        });
        assertEquals("/123/splash", awaitTold());
    }

    @Test
    public void blankAdUnitReachesTheListenerAsFailure() throws Exception {
        // A unit of one space counts as blank; the load must still end in onAdFailedToLoad with
        // code 1, not in an exception from loadAd.
        new BrineRixSplashLoader().loadAd(context, " ", new BeesSplashAdLoadListener() {
            public void onAdLoaded(AppOpenAd ad) {
                told.add(ad);
            }

            public void onAdFailedToLoad(int code, String message) {
                failed(code, message);
            }
        });
        assertEquals("failed 1: Invalid request: the ad unit is blank", awaitTold());
    }

    @Test
    public void serverDataLandsInTheTargetingBeforeTheLoad() throws Exception {
        AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();
        Map<String, Object> extras = new HashMap<>();
        extras.put("ad_type", 1);
        extras.put("ad_width", 320);
        extras.put("ad_height", 50);
        // The extras give the server the fields it turns into targeting: width 320 and height 50
        // come back as bees_ad_size "320x50". The runnable reads these values back from the
        // request, so seeing them proves the targeting was filled before the load ran.
        AdRequestDispatcher.dispatch("/123/banner", extras, request,
                () -> told.add(request.getCustomTargeting().getString("bees_ad_unit") + " "
                        + request.getCustomTargeting().getString("bees_ad_size")));
        assertEquals("/123/banner 320x50", awaitTold());
    }

    @Test
    public void loadStillRunsWhenTheServerFails() throws Exception {
        AdManagerAdRequest refused = new AdManagerAdRequest.Builder().build();
        // An empty ad unit makes the server answer with success false; the load still runs with
        // nothing added to the targeting (size 0). Null extras are accepted.
        AdRequestDispatcher.dispatch("", null, refused, () -> told.add(refused.getCustomTargeting().size()));
        assertEquals(0, awaitTold());

        told.clear();
        // With the server stopped, the request fails to connect, a different failure from the
        // refusal above, and the load must still run.
        server.stop();
        AdManagerAdRequest unreachable = new AdManagerAdRequest.Builder().build();
        AdRequestDispatcher.dispatch("/123/banner", null, unreachable, () -> told.add(unreachable.getCustomTargeting().size()));
        assertEquals(0, awaitTold());
    }
}
