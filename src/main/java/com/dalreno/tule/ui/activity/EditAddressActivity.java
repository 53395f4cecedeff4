/*
 * Edits a saved delivery address, or creates one when no address map is passed in: initData fills
 * the form from the map in the launch intent, the save button checks the fields and passes the map
 * to the presenter, and the delete button asks for confirmation before the presenter call.
 * Choosing a region is a callback chain: a tap on the area row asks the presenter for provinces,
 * vGetProvince asks for that province's cities, vGetCityById asks for that city's districts, and
 * vGetAreaById (or an empty city list) opens the three-level picker. When save or delete succeeds,
 * vSaveInfo and vDelete post RxBus events so other screens can refresh, then close the activity.
 */
package com.dalreno.tule.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.ToastUtil;
import com.prirara.lib_commom.util.ValidateUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.base.activity.BaseMVPActivity;
import com.dalreno.tule.entity.AddressBean;
import com.dalreno.tule.entity.ProvinceBean;
import com.dalreno.tule.helper.KeyWordsHelper;
import com.dalreno.tule.mvp.contract.EditAddressContract;
import com.dalreno.tule.mvp.presenter.EditAddressPresenterImpl;
import com.dalreno.tule.ui.dialog.HintDialog;
import com.dalreno.tule.util.CacheActivity;
import com.dalreno.tule.widget.wechatSwitchBtn.switchview.WeChatSwitchBtn;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 编辑收货地址
 */

public class EditAddressActivity extends BaseMVPActivity<EditAddressPresenterImpl> implements EditAddressContract.View{
    @BindView(R.id.consignee_edt)
    public EditText consigneeEdt;
    /**
     * These clear rows are hidden in initData when no address map was passed, so they only show
     * while editing.
     */
    @BindView(R.id.delete_consignee_rl)
    public RelativeLayout deleteConsigneeRl;
    @BindView(R.id.number_edt)
    public EditText numberEdt;
    @BindView(R.id.delete_number_rl)
    public RelativeLayout deleteNumberRl;
    @BindView(R.id.area_tv)
    public TextView areaTv;
    @BindView(R.id.address_edt)
    public EditText addressEdt;
    @BindView(R.id.delete_btn)
    public TextView deleteBtn;
    @BindView(R.id.switch_btn)
    public WeChatSwitchBtn switchBtn;

    /**
     * Held so that showDeleteDialog can dismiss a dialog that is still open before it builds a new
     * one.
     */
    private HintDialog hintDialog;
    /**
     * Holds both the request fields (consignee, phone, province, city, district, info, isDefault,
     * id) and the display names (provinceName, cityName, districtName), so the same map feeds the
     * save call and the AddressBean broadcast.
     */
    private Map<String,Object> paramsMap = new HashMap<>();
    /**
     * Id of an address the caller passes in; vSaveInfo and vDelete compare it with the edited
     * address id to decide which refresh events to post.
     */
    private String originId = "";

