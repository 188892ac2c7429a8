/*
 * Declares the presenter contract for the ride-over screen together with RideOverView, the view
 * interface the presenter drives. On the presenter side there is one load entry that takes a
 * string, plus open and pay actions triggered from the screen. RideOverView adds text setters and
 * visibility toggles to the loading, message, error, login and finish abilities it inherits.
 */
package com.cytavel.orderlibrary.rideover.contract;

import com.cytavel.bundlelibrary.business.presenter.base.BasePresenter;
import com.cytavel.bundlelibrary.business.presenter.common.ErrorMessageView;
import com.cytavel.bundlelibrary.business.presenter.common.FinishView;
import com.cytavel.bundlelibrary.business.presenter.common.LoadingView;
import com.cytavel.bundlelibrary.business.presenter.common.LoginView;
import com.cytavel.bundlelibrary.business.presenter.common.MessageView;

/**
 * Presenter side of the ride-over screen: the load and click entry points beyond BasePresenter.
 * It drives the screen through RideOverView.
 */
public interface RideOverContract extends BasePresenter {
    void openDiscountDetail();

    /**
     * The only presenter entry that takes input data. The string is handed over as given, and how
     * it is parsed is left to the implementation.
     */
    void loadRideCheck(String rideCheckJson);

    /**
     * The cost string is passed in by the caller rather than read from the presenter's state.
     */
    void openForbiddenCostRule(String cost);

    void openPointsRule();

    void openCreditRule();

    void openLifeHouse();

    void payByWallet();

    void openForbiddenRule();

    void openFaultReport();

    void openServiceAreaRule();

    void openRideDetail();

    void openReportPage();

    void openCostReductionRule();

    void openConfirmPayment();

    /**
     * Combines five shared view roles, so an implementation must also supply their loading,
     * message, error, login and finish methods.
     */
    interface RideOverView extends LoadingView, MessageView, ErrorMessageView, LoginView, FinishView {
        void showPayType(int type);

        void setDiscountInfo(int discountType, String discountDesc, String discountMoney);

        void setVipExpireDate(long expireDate);

        void setServiceAreaTip(CharSequence text);

        void setOrigCost(String text);

        void showContribution(String contributionCopy, String amount);

        void setBannerVisible(boolean visible);

        /**
         * Takes a visibility flag together with its content. The bike type and text accompany the
         * flag in the same call.
         */
        void showLastOperation(boolean visible, int bikeType, String lastOperation);

        /**
         * Picks the occupy tip by the account's free-deposit type.
         */
        void setOccupyTip(int freeDepositType);

        void setOccupyTipVisible(boolean visible);

        void setPayText(String text);

        void setWalletMsgVisible(boolean visible);

        void setPointsVisible(boolean visible);

        /**
         * Most setters take ready-made strings, so formatting of amounts and scores stays with the
         * presenter.
         */
        void setForbiddenFineAutoPenalty(String text);

        void setAliPayAgreementVisible(boolean visible);

        void setForbiddenAreaCost(String text);

        void setReportFaultVisible(boolean visible);

        void setNotInNormalParkPenalty(String text);

        void setLifeHouseVisible(boolean enabled);

        void setForceReturnBikeCost(String text);

        void setForbiddenCreditScore(String text);

        void setRandomReductionText(String text);

        void setCouponDiscount(String text);

        void setOlderFreeDiscount(String text);

        void setRideTime(String text);

        void setPointsText(String text);

        void setWalletMsg(String text);
    }
}
