/*
 * Shares content to WeChat through the open SDK: an image downloaded from a URL, a web page whose
 * thumbnail comes from a URL or a local resource, or plain text. Each share is sent as a
 * SendMessageToWX request to the friend or timeline scene. The constructor creates and registers
 * the IWXAPI instance that every share later sends through. The two URL paths download on a new
 * thread, blend transparency onto white with changeColor, scale a thumbnail and encode it with
 * bitmapToByteArray before calling sendReq. URL and download failures post a toast back to the
 * activity's UI thread. The local path decodes a resource instead, and text sharing runs
 * synchronously on the caller's thread.
 */
package com.dalreno.tule.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.prirara.lib_commom.util.ToastUtil;
import com.dalreno.tule.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * @Name WxShareUtils
 * @Description 微信分享类
 */
public class WxShareUtils {
    /**
     * Passed unchanged into req.scene by the share methods; 0 and 1 are the SDK's session and
     * timeline scene values.
     */
    public static final int WECHAT = 0;//微信好友
    public static final int TIME_LINE = 1;//微信朋友圈
    /**
     * Thumbnail width in pixels; image shares scale to 150x300 and web-page shares to 150x150.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * Created once by initWechatShare from the constructor; every share goes through this
     * instance, either directly or via getWxApi from a worker thread.
     */
    private IWXAPI mWXApi;
    private Activity activity;
    /**
     * Application context, kept for createWXAPI and for decoding local resources; the activity
     * itself is only used for strings, toasts and runOnUiThread.
     */
    private Context context;

    public WxShareUtils(Activity activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        //初始化
        initWechatShare();
    }

