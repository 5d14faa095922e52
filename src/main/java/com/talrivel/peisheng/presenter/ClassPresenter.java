package com.talrivel.peisheng.presenter;

import com.talrivel.peisheng.base.BasePresenter;
import com.talrivel.peisheng.contract.ClassContract;

/**
 * The class detail page's presenter; its contract declares no calls.
 */
public class ClassPresenter extends BasePresenter<ClassContract.View> implements ClassContract.Presenter {
}
