// Stand-in for the cc.dagger photopicker library's builder, which no registry here serves.
package cc.dagger.photopicker.picker;

import android.app.Activity;
import android.content.Intent;

import cc.dagger.photopicker.PhotoPickerActivity;

public class PhotoSelectBuilder {
    private int columns = 3, maxPickSize = 9;
    private boolean multi;

    /** The camera is a device: accepted, nothing else. */
    public PhotoSelectBuilder showCamera(boolean showCamera) {
        return this;
    }

    public PhotoSelectBuilder gridColumns(int columns) {
        this.columns = columns;
        return this;
    }

    public PhotoSelectBuilder multi() {
        multi = true;
        return this;
    }

    public PhotoSelectBuilder maxPickSize(int maxPickSize) {
        this.maxPickSize = maxPickSize;
        return this;
    }

    public void start(Activity activity) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtra(PhotoPickerActivity.EXTRA_COLUMNS, columns);
        intent.putExtra(PhotoPickerActivity.EXTRA_MAX, multi ? maxPickSize : 1);
        activity.startActivityForResult(intent, 201);
    }
}
