/*
 * Shows its label as title, a back button, and every extra it was started with.
 */
package com.talrivel.peisheng.exam.acticity;

import com.talrivel.peisheng.base.PlainActivity;

public class ExamRealTopicTestActivity extends PlainActivity {
}
