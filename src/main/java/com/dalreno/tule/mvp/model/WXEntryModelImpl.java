/*
 * Implements WXEntryContract.Model on BaseModelImpl and adds no methods.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.dalreno.tule.mvp.contract.WXEntryContract;

public class WXEntryModelImpl extends BaseModelImpl implements WXEntryContract.Model {
}
