/*
 * Supplies fixed sample data for list-based pickers. The caller's list is cleared, refilled with
 * two SingleTestBean entries and returned as the same object.
 */
package com.dalreno.tule.helper;

import com.dalreno.tule.entity.SingleTestBean;
import com.dalreno.tule.entity.base.BaseWheelIm;

import java.util.List;

public class DialogHelper {

    public static List<BaseWheelIm> getCommonData(List<BaseWheelIm> sourceList){
        sourceList.clear();
        sourceList.add(new SingleTestBean("0", "data1"));
        sourceList.add(new SingleTestBean("1", "data2"));
        return sourceList;
    }

}
