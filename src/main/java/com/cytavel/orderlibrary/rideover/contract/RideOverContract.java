package com.cytavel.orderlibrary.rideover.contract;

import com.cytavel.bundlelibrary.business.presenter.base.BasePresenter;
import com.cytavel.bundlelibrary.business.presenter.common.ErrorMessageView;
import com.cytavel.bundlelibrary.business.presenter.common.FinishView;
import com.cytavel.bundlelibrary.business.presenter.common.LoadingView;
import com.cytavel.bundlelibrary.business.presenter.common.LoginView;
import com.cytavel.bundlelibrary.business.presenter.common.MessageView;

/**
 * Presenter side of the ride-over screen: the load, result, action and click entry points beyond
 * BasePresenter. It drives the screen through RideOverView.
 */
public interface RideOverContract extends BasePresenter {
    void loadData();

    void showMessage(String value);

    void showTips(String value);

    void onReportRefund();

    void showOccupyExplain();

    void refreshPage();

    void payByWallet();

    void payByAli();

    void queryRideOverInfo();

    void openRideDetail();

    void openCreditRule();

    void openForbiddenRule();

    void openLookOverRule();

    void openServiceArea();

    /**
     * View side. It combines loading, message, error, login and finish abilities with the
     * screen-specific setters below.
     */
    interface RideOverView extends LoadingView, MessageView, ErrorMessageView, LoginView, FinishView {
        void showPayType(int type);

        void setDiscountInfo(int code, String title, String message);

        void setVipExpireDate(long duration);

        /**
         * Takes a CharSequence, unlike the String setters, so styled or spanned text can be passed
         * unchanged.
         */
        void setServiceAreaTip(CharSequence text);

        void setOrigCost(String text);

        void showContribution(String type, String desc);

        void setBannerVisible(boolean visible);

        void showLastOperation(boolean visible, int state, String desc);

        /**
         * Takes an int visibility, not a boolean like the other visibility setters.
         */
        void setTipsVisibility(int visibility);

        void setCostReductionVisible(boolean visible);

        void setPayText(String text);

        void setCreditVisible(boolean visible);

        void setPointsVisible(boolean visible);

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

        void setAliPayText(String text);
    }
}
