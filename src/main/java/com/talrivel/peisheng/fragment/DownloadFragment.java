/*
 * Builds the study tab's downloads page from two parts. The first is an entry row whose text
 * counts the lessons downloading; tapping it opens DownloadSelectActivity. The second is a list of
 * courses, one row per course name among the downloaded lessons; tapping a row opens
 * DownloadedNewActivity with that course's name, id and directory index. onResume rereads the
 * local database every time, so changes made on other screens show on return.
 */
package com.talrivel.peisheng.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.activity.DownloadSelectActivity;
import com.talrivel.peisheng.activity.DownloadedNewActivity;
import com.talrivel.peisheng.entity.DownloadedEntity;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.DownLoadDaoUtils;
import com.talrivel.peisheng.util.UriUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloads page of the study tab: the lessons downloading, and each course with downloaded
 * lessons, read from the local db whenever the page shows.
 */
public class DownloadFragment extends Fragment {
    private TextView downloadingEntry;
    private TextView emptyView;
    private BaseQuickAdapter<DownloadedEntity, BaseViewHolder> adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download, container, false);
        downloadingEntry = view.findViewById(R.id.downloading_entry);
        emptyView = view.findViewById(R.id.download_empty);
        downloadingEntry.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), DownloadSelectActivity.class);
            intent.putExtra("jumptag", "from_index_down");
            startActivity(intent);
        });
        adapter = new BaseQuickAdapter<DownloadedEntity, BaseViewHolder>(R.layout.item_recommend_course, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, DownloadedEntity item) {
                helper.setText(R.id.course_name, item.getCourseName());
                ((SimpleDraweeView) helper.getView(R.id.course_img)).setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getImageUrl()));
            }
        };
        adapter.setOnItemClickListener((a, v, position) -> {
            DownloadedEntity course = adapter.getItem(position);
            Intent intent = new Intent(getActivity(), DownloadedNewActivity.class);
            intent.putExtra(Constant.COURSE_NAME, course.getCourseName());
            intent.putExtra(Constant.COURSEID, course.getCourseId());
            // The index comes from the first downloaded lesson kept for this course name.
            intent.putExtra(Constant.COURSE_DIR_INDEX, course.getCourseIndex());
            startActivity(intent);
        });
        RecyclerView list = view.findViewById(R.id.downloaded_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With 3 lessons downloading the entry reads "正在缓存(3)".
        downloadingEntry.setText("正在缓存(" + DownLoadDaoUtils.getDownloadingNum() + ")");
        List<DownloadedEntity> courses = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (DownloadedEntity lesson : DownLoadDaoUtils.getDownloadedData()) {
            // Rows are grouped by course name, not id, and the first lesson seen stands for its
            // course, in database order. Lessons A1, A2 and B1 give rows A1 and B1.
            if (!seen.contains(lesson.getCourseName())) {
                seen.add(lesson.getCourseName());
                courses.add(lesson);
            }
        }
        adapter.setNewData(courses);
        // The empty view shows only when no lesson is downloaded.
        emptyView.setVisibility(courses.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
