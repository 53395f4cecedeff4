/*
 * Screen for saving an edited image as a named creative work, or for joining an existing work to a
 * game. Which path runs depends on how it was started: the first startThis overload sets hasWork
 * and passes the work's id and name, and the second passes a local image path and template ids.
 * Pressing save either sends a join request right away, or first uploads the image through the
 * presenter and then saves it. The presenter reports back through vJoin, upLoadFields,
 * upLoadFieldsFail and vSave. Each success path posts RxBus refresh events so other screens
 * reload, then closes this screen.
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

import com.prirara.lib_commom.entity.LoacalFielBean;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.entity.MultipleFileIm;
import com.prirara.lib_commom.entity.NetFielBean;
import com.prirara.lib_commom.entity.SaveImgBean;
import com.prirara.lib_commom.glide.LoadImageUtils;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.L;
import com.prirara.lib_commom.util.PausedAction;
import com.prirara.lib_commom.util.ToastUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.TuLeApp;
import com.dalreno.tule.base.activity.BaseMVPActivity;
import com.dalreno.tule.mvp.contract.CreativeSaveContract;
import com.dalreno.tule.mvp.presenter.CreativeSavePresenterImpl;
import com.dalreno.tule.ui.dialog.AniTuDialog;
import com.dalreno.tule.util.CacheActivity;
import com.dalreno.tule.util.clickCheck.AntiShake;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CreativeSaveActivity extends BaseMVPActivity<CreativeSavePresenterImpl> implements CreativeSaveContract.View {
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.name_edt)
    public EditText nameEdt;
    @BindView(R.id.describe_edt)
    public EditText describeEdt;
    @BindView(R.id.max_name_hint_tv)
    public TextView nameHintTv;
    @BindView(R.id.max_describe_hint_tv)
    public TextView describeHintTv;
    @BindView(R.id.mImageView)
    public ImageView mImageView;
    /**
     * Chooses the save path. When true, save joins the existing work given by id, name and gameId.
     * When false, it uploads imagePath.
     */
    private boolean hasWork = false;
    private String gameId = "";
    private String id = "";
    private String name = "";
    private String description = "";
    /**
     * Derived in initData as "gameId is not empty". It controls whether the title is shown and
     * whether the saved image is sent to that game.
     */
    private boolean isStraight = false;
    /**
     * Remote path of the uploaded image, taken from the first upload result.
     */
    private String url = "";
    private String imagePath;
    private String templateId;
    private String realTemplateId;
    /**
     * Current lengths of the two text fields, kept up to date by the text watchers.
     */
    private int nameNum = 0;
    private int descNum = 0;
    private AniTuDialog aniTuDialog;
    private PausedAction mPausedAction;


    /**
     * Starts the join mode. Each null string is stored as an empty string, so initData can call
     * isEmpty on gameId without a null check for this entry point.
     */
    public static void startThis(Context context, boolean hasWork, String id, String name, String description, String gameId) {
        Intent intent = new Intent(context.getApplicationContext(), CreativeSaveActivity.class);
        intent.putExtra("hasWork", hasWork);
        intent.putExtra("id", id == null ? "" : id);
        intent.putExtra("name", name == null ? "" : name);
        intent.putExtra("description", description == null ? "" : description);
        intent.putExtra("gameId", gameId == null ? "" : gameId);
        context.startActivity(intent);
    }

    /**
     * Starts the new-image mode. hasWork is not put into the intent, so it reads back as false and
     * save uploads the image.
     */
    public static void startThis(Context context, String imagePath, String templateId, String realTemplateId, String gameId) {
        Intent intent = new Intent(context.getApplicationContext(), CreativeSaveActivity.class);
        intent.putExtra("imagePath", imagePath == null ? "" : imagePath);
        intent.putExtra("templateId", templateId == null ? "" : templateId);
        intent.putExtra("realTemplateId", realTemplateId == null ? "" : realTemplateId);
        intent.putExtra("gameId", gameId == null ? "" : gameId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_creative_save;
    }

    @OnClick({R.id.save_tv})
    public void OnClick(final View view) {
        // Returns early when AntiShake.check reports true for this view id.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {

            case R.id.save_tv:
                if (hasWork) {
                    HashMap<String, Object> jMap = new HashMap<>();
                    jMap.put("id", id);
                    // The join request uses the name and gameId from the launch intent, not the
                    // current text of nameEdt.
                    jMap.put("name", name);
                    jMap.put("gameId", gameId);
                    presenter.pJoin(this, jMap);
                } else {
                    // A new work needs a name. An empty field shows a notice and stops before any
                    // upload starts.
                    if (String.valueOf(nameEdt.getText()).isEmpty()) {
                        ToastUtil.getInstance().showNormal(this, getString(R.string.string_creative_save_name_notice));
                        return;
                    }
                    List<MultipleFileIm> fileImageList = new ArrayList<>();
                    fileImageList.clear();
                    // The only upload item is the local image file. The result comes back through
                    // upLoadFields or upLoadFieldsFail.
                    fileImageList.add(new LoacalFielBean(imagePath, true));

                    presenter.pUpLoadField(fileImageList);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        subscribeRxBus();
        hasWork = getIntent().getBooleanExtra("hasWork", false);
        gameId = getIntent().getStringExtra("gameId");
        // A non-empty gameId, for example one passed by either startThis overload, switches the
        // screen into the game mode.
        isStraight = !gameId.isEmpty();
        imagePath = getIntent().getStringExtra("imagePath");
        templateId = getIntent().getStringExtra("templateId");
        realTemplateId = getIntent().getStringExtra("realTemplateId");

        titleTv.setVisibility(isStraight ? View.VISIBLE : View.GONE);

        LoadImageUtils.loadImage(imagePath, mImageView);
        // The watchers are registered before the prefill below, so setText fires them and the
        // remaining-count hints match the prefilled lengths.
        initTextWatcher();

        if (hasWork) {
            id = getIntent().getStringExtra("id");
            name = getIntent().getStringExtra("name");
            description = getIntent().getStringExtra("description");
            nameEdt.setText(name);
            describeEdt.setText(description);
        }

    }

    @Override
    public void fSave() {
        closeAnimate();
    }

    /**
     * Does nothing while aniTuDialog is null. Otherwise the dismissal is both queued through
     * PausedAction and run directly.
     */
    private void closeAnimate() {
        if (aniTuDialog != null) {
            dismissDialogSafely();
            aniTuDialog.dismiss();
        }
    }

    private void initTextWatcher() {
        nameEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String name = s.toString();
                nameNum = name.length();
                // Shows how many of the 20 allowed name characters remain. For example, typing 7
                // characters shows 13.
                nameHintTv.setText(getString(R.string.string_max_dy, String.valueOf(20 - nameNum)));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        describeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String desc = s.toString();
                descNum = desc.length();
                // Same counter for the description with a limit of 200. For example, 50 characters
                // shows 150.
                describeHintTv.setText(getString(R.string.string_max_dy, String.valueOf(200 - descNum)));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Shared by the join result and the game-mode save. It confirms success, asks the current game
     * (keyed by gameId under "type") to refresh, and then asks the works list to refresh.
     */
    private void refreshBefore() {
        ToastUtil.getInstance().showNormal(CreativeSaveActivity.this, getString(R.string.string_join_success));
        MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_REFRESH_CURRENT_GAME);
        msgEvent.put("type", gameId);
        RxBus.getInstance().post(msgEvent);
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_WORKS));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with CacheActivity, which vJoin later uses to close screens.
        CacheActivity.addActivity(this);
    }

    @Override
    public void onNetError(String msg) {
        super.onNetError(msg);
        closeAnimate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs any dismissal that dismissDialogSafely queued while the activity was paused.
        if (mPausedAction != null)
            mPausedAction.resume();
    }

    @Override
    public void onRetry() {

    }

    @Override
    public CreativeSavePresenterImpl createPresenter() {
        return new CreativeSavePresenterImpl(this);
    }


    @Override
    public void upLoadFields(List<NetFielBean> fieldList) {
        super.upLoadFields(fieldList);
        // A null or empty result is treated as a failed upload. Only the first returned file is
        // used.
        if (fieldList != null && !fieldList.isEmpty()) {
            url = fieldList.get(0).getSourcePath();
            if (isStraight && gameId.isEmpty()) {
                ToastUtil.getInstance().showNormal(CreativeSaveActivity.this, getString(R.string.string_get_game_error));
                return;
            }
            // The name is read from the field at this point, after the upload, so it is the text
            // present when the upload finished.
            presenter.pSave(this, new SaveImgBean(url, String.valueOf(nameEdt.getText()), templateId, realTemplateId, isStraight, gameId, TuLeApp.getBottleSizeId()));

        } else {
            ToastUtil.getInstance().showNormal(CreativeSaveActivity.this, getString(R.string.string_upload_image_failed));
        }
    }

    @Override
    public void upLoadFieldsFail(String msg) {
        super.upLoadFieldsFail(msg);
        L.e("upload failed", msg);
        ToastUtil.getInstance().showNormal(CreativeSaveActivity.this, getString(R.string.string_upload_image_failed));
    }

    @Override
    public void vJoin() {
        refreshBefore();
        CacheActivity.finishActivity();
    }

    @Override
    public void vSave(SaveImgBean saveImgBean) {
        // Every successful save refreshes the user's own list.
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_MINE));

        if (isStraight) {
            // In game mode, the same success feedback as joining is shown, including refreshes of
            // the game and the works list.
            refreshBefore();
            finish();
        } else {
            RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_WORKS));
            MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_TIME_REFRESH);
            // Position -1 is sent for both indexes of the time refresh event.
            msgEvent.put("outsidePosition", -1);
            msgEvent.put("insidePosition", -1);
            RxBus.getInstance().post(msgEvent);
        }
        // Closes the earlier screens of the creation flow by class, so the user returns past the
        // editor and template picker.
        CacheActivity.finishSingleActivityByClass(TemplateCenterActivity.class);
        CacheActivity.finishSingleActivityByClass(GameWorkSelectActivity.class);
        CacheActivity.finishSingleActivityByClass(CreativeActivity.class);
        closeAnimate();

        finish();
    }

    private void dismissDialogSafely() {
        // Replaces any earlier PausedAction. onResume only resumes the latest one.
        mPausedAction = new PausedAction();
        // Passes whether the fragment manager has already saved state, together with the dismissal
        // to run.
        mPausedAction.pause(getSupportFragmentManager().isStateSaved(), () -> aniTuDialog.dismiss());
    }
}
