/*
 * Adds nothing to BaseModelImpl beyond implementing SaveResultContract.Model.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.dalreno.tule.mvp.contract.SaveResultContract;

public class SaveResultModelImpl extends BaseModelImpl implements SaveResultContract.Model {
}
