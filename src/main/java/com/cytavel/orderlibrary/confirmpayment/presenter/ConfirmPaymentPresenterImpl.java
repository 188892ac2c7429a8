/*
 * Drives the confirmation screen, with loadOrder storing the amount, agreement flag and bike type
 * that every later step reads. A pay tap either requests a no-password pre-order directly or
 * builds a deposit pre-order for the inherited pay flow, whose result comes back through
 * onPayResult. Turning the agreement switch on starts signing and waits for a local broadcast,
 * while turning it off asks for confirmation first. Each resume after the first reloads the real
 * agreement state from the account. Success alerts finish the screen when confirmed.
 */
package com.cytavel.orderlibrary.confirmpayment.presenter;

import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.cytavel.bundlelibrary.business.command.callback.ApiCallback;
import com.cytavel.bundlelibrary.business.presenter.common.MessageView;
import com.cytavel.corebundle.ubt.UbtLogger;
import com.cytavel.mapbundle.MapManager;
import com.cytavel.orderlibrary.R;
import com.cytavel.orderlibrary.fault.model.api.AliNoPasswordPayPreOrderRequest;
import com.cytavel.userbundle.account.AccountManager;
import com.cytavel.userbundle.account.model.entity.FundsInfo;
import com.cytavel.userbundle.business.deposit.model.api.DepositPreOrderRequest;
import com.cytavel.userbundle.business.deposit.model.entity.DepositPreOrder;
import com.cytavel.userbundle.business.zmsign.SignActivity;
import com.cytavel.userbundle.business.zmsign.receiver.SignReceiver;
import com.cytavel.userbundle.pay.presenter.PayPresenterImpl;
import com.cytavel.userbundle.ubt.UserPageViewUbtLogValues;
import com.cytavel.userbundle.ubt.UserPaymentUbtLogValues;
import com.cytavel.userbundle.ubt.UserUbtLogEvents;

