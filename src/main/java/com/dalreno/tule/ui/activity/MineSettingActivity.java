/*
 * Profile editing screen that fills its fields from the cached user first, then from the server
 * copy that pGetUser returns through vGetUser. save sends nickname, sex, birthday and the current
 * avatar url in one pEdit call. A picked photo goes through pUpLoadField, upLoadFields and an
 * avatar-only pEdit, and each successful edit reaches vEdit, which reloads the user. The
 * avatarOnly flag, shared by save, upLoadFields and vGetUser, decides whether that reload may
 * overwrite unsaved text. WeChat binding runs from a SendAuth request, through the
 * EVENT_GET_WX_CODE bus event, to pWeChatBinding and vWeChatBinding.
 */
package com.dalreno.tule.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.prirara.lib_commom.entity.LoacalFielBean;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.entity.MultipleFileIm;
import com.prirara.lib_commom.entity.NetFielBean;
import com.prirara.lib_commom.glide.LoadImageUtils;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.PathUtil;
import com.prirara.lib_commom.util.ToastUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.base.activity.BaseMVPActivity;
import com.dalreno.tule.entity.UserBean;
import com.dalreno.tule.helper.AppHelper;
import com.dalreno.tule.helper.KeyWordsHelper;
import com.dalreno.tule.mvp.contract.MineSettingContract;
import com.dalreno.tule.mvp.presenter.MineSettingPresenterImpl;
import com.dalreno.tule.ui.dialog.PhotoChooseDialog;
import com.dalreno.tule.ui.dialog.SexSelectDialog;
import com.dalreno.tule.util.CacheActivity;
import com.dalreno.tule.util.GlideEngine;
import com.dalreno.tule.util.PermissionContract;
import com.dalreno.tule.util.clickCheck.AntiShake;
import com.dalreno.tule.wxapi.WXConfig;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * @DESC: (个人资料) Shows the user from pGetUser. Nickname, sex and birthday are saved together with
 * save_tv; a new avatar is uploaded to the file server and saved at once. Linking WeChat asks
 * WeChat for an auth code, which WXEntryActivity posts back (EVENT_GET_WX_CODE). Every saved change posts
 * the Mine refresh event.
 */
public class MineSettingActivity extends BaseMVPActivity<MineSettingPresenterImpl> implements MineSettingContract.View {

    /**
     * Public so that MineSettingActivity_ViewBinding can assign it by field; it and the other five
     * bound views are null again after unbind.
     */
    @BindView(R.id.head_iv)
    public ImageView headIv;//头像
    @BindView(R.id.name_edt)
    public EditText nameEdt;//昵称
    @BindView(R.id.sex_tv)
    public TextView sexTv;//性别
    @BindView(R.id.birth_tv)
    public TextView birthTv;//生日
    @BindView(R.id.phone_tv)
    public TextView phoneTv;//手机号
    @BindView(R.id.wx_tv)
    public TextView wxTv;//微信绑定状态

    /**
     * One pattern serves both the picker's parse of birthTv and its formatting of a picked date,
     * so a date the picker writes, such as 1990-05-03, parses back. save sends that same text as
     * the birthday.
     */
    private static final String BIRTH_FORMAT = "yyyy-MM-dd";

    /**
     * Kept so that a second tap dismisses the earlier dialog before a new one is shown;
     * photoChooseDialog below follows the same rule.
     */
    private SexSelectDialog sexSelectDialog;
    private PhotoChooseDialog photoChooseDialog;
    /**
     * Created on the first photo request and reused after that.
     */
    private RxPermissions rxPermissions;
    /**
     * The avatar url as last loaded or uploaded.
     */
    private String headImage = "";
    /**
     * Set while an avatar-only save is pending, so the reload keeps unsaved nickname, sex and birthday.
     */
    private boolean avatarOnly;

    /**
     * The intent is built on the application context but started from the caller's context. No
     * extras are passed, because the screen reads the user from AppHelper.
     */
    public static void startThis(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), MineSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_setting;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CacheActivity.addActivity(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Subscribed here so that onMsgEvent receives bus events such as EVENT_GET_WX_CODE.
        subscribeRxBus();
        // The cached user fills the page at once; the server copy replaces it in vGetUser.
        showUser(AppHelper.getUser());
        presenter.pGetUser(AppHelper.getUser().getId());
    }

