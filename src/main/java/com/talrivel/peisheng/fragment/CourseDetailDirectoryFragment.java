/*
 * Shows a course's directory: a horizontal strip of courses, visible only for package courses,
 * above an expandable list of chapters and sections for the selected course. The hosting activity
 * sends the data as sticky EventBus messages. The directory message runs initMyData, which fills
 * the strip and builds one chapter list per course in generateDatas; currentCourse then shows the
 * list at index. Taps on a chapter or section post a CourseMessage for playback or open the exam
 * page, and move the play mark; what-1103 messages from the player move that mark too. index,
 * catalogId and packCourseId are shared by these paths.
 */
package com.talrivel.peisheng.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.activity.CourseExamActivity;
import com.talrivel.peisheng.activity.DownloadSelectActivity;
import com.talrivel.peisheng.activity.FeedBackActivity;
import com.talrivel.peisheng.activity.LoginActivity;
import com.talrivel.peisheng.adapter.CourseDetailChapterAdapter;
import com.talrivel.peisheng.adapter.CourseDetailDirectoryAdapter;
import com.talrivel.peisheng.base.BaseFragment;
import com.talrivel.peisheng.entity.ActivationEntity;
import com.talrivel.peisheng.entity.CourseDetailEntity;
import com.talrivel.peisheng.entity.CourseDetailToOtherMessage;
import com.talrivel.peisheng.entity.CourseMessage;
import com.talrivel.peisheng.entity.DirectoryMessage;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.widget.BottomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程详情页面目录Fragment,接收来自父Activity的数据
 */

public class CourseDetailDirectoryFragment extends BaseFragment implements CourseDetailDirectoryAdapter.OnDirClickListener {

    @BindView(R.id.course_detail_directory_recyclerView)
    RecyclerView courseDetailDirectoryRecyclerView;
    @BindView(R.id.course_detail_directory_download_rbt)
    RadioButton courseDetailDirectoryDownloadRbt;
    @BindView(R.id.course_detail_directory_feedback_rbt)
    RadioButton courseDetailDirectoryFeedbackRbt;
    @BindView(R.id.course_detail_directory_share_rbt)
    RadioButton courseDetailDirectoryShareRbt;
    /**
     * Horizontal strip of a package's courses; it uses a horizontal LinearLayoutManager and is
     * hidden for other course types.
     */
    @BindView(R.id.grid_view)
    RecyclerView gridView;
    /**
     * Only the starting data of the directory adapter; currentCourse later replaces the adapter's
     * data with a list taken from dirsList.
     */
    private List<MultiItemEntity> dirDatas; //用于多布局的数据集合
    ActivationEntity.EntityBean.PackageCourseMapListBean model;

    /**
     * Position in the entity's course list. Strip taps and what-1103 messages set it. It picks
     * both the list in dirsList and the course that onDirClick looks items up in, so it must stay
     * within the course list's range.
     */
    private int index = 0; //当前播放课程
    /**
     * Holds the payload of the last what-1103 message.
     */
    private HashMap changeDirUIMap; //用于重置目录UI的HashMap集合
    private LinearLayoutManager manager;
    private List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseListBean> datas;
    private CourseDetailDirectoryAdapter courseDetailDirectoryAdapter;
    /**
     * Shares its name with its class; in method calls such as setPosition the name resolves to
     * this field.
     */
    private CourseDetailChapterAdapter CourseDetailChapterAdapter;
    /**
     * Created once and reused for every post to the feedback fragment; each tap overwrites obj and
     * arg1.
     */
    private Message updateFeedMsg; //用于通知反馈fragment数据更新的消息


    private List<MultiItemEntity> level0ItemEntities;

    private ArrayList<ArrayList<MultiItemEntity>> dirsDatas; //用于多布局的数据集合
    /**
     * After generateDatas this refers to the same list object as dirsDatas. Entry n holds the
     * chapters of course n.
     */
    private ArrayList<ArrayList<MultiItemEntity>> dirsList; //多个套餐课程的数据集合

    private CourseDetailEntity.DirectoryEntity directoryEntity; //目录数据
    private CourseMessage courseMessage; //用于通知父Activity的EventBus消息
    /**
     * Stays -1 until the first tap; it is sent as is to the feedback page.
     */
    private int catalogId = -1; //小节Id，用来做是否点击了同一小节的判断
    private String courseType;
    private int courseId;

