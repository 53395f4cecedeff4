/*
 * Lets the user choose the server addresses used by the app's Retrofit calls before entering the
 * main screen. initData prefills both fields with default addresses, and the preset buttons
 * overwrite a field and move the cursor to its end. Confirming runs setChoice. setChoice registers
 * the resource address under the domain key images and sets the global base domain through
 * RetrofitUrlManager, skipping each step when the value already equals the entry. MainActivity
 * opens only when setChoice returns false.
 */
package com.dalreno.tule.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.prirara.lib_commom.util.L;
import com.prirara.lib_commom.util.ToastUtil;
import com.prirara.lib_commom.util.screen.FullScreenNoBarUtils;
import com.dalreno.tule.R;
import com.dalreno.tule.base.activity.BaseCenterActivity;
import com.dalreno.tule.util.clickCheck.AntiShake;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.HttpUrl;

/**
 * 动态设置 api 域名 , 包括 多 域名
 */
public class ApiSetActivity extends BaseCenterActivity {

    @BindView(R.id.default_res_url_tv)
    public TextView defaultResUrlTv;
    @BindView(R.id.res_global_url_edt)
    public EditText resGlobalUrlEdt;
    @BindView(R.id.default_url_zero_url_tv)
    public TextView defaultUrlZeroUrlTv;
    @BindView(R.id.url_zero_global_url_edt)
    public EditText urlZeroGlobalUrlEdt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_api_set;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Applied before super.onCreate, so the full-screen setting is in place before the base
        // class's own creation steps run.
        FullScreenNoBarUtils.setFull(this, this);
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The Lottie animation reads data.json, takes its images from the images/ assets folder
        // and starts playing at once.
        LottieAnimationView animationView = findViewById(R.id.animation_view);
        animationView.setImageAssetsFolder("images/");
        animationView.setAnimation("data.json");
        animationView.playAnimation();
        defaultResUrlTv.setText("Default ResUrl:https://admin.service.example/fileServer/");
        resGlobalUrlEdt.setText("https://admin.service.example/fileServer/");
        defaultUrlZeroUrlTv.setText("Default BaseUrl0:https://admin.service.example/api/app-api/");
        urlZeroGlobalUrlEdt.setText("https://admin.service.example/api/app-api/");
    }

    @SuppressLint("SetTextI18n")
    @OnClick({R.id.default_res_btn_tv, R.id.default_url_zero_btn_tv, R.id.certain_tv, R.id.default_url_one_btn_tv})
    public void onClick(View view) {
        // A true result from AntiShake.check for this view id drops the click.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.default_url_zero_btn_tv:
                urlZeroGlobalUrlEdt.setText("https://admin.service.example/api/app-api/");
                // Puts the cursor after the new text; the length is read back from the field
                // itself, so it matches what was just set.
                urlZeroGlobalUrlEdt.setSelection(String.valueOf(urlZeroGlobalUrlEdt.getText()).length());
                break;
            case R.id.default_res_btn_tv:
                resGlobalUrlEdt.setText("https://admin.service.example/fileServer/");
                resGlobalUrlEdt.setSelection(String.valueOf(resGlobalUrlEdt.getText()).length());
                break;
            case R.id.default_url_one_btn_tv:
                // Fills only the base-domain field; the resource field stays as it is.
                urlZeroGlobalUrlEdt.setText("http://203.0.113.10:8080/app-api/");
                urlZeroGlobalUrlEdt.setSelection(String.valueOf(urlZeroGlobalUrlEdt.getText()).length());
                break;
            case R.id.certain_tv:
                // A true result means a field was empty or the base domain was rejected, so the screen stays open.
                if (setChoice()) return;
                MainActivity.startThis(this);
                break;
        }
    }

    /**
     * Applies the resource domain under the key images, then the global base domain. Returns true
     * when a field is empty or the base domain cannot be set.
     */
    private boolean setChoice() {
        String resUrl = String.valueOf(resGlobalUrlEdt.getText()).trim();
        if (resUrl.isEmpty()) {
            ToastUtil.getInstance().showNormal(this, "请输入资源服务器地址");
            return true;
        }
        HttpUrl imagesDomain = RetrofitUrlManager.getInstance().fetchDomain("images");
        // The stored domain is compared by its string form with the trimmed entry. putDomain runs
        // only when they differ, which includes the case where no images domain exists yet.
        boolean resSame = imagesDomain != null && imagesDomain.toString().equals(resUrl);
        if (!resSame) {
            // A failure here is logged and shown in a long toast, yet setChoice goes on to the
            // base domain step and can still return false.
            try {
                RetrofitUrlManager.getInstance().putDomain("images", resUrl);
            } catch (Exception exception) {
                exception.printStackTrace();
                L.e("resUrl error:", exception.getMessage());
                ToastUtil.getInstance().showLong(this, exception.getMessage());
            }
        }
        String baseUrl0 = String.valueOf(urlZeroGlobalUrlEdt.getText()).trim();
        if (baseUrl0.isEmpty()) {
            ToastUtil.getInstance().showNormal(this, "请输入基础服务器地址");
            return true;
        }
        HttpUrl hostUrl = RetrofitUrlManager.getInstance().getGlobalDomain();
        boolean baseSame = hostUrl != null && hostUrl.toString().equals(baseUrl0);
        // As above, setGlobalDomain runs only when the value changes; unlike the resource step, a
        // failure here returns true and keeps the screen open.
        if (!baseSame) {
            try {
                RetrofitUrlManager.getInstance().setGlobalDomain(String.valueOf(urlZeroGlobalUrlEdt.getText()));
            } catch (Exception exception) {
                exception.printStackTrace();
                L.e("baseUrl0 error:", exception.getMessage());
                ToastUtil.getInstance().showLong(this, exception.getMessage());
                return true;
            }
        }
        return false;
    }
}
