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

    void handleResult(String value);

    void handleAction(String value);

    void onReportRefund();

    void showOccupyExplain();

    void onDiscountDetail();

    void onWalletPay();

    void onAliPay();

    void onCostReduction();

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

        void showPayResult(int code, String title, String message);

        void showDuration(long duration);

        /**
         * Takes a CharSequence, unlike the String setters, so styled or spanned text can be passed
         * unchanged.
         */
        void setPriceText(CharSequence text);

        void setOrigCost(String text);

        void setDiscountText(String type, String desc);

        void setBannerVisible(boolean visible);

        void showForceState(boolean visible, int state, String desc);

        /**
         * Takes an int visibility, not a boolean like the other visibility setters.
         */
        void setTipsVisibility(int visibility);

        void setCostReductionVisible(boolean visible);

        void setCouponDesc(String text);

        void setCreditVisible(boolean visible);

        void setForbiddenVisible(boolean visible);

        void setCreditDesc(String text);

        void setReportVisible(boolean visible);

        void setForbiddenDesc(String text);

        void setServiceAreaVisible(boolean visible);

        void setForceDesc(String text);

        void setWalletEnabled(boolean enabled);

        void setGiftText(String text);

        void setMemberDesc(String text);

        void setParkCostText(String text);

        void setReportMsg(String text);

        void setServiceAreaDesc(String text);

        void setTimeText(String text);

        void setWalletText(String text);

        void setAliPayText(String text);
    }
}
