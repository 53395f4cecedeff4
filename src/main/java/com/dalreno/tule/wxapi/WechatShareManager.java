/*
 * Shares a web page to the WeChat timeline. The constructor creates and registers one SDK API
 * using the app id from WXConfig. Each shareToTimeLine call then does all its work on a new
 * thread. That thread builds the page message and gets a thumbnail by downloading imgUrl, or by
 * decoding the app icon when the download yields null. It scales the image to 150 by 150, passes
 * it to MiniProgramShareUtil.createBitmapThumbnail with the 32 KB limit, and sends the request.
 * Only the application context is held, so no Activity is kept alive by this object.
 */
package com.dalreno.tule.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dalreno.tule.util.WxShareUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URL;

/**
 * Shares web pages to WeChat.
 */
public class WechatShareManager {

    /**
     * Thumbnail edge in px. The scaled bitmap is always square, so a non-square source is
     * stretched to fit.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * WeChat refuses thumbnails above 32 KB.
     */
    private static final int THUMB_MAX_KB = 32;

    private Context context;
    private IWXAPI api;

    public WechatShareManager(Context context) {
        this.context = context.getApplicationContext();
        api = WXAPIFactory.createWXAPI(this.context, WXConfig.APP_ID_WX, true);
        api.registerApp(WXConfig.APP_ID_WX);
    }

    /**
     * Shares the page to the WeChat timeline (moments). The thumbnail is downloaded from imgUrl on
     * a worker thread; without it the app icon is used.
     */
    public void shareToTimeLine(final String webPageUrl, final String title, final String desc, final String imgUrl) {
        // A fresh thread per call, because the image download blocks. As a result, sendReq is also
        // called off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                WXWebpageObject webpageObject = new WXWebpageObject();
                webpageObject.webpageUrl = webPageUrl;
                WXMediaMessage msg = new WXMediaMessage(webpageObject);
                msg.title = title;
                msg.description = desc;

                Bitmap bitmap = downloadBitmap(imgUrl);
                if (bitmap == null) {
                    // Fallback used when imgUrl is null, empty, or fails to download.
                    // decodeResource can itself return null, in which case the message is sent
                    // without thumbData.
                    bitmap = BitmapFactory.decodeResource(context.getResources(), com.dalreno.tule.R.mipmap.ic_icon);
                }
                if (bitmap != null) {
                    Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
                    msg.thumbData = MiniProgramShareUtil.createBitmapThumbnail(thumb, THUMB_MAX_KB);
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The prefix plus the current millisecond makes transactions from separate calls
                // differ unless two calls land in the same millisecond.
                req.transaction = "webpage" + System.currentTimeMillis();
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                api.sendReq(req);
            }
        }).start();
    }

    /**
     * Returns null for a null or empty URL and for any exception, including a malformed URL thrown
     * by the URL constructor, so the caller needs only one null check.
     */
    private static Bitmap downloadBitmap(String imgUrl) {
        if (imgUrl == null || imgUrl.isEmpty()) {
            return null;
        }
        try {
            return WxShareUtils.downloadBitmap(new URL(imgUrl));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
