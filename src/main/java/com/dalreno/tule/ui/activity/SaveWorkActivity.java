/*
 * Collects a name for a newly created work, saves it through the presenter and then sends the user
 * onward. initData reads the extras set by startThis, shows the image and attaches a watcher that
 * counts down the remaining name length. Pressing save fills in a default name when the field is
 * blank, shows a loading overlay and passes a SaveImgBean to the presenter. vSave handles the
 * saved result. A non-empty gameId turns on direct submission, which hides the title and changes
 * where vSave navigates.
 */
package com.dalreno.tule.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.entity.SaveImgBean;
import com.prirara.lib_commom.glide.LoadImageUtils;
import com.prirara.lib_commom.net.RxBus;
import com.dalreno.tule.R;
import com.dalreno.tule.TuLeApp;
import com.dalreno.tule.base.activity.BaseMVPActivity;
import com.dalreno.tule.helper.KeyWordsHelper;
import com.dalreno.tule.mvp.contract.SaveWorkContract;
import com.dalreno.tule.mvp.presenter.SaveWorkPresenterImpl;
import com.dalreno.tule.util.CacheActivity;
import com.dalreno.tule.util.ToastUtils;
import com.dalreno.tule.util.clickCheck.AntiShake;

/**
 * 保存作品页面
 */
