/*
 * Inherits all behaviour from PlainActivity: titled by its label, closed by back, listing its
 * intent extras.
 */
package com.talrivel.peisheng.exam.acticity;

import com.talrivel.peisheng.base.PlainActivity;

public class ExamSitesActivity extends PlainActivity {
}