    /**
     * Overwrites every field and headImage from user, so it discards unsaved edits unless the
     * caller restores them, as vGetUser does. The cursor goes to the end of the nickname, and an
     * empty openId shows the unbound label.
     */
    private void showUser(UserBean user) {
        headImage = user.getHeadImage();
        LoadImageUtils.loadImageHead(PathUtil.urlPath(headImage), headIv);
        nameEdt.setText(user.getNickname());
        nameEdt.setSelection(String.valueOf(nameEdt.getText()).length());
        sexTv.setText(user.getSex());
        birthTv.setText(user.getBirthday());
        phoneTv.setText(user.getPhone());
        wxTv.setText(user.getOpendId().isEmpty() ? R.string.string_wx_unbound : R.string.string_wx_bound);
    }

    @OnClick({R.id.return_rl, R.id.head_ll, R.id.sex_ll, R.id.birth_ll, R.id.wx_ll, R.id.save_tv})
    public void onClick(View view) {
        // When AntiShake.check returns true for this id, the click ends unhandled.
        if (AntiShake.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.return_rl:
                finish();
                break;
            case R.id.head_ll://头像
                showPhotoChoose();
                break;
            case R.id.sex_ll://性别
                showSexSelector();
                break;
            case R.id.birth_ll://生日
                showTimePicker();
                break;
            case R.id.wx_ll://绑定微信
                // Only an account whose cached openId is empty may start WeChat auth; otherwise a
                // toast says it is already bound.
                if (!AppHelper.getUser().getOpendId().isEmpty()) {
                    ToastUtil.getInstance().showNormal(this, getString(R.string.string_wx_bound_already));
                    return;
                }
                // A new API object is created and registered on each tap. sendReq hands the
                // request to WeChat, and the auth code comes back later as EVENT_GET_WX_CODE in
                // onMsgEvent.
                IWXAPI wxApi = WXAPIFactory.createWXAPI(this, WXConfig.APP_ID_WX, true);
                wxApi.registerApp(WXConfig.APP_ID_WX);
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wx_binding";
                wxApi.sendReq(req);
                break;
            case R.id.save_tv://保存
                save();
                break;
            default:
                break;
        }
    }

