/*
 * Builds the view for one quiz question from its arguments: the question bean, its answer-card
 * entry and its 1-based number, kept as a 0-based index. The header shows the type name, "n/total"
 * and the question text, and addTrunk fills the answer container with radio buttons, check boxes
 * or text boxes. A composite question first posts its sub-question count, then builds every
 * sub-trunk numbered from 1; any other question builds only its first trunk with number 0. Each
 * answer handler updates the shared card's finished flag, then posts the answer with the question
 * id and either the index (number 0) or the sub-question number.
 */
package com.talrivel.peisheng.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talrivel.peisheng.R;
import com.talrivel.peisheng.entity.CourseExamEntity.EntityBean.QuestionMapListBean;
import com.talrivel.peisheng.entity.CourseExamEntity.EntityBean.QuestionMapListBean.SubTrunksBean;
import com.talrivel.peisheng.entity.CourseExamEntity.EntityBean.QuestionMapListBean.SubTrunksBean.OptionsBean;
import com.talrivel.peisheng.exam.entity.ExamAnswerEntity;
import com.talrivel.peisheng.exam.entity.ExamCardEntity;
import com.talrivel.peisheng.exam.entity.ExamFillInMessage;
import com.talrivel.peisheng.exam.entity.ExamMultiOptionEntity;
import com.talrivel.peisheng.exam.entity.ExamSubCountMessage;
import com.talrivel.peisheng.exam.entity.ExamSubOptionMessage;
import com.talrivel.peisheng.exam.entity.FillInEntity;
import com.talrivel.peisheng.util.Constant;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * One question of a quiz. Every answer is posted at once for CourseExamActivity: a single choice
 * (102), the options of a multiple choice (103), the blanks (104); for a composite question first
 * the number of its sub-questions (110), then their answers (106, 107, 108) by number from 1.
 */
