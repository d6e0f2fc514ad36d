/*
 * Exercises the TradPlusAd plug-in under Robolectric. It is initialised with an app id, then each
 * AdInstType is fetched as an IBBAd and taken through init, load, show and hide, printing every
 * listener event and readiness check. Robolectric's main looper does not run posted work on its
 * own, so the test idles it by hand after each step that may post work. Without those idles, init
 * results and ad events would not be delivered.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ey.sdk.ad.tp.TradPlusAd;
import com.ey.sdk.base.listener.ITargetListener;
import com.ey.sdk.base.model.AdEvent;
import com.ey.sdk.base.model.AdInstType;
import com.ey.sdk.base.model.EasyParams;
import com.ey.sdk.base.plugin.itf.base.IBBAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The platform's part: starts the TradPlus plug-in and drives each ad type, printing every event. */
@RunWith(RobolectricTestRunner.class)
public class PluginExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TradPlusAd tradPlus = new TradPlusAd();
        tradPlus.setInitListener(success -> System.out.println("init result: " + success));
        tradPlus.init(activity, new EasyParams().put("trad_plus_id", "example-app-id"));
        // Runs what init posted to the main thread, so the init result prints before the ad loop
        // starts.
        shadowOf(Looper.getMainLooper()).idle();

        for (AdInstType type : AdInstType.values()) {
            // Every plug-in returned for a type must implement IBBAd, or this cast throws
            // ClassCastException.
            IBBAd ad = (IBBAd) tradPlus.getAdPlugin(type);
            ad.init(activity, new EasyParams());
            ad.setAdListener(new ITargetListener() {
                public void onAdReady() {
                    System.out.println(type + " ready");
                }

                public void onAdShow() {
                    System.out.println(type + " show");
                }

                public void onAdClick() {
                    System.out.println(type + " click");
                }

                public void onAdRevenue() {
                    System.out.println(type + " revenue");
                }

                public void onAdFailed(String msg) {
                    System.out.println(type + " failed: " + msg);
                }

                public void onAdClose() {
                    System.out.println(type + " close");
                }

                public void onAdReward() {
                    System.out.println(type + " reward");
                }
            });
            // The placement id is "example-" followed by the enum constant's name in lower case.
            ad.load("example-" + type.name().toLowerCase());
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println(type + " isReady: " + ad.isReady() + ", revenue: " + ad.getRevenue());
            ad.show();
            // Advances the looper clock by one second, so events the plug-in posts with a delay of
            // up to that long also fire before adInfo is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            AdEvent info = ad.getAdInfo();
            // A null AdEvent is printed as null instead of having its fields read.
            System.out.println(type + " adInfo: " + (info == null ? null
                    : info.plugName + " " + info.adChannel + " " + info.adIdea + " revenue " + info.revenue));
            ad.hide();
            System.out.println(type + " hidden, isReady: " + ad.isReady() + ", revenue: " + ad.getRevenue());
        }
    }
}
