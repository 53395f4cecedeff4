/*
 * Picks the background drawable for a wheel from its skin: the Common and Holo skins get drawables
 * that also take the two line spacings, and any other skin gets a WheelDrawable built from the
 * fade color, line thickness and style only.
 */
package com.dalreno.tule.widget.wheel.graphics;

import android.graphics.drawable.Drawable;

import com.dalreno.tule.widget.wheel.WheelView;

public class DrawableFactory {

    public static Drawable createDrawable(WheelView.Skin skin, int fadeColor, int divideLineThickness, WheelView.WheelViewStyle style, int line1Space, int line2Space) {
        if (skin.equals(WheelView.Skin.Common)) {
            return new CommonDrawable(fadeColor, divideLineThickness, style,line1Space, line2Space);
        } else if (skin.equals(WheelView.Skin.Holo)) {
            return new HoloDrawable(fadeColor, divideLineThickness, style,line1Space, line2Space);
        } else {
            return new WheelDrawable(fadeColor, divideLineThickness, style);
        }
    }
}
