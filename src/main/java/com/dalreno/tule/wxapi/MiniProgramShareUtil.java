/*
 * Shares a WeChat mini program card to a chat session. share() builds the mini program object and
 * message on a background thread, picks a thumbnail (downloaded from thumbUrl, the supplied
 * bitmap, or the app icon), shrinks it with createBitmapThumbnail and sends the request through an
 * IWXAPI created with the configured app id.
 */
package com.dalreno.tule.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dalreno.tule.R;
import com.dalreno.tule.util.WxShareUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class MiniProgramShareUtil {
    /**
     * Tries PNG first, then JPEG at quality 100, 90 … 20 until the output is at most maxKB kilobytes long.
     * The loop stops once options reaches 10, so at most nine JPEG attempts run, and the result
     * can still be larger than maxKB.
     */
    public static byte[] createBitmapThumbnail(Bitmap bitmap, int maxKB) {
        // options holds the next JPEG quality to try; the PNG pass always runs first, so an image
        // already under the limit keeps lossless output.
        int options = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        while (baos.toByteArray().length > maxKB * 1024 && options != 10) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }

        return baos.toByteArray();
    }

    public static void share(final Context context, final String webpageUrl, final String path, final String title, final String description, final Bitmap thumbnail, final String thumbUrl) {
        // Runs on a new thread so the thumbnail download and compression stay off the caller's
        // thread; share() returns before the request is sent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap defaultBit = thumbnail;
                IWXAPI api = WXAPIFactory.createWXAPI(context, WXConfig.APP_ID_WX);

                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                miniProgramObj.webpageUrl = webpageUrl; // 兼容低版本的网页链接
                miniProgramObj.miniprogramType = 2;// 正式版:0，测试版:1，体验版:2
                miniProgramObj.userName = WXConfig.WX_PROGRAM;     // 小程序原始id
                miniProgramObj.path = path;            //小程序页面路径
                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                msg.title = title;                    // 小程序消息title
                msg.description = description;               // 小程序消息desc

                // The icon is chosen here only when there is no bitmap and thumbUrl is empty.
                // Otherwise thumbUrl is tried even when a bitmap was given: a parsable URL whose
                // download succeeds replaces the supplied bitmap, while a parse failure or
                // IOException keeps it.
                if (thumbnail == null && thumbUrl.isEmpty()) {
                    defaultBit = BitmapFactory.decodeResource(context.getResources(), com.dalreno.tule.R.mipmap.ic_icon);
                } else {
                    URL url = null;
                    try {
                        url = new URL(thumbUrl);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                    if (url != null) {
                        try {
                            defaultBit = WxShareUtils.downloadBitmap(url);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Covers the case where no bitmap was supplied and thumbUrl could not be parsed or
                // downloaded, so compression gets the app icon instead.
                if (defaultBit == null) {
                    defaultBit = BitmapFactory.decodeResource(context.getResources(), com.dalreno.tule.R.mipmap.ic_icon);
                }

                // 128 is the limit in kilobytes passed as maxKB, which the loop compares against
                // 131072 bytes.
                msg.thumbData = createBitmapThumbnail(defaultBit, 128);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "";  //transaction字段用于唯一标识一个请求，不可重复
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;// 分享到的目标场景，这里是分享到“好友”（会话）
                api.sendReq(req);
            }
        }).start();
    }
}
