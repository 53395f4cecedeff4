/*
 * Builds QQ share requests through the Tencent SDK. Each method creates a Tencent instance from
 * the application context, fills a Bundle with the target URL, title, summary and image, and
 * passes it to shareToQQ with a ShareListener that receives the result. The static method sends
 * req_type 1 with one image URL string and the app name. The instance method sends req_type 0 with
 * the image inside a list.
 */
package com.dalreno.tule.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.dalreno.tule.R;
import com.dalreno.tule.tencent.ShareListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class TencentShareUtil {

    //分享QQ
    public static void share(String title, String summary, String targetUrl, String imageUrl, Context context,Activity activity) {
        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());

        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        //这条分享消息被好友点击后的跳转URL。
        params.putString("targetUrl", targetUrl);
        //分享的标题。
        params.putString("title", title);
        //分享的图片URL
        params.putString("imageUrl", imageUrl);
        //应用名称
        params.putString("appName", context.getString(R.string.app_name));
        //分享的消息摘要
        params.putString("summary", summary);
        // Results go to a new ShareListener built on the passed context.
        tencent.shareToQQ(activity,params,new ShareListener(context));
    }

    public void qqQzoneShare(String title, String summary, String targetUrl, String imageUrl, Context context, Activity activity) {
        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());

        final Bundle params = new Bundle();
        params.putInt("req_type", 0);
        //这条分享消息被好友点击后的跳转URL。
        params.putString("targetUrl", targetUrl);
        //分享的标题。
        params.putString("title", title);
        //分享的消息摘要
        params.putString("summary", summary);
        //分享的图片URL
        ArrayList images = new ArrayList();
        images.add(imageUrl); //图片链接ArrayList
        // The key is the same "imageUrl" as in share, but the value is a one-element string list,
        // not a plain string.
        params.putStringArrayList("imageUrl", images);

        // This is the same shareToQQ call used by share; only the bundle contents differ.
        tencent.shareToQQ(activity,params,new ShareListener(context));
    }
}
