package com.dalreno.tule.tencent;

/**
 * Tencent SDK config
 */
public class TencentConfig {

    /**
     * A static final String constant is inlined into callers, so changing it requires recompiling
     * them.
     */
    public final static String APP_ID = "YOUR_TENCENT_APP_ID";
}
