/*
 * Model for the first-guide screen; the only code it adds to BaseModelImpl is an empty
 * constructor.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.dalreno.tule.mvp.contract.FirstGuideContract;

public class FirstGuideModelImpl extends BaseModelImpl implements FirstGuideContract.Model {

    public FirstGuideModelImpl() {

    }
}
