/*
 * Passes the platform horizontal style attribute as the default style, so the bar uses the stock
 * horizontal look unless the layout sets its own style.
 */
package com.gw.gdsystem.workguangdongmanagersys.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal bar of 0..100 (setProgress).
 */
public class ZzHorizontalProgressBar extends ProgressBar {

    public ZzHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