    /**
     * The map is cast to Serializable, so it must be a serializable Map such as HashMap or null. A
     * null originId is stored as "" so later isEmpty checks have a value to test.
     */
    public static void startThis(Context context, Map<String, Object> map, String originId) {
        Intent intent = new Intent(context.getApplicationContext(), EditAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", (Serializable) map);
        intent.putExtra("bundle", bundle);
        intent.putExtra("originId", originId == null ? "" : originId);
        context.startActivity(intent);
    }

    /**
     * Runs after the layout is bound, so the bound views can be filled here; the RxBus
     * subscription is set up before the intent is read.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        subscribeRxBus();
        originId = getIntent().getStringExtra("originId");
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // startThis always puts the "map" key, so a null map passed to it reaches the else branch
        // below through a null paramsMap.
        if(bundle!= null){
            paramsMap = (Map<String, Object>) bundle.get("map");
        }else{
            paramsMap = new HashMap<>();
        }

        if(paramsMap != null){
            consigneeEdt.setText((String) paramsMap.get("consignee"));
            numberEdt.setText((String) paramsMap.get("phone"));
            // Only the names are shown here, while the province, city and district ids go into the
            // current fields that the picker and the save call use.
            areaTv.setText((String) paramsMap.get("provinceName")+paramsMap.get("cityName")+paramsMap.get("districtName"));
            currentProvince = (String) paramsMap.get("province");
            currentCity = (String) paramsMap.get("city");
            currentArea = (String) paramsMap.get("district");
            addressEdt.setText((String) paramsMap.get("info"));
            String isDefault = (String) paramsMap.get("isDefault");
            // A missing flag counts as not default, so only the exact string "YES" turns the
            // switch on.
            isDefault = isDefault == null ? "":isDefault;
            switchBtn.setChecked(isDefault.equals("YES"));
            deleteBtn.setVisibility(View.VISIBLE);
        }else{
            // New-address path: the map starts empty and the delete button keeps its layout
            // visibility.
            paramsMap = new HashMap<>();
            deleteConsigneeRl.setVisibility(View.GONE);
            deleteNumberRl.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    public EditAddressPresenterImpl createPresenter() {
        return new EditAddressPresenterImpl(this);
    }

    @Override
    public void onRetry() {

    }


    /**
     * ButterKnife routes clicks on all six views to this one method, and the view id picks the
     * action.
     */
    @OnClick({R.id.delete_consignee_rl, R.id.delete_number_rl, R.id.save_btn, R.id.switch_btn, R.id.area_ll, R.id.delete_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_consignee_rl:
                consigneeEdt.setText("");
                break;
            case R.id.delete_number_rl:
                numberEdt.setText("");
                break;
            case R.id.save_btn:
                // Checks run in a fixed order and the first failure shows its toast and returns
                // without saving. For example, a detail address of "abcd" passes the empty check
                // but fails the five-character minimum.
                if(String.valueOf(consigneeEdt.getText()).isEmpty()){
                    ToastUtil.getInstance().showNormal(this,getString(R.string.string_input_consignee_hint));
                    return;
                }
                if(String.valueOf(numberEdt.getText()).isEmpty()){
                    ToastUtil.getInstance().showNormal(this,getString(R.string.string_consignee_number_input_hint));
                    return;
                }
                if(!ValidateUtil.Mobile(String.valueOf(numberEdt.getText()))){
                    ToastUtil.getInstance().showNormal(this,getString(R.string.validate_phone_hint));
                    return;
                }
                // The region counts as chosen once a city id is set; an empty district id is
                // allowed here.
                if(currentCity.isEmpty()){
                    ToastUtil.getInstance().showNormal(this,getString(R.string.string_area_hint));
                    return;
                }
                if(String.valueOf(addressEdt.getText()).isEmpty()){
                    ToastUtil.getInstance().showNormal(this,getString(R.string.string_input_detail_address_hint));
                    return;
                }

                if(String.valueOf(addressEdt.getText()).length()<5){
                    ToastUtil.getInstance().showNormal(this,getString(R.string.string_detail_address_info_notice));
                    return;
                }
                if(paramsMap == null){
                    paramsMap = new HashMap<>();
                }
                paramsMap.put("consignee",String.valueOf(consigneeEdt.getText()));
                paramsMap.put("phone",String.valueOf(numberEdt.getText()));
                paramsMap.put("province",currentProvince);
                paramsMap.put("city",currentCity);
                paramsMap.put("district",currentArea);
                paramsMap.put("info",String.valueOf(addressEdt.getText()));
                // KeyWordsHelper maps the switch state to the flag value sent to the presenter.
                paramsMap.put("isDefault", KeyWordsHelper.isDefault(switchBtn.getSwitchState()));

                presenter.pSaveInfo(paramsMap);

                break;
            case R.id.switch_btn:
                switchBtn.setChecked(!switchBtn.getSwitchState());
                break;
            case R.id.area_ll:
                // Clears all three levels so the province fetch starts a fresh chain. finishSelect
                // is true so picker change events are ignored while data loads. The saved fields
                // snapshot the current ids and indexes so a dismiss without confirm can restore
                // them.
                options1Items.clear();
                options2Items.clear();
                options3Items.clear();
                finishSelect = true;
                savedProvince = currentProvince;
                savedCity = currentCity;
                savedArea = currentArea;
                savedOptions1 = preOptions1;
                savedOptions2 = preOptions2;
                savedOptions3 = preOptions3;
                presenter.pGetProvince();
                break;
            case R.id.delete_btn:
                showDeleteDialog();
                break;
        }
    }

    /**
     * The confirm button deletes the address by the map's "id" entry, and both buttons dismiss the
     * dialog.
     */
    private void showDeleteDialog(){
        if(hintDialog!=null){
            hintDialog.dismiss();
        }
        hintDialog = new HintDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title",getString(R.string.string_hint));
        bundle.putString("hint",getString(R.string.string_sure_delete));
        bundle.putString("rightText",getString(R.string.string_delete));
        hintDialog.setArguments(bundle);
        hintDialog.setOnHintClickListener(new HintDialog.OnHintClickListener() {
            @Override
            public void onLeftClick() {
                hintDialog.dismiss();
            }

            @Override
            public void onRightClick() {
                presenter.pDelete((String) paramsMap.get("id"));
                hintDialog.dismiss();
            }
        });
        hintDialog.show(getSupportFragmentManager(),HintDialog.class.getSimpleName());
    }
    /**
     * If originId is null, it only toasts and finishes, with no events. If originId is set, it
     * updates the current-address bean when the edited address has that id, and otherwise posts
     * the default-refresh event when the switch is on. If originId is empty, a new default
     * address's returned id is sent in the list refresh and stored in the map before the bean is
     * broadcast.
     */
    @Override
    public void vSaveInfo(String id) {
        ToastUtil.getInstance().showNormal(this,getString(R.string.string_save_success));
        if(originId ==null){
            finish();
            return;
        }
        // A new address has no "id" key, so it becomes "" and cannot match a non-empty originId.
        String currentEditId = (String) paramsMap.get("id");
        currentEditId = currentEditId == null ? "": currentEditId;
        if(!originId.isEmpty()){
            if(originId.equals(currentEditId)){//编辑的是当前地址
                paramsMap.put("isDefault",switchBtn.getSwitchState() ?  "YES":"NO");
                sendAddressBean();
            }else{
                if(switchBtn.getSwitchState()){//设置为默认地址
                    RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_CT_ADDRESS_DEFAULT));
                }
            }
            // The list refresh is posted for both cases of a non-empty originId.
            RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_ADDRESS_LIST));
        }else{
            if(switchBtn.getSwitchState()){//设置为默认地址  需要更新
                MsgEvent e = new MsgEvent(MsgEvent.EVENT_REFRESH_ADDRESS_LIST);
                e.put("originId",id);
                RxBus.getInstance().post(e);
                // Stored before sendAddressBean because the bean reads its id from paramsMap.
                paramsMap.put("id",id==null ? "":id);
                sendAddressBean();

            }else{
                RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_ADDRESS_LIST));
            }
        }

        finish();
    }

    /**
     * Builds the bean from the display names in paramsMap, the current region ids and the live
     * text fields, so it shows the form as saved and not the original map values.
     */
    private void sendAddressBean(){
        MsgEvent e = new MsgEvent(MsgEvent.EVENT_CHANGE_CURRENT_ADDRESS);
        AddressBean addressBean = new AddressBean((String) paramsMap.get("districtName"),(String) paramsMap.get("cityName"),
                String.valueOf(consigneeEdt.getText()),
                String.valueOf(numberEdt.getText()),
                currentProvince,(String) paramsMap.get("id"),currentArea,
                (String) paramsMap.get("isDefault"),String.valueOf(addressEdt.getText()),
                (String) paramsMap.get("provinceName"),currentCity);
        e.put("addressBean",addressBean);
        RxBus.getInstance().post(e);
    }

    @Override
    public void vDelete(String id) {
        ToastUtil.getInstance().showNormal(this,getString(R.string.string_delete_success));
        // The list refresh is always posted, and the extra delete event is posted only when the
        // deleted id equals originId.
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_ADDRESS_LIST));
        //如果移除的是默认地址
        if(id.equals(originId)){
            RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_ADDRESS_DEL));
        }
        finish();
    }


    /**
     * Registers the activity with CacheActivity right after the base creation.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CacheActivity.addActivity(this);
    }

    /**
     * Province list for the first picker column; the city and district lists fill the second and
     * third columns, and all three are passed to setNPicker together.
     */
    private List<ProvinceBean> options1Items = new ArrayList<>();
    /**
     * 城市
     */
    private List<ProvinceBean> options2Items = new ArrayList<>();

    /***
     * 县区
     */
    private List<ProvinceBean> options3Items = new ArrayList<>();

    /**
     * Null whenever no picker is shown; the city and district callbacks use this to decide whether
     * to build a new picker or update the open one.
     */
    private OptionsPickerView locationView;

    /**
     * Ids of the chosen province, city and district, sent as province, city and district on save.
     */
    private String currentProvince = "";
    private String currentCity = "";
    private String currentArea = "";

    /**
     * Picker column indexes recorded by the change listener and used on confirm and when restoring
     * the selection after a reload.
     */
    private int preOptions1 = 0;
    private int preOptions2 = 0;
    private int preOptions3 = 0;

    /**
     * Snapshot taken when the area row is tapped, put back by the dismiss listener if the user
     * leaves without confirming.
     */
    private String savedProvince = "";
    private String savedCity = "";
    private String savedArea = "";
    private int savedOptions1 = 0;
    private int savedOptions2 = 0;
    private int savedOptions3 = 0;

    /**
     * Setting finishSelect to false lets scrolling reload the lower columns. A scroll fetches
     * cities for the chosen province, and the chain then updates this same picker through
     * setNPicker.
     */
    private void showArea() {
        finishSelect = false;
        locationView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                finishSelect = true;
                // Confirm reads the recorded preOptions indexes, not the callback arguments. An
                // index past the end of its list, as with an empty district list, gives "" for
                // that level.
                currentProvince = options1Items.size() <= preOptions1 ? "" : options1Items.get(preOptions1).getId();
                currentCity = options2Items.size() <= preOptions2 ? "" : options2Items.get(preOptions2).getId();
                currentArea = options3Items.size() <= preOptions3 ? "" : options3Items.get(preOptions3).getId();

                String province = options1Items.size() <= preOptions1 ? "" : options1Items.get(preOptions1).getName();
                String city = options2Items.size() <= preOptions2 ? "" : options2Items.get(preOptions2).getName();
                String area = options3Items.size() <= preOptions3 ? "" : options3Items.get(preOptions3).getName();

                areaTv.setText(province + city+area);
                // The names are kept in paramsMap so sendAddressBean and a later reopen can show
                // them.
                paramsMap.put("districtName",area);
                paramsMap.put("cityName",city);
                paramsMap.put("provinceName",province);
            }
        })

                .setTitleText(getString(R.string.string_location_str))

                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        // Only scrolling in an open, unconfirmed picker triggers a reload, and the
                        // reload always starts from the selected province.
                        if (!finishSelect) {
                            preOptions1 = options1;
                            preOptions2 = options2;
                            preOptions3 = options3;
                            presenter.pGetCityById(options1Items.get(options1).getId());
                        }

                    }
                })

                .setTitleColor(ContextCompat.getColor(this, R.color.color_606E82))
                .setTitleSize(16)
                .setDividerColor(Color.TRANSPARENT)
                .setTitleBgColor(Color.WHITE)
                .setDividerColor(ContextCompat.getColor(this, R.color.color_DBDFE5))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(16)
                .setLineSpacingMultiplier(2.5f)
                .setBgColor(Color.WHITE)
                .setCancelColor(ContextCompat.getColor(this, R.color.color_main))
                .setSubmitColor(ContextCompat.getColor(this, R.color.color_main))
                .build();
        // Lists are set before show; the later callbacks replace them through setNPicker on the
        // same instance.
        locationView.setNPicker(options1Items, options2Items, options3Items);
        locationView.show();
        locationView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                // A dismiss without confirm puts back the values held when the picker was opened.
                if (!finishSelect) {
                    currentProvince = savedProvince;
                    currentCity = savedCity;
                    currentArea = savedArea;
                    preOptions1 = savedOptions1;
                    preOptions2 = savedOptions2;
                    preOptions3 = savedOptions3;
                }
                // Clearing the reference makes the next area tap build a new picker.
                locationView = null;
            }
        });

    }

    /**
     * A null or empty province list stops the chain with a toast, so no picker opens.
     */
    @Override
    public void vGetProvince(List<ProvinceBean> beans) {
        if (beans == null) {
            ToastUtil.getInstance().showNormal(this,getString(R.string.string_no_data));
            return;
        }
        if (beans.isEmpty()) {
            ToastUtil.getInstance().showNormal(this,getString(R.string.string_no_data));
            return;
        }
        // The list is refilled in place because the picker holds this same list instance.
        options1Items.clear();
        options1Items.addAll(beans);
        // With no province chosen the first one is used. Otherwise the recorded index is used, or
        // 0 if it is past the end. For example, preOptions1 = 5 with three provinces picks index
        // 0.
        if (currentProvince.isEmpty()) {
            currentProvince = beans.get(0).getId();
        } else {
            if(options1Items.size()==0){
                ToastUtil.getInstance().showNormal(this,getString(R.string.string_no_data));
                return;
            }
            currentProvince = options1Items.get(beans.size() > preOptions1 ? preOptions1 : 0).getId();
        }
        // Continues the chain with the chosen province's cities.
        presenter.pGetCityById(currentProvince);
    }

    /**
     * Fills the city column, resets preOptions2 when it is out of range, picks a city id, and
     * requests that city's districts. An empty list opens or updates the picker with empty lower
     * columns.
     */
    @Override
    public void vGetCityById(List<ProvinceBean> beans) {
        options2Items.clear();
        // With no cities and no picker yet the picker opens now, since no district call will
        // follow. It shows the recorded province with the lower columns at 0.
        if(beans.isEmpty()&&locationView==null){
            showArea();
            options3Items.clear();
            locationView.setNPicker(options1Items, options2Items, options3Items);
            locationView.setSelectOptions(preOptions1,0,0);
            return;
        }
        options2Items.addAll(beans);
        // For example, preOptions2 = 4 with two cities resets it to 0, so the district fetch uses
        // the first city.
        if (options2Items.size() <= preOptions2) {
            preOptions2 = 0;
        }
        if (currentCity.isEmpty() && options2Items.size() > 0) {
            currentCity = beans.get(0).getId();
        } else {
            // Reached only with a picker already open, so locationView is not null here; the city
            // is cleared and the empty columns replace the old ones.
            if(options2Items.size()==0){
                currentCity = "";
                options3Items.clear();
                locationView.setNPicker(options1Items, options2Items, options3Items);
                locationView.setSelectOptions(preOptions1,0,0);
                return;
            }
            // preOptions2 is already in range after the reset above, so this takes the recorded
            // city.
            currentCity = options2Items.get(options2Items.size() > preOptions2 ? preOptions2 : 0).getId();
        }
        presenter.pGetAreaById(currentCity);
    }

    /**
     * True while data loads or after confirm, and false while the picker is open for user changes.
     * The change listener and the dismiss listener both read it.
     */
    private boolean finishSelect = false;

    /**
     * Last step of the chain: fills the district column, picks a district id, opens the picker if
     * needed, and reapplies the recorded selection to all three columns.
     */
    @Override
    public void vGetAreaById(List<ProvinceBean> beans) {
        options3Items.clear();
        // With no districts and no picker yet, the picker opens on the recorded province and city
        // with the district column empty.
        if(beans.isEmpty()&&locationView==null){
            showArea();
            locationView.setNPicker(options1Items, options2Items, options3Items);
            locationView.setSelectOptions(preOptions1,preOptions2,0);
            return;
        }
        options3Items.addAll(beans);
        // An out-of-range district index is reset to 0 so the selection below stays inside the new
        // list.
        if (options3Items.size() <= preOptions3) {
            preOptions3 = 0;
        }
        if (currentArea.isEmpty() && options3Items.size() > 0) {
            currentArea = beans.get(0).getId();
        } else {
            if(options3Items.size()==0){
                currentArea = "";
            }else{
                // Uses the recorded district when it is in range, or the first district otherwise.
                currentArea = options3Items.get(beans.size()> preOptions3?preOptions3:0).getId();
            }

        }
        // The first time through the chain creates the picker here; later scroll reloads reuse the
        // open one.
        if(locationView==null){
            showArea();
        }
        locationView.setNPicker(options1Items, options2Items, options3Items);
        // Each index falls back to 0 when its list is too short, so the selection always fits the
        // new columns.
        locationView.setSelectOptions(preOptions1,
                (options2Items.size()<=preOptions2?0:preOptions2),
                (beans.size()<= preOptions3?0:preOptions3));
    }

}
