// Replacement for the user bundle's pay presenter (outside code): startPay asks the subclass to
// send the pre-order set by setPreOrder; the server's answer goes to the billing stand-in, whose
// result code (0 paid) reaches onPayResult.
package com.cytavel.userbundle.pay.presenter;

import android.content.Context;

import com.cytavel.bundlelibrary.business.command.ApiCallback;
import com.cytavel.bundlelibrary.business.presenter.common.AbstractPresenter;
import com.cytavel.userbundle.pay.BillingStandIn;

public abstract class PayPresenterImpl<T> extends AbstractPresenter implements PayPresenter, ApiCallback<T> {
    protected int payType;
    private final String payKind;
    private T preOrder;
    private String payPrice;

    public PayPresenterImpl(Context context, String payKind, PayPresenter.View view) {
        super(context, view);
        this.payKind = payKind;
    }

    public void setPreOrder(T preOrder) {
        this.preOrder = preOrder;
    }

    public void startPay(String price, int payType) {
        this.payPrice = price;
        this.payType = payType;
        getView().showLoading();
        requestPreOrder(preOrder);
    }

    protected abstract void requestPreOrder(T preOrder);

    protected void onPayResult(int resultCode) {
    }

    @Override
    public void onApiSuccess(T order) {
        int code = BillingStandIn.pay(payKind, payType, payPrice);
        getView().hideLoading();
        onPayResult(code);
    }

    @Override
    public void onFailed(int errCode, String errMsg) {
        onApiFailed(errCode, errMsg);
    }

    @Override
    public void onCanceled() {
    }

    @Override
    public void notLoginOrTokenInvalidError() {
    }
}
