/*
 * Shows a horizontal list of templates for one type id and, when one is tapped, posts that
 * template's resolved image path and id on the RxBus as a selected-picture event. newInstance
 * stores the type id under "id", and initView reads it back. initView then builds the adapter over
 * templateBeanList, wires the click handler and asks the presenter for the list. The presenter
 * answers through vGetList, which appends the items and refreshes the adapter. initPresenter runs
 * in onCreate, which in the fragment lifecycle comes before the view setup where initView uses the
 * presenter.
 */
package com.dalreno.tule.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.PathUtil;
import com.prirara.lib_commom.util.ToastUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.adapter.TuTemplateAdapter;
import com.dalreno.tule.base.fragment.BaseMVPFragment;
import com.dalreno.tule.entity.TemplateBean;
import com.dalreno.tule.entity.TemplateListBean;
import com.dalreno.tule.mvp.contract.TemplateContract;
import com.dalreno.tule.mvp.presenter.TemplatePresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class TemplateFragment extends BaseMVPFragment<TemplatePresenterImpl> implements TemplateContract.View {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Starts empty, and initView turns a missing or null argument back into empty, so pGetList is
     * never passed null.
     */
    private String typeId = "";

    /**
     * Built once in the constructor and passed to the adapter in initView; vGetList only appends
     * to it.
     */
    private List<TemplateBean> templateBeanList;
    private TuTemplateAdapter mAdapter;

    public static TemplateFragment newInstance(String id) {
        TemplateFragment fragment = new TemplateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    public TemplateFragment() {
        templateBeanList = new ArrayList<>();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // The list lives as long as the fragment instance, not the view, so it is cleared here to
        // avoid duplicate items when initView runs again on the same instance.
        templateBeanList.clear();
        Bundle arguments = getArguments();
        if (arguments != null) {
            typeId = arguments.getString("id");
        }
        if (typeId == null) {
            typeId = "";
        }

        mAdapter = new TuTemplateAdapter(context, templateBeanList);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickListener(new TuTemplateAdapter.OnClickListener() {
            @Override
            public void onClick(TemplateBean templateBean) {
                String uriSTr = PathUtil.imgPath(templateBean.getImage());
                // An empty resolved path means there is no usable image, so a failure toast is
                // shown and no event is posted.
                if (uriSTr.isEmpty()) {
                    ToastUtil.getInstance().showNormal(context, context.getString(R.string.string_select_failed));
                    return;
                }
                MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_SELECTED_WEB_PIC);
                msgEvent.put("uriStr", uriSTr);
                msgEvent.put("id", templateBean.getId());
                RxBus.getInstance().post(msgEvent);
            }
        });

        presenter.pGetList(typeId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_template;
    }

    @Override
    public void initListener() {

    }

    @Override
    public TemplatePresenterImpl createPresenter() {
        return new TemplatePresenterImpl(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void vGetList(TemplateListBean templateListBean) {
        if (templateListBean == null) {
            return;
        }
        // An empty reply leaves the current list and adapter untouched.
        if (templateListBean.getList().size() == 0) {
            return;
        }
        templateBeanList.addAll(templateListBean.getList());
        mAdapter.notifyDataSetChanged();
    }
}
