package com.jh.config;

/**
 * 广告平台配置: the platform's id and its ad ids, comma separated.
 */
public class DAUAdPlatDistribConfig {
    public int platId;
    public String adIdVals;
}
