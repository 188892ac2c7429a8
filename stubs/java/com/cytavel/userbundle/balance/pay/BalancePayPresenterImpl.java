// Replacement for the user bundle's balance pay presenter (outside code): pays the owed balance
// through the billing stand-in and tells the user its answer.
package com.cytavel.userbundle.balance.pay;

import android.content.Context;

import com.cytavel.bundlelibrary.business.presenter.common.LoadingView;
import com.cytavel.bundlelibrary.business.presenter.common.MessageView;
import com.cytavel.userbundle.account.model.entity.FundsInfo;
import com.cytavel.userbundle.pay.BillingStandIn;

public class BalancePayPresenterImpl implements BalancePayPresenter {
    private LoadingView loadingView;
    private MessageView messageView;

    public <V extends LoadingView & MessageView> BalancePayPresenterImpl(Context context, V view) {
        this.loadingView = view;
        this.messageView = view;
    }

    @Override
    public void payBalance(FundsInfo fundsInfo) {
        int code = BillingStandIn.pay("balance", 0, String.valueOf(Math.abs(fundsInfo.getAccountBalance())));
        loadingView.hideLoading();
        messageView.showMessage(BillingStandIn.message(code));
    }

    @Override
    public void release() {
        loadingView = null;
        messageView = null;
    }
}
