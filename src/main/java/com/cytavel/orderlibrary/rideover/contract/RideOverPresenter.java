/*
 * Drives the ride-end bill page. loadRideCheck parses the ride's RideCheck JSON, reads the red
 * packet config and asks AccountManager for funds info. The funds callback stores fundsInfo and
 * calls handleFunds, which runs showCostDetails. That fills in prices, points and the park and
 * service-area dialogs, may open the red packet page and may start the fault type request. The
 * shared state is rideCheck, fundsInfo, accountBalance and pendingAction. handleFunds sets
 * pendingAction, and payByWallet acts on it. The fault path runs loadFaultTypes, showFaultTypes,
 * reportFault and then onReportResult.
 */
package com.cytavel.orderlibrary.rideover.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.cytavel.bundlelibrary.business.command.callback.ApiCallback;
import com.cytavel.bundlelibrary.business.dialog.EasyBikeDialog;
import com.cytavel.bundlelibrary.business.presenter.common.AbstractPresenter;
import com.cytavel.bundlelibrary.business.scancode.autoscan.OpenLockActivity;
import com.cytavel.bundlelibrary.business.view.swh.model.entity.SelectItemData;
import com.cytavel.bundlelibrary.util.WebStarter;
import com.cytavel.codebase.storage.SPHelper;
import com.cytavel.codebase.util.DecimalUtils;
import com.cytavel.codebase.util.JsonUtils;
import com.cytavel.codebase.util.PriceUtils;
import com.cytavel.corebundle.net.command.inter.ApiCommand;
import com.cytavel.corebundle.ubt.UbtLogger;
import com.cytavel.environmentbundle.EnvironmentUrls;
import com.cytavel.mapbundle.MapLocationManager;
import com.cytavel.orderlibrary.R;
import com.cytavel.orderlibrary.ubt.ClickEvents;
import com.cytavel.orderlibrary.ubt.PageViewEvents;
import com.cytavel.orderlibrary.confirmpayment.ConfirmPaymentActivity;
import com.cytavel.orderlibrary.dialog.ParkForbiddenDialog;
import com.cytavel.orderlibrary.dialog.PendingReviewParkForbiddenDialog;
import com.cytavel.orderlibrary.dialog.ServiceAreaDialog;
import com.cytavel.orderlibrary.fault.model.api.BikeFaultReportRequest;
import com.cytavel.orderlibrary.fault.model.api.BikeFaultTypeRequest;
import com.cytavel.orderlibrary.fault.model.api.EBikeFaultReportRequest;
import com.cytavel.orderlibrary.fault.model.api.EBikeFaultTypeRequest;
import com.cytavel.orderlibrary.fault.model.data.FaultReportIssue;
import com.cytavel.orderlibrary.fault.model.data.FaultTypeInfo;
import com.cytavel.orderlibrary.fault.model.data.FaultTypeList;
import com.cytavel.orderlibrary.fault.view.FaultRideOverView;
import com.cytavel.orderlibrary.journey.JourneyUrls;
import com.cytavel.orderlibrary.riding.model.entity.EnvelopConfig;
import com.cytavel.orderlibrary.riding.model.entity.RideCheck;
import com.cytavel.orderlibrary.ubt2.OrderClickBtnLogEvents;
import com.cytavel.userbundle.account.AccountManager;
import com.cytavel.userbundle.account.model.entity.FundsInfo;
import com.cytavel.userbundle.balance.pay.BalancePayPresenter;
import com.cytavel.userbundle.balance.pay.BalancePayPresenterImpl;
import com.cytavel.userbundle.business.lifthouse.LiftHouseJumpActivity;
import com.cytavel.userbundle.business.menu.model.entity.MineShareInfo;
import com.cytavel.userbundle.business.ridecard.buy.model.entity.RideCardInfo;
import com.cytavel.userbundle.business.ridecard.buyjump.RideCardBuyJumpActivity;
import com.cytavel.userbundle.ubt.UserClickBtnUbtLogValues;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RideOverPresenter extends AbstractPresenter implements RideOverContract {
    /**
     * Kept as the typed contract view, alongside the base class copy, so the RideOverView methods
     * can be called directly.
     */
    private RideOverContract.RideOverView view;
    /**
     * Stays null until loadRideCheck parses it. openForbiddenCostRule, openLifeHouse,
     * openServiceAreaRule and openConfirmPayment dereference it without a null check, so they rely
     * on loadRideCheck having succeeded first.
     */
    private RideCheck rideCheck;
    /**
     * Assigned in the funds callback just before handleFunds runs. showCostDetails, the
     * pendingAction 0 branch of payByWallet and openConfirmPayment read it.
     */
    private FundsInfo fundsInfo;
    /**
     * Copied from fundsInfo inside showCostDetails. A negative value means money is owed, and
     * openConfirmPayment passes on its absolute value.
     */
    private double accountBalance;
    /**
     * Kept so the close and detail buttons can dismiss it, and so a repeated showNormalParkDialog
     * call does not stack a second dialog while one is showing.
     */
    private EasyBikeDialog normalParkDialog;
    /**
     * Rebuilt by every showFaultTypes call. Both listener callbacks dismiss it before moving on.
     */
    private EasyBikeDialog faultDialog;
    /**
     * Chooses what payByWallet does: 0 pays the balance, 1 and 2 open the ride card purchase, and
     * 3 opens the share URL. It starts at 0, the same value as the balance case.
     */
    private int pendingAction;
    /**
     * Created in the constructor, then released and nulled in release.
     */
    private BalancePayPresenter fundsPresenter;
    /**
     * Read once from shared preferences in the constructor. Only the pendingAction 3 branch of
     * payByWallet uses it.
     */
    private MineShareInfo shareInfo;
    /**
     * Parsed from the ride config preference in loadRideCheck. The red packet page opens only when
     * this is non-null.
     */
    private EnvelopConfig envelopConfig;
    /**
     * Set in showCostDetails, which only runs from the funds callback. loadRideCheck reads this
     * right after asking for funds info, so it reflects the red packet only if that callback has
     * already run by then.
     */
    private boolean redPacketOpened;

    /**
     * Gives the balance pay presenter the same context and view, so its results reach this page.
     * Share info is loaded once, here.
     */
    public RideOverPresenter(Context context, RideOverContract.RideOverView view) {
        super(context, view);
        this.view = view;
        fundsPresenter = new BalancePayPresenterImpl(context, view);
        loadShareInfo();
    }

    /**
     * Builds a FaultReportIssue from the chosen item and sends it with the bike number, ride id
     * and current map location. Bike type 2 uses the e-bike request and every other type uses the
     * bike request. Both callbacks pass the result to onReportResult.
     */
    private void reportFault(SelectItemData data) {
        FaultReportIssue faultReportIssue = new FaultReportIssue();
        faultReportIssue.setType(data.getType());
        // A sub type of -1 marks an item with none, and then the field is left unset.
        if (data.getSubType() != -1) {
            faultReportIssue.setSubType(data.getSubType());
        }

        faultReportIssue.setDes(data.getText());
        LatLng location = MapLocationManager.getInstance().getCurrentLatLng();
        ApiCommand request;
        // Bike type 2 is treated as an e-bike throughout this class.
        if (rideCheck.getBikeType() == 2) {
            request = new EBikeFaultReportRequest()
                    .setBikeNo(rideCheck.getBikeNo())
                    .setFaultType(JsonUtils.toJson(faultReportIssue))
                    .setRideId(rideCheck.getOrderGuid())
                    .setLat(location.latitude)
                    .setLng(location.longitude)
                    .buildCmd(context, new ApiCallback<Integer>(this) {
                        @Override
                        public void onApiSuccess(Integer result) {
                            onReportResult(result);
                        }
                    });
        } else {
            request = new BikeFaultReportRequest()
                    .setBikeNo(rideCheck.getBikeNo())
                    .setFaultType(JsonUtils.toJson(faultReportIssue))
                    .setRideId(rideCheck.getOrderGuid())
                    .setLat(location.latitude)
                    .setLng(location.longitude)
                    .buildCmd(context, new ApiCallback<Integer>(this) {
                        @Override
                        public void onApiSuccess(Integer result) {
                            onReportResult(result);
                        }
                    });
        }
        // Loading is shown before the request starts. onReportResult hides it only if the
        // presenter is still alive.
        view.showLoading();
        request.execute();
    }

    /**
     * Runs from the funds callback and picks the wallet message, banner, pay icon and
     * pendingAction. Example: a balance of -1 sets pendingAction 0 and shows the balance-lack
     * message. Another example is a bike whose app card can be bought, has status 2 and has 2
     * remaining days, with notifyCardDays at 3. That sets pendingAction 2 and shows the message
     * built from ride_over_card_suplus with 2.
     */
    private void handleFunds(FundsInfo fundsInfo) {
        // The occupy tip is shown for a positive deposit or either free-deposit type. This
        // only ever shows it; it never hides it.
        if (fundsInfo != null && (fundsInfo.getDeposit() > 0
                || fundsInfo.getInFreeDeptType() == FundsInfo.TYPE_FREEDEPOSIT_ZMXY
                || fundsInfo.getInFreeDeptType() == FundsInfo.TYPE_FREEDEPOSIT_BUYCARD)) {
            view.setOccupyTipVisible(true);
        }
        // Must run before the balance check below, because showCostDetails is what copies
        // accountBalance from fundsInfo. Before that, the field still holds its previous value.
        showCostDetails();
        boolean isEbike = rideCheck.getBikeType() == 2;
        // A negative balance takes priority over any ride card state, for bikes and e-bikes alike.
        if (accountBalance < 0D) {
            // 没钱
            pendingAction = 0;
            view.setWalletMsg(getString(R.string.ride_over_balance_lack));
            view.setWalletMsgVisible(true);
            view.setBannerVisible(true);
            view.showPayType(R.drawable.js_ye);
            UbtLogger.onEvent(context, ClickEvents.renewClick,
                    "business", isEbike ? "ebike" : "bike",
                    "status", "1");
        } else if (!isEbike) {
            // Picks the first card whose platform is 0. If there is none, the wallet views are
            // left as they were.
            RideCardInfo appCard = null;
            for (RideCardInfo rideCardInfo : fundsInfo.getRideCardList()) {
                if (rideCardInfo.getPlatform() == 0) {
                    appCard = rideCardInfo;
                    break;
                }
            }
            if (appCard != null) {
                int status = appCard.getCardStatus();
                if (appCard.isCanBuy()) {
                    int notifyCardDays = fundsInfo.getNotifyCardDays();
                    // For status 2 or 3, the remaining days decide. For any other status, the card
                    // title is shown and pendingAction becomes 1.
                    if (status == 3 || status == 2) {
                        long remainDays = appCard.getRemainDays();
                        // The comparison is strict. With remainDays equal to notifyCardDays, for
                        // example 3 and 3, the banner is hidden.
                        if (remainDays < notifyCardDays) {
                            pendingAction = 2;
                            view.setWalletMsg(getString(R.string.ride_over_card_suplus, remainDays));
                            view.setWalletMsgVisible(true);
                            view.setBannerVisible(true);
                            view.showPayType(R.drawable.js_qxk);
                            UbtLogger.onEvent(context, ClickEvents.renewClick,
                                    "business", "bike",
                                    "status", "3");
                        } else {
                            view.setWalletMsgVisible(false);
                            view.setBannerVisible(false);
                            view.setWalletMsg(null);
                        }
                    } else {
                        pendingAction = 1;
                        view.setWalletMsg(appCard.getCardTitle());
                        view.setWalletMsgVisible(true);
                        view.setBannerVisible(true);
                        view.showPayType(R.drawable.js_qxk);
                        UbtLogger.onEvent(context, ClickEvents.renewClick,
                                "business", "bike",
                                "status", "2");
                    }
                } else {
                    view.setWalletMsgVisible(false);
                    view.setBannerVisible(false);
                    view.setWalletMsg(null);
                }
            }
        } else {
            // An e-bike with a non-negative balance never shows the wallet message or banner.
            view.setWalletMsg(null);
            view.setWalletMsgVisible(false);
            view.setBannerVisible(false);
        }
    }

    /**
     * Does nothing once the presenter is destroyed. A result of 511 shows the
     * str_report_fault_repeated message, and any other value, including null, shows the success
     * message.
     */
    private void onReportResult(Integer result) {
        if (!isDestroy()) {
            view.hideLoading();
            if (result != null && result == 511) {
                view.showMessage(getString(R.string.str_report_fault_repeated));
            } else {
                view.showMessage(getString(R.string.fault_ride_over_success));
            }
        }
    }

    /**
     * Shows the quick fault dialog only when at least 4 types come back, and uses at most the
     * first 8. Example: 10 types give 8 items, while 3 types show nothing. Each item carries the
     * type name, the fixed value 3 and the type code.
     */
    private void showFaultTypes(ArrayList<FaultTypeInfo> faultTypes) {
        if (faultTypes == null || faultTypes.size() == 0) {
            return;
        }
        if (faultTypes.size() < 4) {
            return;
        }

        List<FaultTypeInfo> subList = new ArrayList<>();
        if (faultTypes.size() > 8) {
            // subList returns a view backed by faultTypes, not a copy.
            subList = faultTypes.subList(0, 8);
        } else {
            subList.addAll(faultTypes);
        }

        ArrayList<SelectItemData> items = new ArrayList<>();

        for (FaultTypeInfo info : subList) {
            items.add(new SelectItemData(info.getTypeName(), 3, info.getTypeCode()));
        }
        FaultRideOverView rideOverView = new FaultRideOverView(context);
        rideOverView.setFaultData(items);
        // Confirm dismisses the dialog, reports the chosen item and logs the button type. The
        // "other question" button dismisses it and opens the full fault page with pageType 4.
        rideOverView.setOnFaultChangeListener(new FaultRideOverView.OnFaultChangeListener() {
            @Override
            public void onConfirm(int type, SelectItemData data) {
                if (faultDialog != null && faultDialog.isShowing()) {
                    faultDialog.dismiss();
                }
                reportFault(data);
                UbtLogger.onEvent(context, ClickEvents.faultReportClick,
                        "business", rideCheck.getBikeType() == 2 ? "ebike" : "bike",
                        "button", String.valueOf(type));
            }

            @Override
            public void onOtherQues() {
                if (faultDialog != null && faultDialog.isShowing()) {
                    faultDialog.dismiss();
                }
                startFaultReport(true);
            }
        });
        // The dialog is 80% of the width and cancelable, and it holds the FaultRideOverView built
        // above.
        EasyBikeDialog.Builder builder = new EasyBikeDialog.Builder(context);
        builder.setWidthPercent(0.8f);
        builder.setCancelable(true);
        builder.setContentView(rideOverView);
        faultDialog = builder.build();

        faultDialog.show();

        UbtLogger.onEvent(context, ClickEvents.faultReportExposure,
                "business", rideCheck.getBikeType() == 2 ? "ebike" : "bike");
    }

    /**
     * Opens the fault report screen by class name. pageType is 4 for "other question" and 3
     * otherwise. needRefund mirrors isEnableReportFault. It does nothing without a rideCheck or
     * after destroy.
     */
    private void startFaultReport(boolean isOtherQus) {
        if (rideCheck == null || isDestroy()) {
            return;
        }

        String bikeNo = rideCheck.getBikeNo();
        String orderGuid = rideCheck.getOrderGuid();
        boolean isEbike = rideCheck.getBikeType() == 2;

        Intent intent = new Intent();
        intent.setClassName(context, "com.cytavel.bike.business.report.fault.FaultReportActivity");
        intent.putExtra("rideId", orderGuid);
        intent.putExtra("bikeCode", bikeNo);
        intent.putExtra("pageType", isOtherQus ? 4 : 3);
        intent.putExtra("isElectric", isEbike);
        intent.putExtra("needRefund", rideCheck.isEnableReportFault());
        context.startActivity(intent);
    }

    private void loadShareInfo() {
        // Without the stored JSON, shareInfo stays null and pendingAction 3 does nothing.
        String shareInfo = SPHelper.get(context, "sp_myinfo_shareinfo").getString("myinfo_share_info", null);
        if (shareInfo != null) {
            this.shareInfo = JsonUtils.fromJson(shareInfo, MineShareInfo.class);
        }
    }

    /**
     * Fills every cost line from rideCheck, computes the pay text, shows the park and service-area
     * dialogs, and may open the red packet page or load fault types. It needs fundsInfo to be set,
     * since accountBalance is read from it further down.
     */
    private void showCostDetails() {
        if (rideCheck == null) {
            view.finish();
            return;
        }

        BigDecimal couponMoney = rideCheck.getCouponDiscount();
        // A null discount leaves the coupon line untouched, and a zero discount clears it.
        if (couponMoney != null) {
            double cost = couponMoney.doubleValue();
            if (cost == 0) {
                view.setCouponDiscount(null);
            } else {
                view.setCouponDiscount(PriceUtils.formatPrice(cost));
            }
        }
        view.setDiscountInfo(rideCheck.getDiscountType(), rideCheck.getDiscountDesc(), rideCheck.getDiscountMoney());
        BigDecimal origCost = rideCheck.getOrigCost();
        if (origCost != null) {
            view.setOrigCost(PriceUtils.formatPrice(origCost.doubleValue()));
        } else {
            // With no original cost, the literal "0" is shown unformatted.
            view.setOrigCost("0");
        }
        String penaltyText = rideCheck.getPenalty();
        String forceReturnBikeCost = rideCheck.getForceReturnBikeCost();
        view.setForceReturnBikeCost(forceReturnBikeCost);
        String inForbiddenPenalty = rideCheck.getInForbiddenPenalty();
        // Not parking in a normal spot takes priority over the forbidden-area lines. Inside a
        // forbidden area, the auto-estimated fine shows the penalty text; otherwise the price is
        // shown only when the area cost was triggered.
        if (rideCheck.isNotInNormalPark()) {
            view.setNotInNormalParkPenalty(inForbiddenPenalty);
        } else if (rideCheck.isInForbiddenParkArea()) {//在禁停区内停车
            if (rideCheck.isInForbiddenFineAuto()) {// 系统预估禁停费项显示内容
                view.setForbiddenFineAutoPenalty(inForbiddenPenalty);
            } else if (rideCheck.isTriggerForbiddenAreaCost()) {
                view.setForbiddenAreaCost(PriceUtils.formatPrice(rideCheck.getInForbiddenPrice()));
            }
        }
        view.setForbiddenCreditScore(rideCheck.getInForbiddenCreditScore());
        //服务区车费
        if (rideCheck.isServiceAreaOutTimesForCost()) {
            if (rideCheck.isServiceAreaOut()) {//在服务区外
                view.setServiceAreaTip(Html.fromHtml(
                        getString(R.string.str_service_area_out_rideover, rideCheck.getOutPrice())));
            } else if (rideCheck.isServiceAreaEdge()) {//在服务区边缘
                view.setServiceAreaTip(getString(R.string.str_service_area_edge_rideover, rideCheck.getOutPrice()));
            }
        } else {
            view.setServiceAreaTip("");
        }

        // The total is the ride cost plus three amounts parsed from strings, each counting 0 when
        // empty or unparseable. Example: a ride cost of 1.5, penalty "2", forbidden penalty "abc"
        // and forced return "" give 3.5.
        double cost = 0D;
        BigDecimal rideConst = rideCheck.getRideConst();
        if (rideConst != null) {
            cost = rideConst.doubleValue();
        }

        double penalty = 0D;
        if (!TextUtils.isEmpty(penaltyText)) {
            try {
                penalty = Double.parseDouble(penaltyText);
            } catch (Exception e) {
                penalty = 0D;
            }
        }

        double forbiddenPenalty = 0D;
        if (!TextUtils.isEmpty(inForbiddenPenalty)) {
            try {
                forbiddenPenalty = Double.parseDouble(inForbiddenPenalty);
            } catch (Exception e) {
                forbiddenPenalty = 0D;
            }
        }

        double forceReturnBikeCostDouble = 0D;
        if (!TextUtils.isEmpty(forceReturnBikeCost)) {
            try {
                forceReturnBikeCostDouble = Double.parseDouble(forceReturnBikeCost);
            } catch (Exception e) {
                forceReturnBikeCostDouble = 0D;
            }
        }
        String olderFreeDiscount = rideCheck.getOlderFreeDiscount();
        view.setOlderFreeDiscount(olderFreeDiscount);
        double totalCost = cost + penalty + forbiddenPenalty + forceReturnBikeCostDouble;
        // Reading fundsInfo here is why this method needs the funds callback to have stored it
        // first.
        accountBalance = fundsInfo.getAccountBalance();
        if (accountBalance >= 0) {
            if (totalCost > 0) {
                view.setPayText(getString(R.string.ride_over_pay, PriceUtils.formatPrice(totalCost)));
            } else {
                view.setPayText(getString(R.string.ride_over_free));
            }
        } else {
            if (totalCost > 0) {
                // handleFunds may have already shown the occupy tip. It runs before this method,
                // so hiding it here takes effect.
                if (rideCheck.isAliPayAgreementPay()){
                    view.setAliPayAgreementVisible(true);
                    view.setOccupyTipVisible(false);
                }
                // With a negative balance the amount shown is the owed balance, not totalCost.
                // Example: balance -2.5 shows 2.5 whatever the ride cost.
                view.setPayText(getString(R.string.ride_waiting_for_pay, PriceUtils.formatAmount(Math.abs(accountBalance))));
            } else {
                view.setPayText(getString(R.string.ride_over_free));
            }
        }
        String randomReduction = rideCheck.getRandomReduction();
        // The reduction line is hidden when the value is empty or "0".
        view.setRandomReductionText((TextUtils.isEmpty(randomReduction) || "0".equalsIgnoreCase(randomReduction)) ? null
                : getString(R.string.ride_over_cost_reduction, randomReduction));


        // A positive order point count shows this ride's points, using the normal-park wording
        // when normParkFlag is 1. Otherwise the user's total points are shown.
        long orderPoint = rideCheck.getOrderPoint();
        long userAllPoint = rideCheck.getUserAllPoint();
        view.setPointsVisible(true);
        if (orderPoint > 0) {
            if (rideCheck.getNormParkFlag() == 1) {
                view.setPointsText(getString(R.string.hellobi_order_count_normal_park, String.valueOf(orderPoint)));
            } else {
                view.setPointsText(getString(R.string.hellobi_order_count, String.valueOf(orderPoint)));
            }
        } else {
            view.setPointsText(getString(R.string.hellobi_all_count, String.valueOf(userAllPoint)));
        }
        view.setLifeHouseVisible(true);

        // Each dialog checks its own flag, so a ride can get several of them, opened in this
        // order.
        showServiceAreaDialog();
        showForbiddenParkDialog();
        showNormalParkDialog();
        String lastTopOperation = null;

        // Each bike type has its own preference key. For a type other than 1 or 2, the value stays
        // null and showLastOperation gets false.
        if (rideCheck.getBikeType() == 1) {
            lastTopOperation = SPHelper.get(context, "sp_last_top_operation")
                    .getString("last_end_operation", null);
        } else if (rideCheck.getBikeType() == 2) {
            lastTopOperation = SPHelper.get(context, "sp_last_top_operation")
                    .getString("last_ev_end_operation", null);
        }
        view.showLastOperation(!TextUtils.isEmpty(lastTopOperation), rideCheck.getBikeType(), lastTopOperation);
        int rideTime = rideCheck.getRideTime();
        view.setRideTime(String.valueOf(rideTime));
        view.setReportFaultVisible(rideCheck.isEnableReportFault());
        //增值业务
        if (rideCheck.getBikeType() == 2 && rideCheck.getContributedMoney() != null && rideCheck.getContributedMoney()
                .compareTo(BigDecimal.ZERO) == 1) {
            view.showContribution(rideCheck.getContributionCopy(), DecimalUtils.format(rideCheck.getTotalContributedMoney(), 2));
        }

        view.setVipExpireDate(rideCheck.getVipExpireDate());

        // True when any of the park or service area dialogs shows; then the red packet is
        // withheld.
        boolean normalPark = rideCheck.isShowNormalParkText() || rideCheck.isInForbiddenParkArea() || rideCheck.isServiceAreaEdge() || rideCheck
                .isServiceAreaOut();
        // 发红包，弹框
        if (rideCheck.isHasRedEnvelope() && envelopConfig != null && !normalPark) {
            redPacketOpened = true;
            Intent intent = new Intent();
            intent.setClassName(context, "com.cytavel.advertbundle.business.redpacket.open.RedPacketOpenActivity");
            intent.putExtra("orderGuid", rideCheck.getOrderGuid());
            intent.putExtra("orderCreateTime", rideCheck.getCreateTime());
            intent.putExtra("maxAmount", envelopConfig.getMaxAmount());
            context.startActivity(intent);
            // The fade-in can only be applied when the context is an Activity.
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.bl_alpha_in, 0);
            }
        }

        // Fault types are requested only when fault reporting is enabled, so the quick dialog
        // never appears otherwise.
        if (rideCheck.isEnableReportFault()) {
            loadFaultTypes();
        }
    }

    /**
     * Requests fault types with pageType 3, using the e-bike or bike request by bike type. The
     * FaultTypeList result is passed where an ArrayList of FaultTypeInfo is expected.
     */
    private void loadFaultTypes() {
        ApiCommand request;
        if (rideCheck.getBikeType() == 2) {
            request = new EBikeFaultTypeRequest().setPageType(3)
                    .buildCmd(context, new ApiCallback<FaultTypeList>(this) {
                        @Override
                        public void onApiSuccess(FaultTypeList data) {
                            showFaultTypes(data);
                        }
                    });
        } else {
            request = new BikeFaultTypeRequest().setPageType(3)
                    .buildCmd(context, new ApiCallback<FaultTypeList>(this) {
                        @Override
                        public void onApiSuccess(FaultTypeList data) {
                            showFaultTypes(data);
                        }
                    });
        }
        request.execute();
    }

    /**
     * "Out" takes priority over "edge". The dialog gets state 1 or 2, the times-for-cost flag and
     * the out price as text. The edge confirm chooses its rule page by isSendback, using the same
     * pages as openServiceAreaRule.
     */
    private void showServiceAreaDialog() {
        if (rideCheck.isServiceAreaOut()) {//服务区外：提示信息、有规则
            ServiceAreaDialog.createDialog(context)
                    .showAreaState(1, rideCheck.isServiceAreaOutTimesForCost(), String.valueOf(rideCheck.getOutPrice()))
                    .setConfirmListener(new ServiceAreaDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            WebStarter.startUrl(context, EnvironmentUrls.getH5PageUrl("guid=bfc94c251c914ea08956784e6c9fb0d0"));
                            UbtLogger.onEvent(getContext(), OrderClickBtnLogEvents.CLICK_AREA_OUT_RULE_RIDEOVER_ADVERT);//还车弹窗：规则
                        }

                    })
                    .show();
        } else if (rideCheck.isServiceAreaEdge()) {//服务区边缘：有车费、有规则
            ServiceAreaDialog.createDialog(context)
                    .showAreaState(2, rideCheck.isServiceAreaOutTimesForCost(), String.valueOf(rideCheck.getOutPrice()))
                    .setConfirmListener(new ServiceAreaDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            if (rideCheck.isSendback()) {
                                WebStarter.startUrl(context, EnvironmentUrls.getH5PageUrl("guid=8212e17230ed40278a9b0da8702ea7ff"));
                            } else {
                                WebStarter.startUrl(context, EnvironmentUrls.getH5PageUrl("guid=0b35d51b45474ff89171ca9559db2b1b"));
                            }
                            UbtLogger.onEvent(getContext(), OrderClickBtnLogEvents.CLICK_AREA_EDGE_RULE_RIDEOVER_ADVERT);//还车弹窗：规则
                        }
                    })
                    .show();
        }
    }

    /**
     * The title includes the penalty when inForbiddenPenalty is non-empty, and uses the plain
     * wording otherwise. Both buttons dismiss the dialog, and the detail button also opens the
     * rule page.
     */
    private void showNormalParkDialog() {
        if (rideCheck.isShowNormalParkText()) {
            String normalParkCost = rideCheck.getInForbiddenPenalty();
            View normalParkDialogView = LayoutInflater.from(context).inflate(R.layout.order_view_normal_park, null);
            TextView normalParkTitle = normalParkDialogView.findViewById(R.id.normal_park_title);
            normalParkTitle.setText(TextUtils.isEmpty(normalParkCost) ? getString(R.string.ride_over_normal_park) : getString(R.string.ride_over_normal_park_pay, normalParkCost));
            normalParkDialogView.findViewById(R.id.title_close_img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (normalParkDialog != null && normalParkDialog.isShowing()) {
                        normalParkDialog.dismiss();
                    }
                }
            });
            normalParkDialogView.findViewById(R.id.normal_park_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (normalParkDialog != null && normalParkDialog.isShowing()) {
                        normalParkDialog.dismiss();
                    }
                    WebStarter.startUrl(context, EnvironmentUrls.getH5PageUrl("guid=06055953012a45949218316bf80fd4b6"));
                }
            });
            EasyBikeDialog.Builder builder = new EasyBikeDialog.Builder(context)
                    .setContentView(normalParkDialogView);
            // The builder is made on every call, but a new dialog is built and shown only when
            // none is currently showing.
            if (normalParkDialog == null || !normalParkDialog.isShowing()) {
                normalParkDialog = builder.build();
                normalParkDialog.show();
            }
        }
    }

    @Override
    public void openDiscountDetail() {
        // Discount type 5 opens no detail page.
        if (rideCheck != null && rideCheck.getDiscountType() != 5) {
            WebStarter.startUrl(context, EnvironmentUrls.getH5PageUrl("guid=dd81211065c149598840350f90231b11"));
        }
    }

    /**
     * Parses content as RideCheck JSON and starts the whole page.
     * Unparseable content closes the page. The other handlers expect this to have run first.
     */
    @Override
    public void loadRideCheck(String content) {
        rideCheck = JsonUtils.fromJson(content, RideCheck.class);
        if (rideCheck == null) {
            view.finish();
            return;
        }
        if (rideCheck.getBikeType() == 1) {
            UbtLogger.onEvent(context, PageViewEvents.rideOverPage);
        }
        // The config must be parsed before the funds request, because showCostDetails checks
        // envelopConfig once the callback arrives.
        String envelopConf = SPHelper.get(context, "sp_ride_config").getString("ride_config_redpacket_conf");
        if (!TextUtils.isEmpty(envelopConf)) {
            this.envelopConfig = JsonUtils.fromJson(envelopConf, EnvelopConfig.class);
        }

        AccountManager.getInstance().loadFundsInfo(context, true, new AccountManager.FundsInfoCallback() {
            @Override
            public void onFundsInfoLoaded(FundsInfo info) {
                // The field is stored before handleFunds because showCostDetails reads the field,
                // not the argument.
                fundsInfo = info;
                handleFunds(info);
                view.setOccupyTip(info.getInFreeDeptType());
            }
        });
        // 没有其他弹框时打开礼包活动页
        if (!rideCheck.isShowNormalParkText() && !redPacketOpened && !rideCheck.isInForbiddenParkArea() && !rideCheck.isServiceAreaOut() && !rideCheck
                .isServiceAreaEdge()) {
            // The gift page opens only under the same no-dialog conditions as the red packet, and
            // only when no red packet was opened.
            Intent intent = new Intent();
            intent.setClassName(context, "com.cytavel.advertbundle.business.giftbag.active.GiftActiveActivity");
            intent.putExtra("orderGuid", rideCheck.getOrderGuid());
            intent.putExtra("orderCreateTime", rideCheck.getCreateTime());
            context.startActivity(intent);
        }
    }

    @Override
    public void openForbiddenCostRule(String cost) {
        // The auto-estimated fine selects a different rule page. cost is passed through as
        // extraData.
        if (rideCheck.isInForbiddenFineAuto()) {// 系统预估扣款
            WebStarter.startUrl(context, EnvironmentUrls.appendParams(
                    EnvironmentUrls.getH5PageUrl("guid=1bd0d507084b48c9a6ef6deab3e61e8c"), "extraData", cost));
        } else {
            WebStarter.startUrl(context, EnvironmentUrls.appendParams(
                    EnvironmentUrls.getH5PageUrl("guid=d9004e7712134f6dbe548055ecf413f1"), "extraData", cost));
        }
        // Logged after the page opens, whichever rule page was chosen.
        UbtLogger.onEvent(context, OrderClickBtnLogEvents.CLICK_FORBIDDEN_RULE_RIDEOVER);
    }

    @Override
    public void openLifeHouse() {
        // The click is logged by bike type, then logged again by whether this ride earned points.
        LiftHouseJumpActivity.start(context, null, 0);
        boolean isEbike = rideCheck.getBikeType() == 2;
        UbtLogger.onEvent(context, ClickEvents.lifeHallEntryClick,
                "business", isEbike ? "ebike" : "bike");
        if (rideCheck.getOrderPoint() > 0) {
            if (isEbike) {
                UbtLogger.onEvent(context, UserClickBtnUbtLogValues.EV_RIDE_OVER_HELLO_LIFE_HOUSE_HAS_CONSUME);
            } else {
                UbtLogger.onEvent(context, UserClickBtnUbtLogValues.RIDE_OVER_HELLO_LIFE_HOUSE_HAS_CONSUME);
            }
        } else {
            if (isEbike) {
                UbtLogger.onEvent(context, UserClickBtnUbtLogValues.EV_RIDE_OVER_HELLO_LIFE_HOUSE);
            } else {
                UbtLogger.onEvent(context, UserClickBtnUbtLogValues.RIDE_OVER_HELLO_LIFE_HOUSE);
            }
        }
    }

    @Override
    public void release() {
        // The base release runs first. The balance pay presenter is then released and nulled, so
        // payByWallet with pendingAction 0 must not run after this.
        super.release();
        if (fundsPresenter != null) {
            fundsPresenter.release();
            fundsPresenter = null;
        }
    }

    @Override
    public void openFaultReport() {
        startFaultReport(false);
    }

    @Override
    public void payByWallet() {
        // Values 1 and 2 lead to the same purchase screen. Value 3 opens the share URL only when
        // shareInfo exists and its URL is non-empty.
        if (pendingAction == 0) {
            view.showLoading();
            fundsPresenter.payBalance(fundsInfo);
        } else if (pendingAction == 1) {
            RideCardBuyJumpActivity.start(context);
        } else if (pendingAction == 2) {
            RideCardBuyJumpActivity.start(context);
        } else if (pendingAction == 3) {
            if (shareInfo != null) {
                String url = shareInfo.getShareUrl();
                if (!TextUtils.isEmpty(url)) {
                    WebStarter.startUrl(context, url);
                }
            }
        }
    }

    @Override
    public void openForbiddenRule() {
        // Always opens the auto-fine rule page, with no extraData and no log event.
        WebStarter.startUrl(context, EnvironmentUrls.getH5PageUrl("guid=1bd0d507084b48c9a6ef6deab3e61e8c"));
    }

    @Override
    public void openPointsRule() {
        WebStarter.startWeb(context, EnvironmentUrls.getWebPageUrl("guid=630901a587cf42688199a70785b83f9f"));
    }

    @Override
    public void openCreditRule() {
        WebStarter.startUrl(context, EnvironmentUrls.getH5PageUrl("guid=0f34f16f88fa4786b60842ffc53317ac"));
    }

    @Override
    public void openRideDetail() {
        // Does nothing without a rideCheck or after destroy. E-bikes get the bike journey URL and
        // all other types get the general one, both keyed by order guid and create time.
        if (rideCheck != null && !isDestroy()) {
            if (rideCheck.getBikeType() == 2) {
                WebStarter.startWeb(context, getString(R.string.ride_over_journey_detail),
                        JourneyUrls.bikeJourneyDetailUrl(rideCheck.getOrderGuid(), rideCheck.getCreateTime()));
            } else {
                WebStarter.startWeb(context, getString(R.string.ride_over_journey_detail),
                        JourneyUrls.journeyDetailUrl(rideCheck.getOrderGuid(), rideCheck.getCreateTime()));
            }
        }
    }

    @Override
    public void openReportPage() {
        // An e-bike with contributed money above zero opens an H5 page. Any other ride opens the
        // fault report screen with pageType 4. With no rideCheck or after destroy, the page
        // closes.
        if (rideCheck != null && !isDestroy()) {
            boolean isEbike = rideCheck.getBikeType() == 2;
            if (isEbike && rideCheck.getContributedMoney() != null && rideCheck.getContributedMoney().compareTo(BigDecimal.ZERO) == 1) {
                WebStarter.startWeb(context, EnvironmentUrls.getH5PageUrl("guid=20d91a5c4c0f491f9b56e16cbf154f2a"));
            } else {
                Intent intent = new Intent();
                intent.setClassName(context, "com.cytavel.bike.business.report.fault.FaultReportActivity");
                intent.putExtra("rideId", rideCheck.getOrderGuid());
                intent.putExtra("bikeCode", rideCheck.getBikeNo());
                intent.putExtra("pageType", 4);
                intent.putExtra("isElectric", isEbike);
                intent.putExtra("needRefund", rideCheck.isEnableReportFault());
                context.startActivity(intent);
            }
        } else {
            view.finish();
        }
    }

    @Override
    public void openConfirmPayment() {
        // The owed amount is passed as a positive string, so a balance of -2.5 becomes "2.5". The
        // page then closes.
        ConfirmPaymentActivity.start(context, String.valueOf(Math.abs(accountBalance)), fundsInfo.isAliPayAgreementOpen(), rideCheck
                .getBikeType());
        view.finish();
    }

    @Override
    public void openCostReductionRule() {
        if (rideCheck != null && !isDestroy()) {
            // The URL comes directly from rideCheck and is not checked here.
            WebStarter.startUrl(context, rideCheck.getReductionUrl());
        }
    }

    /**
     * 跳转服务区规则详情页
     */
    @Override
    public void openServiceAreaRule() {
        // Any ride that is not "out", including one in neither area, gets an edge rule page chosen
        // by isSendback.
        if (rideCheck.isServiceAreaOut()) {//服务区外
            UbtLogger.onEvent(getContext(), OrderClickBtnLogEvents.CLICK_AREA_OUT_RULE_RIDEOVER);//还车账单：规则
            WebStarter.startUrl(context, EnvironmentUrls.getH5PageUrl("guid=bfc94c251c914ea08956784e6c9fb0d0"));
        } else {
            if (rideCheck.isSendback()) {//服务区边缘--送回区域
                UbtLogger.onEvent(getContext(), OrderClickBtnLogEvents.CLICK_AREA_EDGE_RULE_RIDEOVER);//还车账单：规则
                WebStarter.startUrl(context, EnvironmentUrls.getH5PageUrl("guid=8212e17230ed40278a9b0da8702ea7ff"));
            } else {//服务区边缘--还车区域
                UbtLogger.onEvent(getContext(), OrderClickBtnLogEvents.CLICK_AREA_EDGE_RULE_RIDEOVER);//还车账单：规则
                WebStarter.startUrl(context, EnvironmentUrls.getH5PageUrl("guid=0b35d51b45474ff89171ca9559db2b1b"));
            }
        }
    }

    /**
     * Public, and called from showCostDetails. Only rides in a forbidden area get a dialog. With
     * an auto-estimated fine, the type is 2 when the area cost was triggered, 1 when a price
     * exists but was not triggered, and 3 when the price is not above zero. Otherwise the
     * pending-review dialog uses type 2 or 1 by the same trigger flag.
     */
    public void showForbiddenParkDialog() {
        //在禁停区内，弹窗提示
        if (rideCheck.isInForbiddenParkArea()) {
            if (rideCheck.isInForbiddenFineAuto()) {// 系统预估扣款
                ParkForbiddenDialog dialog = ParkForbiddenDialog.create(context)
                        .setCostCount(PriceUtils.formatPrice(rideCheck.getInForbiddenPenalty()))
                        .setCostAmount(PriceUtils.formatPrice(rideCheck.getInForbiddenPrice()))
                        .setListener(new ParkForbiddenDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // With a positive price, the rule page gets the price as
                                // extraData. Otherwise a different page opens with no extra data.
                                if (rideCheck.getInForbiddenPrice() > 0) {
                                    WebStarter.startUrl(context, EnvironmentUrls.appendParams(
                                            EnvironmentUrls.getH5PageUrl("guid=1bd0d507084b48c9a6ef6deab3e61e8c"),
                                            "extraData", String.valueOf(rideCheck.getInForbiddenPrice())));
                                } else {
                                    WebStarter.startUrl(context, EnvironmentUrls.getH5PageUrl("guid=63cd4be40ff944d4b59de81234ae2e92"));
                                }
                                UbtLogger.onEvent(context, PageViewEvents.rulePage.andAdSource("支付完成页弹窗"));
                                UbtLogger.onEvent(context, OrderClickBtnLogEvents.CLICK_FORBIDDEN_RULE_RIDEOVER_ADVERT);//还车账单：规则
                            }
                        });
                if (rideCheck.getInForbiddenPrice() > 0) {
                    if (rideCheck.isTriggerForbiddenAreaCost()) {
                        dialog.setForbiddenType(2);
                    } else {
                        dialog.setForbiddenType(1);
                    }
                } else {
                    dialog.setForbiddenType(3);
                }
                dialog.show();
                UbtLogger.onEvent(context, PageViewEvents.autoDeductNoParkingPopup);
            } else {
                PendingReviewParkForbiddenDialog dialog = PendingReviewParkForbiddenDialog.create(context)
                        .setCostCount(PriceUtils.formatPrice(rideCheck.getInForbiddenPrice()))
                        .setListener(new PendingReviewParkForbiddenDialog.PendingReviewListener() {
                            @Override
                            public void onConfirm() {
                                // Opens the unlock screen only when the context is an Activity,
                                // but closes this page in every case.
                                Intent intent = new Intent(context, OpenLockActivity.class);
                                intent.putExtra("isReceiverNo", true);
                                if (context instanceof Activity) {
                                    context.startActivity(intent);
                                }
                                UbtLogger.onEvent(context, ClickEvents.unlockRideNoParking);
                                view.finish();
                            }

                            @Override
                            public void onCancel() {
                                // Cancel opens the manual-fine rule page, passing the forbidden
                                // price as extraData.
                                WebStarter.startUrl(context, EnvironmentUrls.appendParams(
                                        EnvironmentUrls.getH5PageUrl("guid=d9004e7712134f6dbe548055ecf413f1"),
                                        "extraData", String.valueOf(rideCheck.getInForbiddenPrice())));
                            }
                        });
                if (rideCheck.isTriggerForbiddenAreaCost()) {
                    dialog.setForbiddenType(2);
                } else {
                    dialog.setForbiddenType(1);
                }
                dialog.show();
                UbtLogger.onEvent(context, PageViewEvents.manualDeductNoParkingPopup);
            }
        }
    }
}
