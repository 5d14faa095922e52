/*
 * Declares a screen built entirely on PlainActivity, with no members.
 */
package com.talrivel.peisheng.activity;

import com.talrivel.peisheng.base.PlainActivity;

public class MyMsgActivity extends PlainActivity {
}
