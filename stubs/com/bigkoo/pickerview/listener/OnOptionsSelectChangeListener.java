// Stand-in for Android-PickerView (com.bigkoo.pickerview), which the registry does not serve.
// Called whenever the user turns a wheel: the index of each column.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