public class ConfirmPaymentPresenterImpl
        extends PayPresenterImpl<DepositPreOrder>
        implements ConfirmPaymentPresenter
{
    private ConfirmPaymentView view;
    private String             aliPayAmount;
    /**
     * agreementOpen mirrors the switch and is flipped back whenever a change is refused; firstLoad
     * lets onResume skip the refresh exactly once.
     */
    private boolean            agreementOpen, firstLoad = true;
    private int                bikeType;
    private SignReceiver       signReceiver;

    public ConfirmPaymentPresenterImpl(Context context, ConfirmPaymentView view)
    {
        // The context, the fixed "deposit" string and the view are handed to the inherited pay
        // presenter.
        super(context, "deposit", view);
        this.view = view;
    }

    private void showAlertMessage(String message)
    {
        // One-button alert whose confirm closes the screen, so every success message shown through
        // it also ends the flow.
        view.showAlert(1, message, null, getString(R.string.know), null, new MessageView.OnConfirmListener()
        {
            @Override
            public void onConfirm()
            {
                view.finish();
            }
        }, null);
    }

    /**
     * Logs the payment under the bike or ebike category, then shows the success alert only for
     * result code 0; any other code is logged and nothing else happens.
     */
    protected void onPayResult(int resultCode)
    {
        if (!isDestroy())
        {
            if (bikeType == 1)
            {
                // The amount string is parsed here, so "12.50" logs 12.5; a null or non-numeric
                // amount throws instead of logging.
                UbtLogger.onEvent(context, UserPaymentUbtLogValues.getPayment(payType,
                  resultCode,
                  context.getString(R.string.payment_ubt_category_ride_over_bike),
                  Double.parseDouble(aliPayAmount)));
            }
            else
            {
                UbtLogger.onEvent(context, UserPaymentUbtLogValues.getPayment(payType,
                  resultCode,
                  context.getString(R.string.payment_ubt_category_ride_over_ebike),
                  Double.parseDouble(aliPayAmount)));
            }
            if (resultCode == 0)
            {
                showAlertMessage(getString(R.string.str_order_pay_success));
            }
        }
    }

    @Override
    protected void requestPreOrder(DepositPreOrder depositPreOrder)
    {
        // Rebuilds the server request from the given pre-order, copying its action, type, amount
        // and area codes.
        new DepositPreOrderRequest(depositPreOrder.getAction()).setType(depositPreOrder.getType())
                .setAmount(depositPreOrder.getAmount())
                .setAdCode(depositPreOrder.getAdCode())
                .setCityCode(depositPreOrder.getCityCode())
                .buildCmd(context, this)
                .execute();
    }

    private void payByAliNoPassword()
    {
        view.showLoading();
        // In the code shown, loading is hidden only in the success override, which also skips the
        // view once the presenter is destroyed.
        new AliNoPasswordPayPreOrderRequest().setAmount(aliPayAmount).buildCmd(context, new ApiCallback(this)
        {
            @Override
            public void onApiSuccess()
            {
                if (!isDestroy())
                {
                    view.hideLoading();
                    showAlertMessage(getString(R.string.str_pay_and_no_password_agreement_success));
                }
            }
        }).execute();
    }

    private void payByDeposit()
    {
        // The amount and the map's current city and area codes are packed into the order that
        // requestPreOrder later turns into a request; the order is stored before startPay is
        // called.
        DepositPreOrder order = new DepositPreOrder();
        order.setAmount(aliPayAmount);
        order.setType(1);
        order.setCityCode(MapManager.getInstance().getCityCode());
        order.setAdCode(MapManager.getInstance().getAdCode());
        setPreOrder(order);
        startPay(aliPayAmount, 2);
    }

    @Override
    public void loadOrder(String totalPrice, boolean aliPayAgreementOpen, int bikeType)
    {
        // The price string is kept unparsed: it is shown and sent as-is, and only onPayResult
        // converts it to a number.
        aliPayAmount = totalPrice;
        agreementOpen = aliPayAgreementOpen;
        this.bikeType = bikeType;
        view.showPrice(aliPayAmount);
        view.setAgreementChecked(aliPayAgreementOpen);
    }

    @Override
    public void onAgreementToggled(boolean checked)
    {
        // The field takes the new value first, so each refusal path below restores the previous
        // state by negating it.
        agreementOpen = checked;
        if (agreementOpen)
        {
            // Turning the switch on starts signing and waits for the "com.cytavel.sign.result"
            // broadcast.
            SignActivity.start(context, true);
            registerSignReceiver();
            // The event is tagged "bike" for bikeType 1 and "ebike" for any other value.
            UbtLogger.onEvent(context,
              UserUbtLogEvents.CLICK_MIANMI_ORDERPAGE,
              "business", bikeType == 1 ? "bike" : "ebike");
        }
        else
        {
            view.showAlert(2,
              getString(com.cytavel.userbundle.R.string.str_close_ali_pay_agreement),
              null,
              getString(com.cytavel.userbundle.R.string.ok_close),
              getString(com.cytavel.userbundle.R.string.cancel_close),
              new MessageView.OnConfirmListener()
              {
                  @Override
                  public void onConfirm()
                  {
                      // Confirming starts the sign screen with false and 102; agreementOpen stays
                      // false until the next resume reloads the real state from the account.
                      SignActivity.start(context, false, 102);
                  }
              },
              new MessageView.OnCancelListener()
              {
                  @Override
                  public void onCancel()
                  {
                      // Cancel restores the switch: agreementOpen was set to false above, so
                      // negating it gives true and the switch is set back on.
                      agreementOpen = !agreementOpen;
                      view.setAgreementChecked(agreementOpen);
                  }
              });
        }
    }

    @Override
    public void onAliPayClicked(boolean checked)
    {
        // Logs a bike or ebike page view, then the switch state decides the path: on goes to the
        // no-password pre-order, off goes to the deposit pay flow.
        if (bikeType == 1)
        {
            UbtLogger.onEvent(context, UserPageViewUbtLogValues.PV_DEPOSIT_PAY_BIKE);
        }
        else
        {
            UbtLogger.onEvent(context, UserPageViewUbtLogValues.PV_DEPOSIT_PAY_EBIKE);
        }
        if (checked)
        {
            payByAliNoPassword();
        }
        else
        {
            payByDeposit();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The first resume comes right after loadOrder; later ones re-read the agreement state.
        if (firstLoad)
        {
            firstLoad = false;
        }
        else
        {
            refreshAgreementState();
        }
    }

    public void registerSignReceiver()
    {
        // One receiver is reused across toggles; each call replaces its listener and registers it
        // again.
        if (signReceiver == null)
        {
            signReceiver = new SignReceiver();
        }
        signReceiver.setOnSignResultListener(new SignReceiver.OnSignResultListener()
        {
            @Override
            public void onSignResult(boolean result)
            {
                if (result)
                {
                    view.showMessage(getString(R.string.str_open_ali_pay_agreement_success));
                }
                else
                {
                    // A failed sign undoes the toggle: agreementOpen went to true in
                    // onAgreementToggled, so it returns to false and the switch follows.
                    agreementOpen = !agreementOpen;
                }
                view.setAgreementChecked(agreementOpen);
                // The receiver unregisters itself after the first result, so each toggle handles a
                // single broadcast.
                LocalBroadcastManager.getInstance(context).unregisterReceiver(signReceiver);
            }
        });
        LocalBroadcastManager.getInstance(context).registerReceiver(signReceiver, new IntentFilter("com.cytavel.sign.result"));
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Unregistering here covers a screen closed while a sign result is still pending.
        if (signReceiver != null)
        {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(signReceiver);
        }
        // The view is dropped after super.onDestroy; callbacks that check isDestroy skip it from
        // then on.
        this.view = null;
    }

    public void refreshAgreementState()
    {
        // Loading is hidden only inside the callback, which does nothing once the screen is gone.
        this.view.showLoading();
        AccountManager.getInstance().loadFundsInfo(context, new AccountManager.FundsInfoCallback()
        {
            @Override
            public void onFundsInfoLoaded(FundsInfo fundsInfo)
            {
                if (isDestroy())
                {
                    return;
                }
                view.hideLoading();
                // The account's funds info overwrites any local toggle state with the server's
                // view of the agreement.
                agreementOpen = fundsInfo.isAliPayAgreementOpen();
                view.setAgreementChecked(agreementOpen);
            }
        });
    }
}
