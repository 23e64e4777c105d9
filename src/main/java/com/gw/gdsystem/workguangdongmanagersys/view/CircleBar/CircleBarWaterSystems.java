/*
 * The parent's animated ring with a different arc colour. The colour is set after super, so it is
 * in place before the first draw.
 */
package com.gw.gdsystem.workguangdongmanagersys.view.CircleBar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The percentage ring of 消防水系统.
 */
public class CircleBarWaterSystems extends CircleBarAlertsNumber {

    public CircleBarWaterSystems(Context context, AttributeSet attrs) {
        super(context, attrs);
        color = 0xff2f9ef5;
    }
}
