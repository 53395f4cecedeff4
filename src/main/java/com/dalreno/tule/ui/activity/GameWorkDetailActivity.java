package com.dalreno.tule.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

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
import com.dalreno.tule.base.dialog.BaseDialog;
import com.dalreno.tule.entity.CreativeDetailBean;
import com.dalreno.tule.helper.AppHelper;
import com.dalreno.tule.mvp.contract.GameWorkDetailContract;
import com.dalreno.tule.mvp.presenter.GameWorkDetailPresenterImpl;
import com.dalreno.tule.ui.dialog.HintDialog;
import com.dalreno.tule.ui.dialog.NewCouponsDialog;
import com.dalreno.tule.util.CacheActivity;
import com.dalreno.tule.util.SerializableHashMap;
import com.dalreno.tule.util.ToastUtils;
import com.dalreno.tule.util.clickCheck.AntiShake;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 游戏作品详情
 */
public class GameWorkDetailActivity extends BaseMVPActivity<GameWorkDetailPresenterImpl> implements GameWorkDetailContract.View {

    @BindView(R.id.del_iv)
    public ImageView delIv;
    @BindView(R.id.view_count_tv)
    public TextView viewCountTv;
    @BindView(R.id.great_count_tv)
    public TextView greatCountTv;
    @BindView(R.id.mImageView)
    public ShapedImageView mImageView;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.editable_name_edt)
    public EditText editableNameEdt;
    @BindView(R.id.update_tv)
    public TextView updateTv;
    @BindView(R.id.update_time_tv)
    public TextView updateTimeTv;
    @BindView(R.id.name_edit_tv)
    public TextView nameEditTv;
    @BindView(R.id.share_iv)
    public ImageView shareIv;
    @BindView(R.id.editable_name_ll)
    public LinearLayout editableNameLl;
    @BindView(R.id.divider_top_v)
    public View dividerTopV;
    @BindView(R.id.great_tv)
    public TextView greatTv;
    @BindView(R.id.start_ll)
    public LinearLayout startLl;
    private HintDialog hintDialog;
    private NewCouponsDialog couponsDialog;
    /**
     * A value of -1 means no list position was passed; vJoin posts its time-refresh event only
     * when this is set.
     */
    private int outsidePosition = -1;
    private int insidePosition = -1;
    private String gameId = "";
    private String workId = "";
    private boolean isAudit = false;
    private boolean isEditMode = false;
    /**
     * Non-null only when the screen was opened with "workInfo". It selects join mode and makes
     * onMsgEvent skip reloads.
     */
    private SerializableHashMap paramsMap;
    /**
     * Name from the last loaded detail. A rename is sent only when the edited text differs from
     * it, and it is refreshed only when a successful save reloads the detail.
     */
    private String preTitle = "";
    /**
     * Starts as an empty bean, so the like and share handlers have an object before the detail
     * arrives. Only vGetWorkDetail replaces it; vGetCapDetail does not.
     */
    private CreativeDetailBean creativeDetailBean = new CreativeDetailBean();

    @BindView(R.id.main_ct)
    public ConstraintLayout mainCt;

    /**
     * 启动该页面
     *
     * @param outsidePos
     * @param insidePos
     * @param gameId
     * @param workId
     */
    public static void startThis(Context context, int outsidePos, int insidePos, String gameId, String workId, SerializableHashMap params) {
        Intent intent = new Intent(context.getApplicationContext(), GameWorkDetailActivity.class);
        intent.putExtra("outsidePosition", outsidePos);
        intent.putExtra("insidePosition", insidePos);
        // Null ids are stored as "", so a screen opened through this method never reads back null
        // ids.
        intent.putExtra("gameId", gameId == null ? "" : gameId);
        intent.putExtra("workId", workId == null ? "" : workId);
        Bundle bundle = new Bundle();
        // A null params value is what initData takes as normal work mode; vJoin relies on this to
        // reopen the screen that way.
        bundle.putSerializable("workInfo", params);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onMsgEvent(MsgEvent event) {
        super.onMsgEvent(event);
        switch (event.getEvent()) {
            case MsgEvent.EVENT_REFRESH_WORKS:
                // Only work mode reloads on EVENT_REFRESH_WORKS; join mode ignores the event.
                if (paramsMap == null)
                    presenter.pGetWorkDetail(workId);
                break;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initBaseView();
        outsidePosition = getIntent().getIntExtra("outsidePosition", -1);
        insidePosition = getIntent().getIntExtra("insidePosition", -1);
        // These replace the "" defaults, so a launch without these extras leaves the fields null.
        gameId = getIntent().getStringExtra("gameId");
        workId = getIntent().getStringExtra("workId");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) paramsMap = (SerializableHashMap) bundle.get("workInfo");

        // Join mode hides the counts, share, delete and like controls and shows the start button
        // on a gray background.
        if (paramsMap != null) {
            startLl.setVisibility(View.VISIBLE);

            viewCountTv.setVisibility(View.GONE);
            greatCountTv.setVisibility(View.GONE);
            mainCt.setBackgroundColor(getResources().getColor(R.color.color_F1F3F4));
            shareIv.setVisibility(View.GONE);
            delIv.setVisibility(View.GONE);
            greatTv.setVisibility(View.GONE);

            presenter.pGetCapDetail(workId);
        } else {
            presenter.pGetWorkDetail(workId);
        }

        editableNameEdt.setHint(R.string.string_no_work_name);
        editableNameEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears a name that is exactly one space. A space typed after other text stays.
                // The nested setText calls back with "", which fails the test, so there is no
                // loop.
                if (s.toString().length() == 1 && s.toString().equals(" ")) {
                    editableNameEdt.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Dismissing the dialog clears TuLeApp's flag, so the coupon is shown again only if the
        // flag is set again.
        if (TuLeApp.hasNewCoupon) { // 优惠券的弹窗只展示一次,
            if (null != couponsDialog) {
                couponsDialog.dismiss();
            }
            couponsDialog = new NewCouponsDialog();
            couponsDialog.setDismissListanner(new BaseDialog.DismissListanner() {
                @Override
                public void onDialogMiss() {
                    TuLeApp.setHasNewCoupon(false);
                }
            });
            couponsDialog.showThis(getSupportFragmentManager(), NewCouponsDialog.class.getSimpleName(), TuLeApp.getNewCoupon());
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen so CacheActivity can later finish it by class, as vJoin does for
        // GameWorkSelectActivity.
        CacheActivity.addActivity(this);
    }

    @Override
    public GameWorkDetailPresenterImpl createPresenter() {
        return new GameWorkDetailPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_detail;
    }

    /**
     * 作品保存成功的通知，状态
     *
     * @param message
     */
    private void showSuccessToast(String message) {
        ToastUtils toastUtils = new ToastUtils(
                this, R.layout.toast_design_icon_layout,
                R.id.toast_message, R.id.message_image, 0,
                message, null);
        toastUtils.show();
    }

    /**
     * 作品保存失败的通知，状态
     *
     * @param message
     */
    private void showFailedToast(String message) {
        ToastUtils toastUtils = new ToastUtils(
                this, R.layout.toast_failed_icon_layout,
                R.id.toast_message, R.id.message_image, 0,
                message, null);
        toastUtils.show();
    }

    @Override
    public void vGetWorkDetail(CreativeDetailBean creativeDetailBean) {
        this.creativeDetailBean = creativeDetailBean;
        preTitle = creativeDetailBean.getName();
        // isOther is true when the logged-in user does not own the work; isJoin is true when the
        // work is entered in the game.
        boolean isOther = !AppHelper.getUser().getId().equals(creativeDetailBean.getUserId());
        boolean isJoin = creativeDetailBean.isEntry();
        isAudit = creativeDetailBean.isAudit();
        // Example: the owner with a work not yet entered gets a gray background, the editable name
        // row, delete and start. Another user's work gets a white background, title, counts and
        // share, with no delete.
        mainCt.setBackgroundColor((isJoin || isOther) ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_F1F3F4));
        shareIv.setVisibility((isOther || isJoin) ? View.VISIBLE : View.GONE);
        delIv.setVisibility(!isOther ? View.VISIBLE : View.GONE);
        titleTv.setVisibility((isJoin || isOther) ? View.VISIBLE : View.GONE);
        editableNameLl.setVisibility((isJoin || isOther) ? View.GONE : View.VISIBLE);
        viewCountTv.setVisibility((isJoin || isOther) ? View.VISIBLE : View.GONE);
        greatCountTv.setVisibility((isJoin || isOther) ? View.VISIBLE : View.GONE);
        dividerTopV.setVisibility((isJoin || isOther) ? View.VISIBLE : View.INVISIBLE);
        // The like button needs both conditions: the work is entered and belongs to someone else.
        greatTv.setVisibility((isJoin && isOther) ? View.VISIBLE : View.GONE);
        startLl.setVisibility((isJoin || isOther) ? View.GONE : View.VISIBLE);

        // Only the owner's entered work with isAudit set shows the edit button, and the update
        // label switches to string_save_and_submit.
        if (!isOther && isJoin && isAudit) {
            nameEditTv.setVisibility(View.VISIBLE);
            updateTv.setText(R.string.string_save_and_submit);
        } else {
            nameEditTv.setVisibility(View.GONE);
        }

        titleTv.setText(creativeDetailBean.getName());
        // The edit box starts with the same name the title shows.
        editableNameEdt.setText(String.valueOf(titleTv.getText()));
        updateTimeTv.setText(getString(R.string.string_update_date, creativeDetailBean.getCreateTime()));
        viewCountTv.setText(String.valueOf(creativeDetailBean.getSee()));
        greatCountTv.setText(String.valueOf(creativeDetailBean.getStar()));
        LoadImageUtils.loadImage(PathUtil.urlPath(creativeDetailBean.getWorkImage()), mImageView);

        greatTv.setSelected(creativeDetailBean.isIsGiveLike());
        greatTv.setText(creativeDetailBean.isIsGiveLike() ? R.string.string_great : R.string.string_un_great);

        // Sends the loaded audit status so list screens can update their copy of this work.
        refreshCurrentStatus();
    }

    @Override
    public void vThumbUp(String message) {
        // Runs after the presenter reports success. It flips the local like flag and moves the
        // star count by one without asking the server again: for example, 5 stars and not liked
        // become liked with 6.
        creativeDetailBean.setIsGiveLike(!creativeDetailBean.isIsGiveLike());
        creativeDetailBean.setStar(creativeDetailBean.isIsGiveLike() ? (creativeDetailBean.getStar() + 1) : (creativeDetailBean.getStar() - 1));
        Drawable drawable = getResources().getDrawable(creativeDetailBean.isIsGiveLike() ? R.mipmap.ic_phrase_yellow : R.mipmap.ic_great_gray);
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        greatCountTv.setCompoundDrawables(drawable, null, null, null);
        greatCountTv.setText(String.valueOf(creativeDetailBean.getStar()));

        greatTv.setSelected(creativeDetailBean.isIsGiveLike());
        greatTv.setText(creativeDetailBean.isIsGiveLike() ? R.string.string_great : R.string.string_un_great);

        // Lets list screens mirror the new like state of this work.
        MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_GAME_PHRASE);
        msgEvent.put("gameId", gameId);
        msgEvent.put("workId", workId);
        msgEvent.put("isPhrase", creativeDetailBean.isIsGiveLike());
        RxBus.getInstance().post(msgEvent);
    }

    @Override
    public void vGetCapDetail(CreativeDetailBean creativeDetailBean) {
        // Fills only the name, time and image. preTitle and creativeDetailBean keep their previous
        // values.
        editableNameEdt.setText(creativeDetailBean.getCapsuleName());
        updateTimeTv.setText(getString(R.string.string_update_date, creativeDetailBean.getCreateTime()));
        LoadImageUtils.loadImage(PathUtil.urlPath(creativeDetailBean.getWorkImage()), mImageView);
    }

    @Override
    public void vJoin(String workId) {
        startLl.setVisibility(View.GONE);
        showSuccessToast(getString(R.string.string_join_game_success));
        // Several events follow so the current game, works list, game list item and mine screens
        // all refresh after joining.
        MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_REFRESH_CURRENT_GAME);
        msgEvent.put("type", gameId);
        RxBus.getInstance().post(msgEvent);

        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_WORKS));
        // 更新参加了游戏
        if (outsidePosition != -1) {
            MsgEvent msgEvent1 = new MsgEvent(MsgEvent.EVENT_TIME_REFRESH);
            msgEvent1.put("outsidePosition", outsidePosition);
            // The inside position is always sent as -1, whatever the field holds.
            msgEvent1.put("insidePosition", -1);
            RxBus.getInstance().post(msgEvent1);
        }
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_GAME_WORKS_SELECT_JOINED));
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_MINE));
        // Reopens this screen in work mode (null params) for the workId this callback received,
        // which is not the field, and then closes both the selection screen and this one.
        startThis(this, -1, -1, gameId, workId, null);
        CacheActivity.finishSingleActivityByClass(GameWorkSelectActivity.class);
        finish();
    }

    @Override
    public void vDel(String message) {
        ToastUtil.getInstance().showNormal(this, getString(R.string.string_delete_success));
        // Tells the current-game screen to refresh before this screen closes.
        MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_REFRESH_CURRENT_GAME);
        msgEvent.put("type", gameId);
        RxBus.getInstance().post(msgEvent);
        finish();
    }

    /**
     * 游戏作品保存 结果
     *
     * @param message
     * @param operateCode
     */
    @Override
    public void fGameWorkSave(String message, int operateCode) {
        // 1001 reloads the detail, which also refreshes preTitle. 1002 and 1004 show the failure
        // and then remove the work from lists and close the screen. Any other code only shows the
        // failure.
        if (operateCode == 1001) {
            presenter.pGetWorkDetail(workId);
            showSuccessToast(message);
        } else if (operateCode == 1002) {
            showFailedToast(message);
            delGameWorkNotice();
        } else if (operateCode == 1004) {
            showFailedToast(message);
            delGameWorkNotice();
        } else {
            showFailedToast(message);
        }
    }

    /**
     * Posts the removal of this work, keyed by gameId and workId, then finishes the screen.
     */
    private void delGameWorkNotice() {
        MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_DEL_CURRENT_GAME_WORK);
        msgEvent.put("gameId", gameId);
        msgEvent.put("delWorkId", workId);
        RxBus.getInstance().post(msgEvent);
        finish();
    }

    @Override
    public void vGameWorkSave(String message) {
        showSuccessToast(getString(R.string.string_name_game_success));
        // Asks work lists to reload after a successful rename.
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_WORKS));
    }

    @OnClick({R.id.name_edit_tv, R.id.start_ll, R.id.return_rl, R.id.clear_rl, R.id.del_iv, R.id.share_iv, R.id.great_tv})
    public void onClick(View view) {
        // AntiShake.check returns true for a repeated click on the same id, and that click is
        // dropped.
        if (AntiShake.check(view.getId())) {//判定是否多次点击
            return;
        }
        switch (view.getId()) {
            case R.id.return_rl:
                finish();
                break;
            case R.id.clear_rl:
                editableNameEdt.setText("");
                editableNameEdt.setHint(R.string.string_no_work_name);
                break;
            case R.id.name_edit_tv:
                closeKeyBord(view);
                // The button's label holds the mode. A string_text_edit label means the screen is
                // viewing, so the click enters editing; any other label confirms the edit.
                if (String.valueOf(nameEditTv.getText()).equals(getString(R.string.string_text_edit))) {
                    setVisibility();
                } else {
                    // A blank edit that differs from preTitle is replaced with the
                    // string_no_work_name text, and that text is saved as the name. Example:
                    // preTitle "A" edited to "" saves the placeholder.
                    if (!preTitle.equals(String.valueOf(editableNameEdt.getText()))) {
                        if (String.valueOf(editableNameEdt.getText()).isEmpty()) {
                            editableNameEdt.setText(getString(R.string.string_no_work_name));
                        }
                        Map<String, Object> params = new HashMap<>();
                        params.put("id", workId);
                        params.put("name", String.valueOf(editableNameEdt.getText()));
                        presenter.pGameWorkSave(this, params);
                        setVisibility();
                    } else {
                        // An unchanged name is not sent; a blank box only gets the placeholder
                        // back before the mode toggles.
                        if (String.valueOf(editableNameEdt.getText()).isEmpty()) {
                            editableNameEdt.setText(R.string.string_no_work_name);
                        }
                        setVisibility();
                    }
                }
                break;

            case R.id.del_iv:
                // Confirming calls pDel, whose success arrives in vDel, which closes the screen.
                if (null != hintDialog)
                    hintDialog.dismiss();
                hintDialog = new HintDialog();
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.string_is_ensure_del_game_work));
                hintDialog.setArguments(bundle);
                hintDialog.setOnHintClickListener(new HintDialog.OnHintClickListener() {
                    @Override
                    public void onLeftClick() {
                        hintDialog.dismiss();
                    }

                    @Override
                    public void onRightClick() {
                        presenter.pDel(workId);
                    }
                });

                hintDialog.show(getSupportFragmentManager(), HintDialog.class.getSimpleName());
                break;

            case R.id.share_iv:
                ShareActivity.startThis(this, PathUtil.urlPath(creativeDetailBean.getWorkImage()));
                break;

            case R.id.great_tv:
                // Sends 1 to like and 0 to unlike, based on the local flag that vThumbUp flips
                // afterwards.
                presenter.pThumbUp(workId, !creativeDetailBean.isIsGiveLike() ? 1 : 0);
                break;

            case R.id.start_ll:
                // Joining needs a non-empty name; unlike rename, no placeholder is substituted
                // here.
                if (String.valueOf(editableNameEdt.getText()).isEmpty()) {
                    ToastUtil.getInstance().showNormal(this, getString(R.string.string_no_work_name_hint));
                    return;
                }
                HashMap<String, Object> param = new HashMap<>();
                param.put("id", workId);
                param.put("name", String.valueOf(editableNameEdt.getText()));
                // The description is always sent empty.
                param.put("description", "");
                param.put("gameId", gameId);
                presenter.pJoin(this, param);
                break;

        }
    }

    /**
     * 更新按钮的状态
     */
    private void setVisibility() {
        // status is true while the label reads string_text_edit. The call then shows the edit row,
        // hides the title and changes the label to string_sure; the next call reverses all three.
        boolean status = String.valueOf(nameEditTv.getText()).equals(getString(R.string.string_text_edit));
        editableNameLl.setVisibility(status ? View.VISIBLE : View.GONE);
        titleTv.setVisibility(status ? View.GONE : View.VISIBLE);
        nameEditTv.setText(!status ? getString(R.string.string_text_edit) : getString(R.string.string_sure));
    }

    /**
     * 刷新作品状态---本地
     */
    private void refreshCurrentStatus() {
        // Posts the work's audit status keyed by gameId and workId so game lists can update the
        // entry locally.
        MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_UPDATE_GAME_IN_LIST);
        msgEvent.put("gameId", gameId);
        msgEvent.put("workId", workId);
        msgEvent.put("auditStatus", creativeDetailBean.getAuditStatus());
        RxBus.getInstance().post(msgEvent);
    }

    private void showTimeDrawable(boolean isShow) {
        // Shows the update-time icon at its minimum size with 4 px padding, or removes every
        // compound drawable from the time text.
        if (isShow) {
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_update_time);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            updateTimeTv.setCompoundDrawablePadding(4);
            updateTimeTv.setCompoundDrawables(drawable, null, null, null);
        } else {
            updateTimeTv.setCompoundDrawables(null, null, null, null);
        }
    }
}
