/*
 * Holds fixed WeChat settings: APP_ID_WX is the app id the share and entry classes pass to
 * WXAPIFactory, and WX_PROGRAM is set as the mini program userName when sharing.
 */
package com.dalreno.tule.wxapi;

public class WXConfig {
    public static final String APP_ID_WX = "YOUR_WX_APP_ID";           //appID
    public static final String APP_SECRET_WX = "YOUR_WX_APP_SECRET";   //appSecret
    public static final String GRAN_TYPE = "authorization_code";            //这个固定就好了
    public static final String APP_STATE_WX = "wx_login";                           //这个参数就是标识下，可以随便传，string
    public static final String WX_PROGRAM = "YOUR_MINI_PROGRAM_ID";                      //原始ID
}
