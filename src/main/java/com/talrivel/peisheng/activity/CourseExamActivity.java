/*
 * Runs a course exam. The activity reads course, catalog and package ids from the intent and asks
 * CourseExamPresenter for the exam. On success it builds one CourseExamContentFragment page per
 * question in a ViewPager, plus an answer-card pop. Answers arrive as EventBus messages from the
 * pages, each handler filtering on msgFlag, and are collected in questionMap. Submitting turns
 * questionMap into JSON with Gson and passes it to saveCourseExam; showExamFinishData then toasts
 * the result and closes the screen.
 */
package com.talrivel.peisheng.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.base.BaseActivity;
import com.talrivel.peisheng.contract.CourseExamContract;
import com.talrivel.peisheng.entity.CourseExamEntity;
import com.talrivel.peisheng.entity.PublicEntity;
import com.talrivel.peisheng.exam.adapter.QuestionPagerAdapter;
import com.talrivel.peisheng.exam.entity.ExamAnswerEntity;
import com.talrivel.peisheng.exam.entity.ExamCardEntity;
import com.talrivel.peisheng.exam.entity.ExamFillInMessage;
import com.talrivel.peisheng.exam.entity.ExamMultiOptionEntity;
import com.talrivel.peisheng.exam.entity.ExamSubCountMessage;
import com.talrivel.peisheng.exam.entity.ExamSubOptionMessage;
import com.talrivel.peisheng.exam.entity.FillInEntity;
import com.talrivel.peisheng.fragment.CourseExamContentFragment;
import com.talrivel.peisheng.presenter.CourseExamPresenter;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.widget.CourseExamCardPop;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

public class CourseExamActivity extends BaseActivity<CourseExamPresenter, CourseExamEntity> implements CourseExamContract.View, CourseExamCardPop.OnCardItemClickLister {

