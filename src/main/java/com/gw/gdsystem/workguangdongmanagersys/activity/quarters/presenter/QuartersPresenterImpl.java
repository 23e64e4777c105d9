/*
 * Sits between view and model. Requests are forwarded to a QuartersModelImpl that this object
 * creates. That model's result callbacks come back here, and each one is passed straight on to the
 * QuartersView given at construction.
 */
package com.gw.gdsystem.workguangdongmanagersys.activity.quarters.presenter;

import android.content.Context;

import com.gw.gdsystem.workguangdongmanagersys.activity.quarters.listener.OnCallBackListener;
import com.gw.gdsystem.workguangdongmanagersys.activity.quarters.model.QuartersModelImpl;
import com.gw.gdsystem.workguangdongmanagersys.activity.quarters.view.QuartersView;

public class QuartersPresenterImpl implements QuartersPresenter, OnCallBackListener {

    private QuartersModelImpl quartersModel;
    private QuartersView quartersView;

    public QuartersPresenterImpl(QuartersView quartersView) {
        this.quartersView = quartersView;
        // Passing this makes the presenter the model's OnCallBackListener, so model results arrive
        // through the callback methods below.
        quartersModel = new QuartersModelImpl(this);
    }

    @Override
    public void update(Context context) {
        quartersModel.update(context);
    }

    @Override
    public void down(Context context) {
        quartersModel.down(context);
    }

    /**
     * Results are passed on unchanged and no thread switch happens here, so the view receives them
     * on whatever thread the model used.
     */
    @Override
    public void callbackDown(boolean isSuccess, String message) {
        quartersView.callbackDown(isSuccess, message);
    }

    @Override
    public void callbackUpLoad(boolean isSuccess, String message) {
        quartersView.callbackUpLoad(isSuccess, message);
    }

    @Override
    public void callbackDownCustomer() {
        quartersView.callbackDownCustomer();
    }

    @Override
    public void downCustomer(Context context) {
        quartersModel.downCustomer(context);
    }
}
