// Stand-in screen of the cc.dagger photopicker library, which no registry here serves. Views are
// built in code. Lists the jpg/jpeg/png files of the pictures folder; tapping ticks up to the
// maximum; "完成" returns RESULT_OK with their absolute paths under "select_result".
package cc.dagger.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class PhotoPickerActivity extends Activity {
    public static final String EXTRA_COLUMNS = "columns", EXTRA_MAX = "max";
    private final ArrayList<String> paths = new ArrayList<>(), selected = new ArrayList<>();
    private int max, size;
    private Button bt_done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        max = getIntent().getIntExtra(EXTRA_MAX, 1);
        int columns = getIntent().getIntExtra(EXTRA_COLUMNS, 3);
        size = getResources().getDisplayMetrics().widthPixels / columns;
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            for (File f : files) {
                String n = f.getName().toLowerCase();
                if (f.isFile() && (n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png"))) {
                    paths.add(f.getAbsolutePath());
                }
            }
        }
        Collections.sort(paths);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView tv_title = new TextView(this);
        tv_title.setText("选择图片");
        tv_title.setTextSize(18);
        tv_title.setPadding(30, 0, 0, 0);
        bar.addView(tv_title, new LinearLayout.LayoutParams(0, -2, 1));
        bt_done = new Button(this);
        bar.addView(bt_done);
        root.addView(bar);
        TextView tv_empty = new TextView(this);
        tv_empty.setText("没有图片");
        tv_empty.setGravity(Gravity.CENTER);
        root.addView(tv_empty, new LinearLayout.LayoutParams(-1, -1));
        GridView gv_photos = new GridView(this);
        gv_photos.setNumColumns(columns);
        gv_photos.setEmptyView(tv_empty);
        root.addView(gv_photos, new LinearLayout.LayoutParams(-1, -1));
        setContentView(root);

        final PhotoAdapter adapter = new PhotoAdapter();
        gv_photos.setAdapter(adapter);
        gv_photos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = paths.get(position);
                if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() < max) {
                    selected.add(path);
                } else {
                    Toast.makeText(PhotoPickerActivity.this, "最多只能选择" + max + "张", Toast.LENGTH_SHORT).show();
                }
                adapter.notifyDataSetChanged();
                showCount();
            }
        });
        bt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", selected));
                finish();
            }
        });
        showCount();
    }

    private void showCount() {
        bt_done.setText("完成(" + selected.size() + "/" + max + ")");
    }

    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(PhotoPickerActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
                ImageView iv = new ImageView(PhotoPickerActivity.this);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(iv, new FrameLayout.LayoutParams(-1, -1));
                CheckBox cb = new CheckBox(PhotoPickerActivity.this);
                cb.setClickable(false);
                cb.setFocusable(false);
                cell.addView(cb, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.RIGHT));
            }
            String path = paths.get(position);
            PhotoPicker.imageLoader.displayImage(PhotoPickerActivity.this, path, (ImageView) cell.getChildAt(0), size);
            ((CheckBox) cell.getChildAt(1)).setChecked(selected.contains(path));
            return cell;
        }
    }
}
