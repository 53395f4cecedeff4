/*
 * Shows a paged list of delivery addresses and, when opened as a picker, returns the tapped one.
 * The presenter's pGetList(page) results come back through vGetList. vGetList marks one row as
 * selected, the address whose id equals originId or otherwise the default one, and appends the
 * page to mDataList, the list the adapter displays. Pull-to-refresh restarts at page 1 and
 * load-more advances the page. A refresh event on the bus may replace originId before reloading.
 * Choosing a row posts the address on RxBus and closes the screen; entering a row opens
 * EditAddressActivity with its fields.
 */
package com.dalreno.tule.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.SelectHelper;
import com.dalreno.tule.R;
import com.dalreno.tule.adapter.AddressAdapter;
import com.dalreno.tule.base.activity.BaseMVPActivity;
import com.dalreno.tule.entity.AddressBean;
import com.dalreno.tule.mvp.contract.AddressContract;
import com.dalreno.tule.mvp.presenter.AddressPresenterImpl;
import com.dalreno.tule.util.CacheActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收货地址列表
 */
public class AddressActivity extends BaseMVPActivity<AddressPresenterImpl> implements AddressContract.View {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Created in initData over mDataList; every change to mDataList in this class is followed by
     * notifyDataSetChanged.
     */
    private AddressAdapter addressAdapter;
    /**
     * 原 地址 id
     */
    private String originId = "";
    /**
     * 页码
     */
    private int page = 1;
    /**
     * 数据源
     */
    private List<AddressBean> mDataList = new ArrayList<>();
    /**
     * 每页数量
     */
    private int requestSize = 10;
    /**
     * 是否选择 地址
     */
    private boolean selectable = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        super.onRefresh(layout);
        // Clears the shown rows before asking for page 1 again, so the results arriving in
        // vGetList start from an empty list instead of being appended to the old ones.
        mDataList.clear();
        addressAdapter.notifyDataSetChanged();
        page = 1;
        presenter.pGetList(page);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        super.onLoadMore(layout);
        // page is advanced before the request; vGetList reads it to tell whether an empty result
        // belongs to the first page.
        page++;
        presenter.pGetList(page);
    }

    @Override
    public void onRetry() {
    }

    @Override
    public AddressPresenterImpl createPresenter() {
        return new AddressPresenterImpl(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CacheActivity.addActivity(this);
    }

    /**
     * Starts the list without the selectable extra, so initData falls back to true; a null
     * originId is sent as an empty string.
     */
    public static void startThis(Context context, String originId) {
        Intent starter = new Intent(context.getApplicationContext(), AddressActivity.class);
        starter.putExtra("originId", originId == null ? "" : originId);
        context.startActivity(starter);
    }

    /**
     * Same as the two-argument form but also passes selectable; false makes onChoose ignore row
     * taps.
     */
    public static void startThis(Context context, String originId, boolean selectable) {
        Intent starter = new Intent(context.getApplicationContext(), AddressActivity.class);
        starter.putExtra("originId", originId == null ? "" : originId);
        starter.putExtra("selectable", selectable);
        context.startActivity(starter);
    }

    @Override
    public void onMsgEvent(MsgEvent msgEvent) {
        super.onMsgEvent(msgEvent);
        // 收到通知, 更新原地址 id 并刷新列表
        if (msgEvent.getEvent() == MsgEvent.EVENT_REFRESH_ADDRESS_LIST) {
            // The local originId shadows the field, hence the qualified
            // AddressActivity.this.originId below; a null or empty value keeps the current id.
            String originId = (String) msgEvent.get("originId");
            if (originId != null) {
                AddressActivity.this.originId = originId.isEmpty() ? AddressActivity.this.originId : originId;
            }
            // Reloads from page 1 so the selection is worked out again against the possibly new
            // originId.
            onRefresh(refreshLayout);
        }
    }

    /**
     * 订阅刷新事件
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        subscribeRxBus();
        // getStringExtra yields null when the activity was not started through startThis, and then
        // no row id can equal it; startThis itself never stores null.
        originId = getIntent().getStringExtra("originId");
        selectable = getIntent().getBooleanExtra("selectable", true);
        // The adapter is built before the first pGetList call because vGetList notifies it.
        addressAdapter = new AddressAdapter(this, mDataList, selectable);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(addressAdapter);
        addressAdapter.setOnClickListener(new AddressAdapter.OnClickListener() {
            @Override
            public void onChoose(AddressBean addressBean) {
                if (!selectable) return;//不可选择 直接 返回
                // The chosen address travels as the addressBean entry of an
                // EVENT_CHANGE_CURRENT_ADDRESS event, and this screen then closes.
                MsgEvent messageEvent = new MsgEvent(MsgEvent.EVENT_CHANGE_CURRENT_ADDRESS);
                messageEvent.put("addressBean", addressBean);
                RxBus.getInstance().post(messageEvent);
                finish();
            }

            @Override
            public void onEnter(AddressBean addressBean) {
                // Copies the row into a map under the keys consignee, phone, province, city and
                // district with their names, info, isDefault and id; EditAddressActivity receives
                // it along with the current originId.
                Map<String, Object> infoMap = new HashMap<>();
                infoMap.put("consignee", addressBean.getConsignee());
                infoMap.put("phone", addressBean.getPhone());
                infoMap.put("province", addressBean.getProvince_id());
                infoMap.put("provinceName", addressBean.getProvince_name());
                infoMap.put("city", addressBean.getCity_id());
                infoMap.put("cityName", addressBean.getCity_name());
                infoMap.put("district", addressBean.getDistrict_id());
                infoMap.put("districtName", addressBean.getDistrict_name());
                infoMap.put("info", addressBean.getInfo());
                infoMap.put("isDefault", addressBean.getIs_default());
                infoMap.put("id", addressBean.getId());
                EditAddressActivity.startThis(AddressActivity.this, infoMap, getOriginId(AddressActivity.this));
            }
        });
        // Loads page 1 once the adapter and its listener are in place.
        presenter.pGetList(page);
    }

    @OnClick({R.id.add_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_tv:
                // Opens EditAddressActivity with null for both the address map and the origin id,
                // unlike onEnter, which passes a filled map.
                EditAddressActivity.startThis(this, null, null);
                break;
            default:
                break;
        }
    }

    /**
     * 获取 地址 列表
     */
    @Override
    public void vGetList(List<AddressBean> data) {
        // A null result disables load-more and shows the empty view, leaving mDataList as it was.
        if (data == null) {
            refreshLayout.setEnableLoadMore(false);
            finishLoading(true, false);
            showEmpty();
            return;
        }
        // An empty page ends paging, and the list is cleared only on page 1; for example, an empty
        // page 3 keeps the rows of pages 1 and 2.
        if (data.size() == 0) {
            refreshLayout.setEnableLoadMore(false);
            finishLoading(true, false);
            if (page == 1) {
                mDataList.clear();
                addressAdapter.notifyDataSetChanged();
            }
            return;
        }
        showContent();
        // 查询选定的 地址
        boolean choose = false;
        // The first pass stops at the first row whose id equals originId, calling
        // SelectHelper.selectAllSelectBeans(data, false) before marking that row.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId().equals(originId)) {
                SelectHelper.selectAllSelectBeans(data, false);
                AddressBean chooseAddress = data.get(i);
                chooseAddress.setSelect(true);
                data.set(i, chooseAddress);
                choose = true;
                break;
            }
        }
        // 查询默认的 地址
        if (!choose) {
            // Runs only when no id matched: the first row with isDefault() true is marked instead.
            // With neither a match nor a default, the rows keep whatever selection they already
            // carry.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isDefault()) {
                    SelectHelper.selectAllSelectBeans(data, false);
                    AddressBean chooseAddress = data.get(i);
                    chooseAddress.setSelect(true);
                    data.set(i, chooseAddress);
                    break;
                }
            }
        }
        mDataList.addAll(data);
        addressAdapter.notifyDataSetChanged();
        // Load-more is switched back on because an earlier empty page may have disabled it.
        refreshLayout.setEnableLoadMore(true);
        // A full page of requestSize rows is passed as true and a shorter one as false; for
        // example, 10 rows give true and 7 give false.
        finishLoading(true, data.size() == requestSize);
    }

    /**
     * Static accessors over the instance's originId and selectable; onEnter uses getOriginId to
     * forward the id.
     */
    public static String getOriginId(AddressActivity addressActivity) {
        return addressActivity.originId;
    }

    public static boolean isSelectable(AddressActivity addressActivity) {
        return addressActivity.selectable;
    }
}
