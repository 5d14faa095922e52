/*
 * Loads a promoter's income screen from three requests at once: the income sum, the settlement
 * state and one page of the income list. Each request gets its own signed map, the three run on io
 * side by side, and zip waits for all of them before building one TotalIncomeEntity. If any
 * request throws, zip fails as a whole and the net error view is shown.
 */
package com.talrivel.peisheng.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.peisheng.base.BasePresenter;
import com.talrivel.peisheng.constant.Address;
import com.talrivel.peisheng.contract.TotalIncomeContract;
import com.talrivel.peisheng.entity.TotalIncomeEntity;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.ParameterUtils;
import com.talrivel.peisheng.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A promoter's income: the totals, the settlement state and one page of income, zipped into one.
 */
public class TotalIncomePresenter extends BasePresenter<TotalIncomeContract.View> implements TotalIncomeContract.Presenter {

    public TotalIncomePresenter(Context context) {
        this.context = context;
    }

    /**
     * Builds a signed map for agentId and adds page only when it is given. The sum and state
     * requests pass null, so only the list request is signed over a page.
     */
    private static TreeMap<String, String> signed(String agentId, String page) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("agentId", agentId);
        if (page != null) {
            ParameterUtils.putParams("page", page);
        }
        return ParameterUtils.getParamsMap();
    }

    /**
     * An empty later page ends the paging.
     */
    @Override
    public void requestIncomeInfodata(String agentId, String page) {
        TreeMap<String, String> sum = signed(agentId, null);
        TreeMap<String, String> state = signed(agentId, null);
        TreeMap<String, String> list = signed(agentId, page);
        addSubscription(Observable.zip(
                RetrofitUtil.getDemoApi().getIncomeSum(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(sum), sum.get(Constant.TIME_STAMP), agentId).subscribeOn(Schedulers.io()),
                RetrofitUtil.getDemoApi().getSettlementState(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(state), state.get(Constant.TIME_STAMP), agentId).subscribeOn(Schedulers.io()),
                RetrofitUtil.getDemoApi().getIncomeList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(list), list.get(Constant.TIME_STAMP), agentId, page).subscribeOn(Schedulers.io()),
                TotalIncomeEntity::new)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // Only the income sum's success flag is checked. A page other than "1" with an
                    // empty income list calls applyResult; for example, page "2" coming back empty
                    // ends the paging. Page "1" coming back empty still goes to showDataSuccess.
                    if (!entity.getIncomeSum().isSuccess()) {
                        mView.showDataError(entity.getIncomeSum().getMessage());
                    } else if (entity.getInComeListEntity().getEntity().isEmpty() && !"1".equals(page)) {
                        mView.applyResult();
                    } else {
                        mView.showDataSuccess(entity);
                    }
                    // showContentView follows each zipped answer, whichever branch ran.
                    mView.showContentView();
                }, throwable -> {
                    Log.e("zqerror", "获取收益异常:" + throwable.getMessage());
                    mView.showNetErrorView();
                }));
    }
}
