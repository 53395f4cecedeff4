/*
 * Shows the outcome of a payment, passed in as a boolean extra, and sends the user onward. On
 * success they go back to the main screen's first tab; on failure they go to MyCustomizeActivity's
 * pending-payment list. The activity registers with CacheActivity when it is created, and both the
 * button and back close it through CacheActivity.finishActivity. The success and back paths also
 * post a MsgEvent on RxBus that asks for tab 0.
 */
package com.dalreno.tule.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.dalreno.tule.R;
import com.dalreno.tule.base.activity.BaseCenterActivity;
import com.dalreno.tule.util.CacheActivity;

/**
 * 支付结果页
 */
public class PaymentResultActivity extends BaseCenterActivity {

    @BindView(R.id.result_iv)
    public ImageView resultIv; //状态图
    @BindView(R.id.result_tv)
    public TextView resultTv; //支付提示
    @BindView(R.id.result_content_tv)
    public TextView resultContentTv; //支付描述
    @BindView(R.id.finish_tv)
    public TextView finishTv; //提交


    //支付状态
    private boolean isSuccess = false;


    /**
     * Only the result flag travels in the intent; initData reads it back under the same isSuccess
     * key.
     */
    public static void startThis(Context context, boolean isSuccess) {
        Intent intent = new Intent(context.getApplicationContext(), PaymentResultActivity.class);

        intent.putExtra("isSuccess", isSuccess);

        context.startActivity(intent);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //添加到当前栈堆
        CacheActivity.addActivity(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_result;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //订阅
        subscribeRxBus();

        //数据接收
        isSuccess = getIntent().getBooleanExtra("isSuccess", false);
        //控件状态
        resultIv.setImageResource(isSuccess ? R.mipmap.ic_result_success : R.mipmap.ic_result_failed);
        // The icon and all the texts switch together on one flag. When the extra is missing,
        // getBooleanExtra's default of false selects the failure set.
        resultTv.setText(isSuccess ? R.string.string_payment_success : R.string.string_payment_failed);
        resultContentTv.setText(isSuccess ? R.string.string_payment_success_str : R.string.string_payment_failed_str);
        finishTv.setText(isSuccess ? R.string.string_back_to_home : R.string.string_repay);
    }


    /**
     * Posts the same event (code EVENT_MAIN_TAB, position 0) as the success path of onClick, then closes
     * this screen through CacheActivity.
     */
    @Override
    public void onToolbarBackClick() {
        //返回通知刷新
        MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_MAIN_TAB);
        msgEvent.put("position", 0);
        RxBus.getInstance().post(msgEvent);
        CacheActivity.finishActivity();
    }

    /**
     * Runs the toolbar-back path first, so the tab-0 event is posted and CacheActivity is asked to
     * finish before the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        onToolbarBackClick();
        super.onBackPressed();
    }


    @OnClick({R.id.finish_tv})
    public void onClick(View view) {


        switch (view.getId()) {
            //完成
            case R.id.finish_tv:
                //移除当前activity
                CacheActivity.finishActivity();

                // On failure the button, labelled repay, opens the pending-payment order list. On
                // success it only posts the tab-0 event, and switching tabs is left to whatever
                // receives EVENT_MAIN_TAB.
                if (!isSuccess) {
                    MyCustomizeActivity.startThis(this, MyCustomizeActivity.PAY_WAITING);
                } else {
                    MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_MAIN_TAB);
                    msgEvent.put("position", 0);
                    RxBus.getInstance().post(msgEvent);
                }
                break;
        }
    }
}
