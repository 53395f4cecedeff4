/*
 * Receives the push SDK's callbacks through its JPushMessageReceiver base class; most overrides
 * only defer to super. When a notification arrives it sends the "com.dalreno.tule.jpush"
 * broadcast. When a notification is tapped it opens MessageActivity, with the notification's
 * title, content and extras copied into the intent by parseNotificationMessage. Because that
 * method is public and static, it can fill any intent the same way.
 */
package com.dalreno.tule.jpush;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.dalreno.tule.ui.activity.MessageActivity;

public class MyJPushMessageReceiver extends JPushMessageReceiver {

    /**
     * Writes extras into the intent it is given and returns that same intent, so the caller's
     * component and flags are kept. The extras string is stored under both "extraMsg" and
     * "keyValue", and pageName is always the fixed label.
     */
    public  static  Intent parseNotificationMessage(@NonNull Intent intent, NotificationMessage message) {
        String pageName = "通知信息展示";
        intent.putExtra("pageName", pageName);

        String title = message.notificationTitle;
        intent.putExtra("title", title);

        String content = message.notificationContent;
        intent.putExtra("content", content);

        String extraMsg = message.notificationExtras;
        intent.putExtra("extraMsg", extraMsg);

        //附加字段
        String key = "keyValue";
        String value = message.notificationExtras;
        intent.putExtra(key, value);
        return intent;
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        // This broadcast has no extras, so receivers of the action learn only that something
        // arrived.
        Intent msgIntent = new Intent();
        msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        msgIntent.setAction("com.dalreno.tule.jpush");
        context.sendBroadcast(msgIntent);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        // The component is set to MessageActivity first, and parseNotificationMessage then adds
        // the notification's fields.
        Intent intent = parseNotificationMessage(new Intent(context, MessageActivity.class), notificationMessage);
        // setFlags replaces any earlier flags. NEW_TASK is needed to start an activity from a
        // receiver context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onNotifyMessageUnShow(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageUnShow(context, notificationMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

}
