// Stand-in for FlycoDialog's NormalDialog (com.flyco.dialog), which no registry here serves.
// A Dialog built in code: optional title, the content text, and the buttons "取消" / "确定",
// whose clicks call the listeners given to setOnBtnClickL, in that order.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

public class NormalDialog extends Dialog {
    private boolean titleShow = true;
    private int bgColor = Color.WHITE, contentGravity = Gravity.CENTER_VERTICAL, contentTextColor = Color.BLACK;
    private int dividerColor = Color.LTGRAY, btnPressColor = Color.LTGRAY;
    private int[] btnTextColor = {Color.BLACK, Color.BLACK};
    private float[] btnTextSize = {15f, 15f};
    private float cornerRadius = 3, widthScale = 0.88f;
    private String content = "";
    private OnBtnClickL[] listeners;

    public NormalDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public NormalDialog isTitleShow(boolean titleShow) { this.titleShow = titleShow; return this; }
    public NormalDialog bgColor(int bgColor) { this.bgColor = bgColor; return this; }
    public NormalDialog cornerRadius(float cornerRadius) { this.cornerRadius = cornerRadius; return this; }
    public NormalDialog content(String content) { this.content = content; return this; }
    public NormalDialog contentGravity(int gravity) { this.contentGravity = gravity; return this; }
    public NormalDialog contentTextColor(int color) { this.contentTextColor = color; return this; }
    public NormalDialog dividerColor(int color) { this.dividerColor = color; return this; }
    public NormalDialog btnTextSize(float... sizes) { this.btnTextSize = sizes; return this; }
    public NormalDialog btnTextColor(int... colors) { this.btnTextColor = colors; return this; }
    public NormalDialog btnPressColor(int color) { this.btnPressColor = color; return this; }
    public NormalDialog widthScale(float widthScale) { this.widthScale = widthScale; return this; }

    public void setOnBtnClickL(OnBtnClickL... listeners) {
        this.listeners = listeners;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context c = getContext();
        float dp = c.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(bgColor);
        bg.setCornerRadius(cornerRadius * dp);
        root.setBackground(bg);
        if (titleShow) {
            // The title is fixed to this text and drawn in the content colour. The library's
            // NormalDialog lets title() and titleTextColor() set both.
            root.addView(text("温馨提示", contentTextColor, 22, (int) (15 * dp)));
        }
        TextView tv_content = text(content, contentTextColor, 17, (int) (15 * dp));
        tv_content.setGravity(contentGravity);
        tv_content.setMinHeight((int) (68 * dp));
        root.addView(tv_content);
        root.addView(line(), new LinearLayout.LayoutParams(-1, Math.max(1, (int) dp)));
        LinearLayout btns = new LinearLayout(c);
        // The button labels and the number of buttons are fixed here, while the library's dialog
        // sets them with btnText() and btnNum().
        String[] names = {"取消", "确定"};
        for (int i = 0; i < 2; i++) {
            if (i > 0) btns.addView(line(), new LinearLayout.LayoutParams(Math.max(1, (int) dp), -1));
            TextView bt = text(names[i], btnTextColor[i], btnTextSize[i], 0);
            bt.setGravity(Gravity.CENTER);
            StateListDrawable press = new StateListDrawable();
            press.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(btnPressColor));
            bt.setBackground(press);
            final int index = i;
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click calls only the listener at that button's index and does not close
                    // the dialog. With no listeners set, or fewer than two, this throws. The
                    // library's dialog instead dismisses itself when a button has no listener.
                    listeners[index].onBtnClick();
                }
            });
            btns.addView(bt, new LinearLayout.LayoutParams(0, (int) (45 * dp), 1));
        }
        root.addView(btns);
        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout((int) (c.getResources().getDisplayMetrics().widthPixels * widthScale), -2);
    }

    private TextView text(String s, int color, float size, int pad) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setTextColor(color);
        tv.setTextSize(size);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private View line() {
        View v = new View(getContext());
        v.setBackgroundColor(dividerColor);
        return v;
    }
}
