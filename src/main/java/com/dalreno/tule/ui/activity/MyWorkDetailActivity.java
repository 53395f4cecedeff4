/*
 * Shows one saved work, identified by capId from the intent, and lets the user rename, delete,
 * share, join or reuse it. initData subscribes to the bus and asks the presenter for the detail.
 * The presenter answers through vGetCapDetail, vSave and vDel, which refresh the views or close
 * the screen. Renaming is a toggle on name_edit_tv: entering edit mode swaps the title for an
 * EditText, and leaving it saves only when the text differs from preTitle. After a delete or
 * rename, EVENT_TIME_REFRESH is posted on RxBus with the two list positions from the intent.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.glide.LoadImageUtils;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.PathUtil;
import com.prirara.lib_commom.util.ToastUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.TuLeApp;
import com.dalreno.tule.base.activity.BaseMVPActivity;
import com.dalreno.tule.entity.CreativeDetailBean;
import com.dalreno.tule.helper.KeyWordsHelper;
import com.dalreno.tule.mvp.contract.MyWorkDetailContract;
import com.dalreno.tule.mvp.presenter.MyWorkDetailPresenterImpl;
import com.dalreno.tule.ui.dialog.HintDialog;
import com.dalreno.tule.util.CacheActivity;
import com.dalreno.tule.util.clickCheck.AntiShake;

import java.util.HashMap;
import java.util.Map;

/**
 * MyWorkDetailActivity 我的作品详情
 */
