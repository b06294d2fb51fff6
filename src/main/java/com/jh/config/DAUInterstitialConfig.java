package com.jh.config;

/**
 * 广告位配置
 */
public class DAUInterstitialConfig {
    /** The ad slot's code, e.g. NATIVE_BIG. */
    public String adzCode;
}
