// Stand-in for Android-PickerView (com.bigkoo.pickerview), which the registry does not serve.
// A picker with three independent columns of items (a column without items is hidden); an item
// shows its IPickerViewData text, or else its toString().
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker[] wheels = new NumberPicker[3];
    private final int[] selected = new int[3];
    private List<T> options1Items;
    private List<T> options2Items;
    private List<T> options3Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < wheels.length; i++) {
            final int column = i;
            // Each column here is a platform NumberPicker, unlike Android-PickerView, which draws
            // its columns with its own WheelView, so the wheels look and scroll like the
            // platform's picker.
            wheels[i] = newWheel();
            wheels[i].setVisibility(View.GONE);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    selected[column] = newVal;
                    if (OptionsPickerView.this.options.optionsSelectChangeListener != null) {
                        OptionsPickerView.this.options.optionsSelectChangeListener.onOptionsSelectChanged(selected[0], selected[1], selected[2]);
                    }
                }
            });
        }
    }

    /**
     * Sets the items of the three columns; they don't depend on each other.
     */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        refresh();
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
        refresh();
    }

    private void refresh() {
        List<?>[] columns = {options1Items, options2Items, options3Items};
        for (int i = 0; i < wheels.length; i++) {
            String[] texts = texts(columns[i]);
            setValues(wheels[i], texts, selected[i]);
            selected[i] = texts.length == 0 ? 0 : wheels[i].getValue();
        }
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }

    @Override
    protected void returnData(View v) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(selected[0], selected[1], selected[2], v);
        }
    }
}
