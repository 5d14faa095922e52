/*
 * Loads pages of topics for a topic screen: either the hot topics across all classes, or the
 * current user's own topics of one kind. Both requests build a signed parameter set through the
 * static ParameterUtils. They call the model with the signature and with the timestamp read from
 * that same map. Each then hands the resulting observable and its page number to show, which turns
 * each response into a single view callback.
 */
package com.talrivel.peisheng.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.peisheng.base.BasePresenter;
import com.talrivel.peisheng.constant.Address;
import com.talrivel.peisheng.contract.ClassHotContract;
import com.talrivel.peisheng.entity.ClassTopicListEntity;
import com.talrivel.peisheng.model.ClassHotModel;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.ParameterUtils;
import com.talrivel.peisheng.util.PreferencesUtils;

import java.util.TreeMap;

import io.reactivex.Observable;

/**
 * Topics: the hot ones of all classes, and the user's own by kind (which: 1 posted, 2 replied, 3
 * liked, 4 collected).
 */
public class ClassHotPresenter extends BasePresenter<ClassHotContract.View> implements ClassHotContract.Presenter {
    private final ClassHotModel model = new ClassHotModel();

    public ClassHotPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getHotClassList(int page) {
        // Each request starts a fresh shared parameter set. learnClassId "0" is both signed here
        // and passed to the model as the class id, asking for topics of all classes.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("learnClassId", "0");
        ParameterUtils.putParams("page", String.valueOf(page));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        show(model.getHotClassList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), "0", page), page);
    }

    @Override
    public void getMyTopic(int which, int page) {
        // The stored user id is an int sent as text, e.g. 42 becomes "42"; which is signed and
        // sent the same way, e.g. 3 for liked topics.
        String userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("which", String.valueOf(which));
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("page", String.valueOf(page));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        show(model.getMyTopic(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), String.valueOf(which), userId, page), page);
    }

    /**
     * An empty first page is the empty state; an empty later page ends the paging.
     */
    private void show(Observable<ClassTopicListEntity> topics, int page) {
        // There are three outcomes. A server failure shows its message. A successful empty page
        // depends on page: page 1 shows the empty message, while page 3 calls applyResult. Any
        // other page is delivered and the content view shown. A thrown error, such as a network
        // failure, is logged and switches to the network-error view.
        addSubscription(topics.subscribe(entity -> {
            if (!entity.isSuccess()) {
                mView.showDataError(entity.getMessage());
            } else if (entity.getEntity().isEmpty()) {
                if (page == 1) {
                    mView.onDataEmpty("暂无话题");
                } else {
                    mView.applyResult();
                }
            } else {
                mView.showDataSuccess(entity);
                mView.showContentView();
            }
        }, throwable -> {
            Log.e("zqerror", "获取话题异常:" + throwable.getMessage());
            mView.showNetErrorView();
        }));
    }
}
