/*
 * Shows one guide page: a background image and a next button labelled from the GuideBean passed in
 * the arguments. Tapping next posts EVENT_FIRST_PAGE_NEXT on RxBus and leaves moving to the next
 * page to whatever listens for that event. The fragment itself only shows the data and sends that
 * signal.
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
import com.dalreno.tule.mvp.contract.FirstGuideFContract;
import com.dalreno.tule.mvp.presenter.FirstGuideFPresenterImpl;

public class FirstGuideFragment extends BaseMVPFragment<FirstGuideFPresenterImpl> implements FirstGuideFContract.View {
    @BindView(R.id.next_tv)
    public TextView nextTv;
    @BindView(R.id.bg_iv)
    public SimpleDraweeView bgIv;

    private GuideBean guideBean;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_first_guide;
    }

    /**
     * The GuideBean travels as a Parcelable in the arguments Bundle under the key guideBean.
     */
    public static FirstGuideFragment newInstance(GuideBean guideBean) {
        FirstGuideFragment f = new FirstGuideFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("guideBean", guideBean);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.next_tv)
    public void OnClick(View view) {
        // Only next_tv is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.next_tv:
                RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_FIRST_PAGE_NEXT));
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            guideBean = bundle.getParcelable("guideBean");
        }
        // A missing argument or bean falls back to an empty GuideBean so the getName and getImage
        // calls below always have an object.
        if (guideBean == null) {
            guideBean = new GuideBean();
        }
        nextTv.setText(guideBean.getName());
        // The image path is turned into a URL with PathUtil.urlPath before Fresco loads it into
        // bgIv.
        FrescoUtils.loadImage(PathUtil.urlPath(guideBean.getImage()), bgIv, 0);
    }

    @Override
    public FirstGuideFPresenterImpl createPresenter() {
        return new FirstGuideFPresenterImpl(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment with RxBus as soon as it is created.
        registerRxBus();
    }
}
