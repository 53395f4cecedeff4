/*
 * Bottom sheet where the user picks one item from a product's list of variants and a quantity,
 * then confirms a purchase. showThis stores the list, a starting quantity and a unit label, and
 * initView reads them to build the view. The initially flagged item sets the minimum quantity and
 * the stock cap on the AmountView. Tapping a grid cell or changing the amount updates the shared
 * selection and count fields, refreshes the prices and reports them through onChangePrice. The buy
 * button sends the selection through onCertain.
 */
package com.dalreno.tule.ui.dialog;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.lib_commom.util.SingleToastUtil;
import com.prirara.lib_commom.util.StrUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.adapter.ModelSpecAdapter;
import com.dalreno.tule.base.dialog.BaseBottomDialog;
import com.dalreno.tule.entity.ModelBuyBean;
import com.dalreno.tule.util.clickCheck.AntiShake;
import com.dalreno.tule.widget.AmountView;

import java.util.ArrayList;
import java.util.List;

public class ModelBuyDialog extends BaseBottomDialog{

    private TextView originTv,priceTv,stokeTv;//原价，实际价格，库存
    private ModelSpecAdapter mAdapter;
    /**
     * Stays an empty bean until initView finds a flagged item; every later stock and price read
     * goes through this reference.
     */
    private ModelBuyBean.SkuVoListBean selectedBean=new ModelBuyBean.SkuVoListBean();
    /**
     * count is the chosen quantity; purchaseNum is the selected item's minimum quantity.
     */
    private int count=1,purchaseNum=1;
    private String unit="";
    private List<ModelBuyBean.SkuVoListBean> skuList=new ArrayList<>();
    private int selectedPos=0;

    private OnClickListener onClickListener;

    @Override
    public void initView(View view) {
        priceTv=view.findViewById(R.id.price_tv);
        originTv=view.findViewById(R.id.origin_tv);
        RelativeLayout exitLayout=view.findViewById(R.id.exit_rl);
        stokeTv=view.findViewById(R.id.stoke_tv);
        RecyclerView recyclerView=view.findViewById(R.id.mRecyclerView);
        TextView title=view.findViewById(R.id.count_title_tv);
        TextView descriced =view.findViewById(R.id.describe_tv);
        AmountView amountView=view.findViewById(R.id.mAmountView);
        TextView buy=view.findViewById(R.id.buy_tv);

        // Only the first item with isSelect true is used; if none is flagged, the defaults stay
        // and the description and prices are not filled here.
        for (int i=0;i<skuList.size();i++){
            if (skuList.get(i).isSelect()){
                selectedBean=skuList.get(i);
                selectedPos=i;
                purchaseNum=skuList.get(i).getPurchaseNum();
                descriced.setText(selectedBean.getDescription());
                setPrice();
                break;
            }
        }
        originTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // With an empty unit a fixed title is used; otherwise the unit is formatted into
        // string_buy_count3.
        title.setText(unit.isEmpty()? getString(R.string.string_buy_count4):getString(R.string.string_buy_count3,unit));
        mAdapter=new ModelSpecAdapter(context,skuList);
        recyclerView.setLayoutManager(new GridLayoutManager(context,2));//girdView
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickListener(new ModelSpecAdapter.OnClickListener() {
            @Override
            public void onItemClick(ModelBuyBean.SkuVoListBean item, int pos) {
                selectedBean=item;
                selectedPos=pos;
                descriced.setText(selectedBean.getDescription());
                purchaseNum=selectedBean.getPurchaseNum();
                count=purchaseNum;
                amountView.setMinNum(purchaseNum);
                amountView.setNum(purchaseNum);
                // Stock must be an integer string. With stock 5 and minimum 10 the amount is
                // pinned at 10 and typing is disabled; otherwise the cap is the stock, up to 999.
                if (Integer.parseInt(selectedBean.getStock())<purchaseNum){
                    amountView.setMaxNum(purchaseNum);
                    amountView.etAmount.setEnabled(false);
                }else {
                    amountView.setMaxNum(Math.min(999,Integer.parseInt(skuList.get(pos).getStock())));
                    amountView.etAmount.setEnabled(true);
                }
                setPrice();
            }
        });
        // Lifts the starting quantity to the minimum, e.g. 1 with a minimum of 3 becomes 3.
        count=Math.max(count,purchaseNum);
        amountView.setMinNum(purchaseNum);
        amountView.setNum(count);
        // Stock 2000 with minimum 1 caps at 999. The last branch runs only when minimum ≤ stock ≤
        // 0, and it caps at 0.
        if (Integer.parseInt(selectedBean.getStock())<purchaseNum){
            amountView.setMaxNum(purchaseNum);
            amountView.etAmount.setEnabled(false);
        }else if (Integer.parseInt(selectedBean.getStock())>0) {
            amountView.setMaxNum(Math.min(999,Integer.parseInt(selectedBean.getStock())));
        }else amountView.setMaxNum(0);
        amountView.setmOnNumberChangeListenner(new AmountView.OnNumberChangeListenner() {
            @Override
            public void numChange(int n) {
                // With zero stock the change is not recorded, so count and prices keep their
                // earlier values.
                if (Integer.parseInt(selectedBean.getStock())==0)return;
                count=n;
                setPrice();
            }
        });
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShake.check(v.getId()))return;
                if (onClickListener!=null) {
                    // Confirms only when a listener is set and stock covers the minimum; otherwise
                    // a toast is shown with a duration argument of 4500.
                    if (Integer.parseInt(selectedBean.getStock())<purchaseNum){
                        SingleToastUtil.showSingleNormalApp(context,getString(R.string.string_strok_not_require),4500);
                    }else onClickListener.onCertain(selectedBean,count);
                }
            }
        });
        exitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShake.check(v.getId()))return;
                if (onClickListener != null) {
                    // Reports the current item, quantity and index before closing; without a
                    // listener the tap does nothing.
                    onClickListener.onChangePrice(selectedBean,count,selectedPos);
                    dismissThis(isResumed());
                }
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {

    }

    public void setOnClickListener(OnClickListener listener){
        this.onClickListener=listener;
    }
    @Override
    public int getLayoutId() {
        return R.layout.dialog_model_buy;
    }

    /**
     * The list is kept by reference, not copied, and is shared with the adapter.
     */
    public void showThis(FragmentManager manager, String tag,List<ModelBuyBean.SkuVoListBean> skuList,int count,String unit) {
        super.showThis(manager, tag);
        this.skuList=skuList;
        this.count=count;
        this.unit=unit;
    }

    public interface OnClickListener{
        void onCertain(ModelBuyBean.SkuVoListBean bean,int num);
        void onChangePrice(ModelBuyBean.SkuVoListBean bean,int num,int selectPos);
    }

    /**
     * Both prices must parse as doubles. The stock text appends the unit, so stock "12" with unit
     * "kg" shows "12kg". The listener is notified on every refresh.
     */
    private void setPrice(){
        priceTv.setText(StrUtil.doubleToString(Double.parseDouble(selectedBean.getNowPrice())*1));
        stokeTv.setText(getString(R.string.string_stoke,selectedBean.getStock()+unit));
        originTv.setText(StrUtil.doubleToString(Double.parseDouble(selectedBean.getPrice())*1));
        if (onClickListener!=null) onClickListener.onChangePrice(selectedBean,count,selectedPos);
    }
}
