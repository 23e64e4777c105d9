// Stand-in for the push.jerry.cn.scan QR scanner, which no registry here serves. The camera is a
// device: this screen (built in code) takes the code as typed text and hands it to the listener.
package push.jerry.cn.scan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {
    public interface OnScanResultListener {
        void onResult(String result);
    }

    private static OnScanResultListener listener;

    public static void open(Context context, OnScanResultListener scanResultListener) {
        listener = scanResultListener;
        context.startActivity(new Intent(context, CaptureActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText et_code = new EditText(this);
        et_code.setHint("请输入二维码内容");
        root.addView(et_code, new LinearLayout.LayoutParams(-1, -2));
        Button bt_ok = new Button(this);
        bt_ok.setText("确定");
        root.addView(bt_ok, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onResult(et_code.getText().toString());
                finish();
            }
        });
    }
}
