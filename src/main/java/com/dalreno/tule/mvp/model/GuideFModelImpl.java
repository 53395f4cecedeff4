/*
 * Model for the guide fragment screen; it adds nothing to BaseModelImpl.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.dalreno.tule.mvp.contract.GuideFContract;

public class GuideFModelImpl extends BaseModelImpl implements GuideFContract.Model {

}
