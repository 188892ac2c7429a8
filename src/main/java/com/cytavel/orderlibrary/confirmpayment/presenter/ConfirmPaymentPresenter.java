/*
 * Contract between the confirmation screen and its presenter: the screen forwards load, switch and
 * pay-tap events, and the presenter drives the screen back through the view interface.
 */
package com.cytavel.orderlibrary.confirmpayment.presenter;

import com.cytavel.bundlelibrary.business.presenter.base.BasePresenter;
import com.cytavel.bundlelibrary.business.presenter.common.LoadingView;
import com.cytavel.bundlelibrary.business.presenter.common.MessageView;
import com.cytavel.userbundle.pay.presenter.PayPresenter;

public interface ConfirmPaymentPresenter extends BasePresenter
{

    void loadOrder(String totalPrice, boolean aliPayAgreementOpen, int bikeType);

    void onAgreementToggled(boolean checked);

    void onAliPayClicked(boolean checked);

    /**
     * The view also carries the messaging, loading and pay capabilities that the presenter's base
     * class relies on.
     */
    interface ConfirmPaymentView extends MessageView, LoadingView, PayPresenter.PayView
    {
        void showPrice(String price);

        void setAgreementChecked(boolean checked);
    }
}
