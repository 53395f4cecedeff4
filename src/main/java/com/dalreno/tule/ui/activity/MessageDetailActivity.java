/*
 * Displays one message's text in contentTv. startThis puts the text under the "msg" extra, turning
 * null into an empty string; initData reads that extra back and shows it. onCreate also registers
 * the screen with CacheActivity.
 */
package com.dalreno.tule.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.dalreno.tule.R;
import com.dalreno.tule.base.activity.BaseCenterActivity;
import com.dalreno.tule.util.CacheActivity;

public class MessageDetailActivity extends BaseCenterActivity {
    @BindView(R.id.content_tv)
    public TextView contentTv;


    /**
     * Starts empty and is replaced in initData by the "msg" extra.
     */
    private String msg = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    public static void startThis(Context context, String info) {
        Intent intent = new Intent(context.getApplicationContext(), MessageDetailActivity.class);
        // The extra key "msg" has to match the key read in initData.
        intent.putExtra("msg", info == null ? "" : info);
        context.startActivity(intent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        msg = getIntent().getStringExtra("msg");
        contentTv.setText(msg);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CacheActivity.addActivity(this);
    }

}