public class CourseExamContentFragment extends Fragment {
    /**
     * Indexed by question type, so getType must be 0 to 4; slot 0 has no label.
     */
    private static final String[] TYPE_NAMES = {"", "单选题", "多选题", "填空题", "综合题"};
    private QuestionMapListBean question;
    private ExamCardEntity card;
    private int index;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_exam_content, container, false);
        Bundle bundle = getArguments();
        question = (QuestionMapListBean) bundle.getSerializable(Constant.EXAM_DATA);
        card = (ExamCardEntity) bundle.getSerializable(Constant.EXAM_CARD_DATA);
        // EXAM_NOW_NUM 3 of EXAM_TOTAL_NUM 10 gives index 2 and the label "3/10".
        index = bundle.getInt(Constant.EXAM_NOW_NUM) - 1;
        ((TextView) view.findViewById(R.id.exam_typeName)).setText(TYPE_NAMES[question.getType()]);
        ((TextView) view.findViewById(R.id.exam_question_index)).setText(bundle.getInt(Constant.EXAM_NOW_NUM) + "/" + bundle.getInt(Constant.EXAM_TOTAL_NUM));
        ((TextView) view.findViewById(R.id.exam_question_content_tv)).setText(question.getContent());
        LinearLayout answers = view.findViewById(R.id.exam_answer_container);
        if (question.getType() == QuestionMapListBean.COMPOSITE) {
            ExamSubCountMessage count = new ExamSubCountMessage();
            count.msgFlag = 110;
            count.subSize = question.getSubTrunks().size();
            count.questionId = question.getId();
            // The count goes out before any sub-answer view exists, so no sub-answer can reach a
            // receiver before the count does.
            EventBus.getDefault().post(count);
            for (int i = 0; i < question.getSubTrunks().size(); i++) {
                SubTrunksBean trunk = question.getSubTrunks().get(i);
                TextView title = new TextView(getContext());
                // The title number and the questionNum given to addTrunk match; the second trunk
                // shows "2. …" and posts as number 2.
                title.setText((i + 1) + ". " + trunk.getContent());
                answers.addView(title);
                addTrunk(answers, trunk, i + 1);
            }
        } else {
            // Non-composite questions must have at least one trunk; any extra trunks are not
            // shown.
            addTrunk(answers, question.getSubTrunks().get(0), 0);
        }
        return view;
    }

    /**
     * The answer views of one trunk; questionNum 0 is the question itself.
     */
    private void addTrunk(LinearLayout parent, SubTrunksBean trunk, int questionNum) {
        // For number 0 the type comes from the question, and the trunk's own type is read only for
        // sub-questions.
        int type = questionNum == 0 ? question.getType() : trunk.getType();
        if (type == QuestionMapListBean.SINGLE) {
            RadioGroup group = new RadioGroup(getContext());
            for (OptionsBean option : trunk.getOptions()) {
                RadioButton button = new RadioButton(getContext());
                button.setText(option.getKey() + ". " + option.getContent());
                // Fires on click, not on check change, so clicking the already chosen option posts
                // the same answer again.
                button.setOnClickListener(v -> onSingle(option.getKey(), questionNum));
                group.addView(button);
            }
            parent.addView(group);
        } else if (type == QuestionMapListBean.MULTIPLE) {
            for (OptionsBean option : trunk.getOptions()) {
                CheckBox box = new CheckBox(getContext());
                box.setText(option.getKey() + ". " + option.getContent());
                // Each toggle updates that option's flag, then posts the trunk's whole option
                // list, so receivers see every option's state.
                box.setOnCheckedChangeListener((b, checked) -> {
                    option.setClick(checked);
                    onMultiple(trunk.getOptions(), questionNum);
                });
                parent.addView(box);
            }
        } else {
            // Any type other than single or multiple choice gets blanks; a fill count of 0 adds
            // none.
            List<EditText> blanks = new ArrayList<>();
            for (int i = 0; i < trunk.getFillCount(); i++) {
                EditText blank = new EditText(getContext());
                blank.setHint("第" + (i + 1) + "空");
                blank.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Each edit posts the text of all blanks in this trunk, not just the
                        // changed one.
                        onFillIn(blanks, questionNum);
                    }
                });
                blanks.add(blank);
                parent.addView(blank);
            }
        }
    }

    private void onSingle(String key, int questionNum) {
        // A radio choice cannot be cleared, so any click marks the card finished.
        card.setFinish(true);
        if (questionNum == 0) {
            ExamAnswerEntity answer = new ExamAnswerEntity();
            answer.msgFlag = 102;
            answer.index = index;
            answer.questionId = question.getId();
            answer.answers = new ExamAnswerEntity.Answers();
            answer.answers.answer = key;
            EventBus.getDefault().post(answer);
        } else {
            ExamSubOptionMessage answer = new ExamSubOptionMessage();
            answer.msgFlag = 106;
            answer.questionId = question.getId();
            // For sub-questions the chosen key travels in questionContent, with the sub-question
            // number.
            answer.questionContent = key;
            answer.questionNum = questionNum;
            EventBus.getDefault().post(answer);
        }
    }

    private void onMultiple(List<OptionsBean> options, int questionNum) {
        boolean any = false;
        for (OptionsBean option : options) {
            // With options A checked and B unchecked, any is true; unchecking A makes it false and
            // the card unfinished.
            any |= option.isClick();
        }
        card.setFinish(any);
        ExamMultiOptionEntity answer = new ExamMultiOptionEntity();
        answer.msgFlag = questionNum == 0 ? 103 : 107;
        answer.optionsBeanCList = options;
        answer.isFinish = any;
        answer.questionId = question.getId();
        answer.questionNum = questionNum;
        EventBus.getDefault().post(answer);
    }

    private void onFillIn(List<EditText> blanks, int questionNum) {
        List<FillInEntity> fills = new ArrayList<>();
        boolean any = false;
        for (EditText blank : blanks) {
            // Trimmed text is used, so a blank holding only spaces counts as empty and is sent as
            // "".
            String text = blank.getText().toString().trim();
            any |= !text.isEmpty();
            fills.add(new FillInEntity(text));
        }
        card.setFinish(any);
        ExamFillInMessage answer = new ExamFillInMessage();
        answer.msgFlag = questionNum == 0 ? 104 : 108;
        answer.fillInEntityList = fills;
        answer.questionId = question.getId();
        answer.questionNum = questionNum;
        // Only fill-in answers carry the card itself along with the answer.
        answer.examCardEntity = card;
        EventBus.getDefault().post(answer);
    }
}
