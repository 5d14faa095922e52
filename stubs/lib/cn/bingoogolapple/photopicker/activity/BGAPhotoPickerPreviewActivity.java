/*
 * Stand-in for bingoogolapple's BGAPhotoPicker 1.2.x (not served): the previewed photos, checked
 * when selected; "完成" returns the checked ones.
 */
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class BGAPhotoPickerPreviewActivity extends Activity {
    private static final String EXTRA_PREVIEW = "EXTRA_PREVIEW_IMAGES";
    private static final String EXTRA_MAX = "EXTRA_MAX_CHOOSE_COUNT";

    /**
     * currentPosition and isFromTakePhoto are ignored. The stub lists every preview photo as a
     * checkbox instead of opening a swipeable preview at that position as the library does.
     */
    public static Intent newIntent(Context context, int maxChooseCount, ArrayList<String> selectedImages, ArrayList<String> previewImages,
                                   int currentPosition, boolean isFromTakePhoto) {
        Intent intent = new Intent(context, BGAPhotoPickerPreviewActivity.class);
        intent.putExtra(EXTRA_MAX, maxChooseCount);
        intent.putStringArrayListExtra(BGAPhotoPickerActivity.EXTRA_SELECTED, selectedImages);
        intent.putStringArrayListExtra(EXTRA_PREVIEW, previewImages);
        return intent;
    }

    public static ArrayList<String> getSelectedImages(Intent intent) {
        return intent == null || intent.getStringArrayListExtra(BGAPhotoPickerActivity.EXTRA_SELECTED) == null
                ? new ArrayList<>() : intent.getStringArrayListExtra(BGAPhotoPickerActivity.EXTRA_SELECTED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> selected = getIntent().getStringArrayListExtra(BGAPhotoPickerActivity.EXTRA_SELECTED);
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(BGAPhotoPickerActivity.EXTRA_SELECTED, selected));
        setContentView(BGAPhotoPickerActivity.choiceList(this, getIntent().getStringArrayListExtra(EXTRA_PREVIEW),
                new ArrayList<>(selected), getIntent().getIntExtra(EXTRA_MAX, selected.size())));
    }
}
