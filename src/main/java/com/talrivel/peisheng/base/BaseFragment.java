/*
 * Mirrors BaseActivity for fragments but ties setup and teardown to the view. onCreateView builds
 * everything and onDestroyView undoes it, so a fragment whose view is recreated in a pager goes
 * through both again. A pager's visibility hint calls showFragment once the view exists.
 */
package com.talrivel.peisheng.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.PreferencesUtils;
import com.talrivel.peisheng.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The fragments' base, in the order of BaseActivity: layout, bindings, presenter, initView, then
 * initData with the arguments. injectTarget names the view id of the state views (0: none).
 */
public abstract class BaseFragment<P extends BasePresenter, T> extends Fragment implements BaseViewI<T> {
    protected int localUserId;
    protected Bundle bundleHere = new Bundle();
    protected View rootView;
    private P presenter;
    private Unbinder unbinder;
    private StateView stateView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, since the fragment framework adds the returned view to
        // the container itself.
        View view = inflater.inflate(getLayoutResource(), container, false);
        rootView = view;
        unbinder = ButterKnife.bind(this, view);
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        presenter = getPresenter();
        // Example: an injectTarget of 0 gives a null target, so every show and hide call is
        // ignored. A nonzero id must name a ViewGroup in this layout.
        stateView = new StateView(injectTarget() == 0 ? null : view.findViewById(injectTarget()), this::doRetry);
        initView();
        // getArguments returns null for a fragment created without arguments, and initData
        // receives that null.
        initData(getArguments());
        // register skips a fragment that is already registered, so recreating the view does not
        // register it twice.
        BaseActivity.register(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may set the hint before onCreateView has run. stateView is null then, so
        // showFragment waits for a later visible hint.
        if (isVisibleToUser && stateView != null) {
            showFragment();
        }
    }

    @Override
    public void onDestroyView() {
        unRegisterSomething();
        // Unregistering here, paired with registering in onCreateView, stops events from reaching
        // a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.detachView();
        }
        unbinder.unbind();
        super.onDestroyView();
    }

    protected abstract int getLayoutResource();

    protected abstract int injectTarget();

    protected abstract void initView();

    protected abstract void initData(Bundle bundle);

    protected abstract void doRetry();

    public P getPresenter() {
        return null;
    }

    /**
     * Called when the fragment becomes visible in a pager.
     */
    protected void showFragment() {
    }

    public void unRegisterSomething() {
    }

    /**
     * Empty hook for subclasses; nothing shown here calls it.
     */
    public void updateEvent() {
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showShortToast(String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    public void showLoadingView() {
        stateView.show("加载中...", false);
    }

    @Override
    public void showContentView() {
        stateView.hide();
    }

    @Override
    public void showNetErrorView() {
        stateView.show("网络异常,点击重试", true);
    }

    @Override
    public void showRetryView() {
        stateView.show("加载失败,点击重试", true);
    }

    @Override
    public void showCommentEmptyView() {
        stateView.show("暂无数据", false);
    }

    @Override
    public void showEmptyView(String msg) {
        stateView.show(msg, false);
    }
}
