package com.talrivel.peisheng.base;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the view and the context it was attached with, and the requests still running, which
 * detachView disposes.
 */
public class BasePresenter<V> {
    protected V mView;
    protected Context context;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void attachView(V view, Context context) {
        this.mView = view;
        this.context = context;
    }

    protected void addSubscription(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    public void detachView() {
        compositeDisposable.clear();
    }
}
