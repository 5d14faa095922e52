/*
 * Declares a screen that takes all its behavior from PlainActivity.
 */
package com.talrivel.peisheng.activity;

import com.talrivel.peisheng.base.PlainActivity;

public class PreSettlementAccountActivity extends PlainActivity {
}
