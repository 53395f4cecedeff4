// Stand-in for Android-PickerView (com.bigkoo.pickerview), which the registry does not serve.
// Called when the user confirms a time: the chosen date and the confirm button.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
