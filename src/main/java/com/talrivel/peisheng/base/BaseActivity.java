/*
 * Runs the shared setup of every screen in a fixed order in onCreate and tears it down in
 * onDestroy. Subclasses supply the layout, the view that hosts the state text, and the data
 * loading; the presenter and the other steps are optional hooks. All BaseViewI state methods go to
 * one StateView, whose error states call reloadActivity on tap. Screens with @Subscribe methods
 * are registered on EventBus after initData.
 */
package com.talrivel.peisheng.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.PreferencesUtils;
import com.talrivel.peisheng.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import butterknife.ButterKnife;
import pub.devrel.easypermissions.EasyPermissions;
import butterknife.Unbinder;

/**
 * Every screen's base: layout, bindings, presenter, then initToolbar, initView and initData, in
 * that order. The state views live in the view that injectTarget returns.
 */
public abstract class BaseActivity<P extends BasePresenter, T> extends AppCompatActivity implements BaseViewI<T> {
    protected Context context;
    protected int localUserId;
    protected Bundle bundleHere = new Bundle();
    private P presenter;
    private Unbinder unbinder;
    private StateView stateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Read from preferences on create and again on each resume, so a login or logout on
        // another screen shows up when this one returns.
        localUserId = PreferencesUtils.getInt(this, Constant.USERIDKEY);
        setContentView(getLayoutId());
        // Must follow setContentView, since ButterKnife looks up the bound views in the layout
        // just set.
        unbinder = ButterKnife.bind(this);
        // The default getPresenter returns null, and onDestroy checks for that before detaching.
        presenter = getPresenter();
        // Built after binding so injectTarget can return a bound view. A null target, or one that
        // is not a ViewGroup, makes every state call do nothing.
        stateView = new StateView(injectTarget(), this::reloadActivity);
        initToolbar();
        initView();
        initData();
        // Registering last means no event reaches the screen before initView and initData have
        // run.
        register(this);
    }

    /**
     * Registers a screen that has EventBus subscriber methods, once.
     */
    static void register(Object screen) {
        // This check makes a second call harmless.
        if (EventBus.getDefault().isRegistered(screen)) {
            return;
        }
        // EventBus.register throws for a class without public @Subscribe methods, so the class is
        // scanned first. getMethods sees only public methods, inherited ones included, which
        // matches what EventBus accepts.
        for (Method method : screen.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                EventBus.getDefault().register(screen);
                return;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        localUserId = PreferencesUtils.getInt(this, Constant.USERIDKEY);
    }

    @Override
    protected void onDestroy() {
        unRegisterSomething();
        // Runs for every screen, including those that register skipped.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.detachView();
        }
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Hands the permission answer to the screen's EasyPermissions callbacks.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes this activity as the receiver, so its EasyPermissions callbacks get the result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public abstract int getLayoutId();

    protected abstract View injectTarget();

    protected abstract void initData();

    protected abstract void reloadActivity();

    protected void initToolbar() {
    }

    protected void initView() {
    }

    public P getPresenter() {
        return null;
    }

    public void unRegisterSomething() {
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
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
        // Loading and empty states pass false, so tapping them does nothing. The two error states
        // pass true, so a tap calls reloadActivity.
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
