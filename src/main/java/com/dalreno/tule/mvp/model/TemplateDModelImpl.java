/*
 * Adds nothing to BaseModelImpl beyond implementing TemplateDContract.Model.
 */
package com.dalreno.tule.mvp.model;

import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.dalreno.tule.mvp.contract.TemplateDContract;

public class TemplateDModelImpl extends BaseModelImpl implements TemplateDContract.Model {
}