public class MyWorkDetailActivity extends BaseMVPActivity<MyWorkDetailPresenterImpl>
        implements MyWorkDetailContract.View {
    @BindView(R.id.mImageView)
    public ShapedImageView mImageView;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.editable_name_ll)
    public LinearLayout editableNameLl;
    @BindView(R.id.editable_name_edt)
    public EditText editableNameEdt;
    @BindView(R.id.update_time_tv)
    public TextView updateTimeTv;
    @BindView(R.id.join_ll)
    public LinearLayout joinLl;
    @BindView(R.id.name_edit_tv)
    public TextView nameEditTv;
    @BindView(R.id.entry_tag_iv)
    public ImageView entryTagIv;

    /**
     * Sent in every presenter request and as "id" when saving; it is empty until initData reads
     * the intent.
     */
    private String capId = "";
    /**
     * Starts as an empty bean, so clicks made before the detail arrives read its getters rather
     * than a null reference; vGetCapDetail replaces it.
     */
    private CreativeDetailBean creativeDetailBean = new CreativeDetailBean();
    /**
     * Flipped by each click on name_edit_tv and read by setVisibility; reloading the detail does
     * not reset it.
     */
    private boolean isEditMode = false;
    /**
     * Name from the last loaded detail; leaving edit mode compares the field against it to decide
     * whether pSave is needed.
     */
    private String preTitle = "";
    /**
     * Both indexes are echoed back in event EVENT_TIME_REFRESH; outsidePosition -1 means no such event is
     * posted.
     */
    private int outsidePosition = 0;    //外层索引index(六大的哪一个)
    private int insidePosition = 0;     //内层索引index(每大类中的第几个作品)

    /**
     * Kept so that a second click on the delete button dismisses the earlier dialog before a new
     * one is shown.
     */
    private HintDialog hintDialog;

    /**
     * 是否编辑状态
     */
    private void setVisibility() {
        // With isEditMode true, the EditText row shows, the plain title hides and the button reads
        // the confirm string; false reverses all three.
        editableNameLl.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        titleTv.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        nameEditTv.setText(getString(isEditMode ? R.string.string_sure : R.string.string_text_edit));
    }

    /**
     * Both positions are carried unchanged into GameActivity and into the refresh events; this
     * screen never uses them as indexes.
     */
    public static void startThis(Context context, String capId, int outsidePosition, int insidePosition) {
        Intent intent = new Intent(context.getApplicationContext(), MyWorkDetailActivity.class);
        intent.putExtra("capId", capId);
        intent.putExtra("outsidePosition", outsidePosition);
        intent.putExtra("insidePosition", insidePosition);
        context.startActivity(intent);
    }

    @Override
    public void onMsgEvent(MsgEvent msgEvent) {
        super.onMsgEvent(msgEvent);
        // Event EVENT_REFRESH_WORKS reloads the detail from the server.
        if (msgEvent.getEvent() == MsgEvent.EVENT_REFRESH_WORKS) {
            presenter.pGetCapDetail(capId);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        subscribeRxBus();
        // Read before pGetCapDetail below, which needs it. A missing extra yields null rather than
        // the field's "" default.
        capId = getIntent().getStringExtra("capId");
        outsidePosition = getIntent().getIntExtra("outsidePosition", 0);
        insidePosition = getIntent().getIntExtra("insidePosition", 0);

        editableNameEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only a text that is exactly one space is cleared: typing " " into an empty field
                // empties it, while "a " stays. setText("") calls this listener again with an
                // empty string, which does not match, so it stops.
                if (charSequence.toString().length() == 1 && charSequence.toString().equals(" ")) {
                    editableNameEdt.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        presenter.pGetCapDetail(capId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_work_detail;
    }

    @Override
    public void onRetry() {
    }

    @OnClick({R.id.return_rl, R.id.start_ll, R.id.del_iv, R.id.join_ll,
            R.id.share_iv, R.id.name_edit_tv, R.id.clear_rl})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.clear_rl:
                // Only the field changes here; the name is saved when edit mode is left.
                editableNameEdt.setText("");
                editableNameEdt.setHint(R.string.string_no_work_name);
                break;

            case R.id.return_rl:
                finish();
                break;

            case R.id.start_ll:
                // Reports the click and stores the bottle type and size on TuLeApp. It then opens
                // ModelCenterActivity with fields from creativeDetailBean, which hold default
                // values if the detail has not loaded yet.
                presenter.pCapsuleClicks(capId);
                TuLeApp.setBottleTypeId(creativeDetailBean.getBottleTypeId());
                TuLeApp.setBottleSizeId(creativeDetailBean.getBottleSizeId());
                ModelCenterActivity.startThis(this, KeyWordsHelper.getModelCenterDefault(creativeDetailBean.getWorkImage(), creativeDetailBean.getWorkId()),
                        creativeDetailBean.getWorkImage(),
                        creativeDetailBean.getUserTemplateId(),
                        creativeDetailBean.getCapsuleName(), "user", creativeDetailBean.getWorkId());
                break;

            case R.id.del_iv:
                if (hintDialog != null) {
                    hintDialog.dismiss();
                }
                hintDialog = new HintDialog();
                Bundle args = new Bundle();
                args.putString("title", getString(R.string.string_is_ensure_del_work));
                hintDialog.setArguments(args);
                // Only the right button calls pDel; success comes back through vDel.
                hintDialog.setOnHintClickListener(new HintDialog.OnHintClickListener() {
                    @Override
                    public void onLeftClick() {
                        hintDialog.dismiss();
                    }

                    @Override
                    public void onRightClick() {
                        presenter.pDel(capId);
                    }
                });
                hintDialog.show(getSupportFragmentManager(), HintDialog.class.getSimpleName());
                break;

            case R.id.join_ll:
                // Passes the two list positions on unchanged.
                GameActivity.startThis(this,
                        creativeDetailBean.getId(),
                        creativeDetailBean.getCapsuleName(),
                        creativeDetailBean.getDescription(),
                        outsidePosition,
                        insidePosition);
                break;

            case R.id.share_iv:
                ShareActivity.startThis(this, PathUtil.urlPath(creativeDetailBean.getWorkImage()));
                break;

            case R.id.name_edit_tv://编辑
                // Each click flips the mode: entering it only redraws, and leaving it decides
                // whether to save.
                isEditMode = !isEditMode;
                if (isEditMode) {    //编辑状态下
                    setVisibility();
                } else {
                    // Example: with preTitle "Cap" and an empty field, title stays "", the field
                    // is set to the no-name string, and pSave gets that string as "name". With the
                    // field still "Cap", nothing is sent. title is read before setText, so the
                    // empty check sees what the user typed.
                    if (!preTitle.equals(String.valueOf(editableNameEdt.getText()))) {
                        String title = String.valueOf(editableNameEdt.getText());
                        if (title.isEmpty()) {
                            editableNameEdt.setText(getString(R.string.string_no_work_name));
                        }
                        Map<String, Object> params = new HashMap<>();
                        params.put("id", capId);
                        params.put("name", title.isEmpty() ? getString(R.string.string_no_work_name) : title);
                        presenter.pSave(this, params);
                        // Redraws at once; titleTv keeps the old name until vSave copies the field
                        // into it.
                        setVisibility();
                    } else {
                        // The name can be unchanged but empty when the loaded name was empty; the
                        // field then shows the no-name string without a save.
                        if (String.valueOf(editableNameEdt.getText()).isEmpty()) {
                            editableNameEdt.setText(R.string.string_no_work_name);
                        }
                        setVisibility();
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CacheActivity.addActivity(this);
    }

    @Override
    public MyWorkDetailPresenterImpl createPresenter() {
        return new MyWorkDetailPresenterImpl(this);
    }

    @Override
    public void vDel(String data) {
        ToastUtil.getInstance().showNormal(this, getString(R.string.string_delete_success));
        if (outsidePosition != -1) {
            MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_TIME_REFRESH);
            msgEvent.put("outsidePosition", outsidePosition);
            msgEvent.put("insidePosition", insidePosition);
            RxBus.getInstance().post(msgEvent);
        }
        finish();
    }

    @Override
    public void vGetCapDetail(CreativeDetailBean data) {
        // preTitle is reset to the server's name here, so a reload after vSave makes the saved
        // name the new comparison point.
        creativeDetailBean = data;
        preTitle = data.getCapsuleName();
        setVisibility();
        // isEntry shows the entry tag and hides join_ll; otherwise it is the reverse.
        entryTagIv.setVisibility(data.isEntry() ? View.VISIBLE : View.GONE);
        titleTv.setText(data.getCapsuleName());
        // Copies through titleTv so the field and the shown title hold the same text; an empty
        // name leaves the field empty with the no-name hint.
        editableNameEdt.setText(String.valueOf(titleTv.getText()));
        if (String.valueOf(editableNameEdt.getText()).isEmpty()) {
            editableNameEdt.setHint(R.string.string_no_work_name);
        }
        updateTimeTv.setText(getString(R.string.string_update_date, data.getCreateTime()));
        LoadImageUtils.loadImage(PathUtil.urlPath(data.getWorkImage()), mImageView);
        joinLl.setVisibility(data.isEntry() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void vSave() {
        // onClick has already replaced an empty field with the no-name string, so the title
        // matches what was sent.
        titleTv.setText(String.valueOf(editableNameEdt.getText()));
        setVisibility();

        if (outsidePosition != -1) {
            MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_TIME_REFRESH);
            msgEvent.put("outsidePosition", outsidePosition);
            msgEvent.put("insidePosition", insidePosition);
            // Unlike the delete event, this one also carries the new name.
            msgEvent.put("name", String.valueOf(titleTv.getText()));
            RxBus.getInstance().post(msgEvent);
        }
        // Reloads so that creativeDetailBean and preTitle reflect the saved state.
        presenter.pGetCapDetail(capId);
    }
}
