package com.dalreno.tule.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.prirara.lib_commom.entity.VersionBean;
import com.dalreno.tule.R;
import com.dalreno.tule.base.dialog.BaseCenterDialog;
import com.dalreno.tule.helper.AppHelper;
import com.dalreno.tule.util.clickCheck.AntiShake;

/**
 * 版本更新提示. Shows the new version's name and notes. "Update" goes to the OnClickListener;
 * "later" remembers the choice in AppHelper and closes. A forced update has no "later" button and
 * cannot be closed by back or an outside touch.
 */
public class VersionDialog extends BaseCenterDialog {

    private VersionBean versionBean = new VersionBean();
    private boolean isForceUpdate = false;
    private OnClickListener onClickListener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_version;
    }

    @Override
    public Float getWidthRatio() {
        return 0.8f;
    }

    @Override
    public boolean isCancelOnTouchOutside() {
        return !isForceUpdate;
    }

    @Override
    public void initView(View view) {
        TextView versionNameTv = view.findViewById(R.id.version_name_tv);
        TextView contentTv = view.findViewById(R.id.content_tv);
        TextView updateTv = view.findViewById(R.id.update_tv);
        TextView laterTv = view.findViewById(R.id.later_tv);

        // A forced update ignores the back key as well.
        setCancelable(!isForceUpdate);

        versionNameTv.setText(getString(R.string.string_version_name, versionBean.getName()));
        contentTv.setText(versionBean.getDescription());
        laterTv.setVisibility(isForceUpdate ? View.GONE : View.VISIBLE);

        updateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShake.check(v.getId())) return;
                if (onClickListener != null) {
                    onClickListener.onUpdate();
                }
                // A forced update keeps the dialog up while the download runs.
                if (!isForceUpdate) {
                    dismissThis(isResumed());
                }
            }
        });

        laterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShake.check(v.getId())) return;
                //稍后更新
                AppHelper.putLaterUpdate(true);
                dismissThis(isResumed());
            }
        });
    }

    /**
     * The bean and the flag are kept before the dialog is added, so initView reads them.
     */
    public void showThis(FragmentManager manager, String tag, VersionBean bean, boolean isForceUpdate) {
        if (bean != null) {
            this.versionBean = bean;
        }
        this.isForceUpdate = isForceUpdate;
        super.showThis(manager, tag);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onUpdate();
    }
}
