package com.caldavel.gmsupersdk.constant;

/**
 * The shop's settings.
 */
public class Config {

    /**
     * The single instance that getInstance always returns.
     */
    private static final Config config = new Config();

    /** Seconds after a role report before the gift hint is asked for. */
    private int shop_time;

    public static Config getInstance() {
        return config;
    }

    public int getShop_time() {
        return shop_time;
    }
}
