/*
 * Builds a horizontal tab strip and a ViewPager from the same typeList, with one TemplateFragment
 * per tab in the same order, so a tab index is also a page index. A tab tap moves the pager, and a
 * page change moves the tab highlight through the select flags on the shared list. initView reads
 * the typeList that readArguments stored; with no argument it is empty. Every dismissal, whichever
 * way it happens, is reported through TemplateListener.
 */
package com.dalreno.tule.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prirara.lib_commom.util.SelectHelper;
import com.dalreno.tule.R;
import com.dalreno.tule.adapter.CreativeTemplateTabAdapter;
import com.dalreno.tule.adapter.PagerAdapterHome;
import com.dalreno.tule.base.dialog.BaseMVPDialog;
import com.dalreno.tule.entity.TemplateTabBean;
import com.dalreno.tule.mvp.contract.TemplateDContract;
import com.dalreno.tule.mvp.presenter.TemplateDPresenterImpl;
import com.dalreno.tule.ui.fragment.TemplateFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 创作页模板弹窗. One tab per template type from the "typeList" argument, each with a
 * TemplateFragment in the pager. Picking a template is posted by TemplateFragment itself; the
 * dialog only reports its dismissal to the TemplateListener.
 */
public class TemplateDialog extends BaseMVPDialog<TemplateDPresenterImpl> implements TemplateDContract.View {

    /**
     * Shared by the tab adapter and the pager setup; its select flags mark which tab is
     * highlighted.
     */
    private List<TemplateTabBean> typeList = new ArrayList<>();
    /**
     * Kept parallel to typeList: index i holds the fragment for typeList entry i.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private CreativeTemplateTabAdapter tabAdapter;
    private LinearLayoutManager tabManager;
    private RecyclerView tabRv;
    private ViewPager mViewPager;
    private TemplateListener templateListener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_template;
    }

    @Override
    public TemplateDPresenterImpl createPresenter() {
        return new TemplateDPresenterImpl(this);
    }

    @Override
    public void readArguments(Bundle bundle) {
        ArrayList<TemplateTabBean> list = bundle.getParcelableArrayList("typeList");
        // A missing list becomes empty, which gives no tabs and no pages.
        typeList = list == null ? new ArrayList<TemplateTabBean>() : list;
    }

    @Override
    public void initView(View view) {
        tabRv = view.findViewById(R.id.mRecyclerView);
        mViewPager = view.findViewById(R.id.mViewPager);

        view.findViewById(R.id.exit_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the normal dismissal, so onDismiss still tells the listener.
                dismissThis(isResumed());
            }
        });

        tabManager = new LinearLayoutManager(context);
        tabManager.setOrientation(RecyclerView.HORIZONTAL);
        tabRv.setLayoutManager(tabManager);
        // The adapter marks the first tab it binds as selected.
        tabAdapter = new CreativeTemplateTabAdapter(context, typeList);
        tabRv.setAdapter(tabAdapter);
        tabAdapter.setOnClickListener(new CreativeTemplateTabAdapter.OnCClickListener() {
            @Override
            public void onClick(TemplateTabBean bean, int position) {
                // Relies on the tab position matching the page position; onPageSelected then
                // updates the highlight.
                mViewPager.setCurrentItem(position);
            }
        });

        // Cleared first, so a repeated initView does not add a second set of fragments.
        fragmentList.clear();
        for (TemplateTabBean tabBean : typeList) {
            fragmentList.add(TemplateFragment.newInstance(tabBean.getId()));
        }
        // Keeps every page alive at once; for example, 4 types keep all 4 fragments loaded. With
        // no types the limit is 1, the smallest value ViewPager takes.
        mViewPager.setOffscreenPageLimit(fragmentList.size() > 0 ? fragmentList.size() : 1);
        // The child fragment manager ties the page fragments to this dialog's lifecycle.
        mViewPager.setAdapter(new PagerAdapterHome(getChildFragmentManager(), fragmentList));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The tab strip follows a swipe the same way a tab tap moves the pager.
                if (position < typeList.size()) {
                    // SelectHelper is called with false over the whole list before the selected
                    // page's entry is set true, and the strip is then redrawn and scrolled to it.
                    SelectHelper.selectAllSelectBeans(typeList, false);
                    typeList.get(position).setSelect(true);
                    tabAdapter.notifyDataSetChanged();
                    tabRv.smoothScrollToPosition(position);
                }
            }
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener is told before the base onDismiss runs, whichever way the dialog was
        // closed.
        if (templateListener != null) {
            templateListener.onDismiss();
        }
        super.onDismiss(dialog);
    }

    /**
     * Optional; without it, dismissal is not reported.
     */
    public void setTemplateListener(TemplateListener templateListener) {
        this.templateListener = templateListener;
    }

    public interface TemplateListener {
        void onDismiss();
    }
}
