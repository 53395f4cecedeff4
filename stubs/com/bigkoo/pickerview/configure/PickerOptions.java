// Stand-in for Android-PickerView (com.bigkoo.pickerview), which the registry does not serve.
// The settings that the builders collect for a picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public final Context context;

    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public OnTimeSelectListener timeSelectListener;

    /** Which time columns show: year, month, day, hours, minutes, seconds. */
    public boolean[] type = {true, true, true, false, false, false};
    /** The label of each time column. */
    public String[] labels = {"", "", "", "", "", ""};
    /** true: each label stands once beside its wheel; false: it follows every value in the wheel. */
    public boolean isCenterLabel = true;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public ViewGroup decorView;
    public String titleText = "";
    public int titleColor = Color.BLACK;
    public int titleSize = 18;
    public int titleBgColor = Color.WHITE;
    public int cancelColor = Color.BLUE;
    public int submitColor = Color.BLUE;
    public int bgColor = Color.WHITE;
    public int outSideColor = 0x60000000;
    public int dividerColor = Color.LTGRAY;
    public int textColorCenter = Color.BLACK;
    public int contentTextSize = 18;
    public float lineSpacingMultiplier = 1.6f;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
