package com.talrivel.peisheng.exam.entity;

import java.io.Serializable;

/**
 * A cell of the answer card: the question's number and whether it is answered.
 */
public class ExamCardEntity implements Serializable {
    private final int trueIndex;
    private boolean finish;

    public ExamCardEntity(int trueIndex, boolean finish) {
        this.trueIndex = trueIndex;
        this.finish = finish;
    }

    public int getTrueIndex() {
        return trueIndex;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }
}
