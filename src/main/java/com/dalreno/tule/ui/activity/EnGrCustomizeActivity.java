/*
 * Shows a customization request form whose visible fields come from server settings, validates and
 * submits the shown fields through the presenter, and offers a share dialog. Choosing an area runs
 * a chain of presenter calls: tapping the area row fetches provinces, vGetProvince fetches the
 * chosen province's cities, and vGetCityById fetches that city's areas. vGetCityById or
 * vGetAreaById then builds or refreshes a three-column picker, and scrolling in the open picker
 * restarts the chain at the city lookup. The current ids hold the picker's tentative choice and
 * the confirmed ids the last accepted one; finishSelect tells the two states apart.
 */
package com.dalreno.tule.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.prirara.lib_commom.util.DensityUtil;
import com.prirara.lib_commom.util.ToastUtil;
import com.prirara.lib_commom.util.ValidateUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.base.activity.BaseMVPActivity;
import com.dalreno.tule.entity.ProvinceBean;
import com.dalreno.tule.entity.SystemBean;
import com.dalreno.tule.mvp.contract.EnGrCustomizeContract;
import com.dalreno.tule.mvp.presenter.EnGrCustomizePresenterImpl;
import com.dalreno.tule.ui.dialog.SimpleShareDialog;
import com.dalreno.tule.util.CacheActivity;
import com.dalreno.tule.util.HtmlFromUtils;
import com.dalreno.tule.util.WxShareUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnGrCustomizeActivity extends BaseMVPActivity<EnGrCustomizePresenterImpl> implements EnGrCustomizeContract.View {


    @BindView(R.id.name_edt)
    public EditText nameEdt;
    @BindView(R.id.name_ll)
    public LinearLayout nameLl;
    @BindView(R.id.cell_edt)
    public EditText cellEdt;
    @BindView(R.id.cell_ll)
    public LinearLayout cellLl;
    @BindView(R.id.enterprise_edt)
    public EditText enterpriseEdt;
    @BindView(R.id.enterprise_ll)
    public LinearLayout enterpriseLl;
    @BindView(R.id.area_tv)
    public TextView areaTv;
    @BindView(R.id.area_ll)
    public LinearLayout areaLl;
    @BindView(R.id.address_edt)
    public EditText addressEdit;
    @BindView(R.id.address_ll)
    public LinearLayout addressLl;
    @BindView(R.id.describe_edt)
    public EditText describeEdt;
    @BindView(R.id.describe_ll)
    public LinearLayout describeLl;
    @BindView(R.id.web_tv)
    public TextView webTv;
    @BindView(R.id.mNestedScrollView)
    public NestedScrollView mNestedScrollView;
    private SimpleShareDialog shareDialog;

    @Override
    public EnGrCustomizePresenterImpl createPresenter() {
        return new EnGrCustomizePresenterImpl(this);
    }

    /**
     * Request body for pSave, filled by isRight; it lives across submit attempts, so a key written
     * once keeps its value until overwritten.
     */
    private Map<String, Object> paramsMap = new HashMap<>();

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The field layout is unknown until vGetSystemInfo runs; until then every show flag is
        // false, so no field is required.
        presenter.pGetSystemInfo();
    }

    public static void startThis(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), EnGrCustomizeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_en_gr_customize;
    }

    @Override
    public void onRetry() {

    }

    /**
     * Which optional form fields are enabled; set only by vGetSystemInfo and read by isRight to
     * decide both what is required and what is sent.
     */
    private boolean showName = false;
    private boolean showCell = false;
    private boolean showEnterprise = false;
    private boolean showArea = false;
    private boolean showAddress = false;
    private boolean showDescribe = false;

    @OnClick({R.id.return_rl, R.id.share_iv, R.id.customize_tv, R.id.area_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_rl:
                finish();
                break;
            case R.id.share_iv:
                WxShareUtils shareUtils = new WxShareUtils(this);
                // Only one share dialog is kept; a new tap dismisses the old one before replacing
                // it.
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
                shareDialog = new SimpleShareDialog();
                shareDialog.setOnClickListener(new SimpleShareDialog.OnClickListener() {
                    @Override
                    public void onWxClick() {
                        shareUtils.shareTextWx("https://www.baidu.com", 0);
                    }

                    @Override
                    public void onFriendClick() {
                        shareUtils.shareTextWx("https://www.baidu.com", 1);
                    }

                    @Override
                    public void onQQClick() {

                    }
                });
                shareDialog.showThis(getSupportFragmentManager(), SimpleShareDialog.class.getSimpleName());
                break;
            case R.id.customize_tv:
                // Scroll to the bottom first; only submit once the form end is in view
                int scrollViewY = mNestedScrollView.getScrollY();
                int childView = mNestedScrollView.getChildAt(0).getHeight();
                int scrollViewHeight = mNestedScrollView.getHeight();
                // The distance left to the bottom is content height minus scroll offset minus
                // viewport height. For example, a 3000 px child scrolled to 1000 in a 1500 px view
                // leaves 500 px. The tap submits only if 200 dp converts to at least 500 px;
                // otherwise it just scrolls down, and a second tap is needed to submit.
                if ((childView - scrollViewY - scrollViewHeight) > DensityUtil.dp2px(200)) {
                    mNestedScrollView.fullScroll(View.FOCUS_DOWN);
                } else {
                    if (isRight()) {
                        presenter.pSave(this, paramsMap);
                    }
                }
                break;
            case R.id.area_ll:
                // The lists are cleared and finishSelect is set true so selection-change events
                // are ignored while the lists reload; showArea sets it back to false once the
                // picker is built.
                options1Items.clear();
                options2Items.clear();
                options3Items.clear();
                finishSelect = true;
                presenter.pGetProvince();

                break;
        }
    }

    /**
     * Checks the fields in display order and shows a toast for the first enabled field that is
     * empty, or for an enabled phone that fails ValidateUtil.Mobile; disabled fields are never
     * checked. Only when every check passes are the enabled values copied into paramsMap. The area
     * is sent as the three current ids rather than the displayed text.
     */
    private boolean isRight() {
        String name = String.valueOf(nameEdt.getText()).trim();
        String cell = String.valueOf(cellEdt.getText()).trim();
        String enterprise = String.valueOf(enterpriseEdt.getText()).trim();
        String area = String.valueOf(areaTv.getText());
        String address = String.valueOf(addressEdit.getText()).trim();
        String describe = String.valueOf(describeEdt.getText()).trim();
        if (name.isEmpty() && showName) {
            ToastUtil.getInstance().showNormal(this, getString(R.string.string_input_name_hint));
            return false;
        }
        if (cell.isEmpty() && showCell) {
            ToastUtil.getInstance().showNormal(this, getString(R.string.hint_tel_text));
            return false;
        } else if (!ValidateUtil.Mobile(cell) && showCell) {
            ToastUtil.getInstance().showNormal(this, getString(R.string.validate_phone_hint));
            return false;
        }
        if (enterprise.isEmpty() && showEnterprise) {
            ToastUtil.getInstance().showNormal(this, getString(R.string.string_enterprise_name_hint));
            return false;
        }
        if (area.isEmpty() && showArea) {
            ToastUtil.getInstance().showNormal(this, getString(R.string.string_contact_location_hint));
            return false;
        }
        if (address.isEmpty() && showAddress) {
            ToastUtil.getInstance().showNormal(this, getString(R.string.string_input_detail_address_hint));
            return false;
        }
        if (describe.isEmpty() && showDescribe) {
            ToastUtil.getInstance().showNormal(this, getString(R.string.string_customize_describe_hint));
            return false;
        }
        if (showName) {
            paramsMap.put("name", name);
        }
        if (showCell) {
            paramsMap.put("contact", cell);
        }
        if (showEnterprise) {
            paramsMap.put("enterpriseName", enterprise);
        }
        if (showArea) {
            paramsMap.put("provinceId", currentProvince);
            paramsMap.put("cityId", currentCity);
            paramsMap.put("countyId", currentArea);
        }
        if (showAddress) {
            paramsMap.put("address", address);
        }
        if (showDescribe) {
            paramsMap.put("demand", describe);
        }

        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CacheActivity.addActivity(this);
    }

    @Override
    public void vGetSystemInfo(SystemBean data) {
        // fieldCustom is searched for the digits 0 to 5, each enabling one field. For example, a
        // value containing 0, 1 and 3 shows the name, phone and area rows and hides the other
        // three.
        HtmlFromUtils.setTextFromHtml(this, webTv, data.getEnterpriseCustom(), 40, null);
        showName = data.getFieldCustom().contains("0");
        showCell = data.getFieldCustom().contains("1");
        showEnterprise = data.getFieldCustom().contains("2");
        showArea = data.getFieldCustom().contains("3");
        showAddress = data.getFieldCustom().contains("4");
        showDescribe = data.getFieldCustom().contains("5");
        nameLl.setVisibility(showName ? View.VISIBLE : View.GONE);
        cellLl.setVisibility(showCell ? View.VISIBLE : View.GONE);
        enterpriseLl.setVisibility(showEnterprise ? View.VISIBLE : View.GONE);
        areaLl.setVisibility(showArea ? View.VISIBLE : View.GONE);
        addressLl.setVisibility(showAddress ? View.VISIBLE : View.GONE);
        describeLl.setVisibility(showDescribe ? View.VISIBLE : View.GONE);
    }

    @Override
    public void vSave(String data) {
        // Reached after a successful save: shows the result toast and closes the screen.
        ToastUtil.getInstance().showLong(this, getString(R.string.string_customized_succeed));
        finish();
    }

    private OptionsPickerView locationView;
    /**
     * Contents of the three picker columns: provinces, cities of the selected province, and areas
     * of the selected city.
     */
    private List<ProvinceBean> options1Items = new ArrayList<>();
    private List<ProvinceBean> options2Items = new ArrayList<>();
    private List<ProvinceBean> options3Items = new ArrayList<>();
    /**
     * Ids of the picker's tentative province, city and area; the reload chain updates them, and
     * isRight sends them.
     */
    private String currentProvince = "";
    private String currentCity = "";
    private String currentArea = "";
    /**
     * Ids of the last confirmed picker choice, used to restore the current ids when the picker
     * closes without a confirm.
     */
    private String confirmedProvince = "";
    private String confirmedCity = "";
    private String confirmedArea = "";

    @Override
    public void vGetProvince(List<ProvinceBean> data) {
        // A null or empty province list stops the chain, so no picker opens.
        if (data == null) {
            ToastUtil.getInstance().showNormal(this, getString(R.string.string_no_data));
            return;
        }
        if (data.isEmpty()) {
            ToastUtil.getInstance().showNormal(this, getString(R.string.string_no_data));
            return;
        }
        options1Items.clear();
        options1Items.addAll(data);

        // With no earlier choice the first province is used. Otherwise the row at preOptions1 is
        // kept, falling back to row 0 when the new list has no such index; for example,
        // preOptions1 = 5 with only 3 provinces picks row 0.
        if (currentProvince.isEmpty()) {
            currentProvince = (data.get(0)).getId();
        } else {
            if (options1Items.size() == 0) {
                ToastUtil.getInstance().showNormal(this, getString(R.string.string_no_data));
                return;
            }
            currentProvince = options1Items.get(data.size() > preOptions1 ? preOptions1 : 0).getId();
        }
        presenter.pGetCityById(currentProvince);
    }

    /**
     * Column indexes last scrolled to in the open picker; they keep the selection across reloads
     * and are reset to 0 when a reloaded list is too short.
     */
    private int preOptions1 = 0, preOptions2 = 0, preOptions3 = 0;

    @SuppressLint("SetTextI18n")
    private void showArea() {
        finishSelect = false;
        locationView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                finishSelect = true;
                // Confirming reads the stored preOptions indexes, not the callback arguments, and
                // writes an empty id and name for any column with no row at that index. The joined
                // names fill the area text, and the ids become the confirmed choice.
                currentProvince = options1Items.size() <= preOptions1 ? "" : options1Items.get(preOptions1).getId();
                currentCity = options2Items.size() <= preOptions2 ? "" : options2Items.get(preOptions2).getId();
                currentArea = options3Items.size() <= preOptions3 ? "" : options3Items.get(preOptions3).getId();
                String province = options1Items.size() <= preOptions1 ? "" : options1Items.get(preOptions1).getName();
                String city = options2Items.size() <= preOptions2 ? "" : options2Items.get(preOptions2).getName();
                String area = options3Items.size() <= preOptions3 ? "" : options3Items.get(preOptions3).getName();
                areaTv.setText(province + city + area);
                confirmedProvince = currentProvince;
                confirmedCity = currentCity;
                confirmedArea = currentArea;
            }
        })
                .setTitleText(getString(R.string.string_location_str))
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        // Only while the picker is open and unconfirmed: any column change saves
                        // the indexes and refetches cities for the province in column one, so the
                        // city and area columns reload to match.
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
        locationView.setNPicker(options1Items, options2Items, options3Items);
        locationView.show();
        locationView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                // Dropping the reference lets the next area tap build a fresh picker. If the user
                // did not confirm, finishSelect is still false and the tentative ids revert to the
                // confirmed ones.
                locationView = null;
                if (!finishSelect) {
                    currentProvince = confirmedProvince;
                    currentCity = confirmedCity;
                    currentArea = confirmedArea;
                }
            }
        });

    }

    /**
     * False from showArea until the user confirms, which is the only time scroll events trigger
     * reloads; true otherwise.
     */
    private boolean finishSelect = false;

    @Override
    public void vGetCityById(List<ProvinceBean> data) {
        options2Items.clear();
        // An empty city list with no picker yet opens the picker with only the province column
        // filled; no area lookup follows.
        if (data.isEmpty() && locationView == null) {
            showArea();
            options3Items.clear();
            locationView.setNPicker(options1Items, options2Items, options3Items);
            locationView.setSelectOptions(preOptions1, 0, 0);
        } else {
            options2Items.addAll(data);
            // A stored city index past the end of the new list is reset to 0.
            if (options2Items.size() <= preOptions2) {
                preOptions2 = 0;
            }
            if (currentCity.isEmpty() && options2Items.size() > 0) {
                currentCity = (data.get(0)).getId();
            } else {
                // An empty city list while the picker is already open clears the area column and
                // refreshes the picker, ending the chain here.
                if (options2Items.size() == 0) {
                    currentCity = "";
                    options3Items.clear();
                    locationView.setNPicker(options1Items, options2Items, options3Items);
                    locationView.setSelectOptions(preOptions1, 0, 0);
                    return;
                }
                currentCity = options2Items.get(data.size() > preOptions2 ? preOptions2 : 0).getId();
            }
            // The chosen city's areas are fetched next; vGetAreaById finishes the chain.
            presenter.pGetAreaById(currentCity);
        }
    }

    @Override
    public void vGetAreaById(List<ProvinceBean> data) {
        options3Items.clear();
        // An empty area list with no picker yet opens the picker with only the province and city
        // columns.
        if (data.isEmpty() && locationView == null) {
            showArea();
            locationView.setNPicker(options1Items, options2Items, options3Items);
            locationView.setSelectOptions(preOptions1, preOptions2, 0);
        } else {
            options3Items.addAll(data);
            if (options3Items.size() <= preOptions3) {
                preOptions3 = 0;
            }
            // The area id is the first row when none was chosen, empty when the list is empty, and
            // otherwise the row at preOptions3, or row 0 if that index is past the end.
            if (currentArea.isEmpty() && options3Items.size() > 0) {
                currentArea = (data.get(0)).getId();
            } else if (options3Items.size() == 0) {
                currentArea = "";
            } else {
                currentArea = options3Items.get(data.size() > preOptions3 ? preOptions3 : 0).getId();
            }
            // The picker is created on the first full load and reused on later reloads, so only
            // its data and selection change while the user scrolls.
            if (locationView == null) {
                showArea();
            }
            locationView.setNPicker(options1Items, options2Items, options3Items);
            // Each selection index is clamped to 0 when it is past the end of its reloaded list,
            // so a shorter city or area list never receives an out-of-range position.
            locationView.setSelectOptions(preOptions1, options2Items.size() > preOptions2 ? preOptions2 : 0, data.size() > preOptions3 ? preOptions3 : 0);
        }
    }
}
