// Stand-in for Android-PickerView (com.bigkoo.pickerview), which the registry does not serve.
// Called when the user confirms: the chosen index of each column and the confirm button.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
