/*
 * Model for the first-guide fragment screen; it adds no members to BaseModelImpl.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.dalreno.tule.mvp.contract.FirstGuideFContract;

public class FirstGuideFModelImpl extends BaseModelImpl implements FirstGuideFContract.Model {

}
