package com.mintegral.msdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Mintegral SDK, an ad service that no registry serves: init accepts any app id
 * and key that are both given.
 */
public class MIntegralSDK {
    public Map<String, String> getMTGConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void init(Map<String, String> map, Context context) {
        if (TextUtils.isEmpty(map.get("appId")) || TextUtils.isEmpty(map.get("appKey"))) {
            throw new IllegalArgumentException("app id or app key is empty");
        }
    }
}