    /**
     * 分享图片到好友和朋友圈
     *
     * @param imgUrl 图片资源地址
     * @param scene  分享目的地-好友或朋友圈
     */
    public void shareImageWx(final String imgUrl, final int scene) {
        // Runs on a new thread because the image is fetched over the network, which Android
        // forbids on the main thread; the request is also sent from this worker.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //获取图片资源
                URL url = null;
                try {
                    url = new URL(imgUrl);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    // A worker thread has no Looper of its own, so the toast is posted to the
                    // main thread.
                    showShareImgFailed();
                    return;
                }
                Bitmap bitmap = null;

                // The download becomes an opaque bitmap with transparent areas blended onto white;
                // a failed decode passes through changeColor as null and is caught by the check
                // below.
                try {
                    bitmap = WxShareUtils.changeColor(downloadBitmap(url));
                } catch (IOException e) {
                    e.printStackTrace();
                    showShareImgFailed();
                    return;
                }
                if (bitmap == null) {
                    showShareImgFailed();
                    return;
                }
                //初始化WXImageObject、WXMediaMessage对象
                WXImageObject imgObj = new WXImageObject(bitmap);
                // The full image travels as the media object, while a smaller copy goes into
                // thumbData.
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;

                // The thumbnail is always 150 wide and 300 tall, whatever the source's aspect
                // ratio; the full bitmap is recycled only after both the image object and this
                // thumbnail were built from it.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE * 2, true);
                //释放大图
                bitmap.recycle();
                // With needRecycle true, bitmapToByteArray recycles thumbBmp, so it must not be
                // used after this call.
                msg.thumbData = WxShareUtils.bitmapToByteArray(thumbBmp, true);

                //构建Req
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction id is the prefix plus the current millisecond clock, so repeated
                // shares get distinct ids unless two fall in the same millisecond.
                req.transaction = buildTransactionKey("imgshareappdata");
                req.message = msg;
                req.scene = scene;
                //调用api接口，发送数据到微信
                getWxApi(WxShareUtils.this).sendReq(req);
            }
        }).start();
    }

    /**
     * 分享图片以外的类型-网络资源url
     *
     * @param thumbImg  缩略图
     * @param webUrl    跳转页面的url地址
     * @param title     标题
     * @param more      描述
     * @param shareType 分享目的地
     */
    public void shareOthersWx(final String thumbImg, final String webUrl, String title, String more, final int shareType) {
        // These checks run on the calling thread before any worker starts, so they can toast
        // directly; a non-empty string is not checked for being a valid URL until the worker
        // parses it.
        if (thumbImg.isEmpty()) {
            ToastUtil.getInstance().showNormalApp(activity, activity.getString(R.string.string_share_img_failed));
            return;
        }
        if (webUrl.isEmpty()) {
            ToastUtil.getInstance().showNormalApp(activity, activity.getString(R.string.string_share_failed));
            return;
        }
        // An empty title becomes the app name; an empty description is replaced only when the
        // title was non-empty, so with both empty the description stays empty.
        if (title.isEmpty()) {
            title = activity.getString(R.string.app_name);
        } else if (more.isEmpty()) {
            more = activity.getString(R.string.app_name);
        }
        // Copied into final locals because the anonymous Runnable can only capture effectively
        // final values, and title and more are reassigned above.
        final String finalTitle = title;
        final String finalMore = more;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Exceptions not handled by the inner blocks, such as from scaling or sending, are
                // only printed and show no toast.
                try {

                    //初始化一个WXWebPageObj对象，填写跳转URL
                    WXWebpageObject webpageObject = new WXWebpageObject();
                    webpageObject.webpageUrl = webUrl;
                    WXMediaMessage msg = new WXMediaMessage(webpageObject);
                    msg.title = finalTitle;
                    msg.description = finalMore;

                    //获取图片资源
                    URL url = null;
                    try {
                        url = new URL(thumbImg);
                    } catch (MalformedURLException e) {
                        showShareImgFailed();
                        e.printStackTrace();
                        return;
                    }

                    Bitmap bitmap = null;

                    try {
                        bitmap = WxShareUtils.changeColor(downloadBitmap(url));
                    } catch (IOException e) {
                        showShareImgFailed();
                        e.printStackTrace();
                        return;
                    }
                    if (bitmap == null) {
                        showShareImgFailed();
                        return;
                    }

                    // A square 150x150 thumbnail, unlike the 150x300 one used for image shares.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
                    //释放大图
                    bitmap.recycle();
                    msg.thumbData = WxShareUtils.bitmapToByteArray(thumbBmp, true);

                    //构造一个Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The transaction id here is the bare millisecond clock, with no type prefix.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    req.scene = shareType;

                    //调用api接口，发送数据到微信
                    getWxApi(WxShareUtils.this).sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 分享图片以外的类型-本地资源ResId
     *
     * @param resId     缩略图
     * @param webUrl    跳转页面的url地址
     * @param title     标题
     * @param more      描述
     * @param shareType 分享目的地
     */
    public void shareOthersWxLocal(final int resId, final String webUrl, String title, String more, final int shareType) {
        // There is no thumbnail check here because the image comes from a resource id rather than
        // a URL.
        if (webUrl.isEmpty()) {
            ToastUtil.getInstance().showNormalApp(activity, activity.getString(R.string.string_share_failed));
            return;
        }
        if (title.isEmpty()) {
            title = activity.getString(R.string.app_name);
        } else if (more.isEmpty()) {
            more = activity.getString(R.string.app_name);
        }
        final String finalTitle = title;
        final String finalMore = more;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    //初始化一个WXWebPageObj对象，填写跳转URL
                    WXWebpageObject webpageObject = new WXWebpageObject();
                    webpageObject.webpageUrl = webUrl;
                    WXMediaMessage msg = new WXMediaMessage(webpageObject);
                    msg.title = finalTitle;
                    msg.description = finalMore;

                    //获取图片资源
                    Bitmap bitmap = null;
                    // If decoding the given resource throws, the app's ic_icon mipmap is used as
                    // the thumbnail instead.
                    try {
                        bitmap = BitmapFactory.decodeResource(getContext(WxShareUtils.this).getResources(), resId);
                    } catch (Exception err) {
                        bitmap = BitmapFactory.decodeResource(getContext(WxShareUtils.this).getResources(), R.mipmap.ic_icon);
                    }
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
                    //释放大图
                    bitmap.recycle();
                    msg.thumbData = WxShareUtils.bitmapToByteArray(thumbBmp, true);

                    //构造一个Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    req.scene = shareType;

                    //调用api接口，发送数据到微信
                    getWxApi(WxShareUtils.this).sendReq(req);
                } catch (Exception e) {
                    // Failures anywhere in this worker end here as a printed stack trace, with no
                    // toast.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 分享文字到好友和朋友圈
     *
     * @param text  文本内容
     * @param scene 分享目的地-好友或朋友圈
     */
    public void shareTextWx(String text, int scene) {
        //初始化WXTextObject、WXMediaMessage对象
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        // The same text serves as the text object's content and as the message description.
        msg.description = text;

        //构建Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionKey("text");
        req.message = msg;
        // Unlike the other share methods, this one needs no network and sends on the caller's
        // thread.
        req.scene = scene;

        //调用api接口，发送数据到微信
        mWXApi.sendReq(req);
    }

    public static Activity getActivity(WxShareUtils wxUtils) {
        return wxUtils.activity;
    }

    private void showShareImgFailed() {
        final Activity act = activity;
        // The activity is captured in a final local for the Runnable, and the toast is posted to
        // the UI thread because every caller runs on a worker thread.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.getInstance().showNormalApp(act, act.getString(R.string.string_share_img_failed));
            }
        });
    }

    public static String buildTransactionKey(String type) {
        return buildTransaction(type);
    }

    /**
     * Static accessors like this one take the instance explicitly; the worker Runnables call them
     * with WxShareUtils.this.
     */
    public static IWXAPI getWxApi(WxShareUtils wxUtils) {
        return wxUtils.mWXApi;
    }

    /**
     * Copies a region of the bitmap onto an RGB_565 canvas and returns it as quality-100 JPEG
     * bytes.
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap, boolean needRecycle) {
        int x = 0, y = 0;
        // Portrait input keeps its width with a fixed height of 300, so a 150x300 thumbnail gives
        // x=150 and y=300; otherwise a square the size of the height is used, so 150x150 gives
        // 150x150.
        if (bitmap.getHeight() > bitmap.getWidth()) {
            x = bitmap.getWidth();
            y = 300;
        } else {
            x = bitmap.getHeight();
            y = bitmap.getHeight();
        }
        // RGB_565 stores no alpha, so the JPEG carries only color.
        Bitmap bmp = Bitmap.createBitmap(x, y, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmp);
        while (true) {
            // The same rectangle is used as source and destination, so the top-left x by y pixels
            // are copied without scaling.
            canvas.drawBitmap(bitmap, new Rect(0, 0, x, y),
                    new Rect(0, 0, x, y), null);
            // When needRecycle is true, the caller's bitmap is unusable after this method.
            if (needRecycle)
                bitmap.recycle();

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
            // The intermediate canvas bitmap is released once its JPEG bytes are in the stream.
            bmp.recycle();

            byte[] result = output.toByteArray();
            // The loop repeats only if closing the stream throws; the bytes are already captured
            // in result before close.
            try {
                output.close();
                return result;
            } catch (Exception e) {
                // 失败时改用以高度为边长的区域重试
                x = bitmap.getHeight();
                y = bitmap.getHeight();
            }
        }
    }

    /**
     * A null type yields just the millisecond clock; otherwise the type is prefixed, for example
     * "text" followed by the clock digits.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Downloads and decodes the image at url. The stream and the connection are closed whether
     * decoding succeeds or throws; null means the data could not be decoded.
     */
    public static Bitmap downloadBitmap(URL url) throws IOException {
        // 获取连接
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setDoInput(true);
            conn.connect();
            // 获取输入流
            InputStream is = conn.getInputStream();
            // The nested finally blocks close the stream before the connection is disconnected, on
            // success and on exceptions alike.
            try {
                // 将输入流解析成Bitmap
                return BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }
        } finally {
            conn.disconnect();
        }
    }

    /**
     * A null input returns null, which the share paths treat as a failed download.
     */
    public static Bitmap changeColor(Bitmap oldBitmap) {
        if (oldBitmap == null) return null;
        int width = oldBitmap.getWidth();
        int height = oldBitmap.getHeight();
        // Pixels are read one by one in row-major order into a buffer of width*height ints, at
        // index y*width+x.
        int[] pxs = new int[width * height];
        int col = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                col = oldBitmap.getPixel(x, y);
                pxs[y * width + x] = getMixtureWhite(col);
            }
        }
        // Color.rgb gives every pixel alpha 255, so the new ARGB_8888 bitmap is fully opaque.
        return Bitmap.createBitmap(pxs, width, height, Bitmap.Config.ARGB_8888);
    }

    public static Context getContext(WxShareUtils wxUtils) {
        return wxUtils.context;
    }

    /**
     * Returns the application icon's bitmap; the icon drawable must be a BitmapDrawable, or the
     * cast throws ClassCastException.
     */
    public static synchronized Bitmap getBitmap(Context context) {
        PackageManager pm = null;
        ApplicationInfo ai = null;
        try {
            pm = context.getApplicationContext().getPackageManager();
            ai = pm.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        BitmapDrawable bd = (BitmapDrawable) pm.getApplicationIcon(ai);
        return bd.getBitmap();
    }

    /**
     * Blends one ARGB pixel over white channel by channel and drops its alpha.
     */
    private static int getMixtureWhite(int pixel) {
        final int source_a_bit = Color.alpha(pixel);
        final int source_r_bit = Color.red(pixel);
        final int source_g_bit = Color.green(pixel);
        final int source_b_bit = Color.blue(pixel);

        final int fina_r_bit = getSingleMixtureWhite(source_r_bit, source_a_bit);
        final int fina_g_bit = getSingleMixtureWhite(source_g_bit, source_a_bit);
        final int fina_b_bit = getSingleMixtureWhite(source_b_bit, source_a_bit);

        return Color.rgb(fina_r_bit, fina_g_bit, fina_b_bit);
    }

    private static int getSingleMixtureWhite(int color, int alpha) {
        // With integer division, a=0 gives 255 (white) and a=255 gives the channel unchanged;
        // c=200 with a=128 gives 255 + 25600/255 - 128 = 255 + 100 - 128 = 227.
        int singleMixtureWhite = 255 + color * alpha / 255 - alpha;
        // For inputs in 0..255, c*a/255 is at most a, so the result stays within 0..255 before
        // this cap.
        if (singleMixtureWhite > 255) {
            singleMixtureWhite = 255;
        }
        return singleMixtureWhite;
    }

    /**
     * Called from the constructor; the null check keeps any existing instance, while registerApp
     * runs on every call.
     */
    private void initWechatShare() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        if (mWXApi == null) {
            mWXApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        }
        // 将应用的appId注册到微信
        mWXApi.registerApp("YOUR_WECHAT_APP_ID");
    }
}
