/*
 * Shows a list of image URIs as swipeable full-screen pages. A ViewPager is built in code, with no
 * layout file. An anonymous PagerAdapter creates one SimpleDraweeView per page and removes it when
 * the pager drops it. The pager is installed as the content and then moved to the starting index.
 */
package com.talrivel.peisheng.exam.acticity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.peisheng.util.Constant;

import java.util.List;

/**
 * The images of an article, full screen, from the one tapped (EXAM_PHOTOS, EXAM_PHOTO_INDEX); a tap
 * closes it.
 */
public class ExamPhotoActivity extends AppCompatActivity {
    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EXAM_PHOTOS must hold a List of URI strings. The cast is unchecked, and getCount reads
        // the list's size.
        List<String> photos = (List<String>) getIntent().getSerializableExtra(Constant.EXAM_PHOTOS);
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so identity comparison
                // is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SimpleDraweeView photo = new SimpleDraweeView(ExamPhotoActivity.this);
                photo.setImageURI(photos.get(position));
                // A tap on any page closes the whole screen.
                photo.setOnClickListener(v -> finish());
                container.addView(photo);
                return photo;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only pages near the current one are kept; a page dropped here is built again by
                // instantiateItem when it comes back.
                container.removeView((View) object);
            }
        });
        setContentView(pager);
        // Runs after the adapter is set, so the index can be honoured. A missing index means the
        // first image; with 5 photos and index 2, the third image opens. ViewPager clamps an index
        // outside 0..count-1.
        pager.setCurrentItem(getIntent().getIntExtra(Constant.EXAM_PHOTO_INDEX, 0));
    }
}
