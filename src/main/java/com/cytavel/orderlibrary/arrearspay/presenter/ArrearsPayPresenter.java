/*
 * Drives paying an outstanding ride balance through a chain of dialogs. showArrearsPay copies the
 * order's price, bike type and flags into fields, fills an ArrearsPayView with fee and discount
 * lines, and shows it. Its pay button opens a payment method dialog whose listener is this
 * presenter, and onChange then stores a pre-order and starts payment through the inherited pay
 * flow. onPayResult logs the outcome and, on success, shows a success dialog and sends a local
 * success broadcast. A separate switch turns Alipay password-free paying on through SignActivity
 * and a sign receiver, or off through an unsign request.
 */
package com.cytavel.orderlibrary.arrearspay.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.cytavel.bundlelibrary.business.command.callback.PresenterCallback;
import com.cytavel.bundlelibrary.business.dialog.ShareDialog;
import com.cytavel.bundlelibrary.business.presenter.common.MessageView;
import com.cytavel.bundlelibrary.util.WebStarter;
import com.cytavel.corebundle.ubt.UbtUtils;
import com.cytavel.environmentbundle.H5UrlHelper;
import com.cytavel.mapbundle.MapManager;
import com.cytavel.orderlibrary.R;
import com.cytavel.orderlibrary.arrearspay.view.ArrearsPaySuccessView;
import com.cytavel.orderlibrary.arrearspay.view.ArrearsPayView;
import com.cytavel.orderlibrary.journey.JourneyUrls;
import com.cytavel.orderlibrary.riding.model.entity.LastOrder;
import com.cytavel.orderlibrary.ubt.ClickEvents;
import com.cytavel.userbundle.business.deposit.model.api.DepositPreOrderRequest;
import com.cytavel.userbundle.business.deposit.model.entity.DepositPreOrder;
import com.cytavel.userbundle.business.ridecard.buyjump.RideCardBuyJumpActivity;
import com.cytavel.userbundle.business.zmsign.SignActivity;
import com.cytavel.userbundle.business.zmsign.model.api.AliNoPasswordPayUnSignRequest;
import com.cytavel.userbundle.business.zmsign.receiver.SignReceiver;
import com.cytavel.userbundle.pay.presenter.PayPresenter;
import com.cytavel.userbundle.pay.presenter.PayPresenterImpl;
import com.cytavel.userbundle.pay.view.EasyBikePayView;
import com.cytavel.userbundle.ubt.UserPaymentUbtLogValues;

