/*
 * The presenter loads a teacher's question classifications, uploads photos and posts the question;
 * the view gets each result back.
 */
package com.talrivel.peisheng.contract;

import com.talrivel.peisheng.base.BaseViewI;
import com.talrivel.peisheng.entity.ImgEntity;
import com.talrivel.peisheng.entity.PutQuestionEntity;
import com.talrivel.peisheng.entity.QuestionClassificationEntity;

import java.io.File;
import java.util.ArrayList;

/**
 * Asking an expert: the question's classification, uploading its photos, and posting it.
 */
public interface PutQuestionContract {
    interface View extends BaseViewI<QuestionClassificationEntity> {
        void updateImg(ImgEntity imgEntity);

        void showPutQuestionSuccess(PutQuestionEntity putQuestionEntity);
    }

    interface Presenter {
        void getQuestionClassification(String teacherId);

        /**
         * Uploads the given files; the outcome comes back to the view as an ImgEntity through
         * View.updateImg.
         */
        void updateImg(ArrayList<File> files);

        /**
         * All five arguments are strings, including anonymous and imgs, so callers format the flag
         * and the image list themselves.
         */
        void putQuestion(String anonymous, String typeId, String teacherId, String content, String imgs);
    }
}
