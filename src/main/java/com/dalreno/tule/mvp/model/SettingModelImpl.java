/*
 * Implements SettingContract.Model on top of BaseModelImpl and adds no methods of its own.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.dalreno.tule.mvp.contract.SettingContract;

public class SettingModelImpl extends BaseModelImpl implements SettingContract.Model {
}
