/*
 * The parent's animated ring with a different arc colour. The colour is set after super, so it is
 * in place before the first draw.
 */
package com.gw.gdsystem.workguangdongmanagersys.view.CircleBar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The percentage ring of 电气火灾.
 */
public class CircleBarElectricalFires extends CircleBarAlertsNumber {

    public CircleBarElectricalFires(Context context, AttributeSet attrs) {
        super(context, attrs);
        color = 0xffffa200;
    }
}
