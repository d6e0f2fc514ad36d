/*
 * Drives every Brinerix ad type end to end under Robolectric against an AdServer the test starts,
 * printing each callback. The server's base URL goes into the static AdRequestDispatcher.endpoint
 * before any loader runs, so each load first posts to that server. The five display loaders start
 * together, and the test waits on the shared answers counter until all five have reported. The
 * video ad is then loaded, waited on until ready, and driven through start, pause, resume and
 * destroy before the banner and the server are shut down.
 */
import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.brinerix.adserver.AdServer;
import com.brinerix.sdk.AdRequestDispatcher;
import com.brinerix.sdk.MainLooper;
import com.brinerix.sdk.common.listener.BeesVideoAdEventListener;
import com.brinerix.sdk.common.network.Endpoint;
import com.brinerix.sdk.listener.BeesBannerAdLoadListener;
import com.brinerix.sdk.listener.BeesInterstitialAdLoadListener;
import com.brinerix.sdk.listener.BeesNativeAdListener;
import com.brinerix.sdk.listener.BeesRewardedAdLoadListener;
import com.brinerix.sdk.listener.BeesSplashAdLoadListener;
import com.brinerix.sdk.listener.BeesVideoAdListener;
import com.brinerix.sdk.loader.BrineRixBannerLoader;
import com.brinerix.sdk.loader.BrineRixInterstitialLoader;
import com.brinerix.sdk.loader.BrineRixNativeLoader;
import com.brinerix.sdk.loader.BrineRixRewardedLoader;
import com.brinerix.sdk.loader.BrineRixSplashLoader;
import com.brinerix.sdk.media.BeesMediaVideo;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** The app's part: loads each Brinerix ad type against the ad-server stand-in and prints what comes back. */
@RunWith(RobolectricTestRunner.class)
public class BrinerixExample {
    /**
     * Counts every printed line, and the first wait needs one answer, loaded or failed, from each
     * of the five display loaders. An AtomicInteger keeps the count right whichever thread a
     * callback runs on.
     */
    private final AtomicInteger answers = new AtomicInteger();

    private void print(String line) {
        System.out.println(line);
        answers.incrementAndGet();
    }

    /**
     * Failures count as answers too, so a failed ad still lets the wait for five answers finish.
     */
    private void failed(String ad, int code, String message) {
        print(ad + " failed: " + code + " " + message);
    }

    @Test
    public void run() throws Exception {
        AdServer server = AdServer.start(0);
        // Must be set before the first loadAd. With endpoint null, the dispatcher logs an error
        // and loads straight away, with no server request and no server targeting.
        AdRequestDispatcher.endpoint = new Endpoint(server.baseUrl());
        // A fully set-up Activity is the context that every loader and the video ad are built
        // with.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Kept in a variable because it is destroyed at the end, while the other loaders are used
        // once and dropped.
        BrineRixBannerLoader banner = new BrineRixBannerLoader(activity);
        banner.loadAd("/6499/example/banner", AdSize.BANNER, new BeesBannerAdLoadListener() {
            public void onAdLoaded(View view) {
                print("banner loaded: " + view.getClass().getSimpleName());
            }

            public void onAdFailedToLoad(int code, String message) {
                failed("banner", code, message);
            }
        });
        new BrineRixInterstitialLoader().loadAd(activity, "/6499/example/interstitial", new BeesInterstitialAdLoadListener() {
            public void onAdLoaded(AdManagerInterstitialAd ad) {
                print("interstitial loaded: " + ad.getAdUnitId());
            }

            public void onAdFailedToLoad(int code, String message) {
                failed("interstitial", code, message);
            }
        });
        new BrineRixNativeLoader().loadAd(activity, "/6499/example/native", new BeesNativeAdListener() {
            public void onAdLoaded(NativeAd ad) {
                print("native loaded: " + ad.getAdUnitId());
            }

            public void onAdFailedToLoad(int code, String message) {
                failed("native", code, message);
            }
        });
        new BrineRixRewardedLoader().loadAd(activity, "/6499/example/rewarded", new BeesRewardedAdLoadListener() {
            public void onAdLoaded(RewardedAd ad) {
                print("rewarded loaded: " + ad.getAdUnitId());
            }

            public void onAdFailedToLoad(int code, String message) {
                failed("rewarded", code, message);
            }
        });
        new BrineRixSplashLoader().loadAd(activity, "/6499/example/splash", new BeesSplashAdLoadListener() {
            public void onAdLoaded(AppOpenAd ad) {
                print("splash loaded: " + ad.getAdUnitId());
            }

            public void onAdFailedToLoad(int code, String message) {
                failed("splash", code, message);
            }
        });
        // Waits up to five seconds for all five display ads to answer. On timeout it returns
        // anyway and the run goes on, so a missing answer shows only as a missing printed line.
        MainLooper.idleUntil(() -> answers.get() == 5);

        FrameLayout videoView = new FrameLayout(activity);
        BeesMediaVideo video = new BeesMediaVideo(activity, "/6499/example/video", new HashMap<>());
        video.setAdListener(new BeesVideoAdListener() {
            public void onAdLoaded() {
                print("video loaded, ready: " + video.isReady());
            }

            public void onAdFailed(String message) {
                print("video failed: " + message);
            }
        });
        video.setAdEventListener(new BeesVideoAdEventListener() {
            public void onAdStarted() {
                print("video started");
            }

            public void onAdPaused() {
                print("video paused");
            }

            public void onAdResumed() {
                print("video resumed");
            }

            public void onAdCompleted() {
                print("video completed");
            }
        });
        // Both listeners are registered before loadAd so that the load result and the play events
        // reach them.
        video.loadAd(videoView, null);
        // Waits on isReady rather than on the counter, because the video callbacks are not part of
        // the five counted answers.
        MainLooper.idleUntil(video::isReady);
        // The play calls come back to back, and the event listener prints whichever of started,
        // paused, resumed or completed the video reports.
        video.start();
        video.pause();
        video.resume();
        video.destroy();
        // Shows whether the ad still reports ready once it has been destroyed.
        print("video destroyed, ready: " + video.isReady());
        banner.destroy();
        // The server is stopped last, after every request to it has been made.
        server.stop();
    }
}