public class ArrearsPayPresenter extends PayPresenterImpl<DepositPreOrder> implements ArrearsPayContract,
        EasyBikePayView.OnPayChangeListener {

    /**
     * Set by showArrearsPay. The values 1 and 2 choose the fee lines, the detail page and the help
     * page. Type 1 with hasRideCard also offers a ride card after success. Other values get only
     * the shared parts.
     */
    private int bikeType;
    private boolean hasRideCard;
    private ShareDialog payDialog;
    private ShareDialog arrearsDialog;
    private ShareDialog successDialog;
    private MessageView messageView;
    private ArrearsPayView arrearsPayView;
    /**
     * The order's price as text. It is shown in the views, becomes the pre-order amount, and is
     * parsed with Double.parseDouble in onPayResult, which throws there if it is null or not a
     * number.
     */
    private String price;

    private PayPresenter.View loadingView;
    /**
     * Becomes true the first time the user touches the password-free switch and is never reset.
     * Later dialogs from this presenter keep the agreement row visible even for orders without
     * agreement pay.
     */
    private boolean alipayNoPasswordChecked = false;
    private SignReceiver signReceiver;
    private boolean aliPayAgreementPay;

    public ArrearsPayPresenter(Context context, MessageView messageView, PayPresenter.View loadingView) {
        // Passes "deposit" and the loading view to the pay base. The same loading view is kept
        // here for the sign and unsign callbacks.
        super(context, "deposit", loadingView);
        this.loadingView = loadingView;
        this.messageView = messageView;
    }

    private void showSuccessDialog() {

        // The payment method dialog is closed first, so only the success dialog remains on screen.
        if (payDialog != null) {
            payDialog.dismiss();
        }

        ArrearsPaySuccessView paySuccessView = new ArrearsPaySuccessView(context);
        // Example: a type 1 order with hasRideCard true shows the buy-card offer. A type 2 order,
        // or a type 1 order without a card, hides it.
        if (bikeType == 1 && hasRideCard) {
            paySuccessView.showBuyCard(true);
            paySuccessView.setCardDescription(getString(R.string.order_buy_ride_card));
            paySuccessView.setGotoBuy(getString(R.string.order_to_buy_ride_card));
        } else {
            paySuccessView.showBuyCard(false);
        }
        paySuccessView.setBikeArrearsPaySuccess(new ArrearsPaySuccessView.BikeArrearsPaySuccessListener() {
            @Override
            public void onBuyCard() {
                // successDialog is assigned before show, and these clicks can only come from the
                // shown dialog, so it is not null here.
                successDialog.dismiss();

                if (bikeType == 1) {
                    RideCardBuyJumpActivity.start(context);
                    UbtUtils.onEvent(context, ClickEvents.buyCardClick);
                }

            }

            @Override
            public void onCloseClick() {

                successDialog.dismiss();
            }
        });

        // A dialog that is still showing is reused and only its content is replaced; otherwise a
        // new one is made. The pay and arrears dialogs follow the same pattern.
        if (successDialog == null || !successDialog.isShowing()) {
            successDialog = new ShareDialog(context, R.style.arrearspaydialog);
        }

        successDialog.setContentView(paySuccessView);
        successDialog.show();
    }

    @Override
    public void dismissDialogs() {
        // Each dialog stays null until its step has been reached once, hence the checks.
        if (payDialog != null) {
            payDialog.dismiss();
        }
        if (arrearsDialog != null) {
            arrearsDialog.dismiss();
        }
        if (successDialog != null) {
            successDialog.dismiss();
        }
    }

    @Override
    protected void onPayResult(int resultCode) {
        // After destroy, nothing is shown or broadcast. resultCode 0 is the success path, and both
        // paths log the payment with the parsed price.
        if (!isDestroy())
            if (resultCode == 0) {
                UbtUtils.onEvent(context, UserPaymentUbtLogValues.getPayment(payType, resultCode,
                        context.getString(R.string.payment_ubt_arrears_pay), Double.parseDouble(price)));
                showSuccessDialog();
                // A LocalBroadcastManager broadcast reaches only receivers in this app that
                // registered for this action.
                Intent intent = new Intent("receiver.arrearspaysuccess.action");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

            } else {
                UbtUtils.onEvent(context, UserPaymentUbtLogValues.getPayment(payType, resultCode,
                        context.getString(R.string.payment_ubt_arrears_pay), Double.parseDouble(price)));
            }
    }

    @Override
    public void showArrearsPay(final LastOrder lastOrder) {
        // A null order, or a pay or success dialog already on screen, makes the call return with
        // no field changed. A repeat call during payment therefore cannot reset price or bikeType.
        // An arrears dialog that is already showing does not block; it receives the new view.
        if (lastOrder == null) {
            return;
        }
        if ((payDialog != null && payDialog.isShowing()) ||
                (successDialog != null && successDialog.isShowing())) {
            return;
        }
        hasRideCard = lastOrder.isHasRideCard();
        price = lastOrder.getPrice();
        bikeType = lastOrder.getBikeType();
        aliPayAgreementPay = lastOrder.isAliPayAgreementPay();
        // A new view is built on each call, so fee lines from an earlier order are not carried
        // over.
        arrearsPayView = new ArrearsPayView(context);
        arrearsPayView.setTitle(bikeType);
        // Type 1 lists seven lines, among them three dispatch penalties. Type 2 lists five lines
        // with its own area costs. Any other type shows an empty list.
        if (bikeType == 1) {

            arrearsPayView.setDiscountInfo(getString(R.string.ride_over_price), lastOrder.getRideOriCost());
            arrearsPayView.setDiscountInfo(getString(R.string.order_cross_dispatch_cost), lastOrder.getOfSaPenalty());
            arrearsPayView.setDiscountInfo(getString(R.string.order_no_parking_dispatch_cost), lastOrder.getInForbiddenPenalty());
            arrearsPayView.setDiscountInfo(getString(R.string.order_no_standard_return_dispatch_cost), lastOrder.getInSaPenalty());
            arrearsPayView.setDiscountInfo(getString(R.string.ride_over_coupon), lastOrder.getCouponDiscount());
            arrearsPayView.setDiscountInfo(getString(R.string.order_balance_discount), lastOrder.getBalanceDiscount());
            arrearsPayView.setDiscountInfo(getString(R.string.order_other_discount), lastOrder.getOtherDiscount());

        } else if (bikeType == 2) {

            arrearsPayView.setDiscountInfo(getString(R.string.ride_over_price), lastOrder.getRideOriCost());
            arrearsPayView.setDiscountInfo(getString(R.string.order_cross_dispatch_cost), lastOrder.getOutOfServiceAreaCost());
            arrearsPayView.setDiscountInfo(getString(R.string.order_non_designated_area_cost), lastOrder.getNonDesignatedAreaCost());
            arrearsPayView.setDiscountInfo(getString(R.string.ride_over_coupon), lastOrder.getCouponDiscount());
            arrearsPayView.setDiscountInfo(getString(R.string.order_balance_discount), lastOrder.getBalanceDiscount());
        }

        arrearsPayView.refreshList();
        arrearsPayView.setPrice(price);
        arrearsPayView.setPay(price);
        arrearsPayView.setAlipayAgreement(aliPayAgreementPay);
        // Example: an order without agreement pay still shows the agreement row if the user used
        // the switch earlier while this presenter lived.
        if (aliPayAgreementPay || alipayNoPasswordChecked) {
            arrearsPayView.showAlipayAgreement(true);
        } else {
            arrearsPayView.showAlipayAgreement(false);
        }
        arrearsPayView.setBikeArrearsPayListener(new ArrearsPayView.BikeArrearsPayListener() {
            @Override
            public void onCloseClick() {
                if (arrearsDialog != null) {
                    arrearsDialog.dismiss();
                }
                UbtUtils.onEvent(context, ClickEvents.closePayClick);
            }

            @Override
            public void onOrderDetailClick() {
                // bikeType is read from the field when the click happens, while lastOrder is the
                // order this view was built for. A later showArrearsPay call can make the two
                // differ.
                if (bikeType == 1) {
                    WebStarter.openWithTitle(context, context.getString(R.string.ride_over_journey_detail),
                            JourneyUrls.journeyDetailUrl(lastOrder.getOrderGuid(), lastOrder.getCreateTime()));

                } else if (bikeType == 2) {
                    WebStarter.openWithTitle(context, context.getString(R.string.ride_over_journey_detail),
                            JourneyUrls.bikeJourneyDetailUrl(lastOrder.getOrderGuid(), lastOrder.getCreateTime()));

                }
            }

            @Override
            public void onPriceQuestionClick() {
                if (bikeType == 1) {
                    WebStarter.open(context, H5UrlHelper.getH5Url("guid=82c94e3b40044197a3c770bd1c6f403e"));
                } else if (bikeType == 2) {
                    LastOrder.EBikeUnitPrice evBikeUnitPrice = lastOrder.getEvBikeUnitPrice();
                    // Type 2 opens its help page only when the order has a unit price, which is
                    // passed as extraData. Without it nothing opens, but the click below is still
                    // logged.
                    if (evBikeUnitPrice!=null){
                        String url = H5UrlHelper.appendParams(H5UrlHelper.getH5Url("guid=2a8fc2606d4340c0b5698c619564954b"),
                                new String[]{"extraData", evBikeUnitPrice.getUnitPrice()});
                        WebStarter.open(context, url);
                    }
                }
                UbtUtils.onEvent(context, ClickEvents.feeQuestionClick);
            }

            @Override
            public void onPayClick() {
                // The arrears dialog closes before the pay dialog opens, so the two never show at
                // once.
                if (arrearsDialog != null) {
                    arrearsDialog.dismiss();
                }

                if (payDialog == null || !payDialog.isShowing()) {
                    payDialog = new ShareDialog(context, R.style.arrearspaydialog);
                }

                EasyBikePayView easyBikePayView = new EasyBikePayView(context);
                easyBikePayView.setPayPrice(price);
                // The payment method chosen in this view comes back to the presenter as onChange.
                easyBikePayView.setOnPayChangeListener(ArrearsPayPresenter.this);
                payDialog.setContentView(easyBikePayView);
                payDialog.show();
                UbtUtils.onEvent(context, ClickEvents.payButtonClick);
            }

            @Override
            public void onAlipayNoPasswordChecked(boolean isOpen) {
                // Set before the branch, so turning the switch either on or off counts.
                alipayNoPasswordChecked = true;
                if (isOpen) {
                    // The receiver is registered before SignActivity starts, so the signing result
                    // broadcast can be caught when it arrives.
                    registerSignReceiver();
                    SignActivity.start(context, true);
                } else {
                    requestUnsignAlipay();
                }
            }
        });

        if (arrearsDialog == null || !arrearsDialog.isShowing()) {
            arrearsDialog = new ShareDialog(context, R.style.arrearspaydialog);
        }

        arrearsDialog.setContentView(arrearsPayView);
        arrearsDialog.show();
    }

    @Override
    protected void requestPreOrder(DepositPreOrder depositPreOrder) {
        // Sends the pre-order stored by onChange, whose amount is the price text and whose type is
        // 1. Area codes come from the map at the moment of the click.
        new DepositPreOrderRequest(depositPreOrder.getAction())
                .setType(depositPreOrder.getType()).setAmount(depositPreOrder.getAmount())
                .setAdCode(depositPreOrder.getAdCode())
                .setCityCode(depositPreOrder.getCityCode())
                .buildCmd(context, this).execute();
    }

    public void requestUnsignAlipay() {
        // Loading is hidden on both outcomes. Success only shows a message, and the switch stays
        // as the user left it.
        loadingView.showLoading();
        new AliNoPasswordPayUnSignRequest().
                buildCmd(context, new PresenterCallback(this) {
                    @Override
                    public void onSuccess() {
                        loadingView.hideLoading();
                        messageView.showMessage(getString(R.string.order_alipay_agreement_close_success));

                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        // Base failure handling runs first. Then the switch is set back on and
                        // the server message is shown.
                        super.onFailed(errorCode, errorMsg);
                        // The switch is set back on because the unsign request failed, so the view
                        // matches what the server still holds.
                        loadingView.hideLoading();
                        if (arrearsPayView != null) {
                            arrearsPayView.setAlipayAgreement(true);
                        }

                        messageView.showMessage(errorMsg);
                    }
                }).execute();
    }

    @Override
    public void onDestroy() {
        // After base cleanup, drops a pending sign receiver and dismisses all three dialogs so
        // none stays on screen past the presenter.
        super.onDestroy();
        // Stays null unless the user has turned the switch on, so only a receiver that was set up
        // gets removed.
        if (signReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(signReceiver);
        }
        if (payDialog != null) {
            payDialog.dismiss();
        }
        if (arrearsDialog != null) {
            arrearsDialog.dismiss();
        }
        if (successDialog != null) {
            successDialog.dismiss();
        }
    }

    @Override
    public void onChange(int type) {
        // type is the payment method picked in the pay view. The pre-order is stored with
        // setPreOrder before startPay so the pay flow can use it, and startPay gets the same price
        // text.
        DepositPreOrder depositOrder = new DepositPreOrder();
        depositOrder.setAmount(price);
        depositOrder.setType(1);
        depositOrder.setCityCode(MapManager.getInstance().getCityCode());
        depositOrder.setAdCode(MapManager.getInstance().getAdCode());
        setPreOrder(depositOrder);
        startPay(price, type);
    }

    public void registerSignReceiver() {
        // One receiver object is reused for every signing attempt; only its listener is replaced
        // on each call.
        if (signReceiver == null) {
            signReceiver = new SignReceiver();
        }
        signReceiver.setOnSignResultListener(new SignReceiver.OnSignResultListener() {
            @Override
            public void onSignResult(boolean openStatus) {
                loadingView.hideLoading();
                if (openStatus) {
                    messageView.showMessage(getString(R.string.order_alipay_agreement_open_success));

                }
                // The switch follows the signing result, so a result with openStatus false turns
                // it back off. A success message appears only for true.
                if (arrearsPayView != null) {
                    arrearsPayView.setAlipayAgreement(openStatus);
                }
                // The receiver unregisters after its first result, so each signing attempt needs a
                // new registerSignReceiver call.
                LocalBroadcastManager.getInstance(context).unregisterReceiver(signReceiver);
            }
        });

        // Only broadcasts with this action reach the receiver, and only while it stays registered.
        LocalBroadcastManager.getInstance(context).registerReceiver(signReceiver,
                new IntentFilter("com.cytavel.sign.result"));
    }
}
