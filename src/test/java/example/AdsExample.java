/*
 * Runs one adapter end to end as a JUnit test under Robolectric. System properties choose the
 * adapter class by simple name, its ad ids, the slot code, an optional platId and the native ad
 * count. A single dynamic proxy implements all three core listener interfaces, prints every
 * callback and records the native ads and any failure. Video and interstitial adapters go through
 * runVideo (request, check isLoaded, show, advance the clock), and TTAdNativeAdapter goes through
 * runNative, which first applies TTAdManagerHolder's fail-request gate.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.adapters.DAUAdsAdapter;
import com.jh.adapters.DAUNativeAdsInfo;
import com.jh.adapters.DAUVideoAdapter;
import com.jh.adapters.GDTVideoAdapter;
import com.jh.adapters.MintegralVideoAdapter;
import com.jh.adapters.MintegralVideoInterstitialAdapter;
import com.jh.adapters.TTAdManagerHolder;
import com.jh.adapters.TTAdNativeAdapter;
import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUInterstitialConfig;
import com.jh.config.DAUNativeConfig;
import com.jh.config.DAUVideoConfig;
import com.jh.listenser.DAUInterstitialCoreListener;
import com.jh.listenser.DAUNativeCoreListener;
import com.jh.listenser.DAUVideoCoreListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The library's start: plays the mediation core for one adapter, on the stand-in SDKs.
 * mvn -q test -Dtest=AdsExample -Dadapter=MintegralVideoAdapter -Dids=123/abc,456
 */
@RunWith(RobolectricTestRunner.class)
public class AdsExample {
    private List<DAUNativeAdsInfo> ads;
    private boolean requestFailed;

    @Test
    public void run() throws Exception {
        // Sends android.util.Log output, such as DAULogger's debug lines, to the console alongside
        // the callback prints.
        ShadowLog.stream = System.out;
        String name = System.getProperty("adapter", "MintegralVideoAdapter");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DAUAdPlatDistribConfig plat = new DAUAdPlatDistribConfig();
        plat.adIdVals = System.getProperty("ids", "");
        // platId defaults to the chosen class's public static ADPLAT_ID, read by reflection, and
        // -DplatId overrides it; an unknown adapter name throws ClassNotFoundException here,
        // before any adapter is built.
        plat.platId = Integer.getInteger("platId", Class.forName("com.jh.adapters." + name).getField("ADPLAT_ID").getInt(null));
        String adz = System.getProperty("adz", "");
        // One proxy serves every adapter kind because the kind is known only at run time; each
        // branch below casts it to the interface that adapter expects.
        Object listener = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DAUVideoCoreListener.class, DAUInterstitialCoreListener.class, DAUNativeCoreListener.class},
                (proxy, method, args) -> {
                    // args[0] is always the reporting adapter, so only the later values are
                    // printed; for onShowAd and similar callbacks the list is empty.
                    List<Object> values = Arrays.asList(args).subList(1, args.length);
                    System.out.println("callback " + method.getName() + " " + values);
                    // Only the native success callback has a second argument, the list of ads;
                    // video and interstitial successes pass only the adapter, hence the length
                    // check.
                    if (method.getName().equals("onRequestAdSuccess") && args.length > 1) {
                        ads = (List<DAUNativeAdsInfo>) args[1];
                    }
                    // Stays true once any failure has been seen during the run.
                    requestFailed |= method.getName().equals("onRequestAdFail");
                    return null;
                });
        if (name.equals("TTAdNativeAdapter")) {
            runNative(activity, plat, adz, (DAUNativeCoreListener) listener);
        } else if (name.equals("MintegralVideoInterstitialAdapter")) {
            DAUInterstitialConfig config = new DAUInterstitialConfig();
            config.adzCode = adz;
            MintegralVideoInterstitialAdapter adapter = new MintegralVideoInterstitialAdapter(activity, config, plat, (DAUInterstitialCoreListener) listener);
            runVideo(adapter::startRequestAd, adapter::isLoaded, adapter::startShowAd, adapter);
        } else {
            DAUVideoConfig config = new DAUVideoConfig();
            config.adzCode = adz;
            // Any name other than GDTVideoAdapter builds a MintegralVideoAdapter, even when platId
            // was read from a different class.
            DAUVideoAdapter adapter = name.equals("GDTVideoAdapter")
                    ? new GDTVideoAdapter(activity, config, plat, (DAUVideoCoreListener) listener)
                    : new MintegralVideoAdapter(activity, config, plat, (DAUVideoCoreListener) listener);
            runVideo(adapter::startRequestAd, adapter::isLoaded, adapter::startShowAd, adapter);
        }
    }

    private static void runVideo(BooleanSupplier startRequestAd, BooleanSupplier isLoaded, Runnable startShowAd, DAUAdsAdapter adapter) {
        System.out.println("startRequestAd returned " + startRequestAd.getAsBoolean());
        // Runs the queued main-looper tasks that deliver the load result; a refused request leaves
        // nothing queued, and isLoaded is then false.
        idle(0);
        boolean loaded = isLoaded.getAsBoolean();
        System.out.println("isLoaded " + loaded);
        if (loaded) {
            // runs on past the ad's play time and the 1000 ms reward delay
            startShowAd.run();
            idle(30_000);
        }
        // Clears the adapter's cache without setting isTimeOut, unlike finish().
        adapter.onFinishClearCache();
    }

    private void runNative(Activity activity, DAUAdPlatDistribConfig plat, String adz, DAUNativeCoreListener listener) {
        TTAdManagerHolder holder = TTAdManagerHolder.getInstance();
        // A device flagged after repeated failures stops here without a request, unless its device
        // id passes or the NotForbidImei meta-data is set.
        boolean failRequest = holder.isFailRequest();
        System.out.println("isFailRequest " + failRequest);
        if (failRequest) {
            return;
        }
        DAUNativeConfig config = new DAUNativeConfig();
        config.adzCode = adz;
        TTAdNativeAdapter adapter = new TTAdNativeAdapter(activity, config, plat, listener);
        System.out.println("startRequestAd returned " + adapter.startRequestAd(Integer.getInteger("count", 1)));
        idle(0);
        // Each failed run adds one failure to the holder's count, and the fail flag is stored at
        // the fourth.
        if (requestFailed) {
            holder.setFailCount();
        }
        // ads stays null when the request failed or was refused, and then nothing is shown or
        // clicked.
        if (ads != null) {
            for (DAUNativeAdsInfo ad : ads) {
                System.out.println("ad content " + ad.getContent());
            }
            LinearLayout view = new LinearLayout(activity);
            // Gives the view two TextView children showing the first ad's title and sub_title, so
            // there are children to bind clicks to.
            for (String key : new String[]{"title", "sub_title"}) {
                TextView text = new TextView(activity);
                text.setText(String.valueOf(ads.get(0).getContent().get(key)));
                view.addView(text);
            }
            activity.setContentView(view);
            // Reports onShowAd and binds click handling to the view's children; the performClick
            // below is then reported as onClickAd.
            ads.get(0).onShowNativeAd(view);
            idle(0);
            view.getChildAt(0).performClick();
        }
        adapter.onFinishClearCache();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
