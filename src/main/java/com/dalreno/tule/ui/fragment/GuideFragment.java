/*
 * Shows one guide page: a background image and a text button, both filled from a GuideBean passed
 * in the fragment arguments. Tapping the button posts a page-next event on RxBus, and whichever
 * subscriber listens to it moves the pages on. Create the fragment with newInstance so the bean is
 * supplied; initView reads it back and falls back to an empty GuideBean when the arguments or the
 * bean are missing.
 */
package com.dalreno.tule.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.FrescoUtils;
import com.prirara.lib_commom.util.PathUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.base.fragment.BaseMVPFragment;
import com.dalreno.tule.entity.GuideBean;
import com.dalreno.tule.mvp.contract.GuideFContract;
import com.dalreno.tule.mvp.presenter.GuideFPresenterImpl;

/**
 * @Description : 引导类
 */
public class GuideFragment extends BaseMVPFragment<GuideFPresenterImpl>
        implements GuideFContract.View {
    @BindView(R.id.next_tv)
    public TextView nextTv;
    @BindView(R.id.bg_iv)
    public SimpleDraweeView bgIv;
    private GuideBean guideBean;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide;
    }

    @Override
    public GuideFPresenterImpl createPresenter() {
        return new GuideFPresenterImpl(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerRxBus();
    }

    public static GuideFragment newInstance(GuideBean guideBean) {
        GuideFragment guideFragment = new GuideFragment();
        // Fragment传参
        Bundle bundle = new Bundle();
        // The key "guideBean" must match the one read back in initView, or the page falls back to
        // an empty bean.
        bundle.putParcelable("guideBean", guideBean);
        guideFragment.setArguments(bundle);
        return guideFragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            guideBean = bundle.getParcelable("guideBean");
        }
        // The empty bean keeps getName and getImage below from being called on null when the
        // fragment was built without newInstance.
        if (guideBean == null) {
            guideBean = new GuideBean();
        }
        nextTv.setText(guideBean.getName());
        FrescoUtils.loadImage(PathUtil.urlPath(guideBean.getImage()), bgIv, 0);
        // The check reads the text as it was set, so a null or empty name leaves no text and the
        // button is hidden.
        if (String.valueOf(nextTv.getText()).isEmpty()) {
            nextTv.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.next_tv})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.next_tv:
                // The fragment does not change pages itself; it only broadcasts EVENT_PAGE_NEXT.
                RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_PAGE_NEXT));
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageShow() {

    }

    @Override
    public void onPageHide() {

    }
}
