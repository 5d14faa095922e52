package com.talrivel.peisheng.base;

/**
 * What every screen shows for its presenter: the data, an error, the end of paging, and the state
 * views (loading, content, network error, retry, empty).
 */
public interface BaseViewI<T> {
    void showDataSuccess(T data);

    void showDataError(String msg);

    void applyResult();

    void setAdapter();

    void showLoadingView();

    void showContentView();

    void showNetErrorView();

    void showRetryView();

    void showCommentEmptyView();

    void showEmptyView(String msg);
}
