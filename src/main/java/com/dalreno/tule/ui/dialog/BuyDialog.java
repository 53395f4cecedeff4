/*
 * Lets the user pick a product SKU and a quantity before buying. readArguments unpacks the option
 * groups, the SKU list, the previous selection state, the default SKU and the quantity from the
 * arguments bundle. initViews hands these to BuyDialogAdapter, which reports each chosen SKU back
 * into result. The buy button sends result and number to the listener. onDismiss reads the
 * adapter's selection state back and reports it with the final SKU and quantity, in the same shape
 * readArguments accepts, so a caller can pass it back when reopening.
 */
package com.dalreno.tule.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.lib_commom.util.ToastUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.adapter.BuyDialogAdapter;
import com.dalreno.tule.base.dialog.BaseMVPDialog;
import com.dalreno.tule.entity.BuyDialogBean;
import com.dalreno.tule.entity.CenterProductInfoBean.SkuVoListBean;
import com.dalreno.tule.entity.DialogSelectedBean;
import com.dalreno.tule.mvp.contract.BuyDContract;
import com.dalreno.tule.mvp.presenter.BuyDPresenterImpl;
import com.dalreno.tule.util.clickCheck.AntiShake;
import com.dalreno.tule.widget.AmountView;

import java.util.ArrayList;
import java.util.List;

public class BuyDialog extends BaseMVPDialog<BuyDPresenterImpl> implements BuyDContract.View {
    private AmountView amountView;
    private RelativeLayout exitRl;
    private TextView buyTv;
    private RecyclerView multipleRv;
    private BuyDialogAdapter buyDialogAdapter;
    private String spName = "";
    private String flId = "";
    private int number = 1;

    private List<BuyDialogBean> mData;
    private List<SkuVoListBean> skuList;

    /**
     * These four fields travel together as selection state: they are read from the arguments,
     * handed to the adapter, and read back from it on dismissal.
     */
    private int dialogJudgeNum = 0;
    private List<String> preSelectedFathers = new ArrayList<>();
    private int defaultSelectedLoaded = 0;
    private List<DialogSelectedBean> selectedSpecifiesBeanList = new ArrayList<>();
    /**
     * Holds the SKU reported on confirm and on dismiss. It starts as the bundle's
     * defaultSkuSelected and is replaced whenever the adapter reports a tab selection.
     */
    private SkuVoListBean result = new SkuVoListBean();

    @Override
    public void readArguments(Bundle bundle) {
        dialogJudgeNum = bundle.getInt("judgeNum");
        preSelectedFathers = bundle.getStringArrayList("preSelectedFathers");
        defaultSelectedLoaded = bundle.getInt("defaultSelectedLoaded");
        mData = bundle.getParcelableArrayList("list");
        // Missing lists become empty ones, so the adapter receives a list rather than null for
        // these three.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        skuList = bundle.getParcelableArrayList("sku");
        if (skuList == null) {
            skuList = new ArrayList<>();
        }
        selectedSpecifiesBeanList = bundle.getParcelableArrayList("selectedSpecifiesBeanList");
        if (selectedSpecifiesBeanList == null) {
            selectedSpecifiesBeanList = new ArrayList<>();
        }
        result = bundle.getParcelable("defaultSkuSelected");
        // Bundle.getInt returns 0 when the key is absent. A caller that omits number therefore
        // opens the dialog with a quantity of 0, which the buy button rejects with a notice.
        number = bundle.getInt("number");
        // The bundle is cleared once its values have been copied into fields.
        bundle.clear();
    }

    @Override
    public void initView(View view) {
        initViews(view);
        amountView.setNum(number);
        // Caps the quantity at 999.
        amountView.setMaxNum(999);
        // This listener is installed after the one in initViews. Besides forwarding, it keeps
        // number current, which the buy button and onDismiss both read.
        amountView.setmOnNumberChangeListenner(new AmountView.OnNumberChangeListenner() {
            @Override
            public void numChange(int num) {
                number = num;
                if (onClickListener != null) {
                    onClickListener.onNumChanged(num);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public float getDimAmount() {
        return 0.85f;
    }

    private void initViews(View view) {
        amountView = view.findViewById(R.id.mAmountView);
        exitRl = view.findViewById(R.id.exit_rl);
        buyTv = view.findViewById(R.id.buy_tv);
        multipleRv = view.findViewById(R.id.multiple_rv);

        // The adapter receives the selection state read from the bundle and keeps the live copy
        // from here on. onDismiss fetches that copy back through the adapter's getters.
        buyDialogAdapter = new BuyDialogAdapter(context, mData, skuList, dialogJudgeNum,
                preSelectedFathers, defaultSelectedLoaded, selectedSpecifiesBeanList);
        multipleRv.setLayoutManager(new LinearLayoutManager(context));
        multipleRv.setAdapter(buyDialogAdapter);

        buyDialogAdapter.setOnClickListener(new BuyDialogAdapter.OnClickListener() {
            @Override
            public void onSelectTab(SkuVoListBean bean) {
                result = bean;
            }
        });

        amountView.setmOnNumberChangeListenner(new AmountView.OnNumberChangeListenner() {
            @Override
            public void numChange(int num) {
                if (onClickListener != null) {
                    onClickListener.onNumChanged(num);
                }
            }
        });

        exitRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissThis(isResumed());
            }
        });
        buyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero quantity shows a notice and sends nothing to the listener.
                if (number == 0) {
                    ToastUtil.getInstance().showNormalApp(context, getString(R.string.string_buy_count_notice));
                    return;
                }

                // onCertain is only called when AntiShake.check returns false for this view id.
                if(!AntiShake.check(v.getId())){
                    if (onClickListener != null) {
                        onClickListener.onCertain(result, number);
                    }
                }
            }
        });

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Nothing is read back without a listener. The adapter's state is copied into the fields
        // and reported through onJudgeChanged first, then onDismiss receives the SKU and quantity.
        // This relies on initView having created buyDialogAdapter.
        if (onClickListener != null) {
            dialogJudgeNum = buyDialogAdapter.getJudge();
            preSelectedFathers = buyDialogAdapter.getPreSelectedFathers();
            defaultSelectedLoaded = buyDialogAdapter.getDefaultSelectedLoaded();
            selectedSpecifiesBeanList = buyDialogAdapter.getSelectedSpecifiesBeanList();
            onClickListener.onJudgeChanged(dialogJudgeNum, preSelectedFathers, defaultSelectedLoaded, selectedSpecifiesBeanList, result);
            onClickListener.onDismiss(result, number);
        }
        super.onDismiss(dialog);
    }

    @Override
    public boolean isDimEnabled() {
        return true;
    }

    @Override
    public boolean isCancelOnTouchOutside() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_buy;
    }


    private OnClickListener onClickListener;

    @Override
    public BuyDPresenterImpl createPresenter() {
        return new BuyDPresenterImpl(this);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * These are callbacks to the host. onCertain fires on a confirmed purchase and onNumChanged on
     * each quantity change. onJudgeChanged and then onDismiss fire when the dialog closes.
     */
    public interface OnClickListener {
        void onCertain(SkuVoListBean sku, int num);

        void onNumChanged(int num);

        void onDismiss(SkuVoListBean sku, int num);

        void onJudgeChanged(int judgeNum, List<String> preSelectedFathers, int defaultSelectedLoaded, List<DialogSelectedBean> selectedSpecifies, SkuVoListBean result);
    }

}
