/*
 * Exercises the TradPlus plug-ins that TradPlusAd hands out (reward, interstitial, banner and two
 * native kinds) through the IBBAd interface, with ad info for each unit put in place by fill
 * before loading. setUp resets the shared UgAdControl singleton's style strings and its banner and
 * path flags, because tests change them and the singleton outlives a test. Every event the plug-in
 * reports to ITargetListener lands in events as a string, so tests can assert on the order. Loads
 * and shows finish on the main looper, so the tests idle it, or advance its clock with idleFor to
 * drive the native countdown.
 */
package com.ey.sdk.ad.tp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ey.sdk.base.common.utils.ApkUtils;
import com.ey.sdk.base.control.UgAdControl;
import com.ey.sdk.base.listener.ITargetListener;
import com.ey.sdk.base.model.AdEvent;
import com.ey.sdk.base.model.AdInstType;
import com.ey.sdk.base.model.EasyParams;
import com.ey.sdk.base.plugin.itf.base.IBBAd;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.TradPlusSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TradPlusPluginTest {
    private Activity activity;
    private final TradPlusAd tradPlus = new TradPlusAd();
    /** Every event the plug-in reported, in order. */
    private final List<String> events = new ArrayList<>();

    private final ITargetListener listener = new ITargetListener() {
        public void onAdReady() {
            events.add("ready");
        }

        public void onAdShow() {
            events.add("show");
        }

        public void onAdClick() {
            events.add("click");
        }

        public void onAdRevenue() {
            events.add("revenue");
        }

        public void onAdFailed(String msg) {
            events.add("failed: " + msg);
        }

        public void onAdClose() {
            events.add("close");
        }

        public void onAdReward() {
            events.add("reward");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UgAdControl control = UgAdControl.getInstance();
        control.setAdNativeInterStyle("");
        control.setNextStyle("");
        control.setBottomFlag(false);
        control.setBannerHideAndShow(true);
        control.setPathHideAndShow(true);
        // Unit "unit" gets source tradplus and ecpm 2.5, which the revenue, title and layout
        // assertions below rely on.
        fill("unit", "tradplus", "2.5");
    }

    private static void fill(String unitId, String sourceName, String ecpm) {
        TPAdInfo info = new TPAdInfo();
        info.tpAdUnitId = unitId;
        info.adSourceName = sourceName;
        info.ecpm = ecpm;
        // The info is stored under unitId, so a later load of that unit finds it.
        TradPlusSdk.setAdInfo(unitId, info);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private IBBAd plugin(AdInstType type, EasyParams params) {
        // Every plug-in is initialised and given the listener before any load, so no event is
        // missed.
        IBBAd ad = (IBBAd) tradPlus.getAdPlugin(type);
        ad.init(activity, params);
        ad.setAdListener(listener);
        return ad;
    }

    private IBBAd loaded(AdInstType type, String unitId) {
        IBBAd ad = plugin(type, new EasyParams());
        ad.load(unitId);
        idle();
        return ad;
    }

    @Test
    public void initReportsSuccessAndHandsOutPlugins() {
        boolean[] result = new boolean[1];
        // A lambda can't assign a local, so the one-element array carries the result out.
        tradPlus.setInitListener(success -> result[0] = success);
        tradPlus.init(activity, new EasyParams().put("trad_plus_id", "app-1"));
        idle();
        assertTrue(result[0]);
        assertTrue(tradPlus.getAdPlugin(AdInstType.Video) instanceof RewardAd);
        assertTrue(tradPlus.getAdPlugin(AdInstType.IntersVideo) instanceof InterstitialAd);
        assertTrue(tradPlus.getAdPlugin(AdInstType.Banner) instanceof BannerAd);
        assertTrue(tradPlus.getAdPlugin(AdInstType.NativeInters) instanceof NativeAd);
        assertTrue(tradPlus.getAdPlugin(AdInstType.Native) instanceof NativeAd);
    }

    @Test
    public void bannerLoadsShowsAndHides() {
        IBBAd banner = plugin(AdInstType.Banner, new EasyParams().put("banner_pos", "top"));
        banner.load("unit");
        // The second load comes while the first is still under way and is ignored: events holds
        // only one "ready".
        banner.load("unit");
        idle();
        assertTrue(banner.isReady());
        banner.show();
        idle();
        ViewGroup container = (ViewGroup) banner.getContainer();
        assertEquals(1, container.getChildCount());
        // The banner child is 60 dp tall, compared in pixels via ApkUtils.dp2px for the test
        // device's density.
        assertEquals(ApkUtils.dp2px(activity, 60), container.getChildAt(0).getLayoutParams().height);
        assertEquals(2.5, banner.getRevenue(), 0);
        banner.hide();
        assertNull(banner.getContainer());
        assertFalse(banner.isReady());
        // For the banner, "show" comes before "revenue", while the interstitial, reward and native
        // report "revenue" first; hide reports "close" and drops both the container and readiness.
        assertEquals(List.of("ready", "show", "revenue", "close"), events);
    }

    @Test
    public void interstitialLoadsAndShows() {
        IBBAd interstitial = loaded(AdInstType.IntersVideo, "unit");
        assertTrue(interstitial.isReady());
        interstitial.show();
        idle();
        assertFalse(interstitial.isReady());
        assertEquals(List.of("ready", "revenue", "show", "close"), events);
        // After its show the interstitial's revenue reads 0.0, unlike the banner, which still gave
        // 2.5 while shown.
        assertEquals(0.0, interstitial.getRevenue(), 0);
    }

    @Test
    public void rewardedLoadsShowsAndRewards() {
        IBBAd reward = loaded(AdInstType.Video, "unit");
        assertTrue(reward.isReady());
        reward.show();
        idle();
        // "reward" arrives between "show" and "close".
        assertEquals(List.of("ready", "revenue", "show", "reward", "close"), events);
        assertFalse(reward.isReady());
    }

    @Test
    public void nativeLoadsShowsAndHides() {
        IBBAd nativeAd = plugin(AdInstType.NativeInters, new EasyParams());
        // A show before the load puts nothing over the screen.
        nativeAd.show();
        assertNull(nativeAd.getContainer());
        nativeAd.load("unit");
        idle();
        assertTrue(nativeAd.isReady());
        nativeAd.show();
        idle();
        ViewGroup container = (ViewGroup) nativeAd.getContainer();
        TextView title = container.findViewById(R.id.un_inters_title);
        // For the unit filled with source "tradplus", the title must read "tradplus ad".
        assertEquals("tradplus ad", title.getText().toString());
        // While the native interstitial is up, the banner is hidden; hide sets both the banner and
        // path flags back to true.
        assertFalse(UgAdControl.getInstance().isBannerShow());
        nativeAd.hide();
        assertNull(nativeAd.getContainer());
        assertTrue(UgAdControl.getInstance().isBannerShow());
        assertTrue(UgAdControl.getInstance().isPathShow());
        assertEquals(List.of("ready", "revenue", "show", "close"), events);
    }

    /** Shows a native ad and runs its countdown to the end; gives the rendered layout. */
    private ViewGroup shownNative(String unitId, int seconds) {
        IBBAd nativeAd = loaded(AdInstType.Native, unitId);
        nativeAd.show();
        // idleFor moves the main looper's clock on by the given seconds, so the countdown's
        // delayed steps run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        // The container holds one child, the rendered layout, whose views the tests look up by id.
        return (ViewGroup) ((ViewGroup) nativeAd.getContainer()).getChildAt(0);
    }

    private static boolean visible(ViewGroup layout, int id) {
        return layout.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void nativeStyleChoosesTheCloseButton() {
        UgAdControl.getInstance().setAdNativeInterStyle("0;1;1;2");
        // Each shownNative call builds a new plug-in after the style is set, so each layout
        // reflects the style in force at its show.
        ViewGroup layout = shownNative("unit", 1);
        assertTrue(visible(layout, R.id.un_inters_close_right));
        assertFalse(visible(layout, R.id.un_inters_close_left));

        UgAdControl.getInstance().setAdNativeInterStyle("0;0;0;2;300;250;0;0");
        layout = shownNative("unit", 1);
        assertTrue(visible(layout, R.id.un_inters_close_left));
        // The left close button is 15 dp wide under this style, compared in pixels.
        assertEquals(ApkUtils.dp2px(activity, 15), layout.findViewById(R.id.un_inters_close_left).getLayoutParams().width);

        // An invalid style keeps the defaults: position 0, the left button.
        UgAdControl.getInstance().setAdNativeInterStyle("5;1;1");
        layout = shownNative("unit", 1);
        assertTrue(visible(layout, R.id.un_inters_close_left));
        assertFalse(visible(layout, R.id.un_inters_close_right));
    }

    @Test
    public void closeButtonAppearsWhenTheCountdownEnds() {
        // Traced with next style "1;1": at show the label reads "2s", after 1 s "1s", after 2 s
        // next_time shows with no close button, and after 3 s next_time gives way to the left
        // close button.
        UgAdControl.getInstance().setAdNativeInterStyle("2;1;1;2");
        UgAdControl.getInstance().setNextStyle("1;1");
        IBBAd nativeAd = loaded(AdInstType.Native, "unit");
        nativeAd.show();
        ViewGroup layout = (ViewGroup) ((ViewGroup) nativeAd.getContainer()).getChildAt(0);
        assertEquals("2s", ((TextView) layout.findViewById(R.id.delay_time)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1s", ((TextView) layout.findViewById(R.id.delay_time)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(visible(layout, R.id.next_time));
        assertFalse(visible(layout, R.id.un_inters_close_left));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(visible(layout, R.id.next_time));
        assertTrue(visible(layout, R.id.un_inters_close_left));
        // Clicking the close button does what hide does: the container goes and "close" is
        // reported.
        layout.findViewById(R.id.un_inters_close_left).performClick();
        assertNull(nativeAd.getContainer());
        assertTrue(events.contains("close"));
    }

    @Test
    public void layoutFollowsTheSourceName() {
        // The rendered layout's tag follows the unit's source: facebook gives "mt", admob "am" and
        // tradplus "tr".
        fill("meta", "facebook", "1");
        fill("admob", "admob", "1");
        UgAdControl.getInstance().setAdNativeInterStyle("0;1;1;2");
        ViewGroup meta = shownNative("meta", 1);
        assertEquals("mt", meta.getTag());
        // Framed layouts keep the left close button.
        assertTrue(visible(meta, R.id.un_inters_close_left));
        assertEquals("am", shownNative("admob", 1).getTag());
        assertEquals("tr", shownNative("unit", 1).getTag());
    }

    @Test
    public void hideKeepsBannerAndPathHiddenForLargeAds() {
        // With style "0;1;1;3", hide leaves both flags false, whereas under the default style in
        // nativeLoadsShowsAndHides hide set them back to true.
        UgAdControl.getInstance().setAdNativeInterStyle("0;1;1;3");
        IBBAd nativeAd = loaded(AdInstType.Native, "unit");
        nativeAd.show();
        nativeAd.hide();
        assertFalse(UgAdControl.getInstance().isBannerShow());
        assertFalse(UgAdControl.getInstance().isPathShow());
    }

    @Test
    public void revenueHasAFloorAndAdInfoIsPerImpression() {
        fill("free", "tradplus", "0");
        IBBAd free = loaded(AdInstType.Video, "free");
        // An ecpm of "0" gives getRevenue the floor 0.001, while the ad info's revenue stays 0.0.
        assertEquals(0.001, free.getRevenue(), 0);
        assertEquals(0.0, free.getAdInfo().revenue, 0);

        IBBAd paid = loaded(AdInstType.NativeInters, "unit");
        AdEvent info = paid.getAdInfo();
        assertEquals(2.5, paid.getRevenue(), 0);
        // The ad info's revenue is the ecpm over 1000, so 2.5 becomes 0.0025; plugName is the
        // source name and adIdea the unit id.
        assertEquals(0.0025, info.revenue, 1e-9);
        assertEquals("tradplus", info.plugName);
        assertEquals("unit", info.adIdea);
    }

    @Test
    public void loadIsIgnoredWhileOneIsUnderWayOrLoaded() {
        IBBAd nativeAd = plugin(AdInstType.Native, new EasyParams());
        nativeAd.load("unit");
        nativeAd.load("unit");
        idle();
        // A third load, after the first has finished and while its ad is still loaded and unshown,
        // is ignored too: still only one "ready".
        nativeAd.load("unit");
        idle();
        assertEquals(List.of("ready"), events);
    }

    @Test
    public void newPositionIdRebuildsTheInterstitial() {
        fill("second", "admob", "4");
        IBBAd interstitial = loaded(AdInstType.IntersVideo, "unit");
        // Loading a different unit into a loaded interstitial drops readiness at once; after
        // idling the interstitial is ready again, and its info names the new unit "second".
        interstitial.load("second");
        assertFalse(interstitial.isReady());
        idle();
        assertTrue(interstitial.isReady());
        assertEquals("second", interstitial.getAdInfo().adIdea);
        assertNotNull(interstitial.getAdInfo());
    }
}
