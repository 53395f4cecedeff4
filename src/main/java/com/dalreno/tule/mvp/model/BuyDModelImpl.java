/*
 * Empty model that adds nothing to BaseModelImpl.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.dalreno.tule.mvp.contract.BuyDContract;

public class BuyDModelImpl extends BaseModelImpl implements BuyDContract.Model {
}