    /**
     * Sends nickname, sex (MAN/WOMAN), birthday (yyyy-MM-dd) and avatar. Empty sex and birthday
     * are left out, an empty nickname is refused.
     */
    private void save() {
        // Trimmed, so a nickname made only of spaces counts as empty and blocks the save.
        String nickname = String.valueOf(nameEdt.getText()).trim();
        if (nickname.isEmpty()) {
            ToastUtil.getInstance().showNormal(this, getString(R.string.input_name_hint));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", AppHelper.getUser().getId());
        params.put("nickname", nickname);
        // getReturnSex maps the label shown in sexTv to the value sent to the server. An empty
        // result means no sex is chosen, and the key is left out.
        String sex = KeyWordsHelper.getReturnSex(this, String.valueOf(sexTv.getText()));
        if (!sex.isEmpty()) {
            params.put("sex", sex);
        }
        String birthday = String.valueOf(birthTv.getText());
        if (!birthday.isEmpty()) {
            params.put("birthday", birthday);
        }
        // headImage is always sent, holding the last loaded or uploaded url, so a full save keeps
        // the current avatar.
        params.put("headImage", headImage);
        // Cleared so that the vGetUser after this save replaces every field with the server copy.
        avatarOnly = false;
        closeKeyBord(nameEdt);
        presenter.pEdit(params);
    }

    private void showSexSelector() {
        if (sexSelectDialog != null) sexSelectDialog.dismiss();
        sexSelectDialog = new SexSelectDialog();
        Bundle bundle = new Bundle();
        // -1 nothing, 0 male, 1 female, from the label shown now.
        String sexStr = String.valueOf(sexTv.getText());
        // Example: if sexTv shows the female label, select is 1; an empty or unknown label gives
        // -1.
        int select = sexStr.equals(getString(R.string.male_text)) ? 0 : (sexStr.equals(getString(R.string.female_text)) ? 1 : -1);
        bundle.putInt("select", select);
        sexSelectDialog.setArguments(bundle);
        sexSelectDialog.setOnClickListener(new SexSelectDialog.OnClickListener() {
            @Override
            public void onSelect(String text) {
                // Only the label changes here; the server sees it on the next save.
                sexTv.setText(text);
            }
        });
        sexSelectDialog.show(getSupportFragmentManager(), SexSelectDialog.class.getSimpleName());
    }

    @SuppressLint("SimpleDateFormat")
    private void showTimePicker() {
        SimpleDateFormat format = new SimpleDateFormat(BIRTH_FORMAT, Locale.CHINA);
        // 选中时间: the birthday shown now, or today.
        Calendar selectedDate = Calendar.getInstance();
        try {
            // An empty or malformed birthday throws ParseException, which is ignored, so
            // selectedDate stays at today.
            Date birth = format.parse(String.valueOf(birthTv.getText()));
            if (birth != null) selectedDate.setTime(birth);
        } catch (ParseException ignored) {
        }
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at 0, so this is 1 January 1900. The range ends today, so no
        // future birthday can be picked.
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();

        // Only the year, month and day wheels are shown, and the picker is attached to this
        // activity's content view. Picking 3 May 1990 sets birthTv to 1990-05-03, which reaches
        // the server only on the next save.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                birthTv.setText(new SimpleDateFormat(BIRTH_FORMAT, Locale.CHINA).format(date));
            }
        })
                .setTitleText(getString(R.string.pick_birth_title))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel(getString(R.string.pick_year_text), getString(R.string.pick_month_text), getString(R.string.pick_day_text), "", "", "")
                .isCenterLabel(false)
                .setTitleColor(ContextCompat.getColor(this, R.color.color_606E82))
                .setTitleSize(16)
                .setTitleBgColor(Color.WHITE)
                .setDividerColor(ContextCompat.getColor(this, R.color.color_DBDFE5))
                .setTextColorCenter(ContextCompat.getColor(this, R.color.color_606E82))
                .setContentTextSize(16)
                .setLineSpacingMultiplier(2.5f)
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .setBgColor(Color.WHITE)
                .setOutSideColor(ContextCompat.getColor(this, R.color.color_D9000000))
                .setCancelColor(ContextCompat.getColor(this, R.color.color_main))
                .setSubmitColor(ContextCompat.getColor(this, R.color.color_main))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        pvTime.show();
    }

    @SuppressLint("CheckResult")
    private void showPhotoChoose() {
        if (photoChooseDialog != null) photoChooseDialog.dismiss();
        photoChooseDialog = new PhotoChooseDialog();
        photoChooseDialog.setOnChoosePhotoListener(new PhotoChooseDialog.OnChoosePhotoListener() {
            @Override
            public void onPhoto() {
                requestPhoto(true);
            }

            @Override
            public void onAlbum() {
                requestPhoto(false);
            }
        });
        photoChooseDialog.show(getSupportFragmentManager(), PhotoChooseDialog.class.getSimpleName());
    }

    /**
     * Camera or album, after the photo permission. The result arrives in onActivityResult.
     */
    @SuppressLint("CheckResult")
    private void requestPhoto(final boolean isCamera) {
        // Created on the first request and kept for later ones.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        // RxPermissions emits one Boolean for the whole PermissionContract.PHOTO group, true only
        // when all of it is granted. An error in the stream shows the same failure toast as a
        // denial.
        rxPermissions.request(PermissionContract.PHOTO).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (!granted) {
                    ToastUtil.getInstance().showNormal(MineSettingActivity.this, getString(R.string.string_accept_failed));
                    return;
                }
                if (isCamera) {
                    // Camera and album use different request codes, and onActivityResult handles
                    // both the same way.
                    PictureSelector.create(MineSettingActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .forResult(KeyWordsHelper.PHOTO_REQUESCODE);
                } else {
                    // Single image, no GIFs, no camera tile and no compression, so the picked file
                    // is uploaded as it is.
                    PictureSelector.create(MineSettingActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(1)// 最大图片选择数量
                            .isGif(false)
                            .selectionMode(1)// 单选
                            .imageSpanCount(3)
                            .previewImage(false)
                            .isCamera(false)
                            .compress(false)
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .forResult(KeyWordsHelper.ALBUM_REQUESTCODE);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtil.getInstance().showNormal(MineSettingActivity.this, getString(R.string.string_accept_failed));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code is ignored.
        if (resultCode == RESULT_OK && (requestCode == KeyWordsHelper.ALBUM_REQUESTCODE || requestCode == KeyWordsHelper.PHOTO_REQUESCODE)) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.isEmpty()) return;
            LocalMedia localMedia = selectList.get(0);
            // getAndroidQToPath is used when the selector fills it, otherwise the plain path.
            String path = localMedia.getAndroidQToPath() == null ? localMedia.getPath() : localMedia.getAndroidQToPath();
            List<MultipleFileIm> fileList = new ArrayList<>();
            fileList.add(new LoacalFielBean(path, true));
            // Uploaded to the "images" file server; upLoadFields saves the returned url.
            presenter.pUpLoadField(fileList);
        }
    }

    @Override
    public void upLoadFields(List<NetFielBean> list) {
        super.upLoadFields(list);
        if (list == null || list.isEmpty()) {
            ToastUtil.getInstance().showNormal(this, getString(R.string.string_upload_image_failed));
            return;
        }
        // Only the first returned file is used, since a single image was uploaded.
        headImage = list.get(0).getSourcePath();
        // The new avatar is shown before the save request returns.
        LoadImageUtils.loadImageHead(PathUtil.urlPath(headImage), headIv);
        Map<String, Object> params = new HashMap<>();
        params.put("id", AppHelper.getUser().getId());
        params.put("headImage", headImage);
        // Set before pEdit so that the vGetUser following vEdit keeps the nickname, sex and
        // birthday the user has not saved yet. A later full save clears it again.
        avatarOnly = true;
        presenter.pEdit(params);
    }

    @Override
    public void onMsgEvent(MsgEvent msgEvent) {
        super.onMsgEvent(msgEvent);
        switch (msgEvent.getEvent()) {
            // WeChat auth code from WXEntryActivity
            case MsgEvent.EVENT_GET_WX_CODE:
                // The code comes under the key "code" and is the only parameter sent for binding.
                String code = (String) msgEvent.get("code");
                Map<String, Object> params = new HashMap<>();
                params.put("code", code);
                presenter.pWeChatBinding(params);
                break;
            default:
                break;
        }
    }

    @Override
    public void vEdit(String result) {
        // Reached after both the full save and the avatar-only save.
        ToastUtil.getInstance().showNormal(this, getString(R.string.string_save_success));
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_MINE));
        // Reloads so the fields show what the server stored; avatarOnly decides in vGetUser how
        // much is replaced.
        presenter.pGetUser(AppHelper.getUser().getId());
    }

    @Override
    public void vGetUser(UserBean userBean) {
        // On a null user the current fields stay as they are, and only a toast is shown.
        if (userBean == null) {
            ToastUtil.getInstance().showNormal(this, getString(R.string.string_get_user_failed));
            return;
        }
        // Example: the user types a new nickname, then uploads an avatar. A plain reload would
        // bring back the old nickname, so the three text fields are read first and written back
        // after showUser, while the avatar, phone and WeChat state come from the server.
        if (avatarOnly) {
            avatarOnly = false;
            String name = String.valueOf(nameEdt.getText());
            String sex = String.valueOf(sexTv.getText());
            String birth = String.valueOf(birthTv.getText());
            showUser(userBean);
            nameEdt.setText(name);
            nameEdt.setSelection(name.length());
            sexTv.setText(sex);
            birthTv.setText(birth);
            return;
        }
        showUser(userBean);
    }

    @Override
    public void vWeChatBinding(String result) {
        // A non-empty result is shown as the message; a null or empty one shows the default
        // success text.
        ToastUtil.getInstance().showNormal(this, result == null || result.isEmpty() ? getString(R.string.string_bind_success) : result);
        // The presenter has already copied the WeChat fields onto the cached user.
        showUser(AppHelper.getUser());
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_MINE));
    }

    @Override
    public MineSettingPresenterImpl createPresenter() {
        return new MineSettingPresenterImpl(this);
    }

    @Override
    public void onRetry() {
        // A retry repeats only the user load, not any pending save.
        presenter.pGetUser(AppHelper.getUser().getId());
    }
}
