/*
 * Handles the push library's broadcast intents. onReceive first logs every intent's extras through
 * printBundle, then branches on the action string. Only two actions do more than log. A
 * notification arrival goes to processCustomMessage, which sends the app broadcast
 * "com.dalreno.tule.jpush" and posts its own notification built from the bundle's title and
 * message. A notification tap goes to ActionNotificationOpened, which starts MessageActivity. Any
 * exception anywhere in this chain is caught in onReceive and only printed.
 */
package com.dalreno.tule.jpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.prirara.lib_commom.util.L;
import com.dalreno.tule.R;
import com.dalreno.tule.ui.activity.MessageActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
	private static final String TAG = "JPushReceiver";
    /**
     * Every notification posted here uses this as its notify id, so each new one replaces the one
     * before instead of stacking.
     */
    private static final int NOTIFICATION_FLAG = 1;

    /**
     * Reassigned from the context on each processCustomMessage call; no other method reads it.
     */
    private NotificationManager mNotificationManager;

    @Override
	public void onReceive(Context context, Intent intent) {
        // Catches any exception from logging, dispatch or posting, so the receiver always returns
        // normally and the error is only printed.
        try {
            // printBundle runs before dispatch on every intent, so its JSON parsing also happens
            // for actions that are only logged.
            L.e(TAG, "[JPushReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(intent.getExtras()));

            // Registration, custom message, rich push callback and connection changes are only
            // logged. Each comparison calls equals on the literal, so a null action matches none
            // of them and falls to the unhandled branch instead of throwing.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = intent.getStringExtra("cn.jpush.android.REGISTRATION_ID");
                L.e(TAG, "[JPushReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                L.e(TAG, "[JPushReceiver] 接收到推送下来的自定义消息: " + intent.getStringExtra("cn.jpush.android.MESSAGE"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                L.e(TAG, "[JPushReceiver] 接收到推送下来的通知");
                L.e(TAG, "[JPushReceiver] 接收到推送下来的通知的ID: " + intent.getIntExtra("cn.jpush.android.NOTIFICATION_ID", 0));
                // The extras bundle passed here supplies the posted notification's title and text.
                processCustomMessage(context, intent.getExtras());

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                L.e(TAG, "[JPushReceiver] 用户点击打开了通知");
                ActionNotificationOpened(context, intent.getExtras());
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                L.e(TAG, "[JPushReceiver] 用户收到到RICH PUSH CALLBACK: " + intent.getStringExtra("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Reads false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                L.e(TAG, "[JPushReceiver]" + intent.getAction() +" connected state change to "+connected);
            } else {
                L.e(TAG, "[JPushReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

    /**
     * Starting an activity from a receiver's context needs FLAG_ACTIVITY_NEW_TASK, because there
     * is no calling task to join.
     */
    private void ActionNotificationOpened(Context context, Bundle bundle) {
        // 打开自定义的Activity
        Intent i = new Intent(context, MessageActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one "\nkey:..., value:..." line per extra, reading each value with the getter
        // that matches its known type. The notification id is read as int, the connection flag as
        // boolean, and all other keys as strings. The EXTRA key holds a JSON object string, which
        // is expanded field by field.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing EXTRA adds no line, only a log entry.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    L.e(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    // For EXTRA {"a":"1","b":"2"} this appends "key:cn.jpush.android.EXTRA, value:
                    // [a - 1]" and "... [b - 2]", in the JSON object's key order. optString turns
                    // values that are not strings into their text form.
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON drops only this key's lines; the loop goes on with the
                    // remaining keys.
                    L.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Bundle.getString returns null for a value that is not a string, so such values
                // appear as "null" in the log.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    // 发送广播并显示通知
    private void processCustomMessage(Context context, Bundle bundle) {
        // Carries no extras, so registered receivers learn only that a notification arrived.
        Intent msgIntent = new Intent();
        msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        msgIntent.setAction("com.dalreno.tule.jpush");
        context.sendBroadcast(msgIntent);

        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Tapping the posted notification opens MessageActivity without any of the push extras.
        Intent resultIntent = new Intent(context, MessageActivity.class);
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        context,
                        0,
                        resultIntent,
                        0
                );
        // API 26 and later require a channel. Creating one with an id that already exists adds no
        // duplicate, so repeating this on every arrival does not create extra channels.
        if(Build.VERSION.SDK_INT >= 26){
            try{
                // This same id must go to both the channel and setChannelId, or the notification
                // has no channel to post to.
                String channelId = "8";
                NotificationChannel mChannel = new NotificationChannel(channelId ,
                        context.getString(R.string.string_message_push),
                        NotificationManager.IMPORTANCE_DEFAULT);

                mNotificationManager.createNotificationChannel(mChannel);
                Notification notification = new Notification.Builder(context)
                        .setSmallIcon(R.mipmap.ic_icon)
                        .setContentTitle(bundle.getString("cn.jpush.android.TITLE"))
                        .setContentText(bundle.getString("cn.jpush.android.MESSAGE"))
                        .setTicker(context.getString(R.string.string_push_ticker))
                        .setContentIntent(resultPendingIntent)
                        .setChannelId(channelId)
                        .setAutoCancel(false)
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.mipmap.ic_icon)
                        .build();

                // Setting FLAG_AUTO_CANCEL after build overrides the setAutoCancel(false) above,
                // so a tap dismisses the notification.
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                mNotificationManager.notify(NOTIFICATION_FLAG, notification);
            }catch (Exception e){
                // On failure in this branch the trace is printed and no notification is posted.
                e.printStackTrace();
            }
        }else{
            // Before API 26 no channel is needed. The title and text come from the same bundle
            // keys, and a missing key leaves that field blank.
            Notification notification = new Notification.Builder(context)
                    .setSmallIcon(R.mipmap.ic_icon)
                    .setContentTitle(bundle.getString("cn.jpush.android.TITLE"))
                    .setContentText(bundle.getString("cn.jpush.android.MESSAGE"))
                    .setTicker(context.getString(R.string.string_push_ticker))
                    .setContentIntent(resultPendingIntent)
                    .build();

            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            mNotificationManager.notify(NOTIFICATION_FLAG, notification);

        }
    }

}
