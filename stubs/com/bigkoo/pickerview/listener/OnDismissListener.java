// Stand-in for Android-PickerView (com.bigkoo.pickerview), which the registry does not serve.
// Called when a picker closes, with the picker.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
