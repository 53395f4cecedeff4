/*
 * Adds nothing to BaseModelImpl beyond implementing SaveReviewContract.Model.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.dalreno.tule.mvp.contract.SaveReviewContract;

public class SaveReviewModelImpl extends BaseModelImpl implements SaveReviewContract.Model {
}
