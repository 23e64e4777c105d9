// Stand-in for FlycoDialog's button listener (com.flyco.dialog), which no registry here serves.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
