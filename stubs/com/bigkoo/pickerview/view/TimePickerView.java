// Stand-in for Android-PickerView (com.bigkoo.pickerview), which the registry does not serve.
// A picker with a wheel for each time field that setType shows (year, month, day, hours, minutes,
// seconds), kept inside the range of setRangDate (1900 to 2100 when unset), starting at setDate
// (now when unset).
package com.bigkoo.pickerview.view;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final int[] min = new int[FIELDS.length];
    private final Calendar start;
    private final Calendar end;
    private final Calendar current;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = copyOr(options.startDate, 1900, 0, 1, 0, 0, 0);
        end = copyOr(options.endDate, 2100, 11, 31, 23, 59, 59);
        current = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        clamp();
        for (int i = 0; i < FIELDS.length; i++) {
            if (!options.type[i]) {
                continue;
            }
            final int index = i;
            wheels[i] = newWheel();
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    int value = min[index] + newVal;
                    if (FIELDS[index] == Calendar.MONTH) {
                        value--;
                    }
                    if (FIELDS[index] == Calendar.YEAR || FIELDS[index] == Calendar.MONTH) {
                        // keep the day inside the new month
                        Calendar probe = (Calendar) current.clone();
                        probe.set(Calendar.DAY_OF_MONTH, 1);
                        probe.set(FIELDS[index], value);
                        current.set(Calendar.DAY_OF_MONTH, Math.min(current.get(Calendar.DAY_OF_MONTH),
                                probe.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    }
                    current.set(FIELDS[index], value);
                    clamp();
                    refresh();
                }
            });
            String label = options.labels[i];
            if (options.isCenterLabel && !TextUtils.isEmpty(label)) {
                // The label is a separate TextView beside the wheel here, while the library's
                // wheel draws the label in its own middle row.
                TextView labelView = new TextView(options.context);
                labelView.setText(label);
                labelView.setTextColor(options.textColorCenter);
                labelView.setGravity(Gravity.CENTER);
                wheelsLayout.addView(labelView);
            }
        }
        refresh();
    }

    private static Calendar copyOr(Calendar calendar, int year, int month, int day, int hour, int minute, int second) {
        if (calendar != null) {
            return (Calendar) calendar.clone();
        }
        Calendar c = Calendar.getInstance();
        c.set(year, month, day, hour, minute, second);
        return c;
    }

    private void clamp() {
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        } else if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
    }

    /**
     * Rebuilds each wheel's range: a field's range is narrowed by the range's start or end only
     * while all the larger fields equal theirs.
     */
    private void refresh() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int low = atStart ? start.get(field) : current.getActualMinimum(field);
            int high = atEnd ? end.get(field) : current.getActualMaximum(field);
            int value = current.get(field);
            if (field == Calendar.MONTH) {
                low++;
                high++;
                value++;
            }
            min[i] = low;
            if (wheels[i] != null) {
                String[] texts = new String[high - low + 1];
                for (int v = low; v <= high; v++) {
                    String text = field == Calendar.YEAR ? String.valueOf(v) : String.format("%02d", v);
                    texts[v - low] = options.isCenterLabel ? text : text + options.labels[i];
                }
                setValues(wheels[i], texts, value - low);
            }
            atStart &= current.get(field) == start.get(field);
            atEnd &= current.get(field) == end.get(field);
        }
    }

    @Override
    protected void returnData(View v) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(current.getTime(), v);
        }
    }
}
