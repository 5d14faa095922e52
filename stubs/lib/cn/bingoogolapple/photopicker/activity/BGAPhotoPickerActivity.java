/*
 * Stand-in for bingoogolapple's BGAPhotoPicker 1.2.x (not served): lists the pictures in the
 * device's Pictures and DCIM folders and in the camera folder, to check up to the maximum; "完成"
 * returns the checked paths.
 */
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

public class BGAPhotoPickerActivity extends Activity {
    static final String EXTRA_SELECTED = "EXTRA_SELECTED_IMAGES";
    private static final String EXTRA_CAMERA_DIR = "EXTRA_CAMERA_DIR";
    private static final String EXTRA_MAX = "EXTRA_MAX_CHOOSE_COUNT";

    /**
     * pauseOnScroll is ignored here; in the library it pauses thumbnail loading while the photo
     * grid scrolls.
     */
    public static Intent newIntent(Context context, File cameraDir, int maxChooseCount, ArrayList<String> selectedImages, boolean pauseOnScroll) {
        Intent intent = new Intent(context, BGAPhotoPickerActivity.class);
        intent.putExtra(EXTRA_CAMERA_DIR, cameraDir);
        intent.putExtra(EXTRA_MAX, maxChooseCount);
        intent.putStringArrayListExtra(EXTRA_SELECTED, selectedImages);
        return intent;
    }

    public static ArrayList<String> getSelectedImages(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_SELECTED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int max = getIntent().getIntExtra(EXTRA_MAX, 1);
        ArrayList<String> photos = new ArrayList<>();
        File root = Environment.getExternalStorageDirectory();
        File[] folders = {new File(root, Environment.DIRECTORY_PICTURES), new File(root, Environment.DIRECTORY_DCIM),
                (File) getIntent().getSerializableExtra(EXTRA_CAMERA_DIR)};
        for (File folder : folders) {
            File[] files = folder == null ? null : folder.listFiles();
            if (files != null) {
                for (File file : files) {
                    String name = file.getName().toLowerCase();
                    if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                        photos.add(file.getAbsolutePath());
                    }
                }
            }
        }
        // Starts with nothing checked even when the intent carries selected images, unlike the
        // library, which opens with those photos already selected.
        setContentView(choiceList(this, photos, new ArrayList<>(), max));
    }

    /**
     * A checkbox per photo, at most max checked, and "完成" returning the checked ones.
     */
    static ScrollView choiceList(Activity activity, ArrayList<String> photos, ArrayList<String> checked, int max) {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        for (String photo : photos) {
            CheckBox box = new CheckBox(activity);
            box.setText(new File(photo).getName());
            box.setChecked(checked.contains(photo));
            box.setOnCheckedChangeListener((button, isChecked) -> {
                if (isChecked && checked.size() >= max) {
                    button.setChecked(false);
                    Toast.makeText(activity, "最多只能选择" + max + "张图片", Toast.LENGTH_SHORT).show();
                } else if (isChecked) {
                    checked.add(photo);
                } else {
                    checked.remove(photo);
                }
            });
            list.addView(box);
        }
        Button done = new Button(activity);
        done.setText("完成");
        done.setOnClickListener(v -> {
            activity.setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED, checked));
            activity.finish();
        });
        list.addView(done);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(list);
        return scroll;
    }
}
