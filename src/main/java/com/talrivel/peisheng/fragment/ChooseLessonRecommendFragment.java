/*
 * Shows a banner over a list of recommended courses, both filled from one RecommendEntity answer.
 * Banner pages and course rows both open CourseDetailAliyunActivity through openCourse with the
 * same four extras. A course row passes its large mobile image; a banner passes its own image URL.
 */
package com.talrivel.peisheng.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.talrivel.peisheng.R;
import com.talrivel.peisheng.activity.CourseDetailAliyunActivity;
import com.talrivel.peisheng.adapter.RecommendCourselAdapter;
import com.talrivel.peisheng.base.BaseFragment;
import com.talrivel.peisheng.contract.ChooseLessonRecommendContract;
import com.talrivel.peisheng.entity.CourseBean;
import com.talrivel.peisheng.entity.RecommendEntity;
import com.talrivel.peisheng.presenter.ChooseLessonRecommendPresenter;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.widget.BannerImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner over the recommended courses; a course or a banner opens the course.
 */
public class ChooseLessonRecommendFragment extends BaseFragment<ChooseLessonRecommendPresenter, RecommendEntity> implements ChooseLessonRecommendContract.View {
    /**
     * Assigned in getPresenter and used by initData and doRetry.
     */
    private ChooseLessonRecommendPresenter presenter;
    private Banner banner;
    private RecommendCourselAdapter adapter;

    @Override
    public ChooseLessonRecommendPresenter getPresenter() {
        presenter = new ChooseLessonRecommendPresenter(getActivity());
        return presenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_choose_recommend;
    }

    @Override
    protected int injectTarget() {
        return R.id.recommend_layout;
    }

    @Override
    protected void initView() {
        banner = rootView.findViewById(R.id.recommend_banner);
        adapter = new RecommendCourselAdapter(R.layout.item_recommend_course, new ArrayList<>());
        // A course row passes its large mobile image as the course image.
        adapter.setOnItemClickListener((a, v, position) -> {
            CourseBean course = adapter.getItem(position);
            openCourse(course.getId(), course.getCourseTypeKey(), course.getImageMap().getMobileUrlMap().getLarge(), course.getCourseName());
        });
        RecyclerView list = rootView.findViewById(R.id.recommend_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle bundle) {
        presenter.attachView(this, getActivity());
        presenter.getRecommendData();
    }

    @Override
    public void showDataSuccess(RecommendEntity data) {
        // Images are collected in banner order, so a banner click position indexes banners
        // directly. For example, position 1 opens the second banner's course.
        List<RecommendEntity.BannerEntity.EntityBean> banners = data.getBannerEntity().getEntity();
        List<String> images = new ArrayList<>();
        for (RecommendEntity.BannerEntity.EntityBean item : banners) {
            images.add(item.getImageUrl());
        }
        // The loader, images and listener are set before start, which begins showing. Each
        // successful answer configures and starts the banner again.
        banner.setImageLoader(new BannerImageLoader()).setImages(images)
                .setOnBannerListener(position -> openCourse(banners.get(position).getCourseId(),
                        banners.get(position).getCourseTypeKey(), banners.get(position).getImageUrl(), banners.get(position).getTitle()))
                .start();
        // The course rows sit three levels into the answer, under the recommend-course entity's
        // course map list.
        adapter.setNewData(data.getRecommendCourseEntity().getEntity().getCourseMapList());
    }

    /**
     * Both entry points send the same four extras, so the detail screen gets an id, a type key, an
     * image and a name either way.
     */
    private void openCourse(int courseId, String courseType, String image, String name) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.COURSEID, courseId);
        bundle.putString(Constant.COURSE_TYPE_KEY, courseType);
        bundle.putString(Constant.COURSE_IMG_KEY, image);
        bundle.putString(Constant.COURSE_NAME, name);
        startActivity(CourseDetailAliyunActivity.class, bundle);
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    protected void doRetry() {
        // Reloads the whole answer, both the banner and the course list.
        presenter.getRecommendData();
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void applyResult() {
    }
}
