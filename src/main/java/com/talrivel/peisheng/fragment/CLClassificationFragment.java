/*
 * Shows vocations in one list and subjects in another. The two lists are fed by two independent
 * presenter requests started in initData: the vocation list, and every subject. Tapping a vocation
 * swaps the subject list to that vocation's children. Tapping a subject opens CourseListActivity
 * with the subject's id and name and the whole vocation list. getPresenter must run before
 * initData, since initData uses the presenter it stores.
 */
package com.talrivel.peisheng.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.activity.CourseListActivity;
import com.talrivel.peisheng.base.BaseFragment;
import com.talrivel.peisheng.contract.CLClassificationFragmentContract;
import com.talrivel.peisheng.entity.AllSubjectEntity;
import com.talrivel.peisheng.entity.VocationalEntity;
import com.talrivel.peisheng.presenter.CLClassificationFragmentPresenter;
import com.talrivel.peisheng.util.Constant;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The vocations on the left and the subjects on the right: all subjects at first, a vocation's
 * once it is chosen. A subject opens its course list.
 */
public class CLClassificationFragment extends BaseFragment<CLClassificationFragmentPresenter, VocationalEntity> implements CLClassificationFragmentContract.View {
    /**
     * Assigned in getPresenter and used by initData and doRetry.
     */
    private CLClassificationFragmentPresenter presenter;
    private BaseQuickAdapter<VocationalEntity.EntityBean, BaseViewHolder> vocationAdapter;
    private BaseQuickAdapter<VocationalEntity.EntityBean.ChildSubjectListBean, BaseViewHolder> subjectAdapter;

    @Override
    public CLClassificationFragmentPresenter getPresenter() {
        presenter = new CLClassificationFragmentPresenter(getActivity());
        return presenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_classification;
    }

    @Override
    protected int injectTarget() {
        return R.id.classification_layout;
    }

    @Override
    protected void initView() {
        // Starts empty and is filled by showDataSuccess.
        vocationAdapter = new BaseQuickAdapter<VocationalEntity.EntityBean, BaseViewHolder>(R.layout.item_text, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, VocationalEntity.EntityBean item) {
                helper.setText(R.id.item_text, item.getSubjectName());
            }
        };
        // This lambda reads subjectAdapter, which is assigned just below. That works because it
        // runs only on a click, after initView has finished. The click replaces the all-subjects
        // list with this vocation's children.
        vocationAdapter.setOnItemClickListener((a, v, position) -> subjectAdapter.setNewData(vocationAdapter.getItem(position).getChildSubjectList()));
        // Shows both the all-subjects answer and a vocation's child subjects, so both must be
        // ChildSubjectListBean lists.
        subjectAdapter = new BaseQuickAdapter<VocationalEntity.EntityBean.ChildSubjectListBean, BaseViewHolder>(R.layout.item_text, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, VocationalEntity.EntityBean.ChildSubjectListBean item) {
                helper.setText(R.id.item_text, item.getSubjectName());
            }
        };
        subjectAdapter.setOnItemClickListener((a, v, position) -> {
            VocationalEntity.EntityBean.ChildSubjectListBean subject = subjectAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.COURSEID, subject.getId());
            bundle.putString(Constant.COURSE_NAME, subject.getSubjectName());
            // The cast holds only because showDataSuccess always stores a fresh ArrayList, whose
            // elements are Serializable beans.
            bundle.putSerializable(Constant.VOCATIONKEY, (Serializable) vocationAdapter.getData());
            startActivity(CourseListActivity.class, bundle);
        });
        setList(R.id.vocation_list, vocationAdapter);
        setList(R.id.subject_list, subjectAdapter);
    }

    /**
     * Gives each list a vertical linear layout before attaching its adapter.
     */
    private void setList(int id, BaseQuickAdapter<?, ?> adapter) {
        RecyclerView list = rootView.findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle bundle) {
        // Attaches the view before either request, so both answers have a view to reach.
        presenter.attachView(this, getActivity());
        presenter.getVocationData();
        // The two requests run independently and may finish in either order; each answer fills
        // only its own list.
        presenter.querySubjectList();
    }

    @Override
    public void showDataSuccess(VocationalEntity data) {
        // Copies into a new ArrayList so getData later returns a Serializable list for the Bundle.
        vocationAdapter.setNewData(new ArrayList<>(data.getEntity()));
    }

    @Override
    public void showAllData(AllSubjectEntity allSubjectEntity) {
        subjectAdapter.setNewData(allSubjectEntity.getEntity());
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    protected void doRetry() {
        // Asks again only for the vocations; the all-subjects list is not re-requested.
        presenter.getVocationData();
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void applyResult() {
    }
}