public class SaveWorkActivity extends BaseMVPActivity<SaveWorkPresenterImpl> implements SaveWorkContract.View {
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.name_edt)
    public EditText nameEdt;
    @BindView(R.id.max_name_hint_tv)
    public TextView nameHintTv;
    @BindView(R.id.max_describe_hint_tv)
    public TextView describeHintTv;
    @BindView(R.id.mImageView)
    public ImageView mImageView;

    /**
     * 是否直接投稿
     */
    private boolean straightJoin = false;
    private String image = "";
    private String templateId = "";
    private String userTemplateId = "";
    private String realTemplateId = "";
    /**
     * 比赛id，不为空时直接投稿
     */
    private String gameId = "";
    /**
     * 是否直接进入3d展示
     */
    private boolean straightTo3D = false;
    /**
     * Length of the current name text; it is updated on every edit and used only for the
     * remaining-characters hint.
     */
    private int nameNum = 0;


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        subscribeRxBus();

        image = getIntent().getStringExtra("image");
        userTemplateId = getIntent().getStringExtra("userTemplateId");
        templateId = getIntent().getStringExtra("templateId");
        realTemplateId = getIntent().getStringExtra("realTemplateId");
        // gameId drives straightJoin below; startThis stores an empty string in place of null, so
        // isEmpty can be called on it.
        gameId = getIntent().getStringExtra("gameId");
        straightTo3D = getIntent().getBooleanExtra("straightTo3D", false);

        //当gameId不为空时，开启直接投稿，隐藏title
        straightJoin = !gameId.isEmpty();
        // The title is hidden for direct submission.
        titleTv.setVisibility(straightJoin ? View.GONE : View.VISIBLE);

        LoadImageUtils.loadImage(image, mImageView);
        initTextWatcher();
    }

    /**
     * 文字监听
     */
    private void initTextWatcher() {
        nameEdt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                nameNum = text.length();
                // Shows 20 minus the current length; for example, a 5-character name shows 15.
                nameHintTv.setText(getString(R.string.string_max_dy, String.valueOf(20 - nameNum)));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.save_tv})
    public void onClick(View v) {
        if (AntiShake.check(v.getId())) return;
        if (v.getId() == R.id.save_tv) {
            // A blank name is replaced with the default string first, so the bean below reads that
            // default back from the field.
            if (String.valueOf(nameEdt.getText()).isEmpty())
                nameEdt.setText(getString(R.string.string_no_work_name));
            // vSave finishes the activity instead of hiding this overlay.
            showLoading(true, 0.00f, false, false, getString(R.string.string_saving_product));
            // The bean bundles the image, the name, both template ids, the direct-submission flag,
            // the game id and the app-wide bottle size id.
            mPresenter.pSave(this, new SaveImgBean(image, String.valueOf(nameEdt.getText()),
                    userTemplateId, realTemplateId, straightJoin, gameId,
                    TuLeApp.getBottleSizeId()));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so that other flows can close this screen through CacheActivity.
        CacheActivity.addActivity(this);
    }

    @Override
    public SaveWorkPresenterImpl createPresenter() {
        return new SaveWorkPresenterImpl(this);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_save_work;
    }


    public static void startThis(Context context, String image, String templateId,
                                 String userTemplateId, String realTemplateId, String gameId,
                                 boolean straightTo3D) {
        // Every string extra is stored as an empty string rather than null, which initData relies
        // on when it calls gameId.isEmpty().
        Intent intent = new Intent(context.getApplicationContext(), SaveWorkActivity.class);
        intent.putExtra("image", image == null ? "" : image);
        intent.putExtra("templateId", templateId == null ? "" : templateId);
        intent.putExtra("userTemplateId", userTemplateId == null ? "" : userTemplateId);
        intent.putExtra("realTemplateId", realTemplateId == null ? "" : realTemplateId);
        intent.putExtra("gameId", gameId == null ? "" : gameId);
        intent.putExtra("straightTo3D", straightTo3D);
        context.startActivity(intent);
    }


    @Override
    public void fSave() {

    }

    @Override
    public void vSave(SaveImgBean mSaveImgBean) {
        // Posted on every successful save, before the branch on straightJoin.
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_MINE));//刷新模板选择列表

        // Three routes: direct submission opens the game work detail; otherwise straightTo3D opens
        // the model viewer and closes the cached creation screens, and the normal path opens
        // SaveReviewActivity.
        if (straightJoin) {//直接投稿进入
            refreshBefore(mSaveImgBean);//刷新页面
            finish();//关闭该activity
        } else {//正常进入
            RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_WORKS));//刷新作品列表
            MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_TIME_REFRESH);//重置数据
            msgEvent.put("outsidePosition", -1);
            msgEvent.put("insidePosition", -1);
            RxBus.getInstance().post(msgEvent);

            if (straightTo3D) {//直接进入3d
                ModelCenterActivity.startThis(this,
                        KeyWordsHelper.getModelCenterDefault(mSaveImgBean.getImage(), mSaveImgBean.getId()),
                        mSaveImgBean.getImage(), mSaveImgBean.getUserTemplateId(),
                        mSaveImgBean.getName(), "user", mSaveImgBean.getId());
                CacheActivity.finishActivity();//直接关闭创作页面
            } else {//正常流程
                // The review screen receives this activity's userTemplateId rather than the
                // bean's, and the bean's id as the origin id.
                SaveReviewActivity.startThis(this, mSaveImgBean.getImage(), userTemplateId, mSaveImgBean.getName(),
                        mSaveImgBean.getId(),mSaveImgBean.getCapsuleId());
            }
        }

        // These screens are closed on every route, after navigation has started.
        CacheActivity.finishSingleActivityByClass(CreativeWebActivity.class);
        CacheActivity.finishSingleActivityByClass(TemplateCenterActivity.class);
        CacheActivity.finishSingleActivityByClass(GameWorkSelectActivity.class);
        finish();
    }

    @Override
    public void vJoin() {

    }

    /**
     * 刷新比赛页面
     */
    private void refreshBefore(SaveImgBean mSaveImgBean) {
        // The game id is sent under the key "type" with the current-game refresh event.
        MsgEvent msgEvent4 = new MsgEvent(MsgEvent.EVENT_REFRESH_CURRENT_GAME);//刷新作品页面全部
        msgEvent4.put("type", gameId);
        RxBus.getInstance().post(msgEvent4);

        ToastUtils toastUtil = new ToastUtils(this,
                R.layout.toast_design_icon_layout, R.id.toast_message, R.id.message_image, 0,
                getString(R.string.string_join_game_success), null);
        toastUtil.show();

        // Opens the submitted work's detail from the game id and the game work id returned by the
        // save.
        GameWorkDetailActivity.startThis(this, -1, -1, gameId, mSaveImgBean.getGameWorkId(), null);
    }
}
