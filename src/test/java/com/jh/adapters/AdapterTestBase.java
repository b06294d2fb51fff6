package com.jh.adapters;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.jh.config.DAUAdPlatDistribConfig;
import com.mintegral.msdk.out.StandInVideoHandler;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What the adapter tests share: an Activity, a core listener that records each callback by name,
 * and SDK holders reset to a new process's state, so that no test depends on another's order.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdapterTestBase {
    protected Activity activity;
    protected final List<String> events = new ArrayList<>();
    protected List<DAUNativeAdsInfo> ads;

    @Before
    public void setUpAdapterTest() throws Exception {
        setStatic(MintegtalManager.class, "instance", null);
        setStatic(TTAdManagerHolder.class, "instance", null);
        setStatic(TTAdManagerHolder.class, "ttAdManager", null);
        setStatic(TTAdManagerHolder.class, "mIsInit", false);
        StandInVideoHandler.viewerWatchesToEnd = true;
        StandInVideoHandler.viewerClicks = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @SuppressWarnings("unchecked")
    protected <T> T coreListener(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            events.add(method.getName());
            if (args.length > 1 && args[1] instanceof List) {
                ads = (List<DAUNativeAdsInfo>) args[1];
            }
            return null;
        });
    }

    protected static DAUAdPlatDistribConfig platConfig(int platId, String adIdVals) {
        DAUAdPlatDistribConfig config = new DAUAdPlatDistribConfig();
        config.platId = platId;
        config.adIdVals = adIdVals;
        return config;
    }

    /** Runs the main looper on for the given time, and everything due by then. */
    protected static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
