// Stand-in for the cc.dagger photopicker library, which no registry here serves.
// The gallery is a device: its picker screen (PhotoPickerActivity) offers the image files of the
// pictures folder and returns the chosen paths under "select_result".
package cc.dagger.photopicker;

import android.app.Activity;
import android.widget.ImageView;

import cc.dagger.photopicker.picker.PhotoSelectBuilder;

public class PhotoPicker {
    /** Draws one picture file into a picker cell of the given size (px). */
    public interface ImageLoader {
        void displayImage(Activity activity, String path, ImageView imageView, int size);
    }

    static ImageLoader imageLoader;

    /** The second argument (an option the app leaves null) is not used here. */
    public static void init(ImageLoader loader, Object unused) {
        imageLoader = loader;
    }

    public static PhotoSelectBuilder load() {
        return new PhotoSelectBuilder();
    }
}
