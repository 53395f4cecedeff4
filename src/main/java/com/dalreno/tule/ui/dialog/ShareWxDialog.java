/*
 * Bottom sheet with two WeChat share targets. showThis stores the share content: page URL, path,
 * title, description, image URL and an optional bitmap. Each button passes those fields to a
 * helper and then closes the sheet. The first button uses MiniProgramShareUtil with every field.
 * The second uses WechatShareManager for the timeline, which takes only the URL, title,
 * description and image URL.
 */
package com.dalreno.tule.ui.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.dalreno.tule.R;
import com.dalreno.tule.base.dialog.BaseBottomDialog;
import com.dalreno.tule.wxapi.MiniProgramShareUtil;
import com.dalreno.tule.wxapi.WechatShareManager;

public class ShareWxDialog extends BaseBottomDialog {

    /**
     * Every string defaults to empty and the bitmap to null until showThis sets them.
     */
    private String webPageUrl="";
    private String path="";
    private String title="";
    private String desc="";
    private String imgUrl="";
    private Bitmap bitmap; //(小程序分享)

    @Override
    public void initView(View view) {
        TextView wxText = view.findViewById(R.id.wx_tv);
        TextView friendText = view.findViewById(R.id.friend_tv);

        wxText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only path that uses path and bitmap.
                MiniProgramShareUtil.share(context,webPageUrl,path,title,desc,bitmap,imgUrl);
                dismissThis(isResumed());
            }
        });

        friendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //朋友圈分享
                WechatShareManager shareManager = new WechatShareManager(context);
                shareManager.shareToTimeLine(webPageUrl,title,desc,imgUrl);
                dismissThis(isResumed());
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share_wx;
    }

    /**
     * initView's click handlers read these fields when tapped, so the values set here are the ones
     * shared.
     */
    public void showThis(FragmentManager manager,String tag,String webPageUrl,String path,String title,String desc, Bitmap bitmap,String imgUrl){
        super.showThis(manager, tag);
        this.webPageUrl=webPageUrl;
        this.path=path;
        this.title=title;
        this.desc=desc;
        this.bitmap=bitmap;
        this.imgUrl=imgUrl;
    }
    
}
