/*
 * Outer adapter of a purchase dialog: each row is one specification group, and its options are
 * shown in a horizontal list backed by a fresh BuyDialogItemAdapter. A tap on an option updates
 * the per-group selection and looks for the first SKU whose specification values match it. On a
 * match it reports that SKU to the listener and rebinds; otherwise it rolls the selection back and
 * shows a toast. Groups are unlocked in order through judge, default-SKU preselection is counted
 * in defaultSelectedLoaded, and both, together with preSelectedFathers and the selection list, are
 * taken by the constructor and returned as the live objects by the getters.
 */
package com.dalreno.tule.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.lib_commom.adapter.CommonAdapter;
import com.prirara.lib_commom.adapter.ViewHolder;
import com.prirara.lib_commom.util.SelectHelper;
import com.prirara.lib_commom.util.ToastUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.BuyDialogBean;
import com.dalreno.tule.entity.CenterProductInfoBean;
import com.dalreno.tule.entity.DialogSelectedBean;
import com.dalreno.tule.entity.OptionsBean;
import com.dalreno.tule.entity.RuleBuyBean;
import com.dalreno.tule.entity.SpecRuleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买弹窗规格适配器
 */
public class BuyDialogAdapter extends CommonAdapter<BuyDialogBean> {

    private List<CenterProductInfoBean.SkuVoListBean> mSku = new ArrayList<>();
    private List<SpecRuleBean> defaultRuleList = new ArrayList<>();
    private BuyDialogItemAdapter itemAdapter;
    /**
     * Highest row index whose options accept taps; rows at or below it are built enabled.
     */
    private int judge = 0;
    private List<String> preSelectedFathers = new ArrayList<>();
    private OnClickListener onClickListener;
    /**
     * Count of default options reported as bound; while it is below the size of defaultRuleList,
     * item adapters are built in default-preselection mode.
     */
    private int defaultSelectedLoaded = 0;
    private List<RuleBuyBean> ruleBuyList = new ArrayList<>();
    private List<DialogSelectedBean> selectedSpecifiesBeanList = new ArrayList<>();

    private CenterProductInfoBean.SkuVoListBean result = new CenterProductInfoBean.SkuVoListBean();