    /**
     * One page per question, in the order of getQuestionMapList. The list is emptied in initData
     * and filled in showDataSuccess.
     */
    private ArrayList<Fragment> fragments; //Fragment内容
    @BindView(R.id.exam_titleName)
    TextView examTitleName; //题目标题
    @BindView(R.id.exam_viewpager)
    ViewPager examViewpager;//Viewpager
    /**
     * Maps question id to answer slots. Slot 0 holds the question's own answer, and slots 1 to n
     * hold sub-question answers. Multi-choice and fill-in handlers remove a question's entry when
     * it is left empty, so workData submits only questions that still have an entry.
     */
    private HashMap<Integer, Map<Integer, String>> questionMap; //题目话map
    /**
     * Stays null until showDataSuccess has run, which is why the answer-card button checks it
     * before use.
     */
    private CourseExamCardPop examCardPop;
    private String courseName;
    private int courseId;
    private int catalogId;
    private CourseExamPresenter courseExamPresenter;
    private int packCourseId;
    private List<Entity> answer;
    private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {

        }
    };

    @Override
    public void applyResult() {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_stateView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_exam_activity;
    }

    @Override
    public CourseExamPresenter getPresenter() {
        // The presenter is kept in courseExamPresenter because initView, initData and workData
        // call it directly. The field is null until this method has run.
        courseExamPresenter = new CourseExamPresenter(this);
        return courseExamPresenter;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        // The check avoids EventBus's exception on registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        courseExamPresenter.attachView(this, this);
        getIntentMessage();
    }

    private void getIntentMessage() {
        // Missing int extras default to -1. For packCourseId, -1 later means that no package id is
        // sent and null is passed instead.
        courseName = getIntent().getStringExtra(Constant.COURSE_NAME);
        courseId = getIntent().getIntExtra(Constant.COURSEID, -1);
        catalogId = getIntent().getIntExtra(Constant.CATALOG_ID, -1);
        packCourseId = getIntent().getIntExtra(Constant.PACKCOURSE_ID, -1);
    }

    @Override
    protected void initData() {
        // Example: with packCourseId 7, the call is getCourseExam(courseId, "7", catalogId).
        // Without the extra, null is passed as the second argument. A missing courseId or
        // catalogId is sent as "-1".
        if (packCourseId != -1) {
            courseExamPresenter.getCourseExam(String.valueOf(courseId), String.valueOf(packCourseId), String.valueOf(catalogId));
        } else {
            courseExamPresenter.getCourseExam(String.valueOf(courseId), null, String.valueOf(catalogId));
        }
        // Resetting the page list keeps pages from an earlier load out of the next adapter.
        // questionMap is also replaced, which drops any answers collected so far.
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }
        questionMap = new HashMap<>();//初始化题目话map
    }

    @Override
    public void setAdapter() {


    }

    /**
     * 成功回调
     * @param courseExamEntity
     */
    @Override
    public void showDataSuccess(CourseExamEntity courseExamEntity) {
        // Pages and card entries are built side by side. questionSize is always i+1, the 1-based
        // number shown on both. For example, with 3 questions the pages get EXAM_NOW_NUM 1, 2 and
        // 3, each with EXAM_TOTAL_NUM 3.
        ArrayList<ExamCardEntity> examCardEntities = new ArrayList<>();
        List<CourseExamEntity.EntityBean.QuestionMapListBean> questionMapList = courseExamEntity.getEntity().getQuestionMapList();
        int questionSize = 0;
        for (int i = 0; i < questionMapList.size(); i++) {
            questionSize++;
            ExamCardEntity examCardEntity = new ExamCardEntity(questionSize, false); //题目答题卡数据
            CourseExamContentFragment fragment = new CourseExamContentFragment();
            Bundle bundle = new Bundle();
            //题目总数量
            bundle.putInt(Constant.EXAM_TOTAL_NUM, questionMapList.size());
            //当前题目位置索引
            bundle.putInt(Constant.EXAM_NOW_NUM, questionSize);
            //传递当前题目数据
            bundle.putSerializable(Constant.EXAM_DATA, questionMapList.get(i));
            //传递答题卡数据
            bundle.putSerializable(Constant.EXAM_CARD_DATA, examCardEntity);
            fragment.setArguments(bundle);
            fragments.add(fragment);
            examCardEntities.add(examCardEntity);
        }
        //创建答题的pop
        examCardPop = new CourseExamCardPop(this, examCardEntities);
        examCardPop.setOnCardItemClickListener(this);
        QuestionPagerAdapter examContentPagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), fragments);
        // Setting the adapter with the list built above shows the first question.
        examViewpager.setAdapter(examContentPagerAdapter);
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }




    /**
     * 单选的题目下一题
     *
     * @param examAnswerEntity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void optionChangeView(ExamAnswerEntity examAnswerEntity) {
        // Handles only msgFlag 102. The pager advances after 100 ms only when the index lies
        // between 0 and size-2. Example with 5 pages: index 2 moves to page 3, and index 4 (the
        // last page) stays put.
        if (examAnswerEntity.msgFlag == 102) {
            final int viewIndex = examAnswerEntity.index;
            int questionId = examAnswerEntity.questionId;
            if (-1 < viewIndex && viewIndex < fragments.size() - 1) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        examViewpager.setCurrentItem(viewIndex + 1);
                    }
                }, 100);
            }
            // The answer goes into a fresh map with only slot 0. This replaces whatever was stored
            // for this question id, including sub slots made by getSubCount.
            String answer = examAnswerEntity.answers.answer;
            HashMap<Integer, String> questionAnswerMap = new HashMap<>();
            questionAnswerMap.put(0, answer);
            questionMap.put(questionId, questionAnswerMap);
            //更新题目状态
            examCardPop.updateCardIsClick();
        }
    }

    /**
     * 接收子选项的答案
     *
     * @param examSubOptionMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSubOptionData(ExamSubOptionMessage examSubOptionMessage) {
        // Handles only msgFlag 106. It writes one sub-question answer into slot questionNum of the
        // map already stored for questionId, as created by getSubCount or another handler.
        if (examSubOptionMessage.msgFlag == 106) {
            int questionId = examSubOptionMessage.questionId;
            String questionContent = examSubOptionMessage.questionContent;
            int questionNum = examSubOptionMessage.questionNum;
            Map<Integer, String> questionAnswerMap = questionMap.get(questionId);
            questionAnswerMap.put(questionNum, questionContent);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMultiOptiondata(ExamMultiOptionEntity examMultiOptionEntity) {
        // This method and getSubMultiOptiondata both receive every ExamMultiOptionEntity, and
        // msgFlag decides which one acts. Keys of clicked options are joined with "@" in list
        // order. For example, A and C clicked gives "A@C", and nothing clicked gives "".
        if (examMultiOptionEntity.msgFlag == 103) {
            List<CourseExamEntity.EntityBean.QuestionMapListBean.SubTrunksBean.OptionsBean> optionsBeanCList = examMultiOptionEntity.optionsBeanCList;
            ArrayList<String> ABCD = new ArrayList<>();
            for (int i = 0; i < optionsBeanCList.size(); i++) {
                if (optionsBeanCList.get(i).isClick()) {
                    ABCD.add(optionsBeanCList.get(i).getKey());
                }
            }
            StringBuffer strBuffer = new StringBuffer();
            for (int i = 0; i < ABCD.size(); i++) {
                if (i != ABCD.size() - 1) {
                    strBuffer.append(ABCD.get(i) + "@");
                } else {
                    strBuffer.append(ABCD.get(i));
                }
            }
            boolean isFinish = examMultiOptionEntity.isFinish;
            int questionId = examMultiOptionEntity.questionId;
            HashMap<Integer, String> questionAnswerMap = new HashMap<>();
            questionAnswerMap.put(0, strBuffer.toString());

            // When isFinish is true, the joined keys replace the entry in slot 0. When it is
            // false, the entry is removed, so the question counts as unanswered and is left out of
            // the submission.
            if (isFinish) {
                questionMap.put(questionId, questionAnswerMap);
            } else if (!isFinish) {
                //检测其他选项是否含有该题目的答案
                //如果含有，就移除
                if (questionMap.containsKey(questionId)) {
                    questionMap.remove(questionId);
                }
            }
            //更新题目状态
            examCardPop.updateCardIsClick();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSubMultiOptiondata(ExamMultiOptionEntity examMultiOptionEntity) {
        // Handles only msgFlag 107. It joins selected keys the same way, but writes them into slot
        // questionNum of the existing map without looking at isFinish, so an empty selection is
        // stored as "".
        if (examMultiOptionEntity.msgFlag == 107) {
            List<CourseExamEntity.EntityBean.QuestionMapListBean.SubTrunksBean.OptionsBean> optionsBeanCList = examMultiOptionEntity.optionsBeanCList;
            ArrayList<String> ABCD = new ArrayList<>();
            for (int i = 0; i < optionsBeanCList.size(); i++) {
                if (optionsBeanCList.get(i).isClick()) {
                    ABCD.add(optionsBeanCList.get(i).getKey());
                }
            }
            StringBuffer strBuffer = new StringBuffer();
            for (int i = 0; i < ABCD.size(); i++) {
                if (i != ABCD.size() - 1) {
                    strBuffer.append(ABCD.get(i) + "@");
                } else {
                    strBuffer.append(ABCD.get(i));
                }
            }
            int questionId = examMultiOptionEntity.questionId;
            int questionNum = examMultiOptionEntity.questionNum;
            Map<Integer, String> stringMap = questionMap.get(questionId);
            stringMap.put(questionNum, strBuffer.toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFillInData(ExamFillInMessage examFillInMessage) {
        // Handles only msgFlag 104. Every blank contributes a part, with an empty blank written as
        // one space so positions stay aligned: "x", "", "y" gives "x@ @y". pairAnswerNull collects
        // only filled blanks and decides whether the question counts as answered.
        if (examFillInMessage.msgFlag == 104) {
            ArrayList<String> pairAnswer = new ArrayList<>();
            ArrayList<String> pairAnswerNull = new ArrayList<>();
            List<FillInEntity> fillInEntityList = examFillInMessage.fillInEntityList;
            for (int i = 0; i < fillInEntityList.size(); i++) {
                String questionContent = fillInEntityList.get(i).getQuestionContent();
                if (TextUtils.isEmpty(questionContent)) {
                    pairAnswer.add(" ");
                } else {
                    pairAnswerNull.add(questionContent);
                    pairAnswer.add(questionContent);

                }
            }
            StringBuffer strBuffer = new StringBuffer();
            for (int i = 0; i < pairAnswer.size(); i++) {
                if (i != pairAnswer.size() - 1) {
                    strBuffer.append(pairAnswer.get(i) + "@");
                } else {
                    strBuffer.append(pairAnswer.get(i));
                }
            }
            int questionId = examFillInMessage.questionId;
            Log.i("yeyeye", "填空题" + strBuffer.toString());
            HashMap<Integer, String> questionAnswerMap = new HashMap<>();
            questionAnswerMap.put(0, strBuffer.toString());
            ExamCardEntity examCardEntity = examFillInMessage.examCardEntity;
            // If at least one blank is filled, the joined string is stored in slot 0. If all
            // blanks are empty, the question's entry is removed.
            if (pairAnswerNull.size() != 0) {
                questionMap.put(questionId, questionAnswerMap);
            } else if (pairAnswerNull.size() == 0) {
                //检测其他选项是否含有该题目的答案
                //如果含有，就移除
                if (questionMap.containsKey(questionId)) {
                    questionMap.remove(questionId);
                }
            }
            //更新答题卡状态
            examCardPop.updateCardIsClick();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSubFillInData(ExamFillInMessage examFillInMessage) {
        // Handles only msgFlag 108. It joins blanks the same way and writes the result to slot
        // questionNum of the existing map, even when all blanks are empty; for example, two empty
        // blanks give " @ ".
        if (examFillInMessage.msgFlag == 108) {
            ArrayList<String> pairAnswer = new ArrayList<>();
            List<FillInEntity> fillInEntityList = examFillInMessage.fillInEntityList;
            for (int i = 0; i < fillInEntityList.size(); i++) {
                String questionContent = fillInEntityList.get(i).getQuestionContent();
                if (TextUtils.isEmpty(questionContent)) {
                    pairAnswer.add(" ");
                } else {
                    pairAnswer.add(questionContent);

                }
            }
            StringBuffer strBuffer = new StringBuffer();
            for (int i = 0; i < pairAnswer.size(); i++) {
                if (i != pairAnswer.size() - 1) {
                    strBuffer.append(pairAnswer.get(i) + "@");
                } else {
                    strBuffer.append(pairAnswer.get(i));
                }
            }
            int questionId = examFillInMessage.questionId;
            int questionNum = examFillInMessage.questionNum;
            Map<Integer, String> stringMap = questionMap.get(questionId);
            stringMap.put(questionNum, strBuffer.toString());
        }


    }

    /**
     * 接收附属题目数量
     *
     * @param examSubCountMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSubCount(ExamSubCountMessage examSubCountMessage) {
        // Handles only msgFlag 110. It creates empty slots 1 to subSize and replaces any earlier
        // entry; for example, subSize 3 gives {1:"", 2:"", 3:""} and subSize 0 gives an empty map.
        // The 106, 107 and 108 handlers write into this map, so it has to be stored first.
        if (examSubCountMessage.msgFlag == 110) {
            int subSize = examSubCountMessage.subSize;
            Map<Integer, String> questionAnswerMap = new HashMap<>();
            for (int i = 1; i < subSize + 1; i++) {
                questionAnswerMap.put(i, "");
            }
            int questionId = examSubCountMessage.questionId;
            questionMap.put(questionId, questionAnswerMap);
        }

    }

    /**
     * 注销注册
     */
    @Override
    public void unRegisterSomething() {
        // The check lets this run more than once without EventBus throwing. RichText.recycle()
        // then releases RichText's resources.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        RichText.recycle();
    }

    /**
     * 显示结果信息并关闭页面
     *
     * @param publicEntity
     */
    @Override
    public void showExamFinishData(PublicEntity publicEntity) {
        // Called with the save response; it shows the server message and closes the exam.
        showShortToast(publicEntity.getMessage());
        finish();
    }

    @OnClick({R.id.exam_back, R.id.exam_question_card, R.id.exam_put_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exam_back://放弃做题？
                finish();
                break;
            case R.id.exam_question_card://答题卡
                // The pop is refreshed before showing so it reflects answers given since the last
                // refresh.
                if (examCardPop != null) {
                    //更新题目卡的题目状态
                    examCardPop.updateCardIsClick();
                    examCardPop.showPopupWindow(view);
                }

                break;
            case R.id.exam_put_question://提交题目
                workData();
                break;
            default:
                break;
        }
    }

    /**
     * Entity and Answer give the shape that Gson writes for each question: questionId, plus answer
     * holding the main answer string and the sub map of slot to answer.
     */
    public class Entity {
        int questionId;
        Answer answer;
    }

    public class Answer {
        String answer;
        Map<Integer, String> sub;
    }

    /**
     * Builds one Entity per questionMap entry, in HashMap iteration order rather than page order.
     * Slot 0 becomes answer.answer, and every other slot goes into answer.sub. For example,
     * {0:"A", 2:"B@C"} gives answer "A" and sub {2:"B@C"}. A map without slot 0 gives answer "".
     */
    private void workData() {
        List<Entity> list = new ArrayList<Entity>();
        Iterator<Map.Entry<Integer, Map<Integer, String>>> it = questionMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, Map<Integer, String>> entry = it.next();
            Integer key = entry.getKey();
            Entity entity = new Entity();
            entity.questionId = key;

            Iterator iterator = entry.getValue().entrySet().iterator();
            Answer answerEntity = new Answer();
            Map<Integer, String> subAnswers = new HashMap<>();
            String answerMax = "";
            while (iterator.hasNext()) {
                Map.Entry<Integer, String> e = (Map.Entry) iterator.next();
                Integer key2 = e.getKey();
                String value = e.getValue();
                // key 0 holds the main answer, the other keys hold sub-question answers
                if (key2 == 0) {
                    answerMax = value;
                } else {
                    subAnswers.put(key2, value);
                }
            }
            answerEntity.answer = answerMax;
            answerEntity.sub = subAnswers;

            entity.answer = answerEntity;
            list.add(entity);
        }

        String questionJson = new Gson().toJson(list);
        Log.i("zq", "questionJson" + questionJson);
        // The package-id rule matches initData. Here, though, catalogId comes before the JSON and
        // the package id is the last argument.
        if (packCourseId != -1) {
            courseExamPresenter.saveCourseExam(String.valueOf(courseId), String.valueOf(catalogId), questionJson, String.valueOf(packCourseId));
        } else {
            courseExamPresenter.saveCourseExam(String.valueOf(courseId), String.valueOf(catalogId), questionJson, null);

        }


    }

    /**
     * Card positions start at 1 while ViewPager pages start at 0, so position 1 opens page 0.
     * Passing false jumps without the scroll animation.
     */
    @Override
    public void onCardItemClick(int position) {
        //答题卡的跳转题目
        examViewpager.setCurrentItem(position - 1, false);
    }
}