    /**
     * One shared fragment object is reused across uses, so fields keep their previous values
     * unless initData resets them; catalogId and index are not reset there.
     */
    private static CourseDetailDirectoryFragment instance;

    private LinearLayoutManager gridManager;
    /**
     * Id of the course at index. currentCourse sets it, and checkToCourseExam sends it for package
     * courses.
     */
    private int packCourseId;



    /**
     * 获取CourseDetailDirectoryFragment类的单例.
     *
     * @return CourseDetailDirectoryFragment类的实例
     */
    public static CourseDetailDirectoryFragment getInstance() {
        // The class lock keeps two threads from each creating an instance.
        synchronized (CourseDetailDirectoryFragment.class) {
            if (instance == null) {
                instance = new CourseDetailDirectoryFragment();
            }
        }
        return instance;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_coursedetail_directory;
    }

    @Override
    protected int injectTarget() {
        return R.id.dir_stateView;
    }

    @Override
    protected void initView() {
        // Vertical manager for the chapter and section list; the strip gets its own horizontal
        // manager.
        manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        //横向的布局管理
        gridManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);

    }

    @Override
    protected void initData(Bundle bundle) {
        // The loading view stays until initMyData replaces it with content or with the empty view.
        showLoadingView();

        //判断是不是套餐课程，如果不是就不显示
        courseType = getArguments().getString(Constant.COURSE_TYPE_KEY);

        // courseType comes from the fragment arguments; if the key is missing, getString returns
        // null and this equals call throws.
        if (courseType.equals(Constant.PACKAGE)){
            gridView.setVisibility(View.VISIBLE);
        }else {
            gridView.setVisibility(View.GONE);
        }
        
       

        // Built once with flag 24 and reused by notifyParentActivity for every playback request.
        courseMessage = new CourseMessage();
        courseMessage.flag = 24;

        updateFeedMsg = new Message();
        updateFeedMsg.what = 24;



        // The list is reused rather than replaced when the singleton runs initData again.
        if (dirDatas == null) {
            dirDatas = new ArrayList<>();
        } else {
            dirDatas.clear();
        }

        courseDetailDirectoryAdapter = new CourseDetailDirectoryAdapter(dirDatas);
        courseDetailDirectoryAdapter.setOnDirClickListener(this);

        courseDetailDirectoryRecyclerView.setAdapter(courseDetailDirectoryAdapter);
        courseDetailDirectoryRecyclerView.setLayoutManager(manager);
        courseDetailDirectoryAdapter.expandAll();



        //横向的布局管理

        datas = new ArrayList<>();
        gridView.setLayoutManager(gridManager);
        // The strip starts empty; initMyData fills it only for package courses, so no strip item
        // can be tapped before the directory has arrived.
        CourseDetailChapterAdapter = new CourseDetailChapterAdapter(R.layout.item_coures_layout, datas);
        gridView.setAdapter(CourseDetailChapterAdapter);

        CourseDetailChapterAdapter.setontienclicklistener(new CourseDetailChapterAdapter.myOnItemClickListener() {
            @Override
            public void onclick(int postion,int show) {
                Log.i("yeyeye","position"+postion);
                // The adapter is told the new position, then fully refreshed so the highlight
                // moves to the tapped course.
                CourseDetailChapterAdapter.setPosition(postion);
                CourseDetailChapterAdapter.notifyDataSetChanged();

                //记录当前选中的课程
                index = postion;
                // Swaps the directory list to the tapped course and takes that course's id into
                // packCourseId.
                currentCourse();
            }
        });

        // Registered last: the sticky directory is delivered at once and needs the adapters.
        // EventBus throws if the same subscriber registers twice. The check matters because the
        // singleton instance can run initData more than once.
        if (! EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @Override
    public void applyResult() {
    }

    @Override
    protected void doRetry() {

    }

    /**
     * Sticky, so a directory posted before registration is delivered right away on the main
     * thread. Only what 21 is handled.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getParentActivityData(DirectoryMessage directoryMessage) {
        if (directoryMessage.what == 21) {
            Log.i("yeyeye","目录收到数据");
            directoryEntity = directoryMessage.directoryEntity;
            courseId = directoryMessage.courseId;
            initMyData();
        }
    }

    private CourseDetailToOtherMessage courseDetailToOtherMessage;

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShareInfo(CourseDetailToOtherMessage courseDetailToOtherMessage) {
        // Only what 120 is kept; download and share do nothing until it has arrived.
        if (courseDetailToOtherMessage.what == 120) {
            this.courseDetailToOtherMessage = courseDetailToOtherMessage;
        }
    }

    /**
     * 该方法是用于Fragment接收到父Activity数据时的回调，进而处理相关业务逻辑
     */
    private void initMyData() {

        if (courseType.equals(Constant.PACKAGE)){
            // Package courses list their member courses in the strip, in the same order used by
            // dirsList and index.
            CourseDetailChapterAdapter.setNewData(directoryEntity.getEntity().getCourseList());
        }

        //生成多布局数据集合
        dirsList = generateDatas();

        // generateDatas adds one list per course, even an empty one, so this is zero only when the
        // course list is empty. For example, with two courses where the second has no chapters,
        // the size is 2, content shows, and selecting the second course shows an empty list.
        if (dirsList.size() == 0) {
            showEmptyView("该课程没有有效的目录");
            return;
        } else {
            showContentView();
        }

        //设置并初始将采用展开效果
        // currentCourse also takes the shown course's id, so the exam page gets it even before a
        // course in the strip is tapped, and expands the sections so they show without tapping
        // each chapter.
        currentCourse();


    }

    /**
     * 该方法把原始的bean数据，转换成多布局的数据集合
     */
    private ArrayList<ArrayList<MultiItemEntity>> generateDatas() {
        // Clearing the reused list rebuilds dirsList in place, because both fields refer to this
        // object.
        if (dirsDatas == null) {
            dirsDatas = new ArrayList<>();
        } else {
            dirsDatas.clear();
        }
        List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseListBean> courseList = directoryEntity.getEntity().getCourseList();

        for (int j = 0; j < courseList.size(); j++) {
            // Holds only this course's chapters. Sections become each chapter's sub-items, which
            // the adapter shows when it expands the chapter.
            ArrayList<MultiItemEntity> res = new ArrayList<>();
            List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseListBean.CourseBean.CatalogListBean> catalogList = courseList.get(j).getCourse().getCatalogList();
            if (catalogList != null && catalogList.size() != 0) {
                for (int i = 0; i < catalogList.size(); i++) {
                    res.add(catalogList.get(i));
                    // A chapter with no section list stays a leaf with no sub-items.
                    if (catalogList.get(i).getSubCatalogList() == null) {
                        continue;
                    }
                    // Sub-items are stored on the entity objects themselves, so a second run on
                    // the same directory would add them twice. This guard keeps a chapter with 3
                    // sections at 3 rather than 6.
                    if (! catalogList.get(i).hasSubItem()) {
                        for (int k = 0; k < catalogList.get(i).getSubCatalogList().size(); k++) {
                            catalogList.get(i).addSubItem(catalogList.get(i).getSubCatalogList().get(k));
                        }
                    }
                }
            }
            // Added even when empty, so position n here always matches course n in the entity.
            dirsDatas.add(res);
        }
        return dirsDatas;
    }


    @OnClick({R.id.course_detail_directory_download_rbt, R.id.course_detail_directory_feedback_rbt, R.id.course_detail_directory_share_rbt})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.course_detail_directory_download_rbt:
                // The default user id means no one is logged in; every button sends such users to
                // the login page instead.
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                // The order number comes with the share message; until it has arrived, the tap does
                // nothing, as the share tap does.
                if (courseDetailToOtherMessage == null) {
                    return;
                }
                // The download page gets the whole directory, the shown course's index, the course
                // id and the order number from the share message.
                bundle = new Bundle();
                bundle.putSerializable(Constant.COURSE_DIR_DATA, directoryEntity);
                bundle.putInt(Constant.COURSE_DIR_INDEX, index);
                bundle.putInt(Constant.COURSEID, courseId);
                bundle.putString(Constant.ORDER_NUM_KEY, courseDetailToOtherMessage.orderNo);
                startActivity(DownloadSelectActivity.class, bundle);

                break;
            case R.id.course_detail_directory_feedback_rbt:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                // catalogId is the last tapped item, or -1 if none has been tapped yet.
                bundle = new Bundle();
                bundle.putInt(Constant.COURSEID, courseId);
                bundle.putInt(Constant.CATALOG_ID, catalogId);
                startActivity(FeedBackActivity.class, bundle);

                break;
            case R.id.course_detail_directory_share_rbt:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                if (courseDetailToOtherMessage != null) {
                    new BottomDialog(courseDetailToOtherMessage.shareUrl, courseDetailToOtherMessage.courseName, courseDetailToOtherMessage.courseDes, courseDetailToOtherMessage.courseImageUrl).show(getActivity(), 0);
                }
                break;
        }
    }

    /**
     * 该方法用于接收播放课程数据，然后重置该课程的UI
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeDirUI(Message msg) {
        // Only what 1103 is handled. obj must be a HashMap holding all four level entries; a
        // missing entry unboxes null and throws.
        if (msg.what == 1103) {
            int parentIndex;
            int subIndex;
            int courseIndex;
            int catalogType;

            changeDirUIMap = (HashMap) msg.obj;

            courseIndex = (int) changeDirUIMap.get(Constant.DIR_LEVEL_1);
            parentIndex = (int) changeDirUIMap.get(Constant.DIR_LEVEL_2);
            subIndex = (int) changeDirUIMap.get(Constant.DIR_LEVEL_3);
            catalogType = (int) changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG);

            moveToIndexCourse(catalogType, courseIndex, parentIndex, subIndex);
            Log.i("yeyeye","章什么123"+catalogType+"||"+ courseIndex+"||"+ parentIndex+"||"+subIndex);
        }

    }

    /**
     * 该方法用于调到指定小节
     *
     * @param catalogType 是否为章
     * @param courseIndex 课程索引
     * @param parentIndex 父亲索引
     * @param subIndex    儿子索引
     */
    private void moveToIndexCourse(int catalogType, int courseIndex, int parentIndex, int subIndex) {
        // Flags are cleared first so that only the reported item ends up marked as playing.
        resetNormalUI();
        // ISCATALOG_NO marks a section and ISCATALOG_YES marks a chapter; any other value only
        // clears the flags and then switches the list.
        if (catalogType == Constant.ISCATALOG_NO) {
            directoryEntity.getEntity().getCourseList()
                    .get(courseIndex)
                    .getCourse().getCatalogList()
                    .get(parentIndex)
                    .getSubCatalogList()
                    .get(subIndex).setPlay(true);
        } else if (catalogType == Constant.ISCATALOG_YES) {
            directoryEntity.getEntity().getCourseList()
                    .get(courseIndex)
                    .getCourse()
                    .getCatalogList()
                    .get(parentIndex)
                    .setPlay(true);
        }

        // index follows the playing course, and that course's list is shown, so later directory
        // taps and the download page resolve items against it.
        index = courseIndex;
        currentCourse();

        // The flags live on the entity objects, so the rows redraw only after this notify;
        // expandAll keeps the sections open.
        courseDetailDirectoryAdapter.notifyDataSetChanged();
        courseDetailDirectoryAdapter.expandAll();


    }

    /**
     * 该方法主要用来重置课程的目录UI
     */
    private void resetNormalUI() {
        // This clears the play flag on every chapter and section of every course. Any exception
        // ends the reset early and is only logged, so later items keep their old flags.
        try {
            // If the directory has not arrived yet, this throws and is caught below.
            Iterator<CourseDetailEntity.DirectoryEntity.EntityBean.CourseListBean> courseIt = directoryEntity.getEntity().getCourseList().iterator();
            //遍历所有CourseListBean
            while (courseIt.hasNext()) {
                CourseDetailEntity.DirectoryEntity.EntityBean.CourseListBean courses = courseIt.next();
                //遍历每个课程的目录
                Iterator<CourseDetailEntity.DirectoryEntity.EntityBean.CourseListBean.CourseBean.CatalogListBean> catalog = courses.getCourse().getCatalogList().iterator();
                while (catalog.hasNext()) {
                    CourseDetailEntity.DirectoryEntity.EntityBean.CourseListBean.CourseBean.CatalogListBean parentIndex = catalog.next();
                    parentIndex.setPlay(false);
                    // A chapter without sections has nothing more to reset.
                    if (parentIndex.getSubCatalogList() == null) {
                        continue;
                    }
                    Iterator<CourseDetailEntity.DirectoryEntity.EntityBean.CourseListBean.CourseBean.CatalogListBean.SubCatalogListBean> subCatalog = parentIndex.getSubCatalogList().iterator();
                    while (subCatalog.hasNext()) {
                        subCatalog.next().setPlay(false);
                    }
                }
            }
        } catch (Exception e) {
            Log.i("zq", "恢复目录UI数据异常");
        }
    }

    /**
     * 切换到当前选中的套餐课程目录
     */
    private void currentCourse() {
        // dirsList has one entry per course, so the same index is valid for both lists. Both must
        // exist, so this needs initMyData to have run.
        packCourseId = directoryEntity.getEntity().getCourseList().get(index).getId();
        courseDetailDirectoryAdapter.setNewData(dirsList.get(index));
        courseDetailDirectoryAdapter.expandAll();
    }


    @Override
    public void unRegisterSomething() {
        // Unregistering is guarded like registration, since unregistering an unknown subscriber is
        // not allowed.
        if (EventBus.getDefault().isRegistered(this)) {
            //注销
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDirClick(boolean isCatalog, int parentIndex, int subIndex, int id, String courseName, String format, String onlinePath, boolean isExam) {
        // Guests are sent to login before anything else, so no play mark or feedback update
        // happens for them.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        // A tap on a new item takes the full path below; a repeat tap on the last item only
        // replays or reopens the exam.
        if (catalogId != id) {

            //先处理需要发送通知数据的业务
            if (format.equals(Constant.VIDEO) || format.equals(Constant.AUDIO) || format.equals(Constant.ARTICLE) || format.equals(Constant.LIVE)) {
                //音频、视频，正文、直播则通知父activity
                if (isExam) {
                    //如果是试题则进入考试判断
                    if (!TextUtils.isEmpty(onlinePath)) {
                        //判断是否有上传课程
                        if (isCatalog) {
                            // parentIndex and subIndex are positions within the course at index.
                            // This matches what is shown because currentCourse always shows
                            // dirsList.get(index).
                            checkToCourseExam(
                                    id,
                                    directoryEntity.getEntity().getCourseList().get(index).getCourse().getCatalogList().get(parentIndex).getMaterialId(),
                                    (directoryEntity.getEntity().getCourseList().get(index).getCourse().getCatalogList().get(parentIndex).getQuestionIds()),
                                    isCatalog, false);
                        } else {
                            checkToCourseExam(
                                    id,
                                    directoryEntity.getEntity().getCourseList().get(index).getCourse().getCatalogList().get(parentIndex).getSubCatalogList().get(subIndex).getMaterialId(),
                                    (directoryEntity.getEntity().getCourseList().get(index).getCourse().getCatalogList().get(parentIndex).getSubCatalogList().get(subIndex).getQuestionIds()),
                                    isCatalog, false);

                        }

                    }

                } else {
                    // Media items that are not exams are handed to the activity for playback.
                    notifyParentActivity(isCatalog, parentIndex, subIndex, id, courseName);

                }
            } else {
                //不是以上格式则是试卷,开始其他试卷
                if (isExam) {
                    // For other formats only exams do anything here, and the onlinePath check used
                    // for media does not apply.
                    if (isCatalog) {
                        //章的各种判断
                        checkToCourseExam(
                                id,
                                directoryEntity.getEntity().getCourseList().get(index).getCourse().getCatalogList().get(parentIndex).getMaterialId(),
                                (directoryEntity.getEntity().getCourseList().get(index).getCourse().getCatalogList().get(parentIndex).getQuestionIds()),
                                isCatalog, false);
                    } else {
                        checkToCourseExam(
                                id,
                                directoryEntity.getEntity().getCourseList().get(index).getCourse().getCatalogList().get(parentIndex).getSubCatalogList().get(subIndex).getMaterialId(),
                                (directoryEntity.getEntity().getCourseList().get(index).getCourse().getCatalogList().get(parentIndex).getSubCatalogList().get(subIndex).getQuestionIds()),
                                isCatalog, false);
                    }
                }
            }
            //在处理数据更新的业务
            updateFeedMsg.obj = id;
            // The feedback fragment gets the tapped id in obj and the course index in arg1.
            updateFeedMsg.arg1 = index;
            //对反馈Fragment进行数据更新
            EventBus.getDefault().post(updateFeedMsg);

            // The play mark moves even when no playback or exam started, for example for an exam
            // with no questions. Tapping section 0 of chapter 1 with id 7 clears all flags, flags
            // that section, and sets catalogId to 7.
            resetNormalUI();

            if (isCatalog) {
                directoryEntity.getEntity().getCourseList().get(index).getCourse().getCatalogList().get(parentIndex).setPlay(true);
            } else {
                directoryEntity.getEntity().getCourseList().get(index).getCourse().getCatalogList().get(parentIndex).getSubCatalogList().get(subIndex).setPlay(true);
            }
            courseDetailDirectoryAdapter.notifyDataSetChanged();
            courseDetailDirectoryAdapter.expandAll();

            // Recorded last, so the next tap on the same id takes the repeat branch.
            catalogId = id;
        } else {
            //重复点击了同一小节视频
            if ((this.catalogId == id) && (format.equals(Constant.AUDIO) || format.equals(Constant.ARTICLE) || format.equals(Constant.LIVE))) {

                //如果是音频、正文、直播就可以继续播放上次播放的内容
                notifyParentActivity(isCatalog, parentIndex, subIndex, id, courseName);
            } else if ((this.catalogId == id) && isExam) {
                //如果是试题是直接进入准备考试的流程,不在判断是否为空
                if (isCatalog) {
                    // Passing true suppresses the empty-questions toast that the first tap already
                    // showed.
                    checkToCourseExam(
                            id,
                            directoryEntity.getEntity().getCourseList().get(index).getCourse().getCatalogList().get(parentIndex).getMaterialId(),
                            (directoryEntity.getEntity().getCourseList().get(index).getCourse().getCatalogList().get(parentIndex).getQuestionIds()),
                            isCatalog, true);
                } else {
                    checkToCourseExam(
                            id,
                            directoryEntity.getEntity().getCourseList().get(index).getCourse().getCatalogList().get(parentIndex).getSubCatalogList().get(subIndex).getMaterialId(),
                            (directoryEntity.getEntity().getCourseList().get(index).getCourse().getCatalogList().get(parentIndex).getSubCatalogList().get(subIndex).getQuestionIds()),
                            isCatalog, true);
                }


            }

        }

    }

    /**
     * 该方法是试卷准备的逻辑，试题不为空时进入考试页面
     */
    private void checkToCourseExam(int id, int materialId, String questionIds, boolean isCatalog, boolean isPrepared) {

        //进行判断试题是否为空
        if (!TextUtils.isEmpty(questionIds)) {

            // TextUtils.isEmpty treats both null and "" as empty, so either case skips the exam
            // page.
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.COURSEID, courseId);
            bundle.putInt(Constant.CATALOG_ID, id);
            // Non-package courses send -1. For package courses, packCourseId is the shown course's
            // id.
            if (courseType.equals(Constant.PACKAGE)) {
                // Non-package courses send -1; for package courses packCourseId is the id of the
                // shown course.
                bundle.putInt(Constant.PACKCOURSE_ID, packCourseId);
            } else {
                bundle.putInt(Constant.PACKCOURSE_ID, -1);
            }
            startActivity(CourseExamActivity.class, bundle);

        } else {
            // Only the first tap on an item reports that nothing has been uploaded.
            if (!isPrepared)
                showShortToast(isCatalog ? "该章节还没有上传课程!" : "该小节还没有上传课程!");
        }

    }

    /**
     * 该方法用于通知父Activity进行课程播放或者加载资料
     *
     * @param isCatalog 是否点击的是章,true:表示点击章,false:表示点击的是节
     * @param catalogId 小节Id
     */
    private void notifyParentActivity(boolean isCatalog, int parentIndex, int subIndex, int catalogId, String courseName) {
        // The catalogId parameter hides the field, so this writes the tapped id, not the stored
        // one. The same message object is posted every time with its fields overwritten.
        courseMessage.id = catalogId;
        courseMessage.courseName = courseName;
        courseMessage.parentIndex = parentIndex;
        courseMessage.subIndex = subIndex;
        // courseIndex tells the activity which course of a package the chapter and section indexes
        // belong to.
        courseMessage.courseIndex = index;

        Log.i("zqin","索引"+parentIndex+"----"+subIndex);

        courseMessage.isCatalog = isCatalog;
        EventBus.getDefault().post(courseMessage);
    }
}
