/*
 * Rotates a view group from 0 to the given number of degrees over half a second, starting at once;
 * each call begins again from 0, whatever the current angle.
 */
package com.gw.gdsystem.workguangdongmanagersys.util;

import android.animation.ObjectAnimator;
import android.view.ViewGroup;

/**
 * 动画工具类
 */

public class AnimatorTools {

    public static void rotationView(ViewGroup viewGroup, int rotationIndex) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(viewGroup,
                "rotation", 0, rotationIndex);
        animator.setDuration(500);
        animator.setStartDelay(0);
        animator.start();
    }
}