    public BuyDialogAdapter(Context context, List<BuyDialogBean> mDatas, List<CenterProductInfoBean.SkuVoListBean> mSku, int judge, List<String> preSelectedFathers, int defaultSelectedLoaded, List<DialogSelectedBean> selectedSpecifiesBeanList) {
        super(context, mDatas, R.layout.item_buy_dialog);
        this.mSku = mSku;
        // Only the first SKU flagged as default supplies defaultRuleList; if none is flagged the
        // list stays empty and no option is preselected.
        for (int i = 0; i < mSku.size(); i++) {
            if (mSku.get(i).isDefault()) {
                defaultRuleList.addAll(mSku.get(i).getSpecificationRule());
                break;
            }
        }
        this.selectedSpecifiesBeanList = selectedSpecifiesBeanList;
        this.judge = judge;
        this.defaultSelectedLoaded = defaultSelectedLoaded;
        this.preSelectedFathers = preSelectedFathers;
        // ruleBuyList keeps SKU order, so a match at index i in onSelectTab refers to mSku index
        // i.
        for (int i = 0; i < this.mSku.size(); i++) {
            List<String> sonList = new ArrayList<>();
            for (int j = 0; j < this.mSku.get(i).getSpecificationRule().size(); j++) {
                sonList.add(this.mSku.get(i).getSpecificationRule().get(j).getValue());
            }
            ruleBuyList.add(new RuleBuyBean(sonList));
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void convert(ViewHolder holder, int position) {
        BuyDialogBean buyDialogBean = mDatas.get(position);
        holder.setText(R.id.title_tv, buyDialogBean.getName());
        List<OptionsBean> optionsBeans = buyDialogBean.getOptions();

        RecyclerView recyclerView = holder.getView(R.id.mRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);// 设置 recyclerview 布局方式为横向布局
        recyclerView.setLayoutManager(linearLayoutManager);
        // A new item adapter is created on every bind, so the itemAdapter field only refers to the
        // most recently bound row.
        itemAdapter = new BuyDialogItemAdapter(mContext, optionsBeans, buyDialogBean.getName(), mSku, defaultRuleList, position <= judge, defaultSelectedLoaded < defaultRuleList.size());
        recyclerView.setAdapter(itemAdapter);

        itemAdapter.setOnClickListener(new BuyDialogItemAdapter.OnClickListener() {
            @Override
            public void onDefaultSelectTab(OptionsBean optionsBean) {
                defaultSelectedLoaded++;
                judgeSelectedItems(optionsBean, buyDialogBean);
            }

            @SuppressLint({"NotifyDataSetChanged", "ShowToast"})
            @Override
            public void onSelectTab(OptionsBean optionsBean, String fatherName) {
                if (onClickListener != null) {
                    judgeSelectedItems(optionsBean, buyDialogBean);
                    // Snapshot kept so that an impossible combination can be rolled back.
                    List<DialogSelectedBean> lastSelectedSpecifiesBeanList = new ArrayList<>(selectedSpecifiesBeanList);

                    // An existing entry for this group is replaced, never added, so the list must
                    // already hold one entry per group, in group order, for the positional
                    // matching in judgeSelected.
                    for (int i = 0; i < selectedSpecifiesBeanList.size(); i++) {
                        if (fatherName.equals(selectedSpecifiesBeanList.get(i).getFather())) {
                            selectedSpecifiesBeanList.set(i, new DialogSelectedBean(fatherName, optionsBean.getValue()));
                        }
                    }

                    boolean isClick = false;
                    int index = 0;
                    // The first SKU whose value list matches wins; later matches are not
                    // considered.
                    for (int i = 0; i < ruleBuyList.size(); i++) {
                        List<String> sameRuleBuyList = ruleBuyList.get(i).getSpecRuleBeanList();
                        if (judgeSelected(sameRuleBuyList)) {
                            isClick = true;
                            index = i;
                            break;
                        }
                    }

                    if (isClick) {
                        if (mSku.size() > 0) {
                            result = mSku.get(index);
                            onClickListener.onSelectTab(result);
                        } else {
                            ToastUtil.getInstance().showNormalApp(mContext, mContext.getString(R.string.string_buy_current_unable1));
                        }
                    } else {
                        // No SKU matches, so the previous selection is restored and the toast
                        // names the group.
                        selectedSpecifiesBeanList.clear();
                        selectedSpecifiesBeanList.addAll(lastSelectedSpecifiesBeanList);
                        ToastUtil.getInstance().showNormalApp(mContext, mContext.getString(R.string.string_buy_current_unable) + fatherName);
                    }
                    if (isClick) {
                        // Options are compared by reference, so only the tapped instance is
                        // selected; notifyDataSetChanged rebinds every row, which recreates every
                        // item adapter with the updated judge.
                        SelectHelper.selectAllSelectBeans(optionsBeans, false);
                        for (int i = 0; i < optionsBeans.size(); i++) {
                            if (optionsBeans.get(i) == optionsBean) {
                                optionsBeans.get(i).setSelect(true);
                            }
                        }
                        notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Counts consecutive positional matches, resetting to zero on a mismatch, and succeeds when
     * the final count equals the selection size. Example: selection [Red, L] against [Red, L]
     * gives 2 and matches; against [Red, M] gives 1 and fails; against [Blue, L] gives 0 then 1
     * and fails. SKU values beyond the selection size are ignored, and an empty selection matches
     * the first SKU.
     */
    private boolean judgeSelected(List<String> sameRuleBuyList) {
        boolean ok = false;
        int count = 0;
        for (int i = 0; i < sameRuleBuyList.size(); i++) {
            if (i <= selectedSpecifiesBeanList.size() - 1) {
                if (sameRuleBuyList.get(i).equals(selectedSpecifiesBeanList.get(i).getValue())) {
                    count++;
                } else {
                    count = 0;
                }
            }
        }
        if (count == selectedSpecifiesBeanList.size()) {
            ok = true;
        }
        return ok;
    }

    /**
     * The first time a group is chosen, judge advances by one, up to the last row index, which
     * unlocks the next row; the group name is then recorded, so later taps in that group leave
     * judge unchanged. Example: with three groups and judge 0, a first pick in row 0 raises judge
     * to 1.
     */
    private void judgeSelectedItems(OptionsBean optionsBean, BuyDialogBean buyDialogBean) {
        int out = 0;
        for (int i = 0; i < preSelectedFathers.size(); i++) {
            if (buyDialogBean.getName().equals(preSelectedFathers.get(i))) {
                out++;
            }
        }
        if (out == 0 && judge < mDatas.size() - 1) {
            judge++;
        }

        boolean flag = false;
        for (int i = 0; i < preSelectedFathers.size(); i++) {
            if (preSelectedFathers.get(i).equals(buyDialogBean.getName())) {
                flag = true;
            }
        }
        if (!flag) {
            preSelectedFathers.add(buyDialogBean.getName());
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onSelectTab(CenterProductInfoBean.SkuVoListBean result);
    }

    public int getDefaultSelectedLoaded() {
        return defaultSelectedLoaded;
    }

    public int getJudge() {
        return judge;
    }

    public List<String> getPreSelectedFathers() {
        return preSelectedFathers;
    }

    public List<DialogSelectedBean> getSelectedSpecifiesBeanList() {
        return selectedSpecifiesBeanList;
    }
}
