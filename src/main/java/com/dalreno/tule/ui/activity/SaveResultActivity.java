/*
 * Shows the result of saving a design, reading the saved path, ids, template name and an optional
 * coupon from the intent that startThis builds. When a coupon is present, a discount panel shows
 * its amount, name and validity dates. Claiming the coupon only shows a toast and animates the
 * panel away. A span inside the success text is styled as a link. The two navigation buttons
 * either tell the main screen to switch tabs through RxBus or open the works list, and both then
 * close screens through CacheActivity. The instance registers itself with CacheActivity in
 * onCreate so those calls can reach it.
 */
package com.dalreno.tule.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.entity.SaveImgBean;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.AnimationUtils;
import com.prirara.lib_commom.util.ToastUtil;
import com.prirara.lib_commom.widget.SingleLineZoomTextView;
import com.dalreno.tule.R;
import com.dalreno.tule.base.activity.BaseMVPActivity;
import com.dalreno.tule.mvp.contract.SaveResultContract;
import com.dalreno.tule.mvp.presenter.SaveResultPresenterImpl;
import com.dalreno.tule.util.CacheActivity;

public class SaveResultActivity extends BaseMVPActivity<SaveResultPresenterImpl> implements SaveResultContract.View {

    @BindView(R.id.discount_ct)
    public ConstraintLayout discountCt;
    @BindView(R.id.discount_num_tv)
    public TextView discountNumTv;
    @BindView(R.id.title_tv)
    public SingleLineZoomTextView titleTv;
    @BindView(R.id.date_tv)
    public SingleLineZoomTextView dateTv;
    @BindView(R.id.success_desc_tv)
    public TextView successDescTv;

    //保存图片成功地址
    private String path = "";
    private String id = "";
    //用户设计产品id
    private String userTemplateId = "";
    private String templateName = "";
    //模板id
    private String originId = "";

    /**
     * Nulls in the string ids become empty strings, but path and couponBean are put as given. A
     * null coupon means no coupon extra is read back, which hides the discount panel.
     */
    public static void startThis(Context context, String path, String id, String userTemplateId, String templateName, @Nullable SaveImgBean.CouponBean couponBean, String originId) {
        Intent starter = new Intent(context.getApplicationContext(), SaveResultActivity.class);
        id = id == null ? "" : id;
        userTemplateId = userTemplateId == null ? "" : userTemplateId;
        templateName = templateName == null ? "" : templateName;
        originId = originId == null ? "" : originId;
        starter.putExtra("url", path);
        starter.putExtra("id", id);
        starter.putExtra("userTemplateId", userTemplateId);
        starter.putExtra("templateName", templateName);
        starter.putExtra("coupons", couponBean);
        starter.putExtra("originId", originId);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_save_result;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initStatusBar();
        path = getIntent().getStringExtra("url");
        path = path == null ? "" : path;
        // Unlike path, these extras are not null-guarded on read, and the rest of the shown code
        // does not use them.
        id = getIntent().getStringExtra("id");
        originId = getIntent().getStringExtra("originId");
        userTemplateId = getIntent().getStringExtra("userTemplateId");
        templateName = getIntent().getStringExtra("templateName");

        SaveImgBean.CouponBean couponBean = getIntent().getParcelableExtra("coupons");
        // The panel's visibility is set on both branches, so a reused layout never shows a stale
        // coupon.
        discountCt.setVisibility(null == couponBean ? View.GONE : View.VISIBLE);
        if (null != couponBean) {
            // String.valueOf works for whatever numeric or object type getDeductibleAmount
            // returns.
            discountNumTv.setText(String.valueOf(couponBean.getDeductibleAmount()));
            titleTv.setText(couponBean.getName());
            // The start and closing dates fill the two format arguments of string_start_end_time.
            dateTv.setText(getString(R.string.string_start_end_time, couponBean.getStartData(), couponBean.getClosingData()));
        }
        initDescClick();
    }

    private void initDescClick() {
        // The resource must be at least six characters long, or setSpan throws for the span range
        // used below.
        String string = getResources().getString(R.string.string_save_success_hint2);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(string);

        // Covers characters 2 through 5 (end index 6 exclusive). updateDrawState gives them the
        // paint's link color with no underline.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
            }
        }, 2, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not route touches to the ClickableSpan.
        successDescTv.setMovementMethod(LinkMovementMethod.getInstance());
        successDescTv.setText(spannableString);
    }

    @OnClick({2131296362, 2131296674, 2131296512, 2131296663})
    public void onClick(View v) {
        // An id that matches none of the cases falls through with no action.
        switch (v.getId()) {
            case R.id.back_home_tv:
                //返回首页
                MsgEvent event = new MsgEvent(MsgEvent.EVENT_MAIN_TAB);
                event.put("position", 0);
                RxBus.getInstance().post(event);
                finishThis();
                break;
            case R.id.get_tv:
                ToastUtil.getInstance().showNormal(SaveResultActivity.this, getString(R.string.string_get_success));
                // The 500 is the duration argument to AnimationUtils. The coupon is only hidden on
                // screen here, and no request is made.
                AnimationUtils.showAndHiddenAnimation(discountCt, AnimationUtils.AnimationState.STATE_HIDDEN, 500);
                break;
            case R.id.go_time_tv:
                //跳转我的时光库
                MyWorksActivity.startThis(this);
                finishThis();
                break;
        }
    }

    private void finishThis() {
        // Closing is left to CacheActivity.finishActivity instead of this activity's own finish(),
        // which is why onCreate registers the instance.
        CacheActivity.finishActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration runs on every onCreate, with no check for an existing entry.
        CacheActivity.addActivity(this);
    }

    @Override
    public SaveResultPresenterImpl createPresenter() {
        return new SaveResultPresenterImpl(this);
    }
}
