/*
 * Shows the cost breakdown and related offers once a ride has ended. init binds the views with
 * ButterKnife and strikes through the original-cost text. It then creates a RideOverPresenter and
 * passes it the rideCheck string from the launching Intent. The presenter pushes results back
 * through the RideOverContract.RideOverView setters, and each setter fills one row, often hiding
 * it when its value is empty. The click handlers forward to presenter methods, except the occupy
 * tip, which opens a web page; loadData asks the presenter for the fault report, and onDestroy
 * drops the presenter.
 */
package com.cytavel.orderlibrary.rideover;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.taobao.atlas.remote.RemoteFactory;
import android.taobao.atlas.remote.view.RemoteView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytavel.bundlelibrary.business.activity.BaseBackActivity;
import com.cytavel.bundlelibrary.business.view.NoDoubleClickListener;
import com.cytavel.bundlelibrary.util.WebStarter;
import com.cytavel.common.log.Logger;
import com.cytavel.common.utils.FormatUtils;
import com.cytavel.environmentbundle.EnvUrls;
import com.cytavel.orderlibrary.R;
import com.cytavel.orderlibrary.R2;
import com.cytavel.orderlibrary.rideover.contract.RideOverContract;
import com.cytavel.orderlibrary.rideover.contract.RideOverPresenter;
import com.cytavel.userbundle.account.model.entity.FundsInfo;

/**
 * 骑行结束
 */
public class RideOverActivity extends BaseBackActivity implements RideOverContract.RideOverView {

    /**
     * setOccupyTip compares its argument with this value; because it is a non-final static, it is
     * shared by every instance of the activity.
     */
    public static int selfOccupyType = FundsInfo.TYPE_FREEDEPOSIT_ZMXY;
    @BindView(R2.id.ride_over_wallet_msg2)
    TextView walletMsgTxtView;
    @BindView(R2.id.ride_over_share_tv)
    TextView pointsTxtView;
    @BindView(R2.id.ride_over_member_desc)
    TextView memberDescTxtView;
    @BindView(R2.id.ride_over_time)
    TextView timeTxtView;
    @BindView(R2.id.ride_over_price)
    TextView priceTxtView;
    @BindView(R2.id.ride_over_coupon_desc)
    TextView couponDescTxtView;
    @BindView(R2.id.ride_over_older_desc)
    TextView olderDescTxtView;
    @BindView(R2.id.ride_over_discount_type)
    TextView discountTxtView;
    @BindView(R2.id.ride_over_dicount_desc)
    TextView discountDescTxtView;
    @BindView(R2.id.ride_over_force_desc)
    TextView forceTxtView;
    @BindView(R2.id.ride_over_forbidden_desc)
    TextView forbiddenTxtView;
    @BindView(R2.id.ride_over_credit_desc)
    TextView creditTxtView;
    @BindView(R2.id.ride_over_origcost)
    TextView origCostTxtView;
    @BindView(R2.id.ride_over_payprice)
    TextView payPriceTxtView;
    @BindView(R2.id.tv_forbidden_park_label)
    TextView tvForbiddenParkLabel;
    @BindView(R2.id.tv_forbidden_park_cost)
    TextView tvForbiddenParkCost;
    @BindView(R2.id.ride_over_gift)
    TextView giftTxtView;
    @BindView(R2.id.ride_over_credit_llt)
    LinearLayout creditLltView;
    @BindView(R2.id.ride_over_force_llt)
    LinearLayout forceLltView;
    @BindView(R2.id.ride_over_forbidden_llt)
    LinearLayout forbiddenLltView;
    @BindView(R2.id.ride_over_coupon_llt)
    LinearLayout couponLltView;
    @BindView(R2.id.ride_over_older_llt)
    LinearLayout olderLltView;
    @BindView(R2.id.ride_over_discount_llt)
    LinearLayout discountLltView;
    @BindView(R2.id.ride_over_member_llt)
    LinearLayout memberLltView;
    @BindView(R2.id.ll_forbidden_park_cost)
    LinearLayout llForbiddenParkCost;
    @BindView(R2.id.report_show_tv)
    LinearLayout reportLltView;
    @BindView(R2.id.self_occupy_tip_tv)
    TextView selfOccupyTipTv;

    @BindView(R2.id.ali_pay)
    TextView aliPayView;
    @BindView(R2.id.report_show_msg)
    TextView reportMsgTextView;
    @BindView(R2.id.report_show_text)
    TextView reportTextView;

    @BindView(R2.id.ride_cost_reduction_llt)
    LinearLayout costReductionLlt;  //降价布局
    @BindView(R2.id.ride_cost_reduction_text)
    TextView costReductionTv;

    @BindView(R2.id.ride_over_banner)
    LinearLayout bannerLltView;

    @BindView(R2.id.ride_over_service_area_tv)
    TextView serviceAreaTv;
    @BindView(R2.id.ride_over_service_area_llt)
    LinearLayout serviceAreaLlt;

    @BindView(R2.id.ride_over_padding_v)
    View paddingView;

    @BindView(R2.id.llt_hlb_view)
    LinearLayout lltHlb;
    @BindView(R2.id.tv_receive)
    TextView tvReceive;

    /**
     * Created in init and set to null in onDestroy, so every handler that calls it relies on
     * running between those two points.
     */
    private RideOverContract presenter;

    @Override
    public int getTopBarId() {
        return R.id.top_bar;
    }

    /**
     * A type equal to selfOccupyType gets its own text and a left icon. setBounds to the
     * drawable's minimum size is needed because setCompoundDrawables draws a drawable with the
     * bounds it already has. Any other type gets the general text with no icon.
     */
    @Override
    public void setOccupyTip(int type) {
        if (type == selfOccupyType) {
            selfOccupyTipTv.setText(getString(R.string.self_occupy_tip_zmxy));
            Drawable drawable = getResources().getDrawable(R.drawable.loading_occupy_hint_zmxy);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
            selfOccupyTipTv.setCompoundDrawables(drawable, null, null, null);//画在左边
        } else {
            selfOccupyTipTv.setText(getString(R.string.self_occupy_tip_else));
            selfOccupyTipTv.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public void setDiscountInfo(int discountType, String discountDesc, String discountMoney) {
        // Only -1, 0 and 5 are handled; any other type leaves the discount row as it was.
        if (discountType == -1) {
            discountLltView.setVisibility(View.GONE);
        } else if (discountType == 0) {
            discountLltView.setVisibility(View.VISIBLE);
            // Type 0 clears the title so a label from an earlier type 5 does not remain.
            discountTxtView.setText(null);
            discountDescTxtView.setText(discountDesc);
        } else if (discountType == 5) {
            // Type 5 shows the card-discount label and puts discountMoney, not discountDesc, into
            // the price format.
            discountLltView.setVisibility(View.VISIBLE);
            discountTxtView.setText(getResources().getString(R.string.ride_over_card_discount));
            discountDescTxtView.setText(getString(R.string.ride_over_payprice, discountMoney));
        }
    }

    /**
     * Zero means there is no expiry to show: the row is hidden and its old text is kept. Any other
     * value is formatted by FormatUtils.formatTime into the member text.
     */
    @Override
    public void setVipExpireDate(long time) {
        memberLltView.setVisibility(time == 0 ? View.GONE : View.VISIBLE);
        if (time != 0) {
            memberDescTxtView.setText(getString(R.string.ride_over_member_past_time, FormatUtils.formatTime(time)));
        }
    }

    /**
     * Null or empty text hides the row; the text is still written, so an empty value also clears
     * the label.
     */
    @Override
    public void setServiceAreaTip(CharSequence charSequence) {
        serviceAreaLlt.setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
        serviceAreaTv.setText(charSequence);
    }

    @Override
    public void setOrigCost(String origCost) {
        payPriceTxtView.setText(origCost);
    }

    /**
     * Both strings are required. If either is empty, the method returns without touching the
     * report row, so an earlier visibility stays. Otherwise the row is shown with the copy
     * followed by a fixed cooperation message, and the amount goes into the money format.
     */
    @Override
    public void showContribution(String contributionCopy, String amount) {
        if (TextUtils.isEmpty(contributionCopy) || TextUtils.isEmpty(amount)) {
            return;
        }
        reportLltView.setVisibility(View.VISIBLE);
        reportTextView.setText(contributionCopy + getString(R.string.ride_over_charitable_cooperation_msg));
        reportMsgTextView.setText(getString(R.string.money_mark, amount));
    }

    @Override
    public void setAliPayAgreementVisible(boolean visible) {
        aliPayView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Requests the remote advert view through RemoteFactory each time it is called.
     */
    @Override
    public void showLastOperation(boolean visible, final int bikeType, final String optInfo) {
        Intent advertIntent = new Intent("atlas.view.intent.action.advert.rideOverView");
        RemoteFactory.requestRemote(RemoteView.class, this, advertIntent, new RemoteFactory.OnRemoteStateListener<RemoteView>() {
            @Override
            public void onRemotePrepared(RemoteView remoteView) {
                // The banner container is emptied before the new view is added at full width, so
                // repeated calls leave only one advert.
                bannerLltView.removeAllViews();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                bannerLltView.addView(remoteView, params);
                Bundle bundle = new Bundle();
                bundle.putString("optInfo", optInfo);
                bundle.putInt("bikeType", bikeType);
                // The remote view receives optInfo and bikeType in a Bundle through a call named
                // "optInfo"; a failure to prepare the view is only logged.
                remoteView.call("optInfo", bundle, null);
            }

            @Override
            public void onFailed(String errorInfo) {
                Logger.log("order bundle ride over advert failed==>" + errorInfo);
            }
        });
    }

    /**
     * Resource ids 0 and -1 mean no pay-type icon and clear all compound drawables. Any other id
     * puts that icon on the left and a "more" arrow on the right, each bounded to its minimum size
     * so it can be drawn.
     */
    @Override
    public void showPayType(int resId) {
        if (resId == 0 || resId == -1) {
            walletMsgTxtView.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(resId);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            Drawable pushDrawable = getResources().getDrawable(R.drawable.icon_more_black);
            if (pushDrawable != null) {
                pushDrawable.setBounds(0, 0, pushDrawable.getMinimumWidth(), pushDrawable.getMinimumHeight());
            }
            walletMsgTxtView.setCompoundDrawables(drawable, null, pushDrawable, null);
        }
    }

    @Override
    public void setLifeHouseVisible(boolean visible) {
        // Shows the life house block and makes its receive button open the life house through the
        // presenter.
        lltHlb.setVisibility(visible ? View.VISIBLE : View.GONE);
        // A new listener replaces the previous one on every call, and it is attached even when the
        // block is hidden.
        tvReceive.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                presenter.openLifeHouse();
            }
        });
    }

    /**
     * payText is placed into the ride_over_payprice format string, like the other amounts on this
     * screen.
     */
    @Override
    public void setPayText(String payText) {
        priceTxtView.setText(getString(R.string.ride_over_payprice, payText));
    }

    @Override
    public void setWalletMsgVisible(boolean visible) {
        walletMsgTxtView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPointsVisible(boolean visible) {
        pointsTxtView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setForceReturnBikeCost(String cost) {
        forceLltView.setVisibility(TextUtils.isEmpty(cost) ? View.GONE : View.VISIBLE);
        // The text is set even when empty; only the row visibility follows cost.
        forceTxtView.setText(getString(R.string.ride_over_payprice, cost));
    }

    /**
     * Only the padding view is toggled here; bannerLltView itself is filled by showLastOperation.
     */
    @Override
    public void setBannerVisible(boolean bannerVisible) {
        paddingView.setVisibility(bannerVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * As with the force-return row, the row hides on empty text, but the formatted text is still
     * written.
     */
    @Override
    public void setNotInNormalParkPenalty(String penalty) {
        forbiddenLltView.setVisibility(TextUtils.isEmpty(penalty) ? View.GONE : View.VISIBLE);
        forbiddenTxtView.setText(getString(R.string.ride_over_payprice, penalty));
    }

    /**
     * reportLltView is also made visible by showContribution, so whichever call runs later decides
     * whether the row shows.
     */
    @Override
    public void setReportFaultVisible(boolean visible) {
        reportLltView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setForbiddenFineAutoPenalty(final String cost) {
        // Shares the forbidden-park row with setForbiddenAreaCost; whichever runs last decides the
        // label, the cost text and the click.
        llForbiddenParkCost.setVisibility(!TextUtils.isEmpty(cost) ? View.VISIBLE : View.GONE);
        tvForbiddenParkLabel.setText(getString(R.string.ride_over_in_forbidden_area_label));
        // The cost passes through FormatUtils.formatPrice before it fills the forbidden-cost
        // format.
        tvForbiddenParkCost.setText(getString(R.string.park_in_forbidden_cost, FormatUtils.formatPrice(cost)));
        tvForbiddenParkCost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rule page gets the raw cost, not the formatted text shown in the row.
                presenter.openForbiddenCostRule(cost);
            }
        });
    }

    @Override
    public void setOccupyTipVisible(boolean visible) {
        selfOccupyTipTv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Asks the presenter to open the fault report; presenter must already have been created by
     * init.
     */
    @Override
    protected void loadData() {
        presenter.openFaultReport();
    }

    @Override
    protected int getContentView() {
        return R.layout.order_activity_over;
    }

    @Override
    public void setForbiddenAreaCost(final String cost) {
        llForbiddenParkCost.setVisibility(!TextUtils.isEmpty(cost) ? View.VISIBLE : View.GONE);
        tvForbiddenParkLabel.setText(getString(R.string.ride_over_in_forbidden_area_review_label));
        // Unlike setForbiddenFineAutoPenalty, the cost is shown as passed, without formatPrice.
        tvForbiddenParkCost.setText(getString(R.string.park_in_forbidden_cost, cost));
        tvForbiddenParkCost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openForbiddenCostRule(cost);
            }
        });
    }

    /**
     * An empty creditSubtract hides the row; the value goes into the ride_over_subtract format
     * either way.
     */
    @Override
    public void setForbiddenCreditScore(String creditSubtract) {
        creditLltView.setVisibility(TextUtils.isEmpty(creditSubtract) ? View.GONE : View.VISIBLE);
        creditTxtView.setText(getString(R.string.ride_over_subtract, creditSubtract));
    }

    @Override protected void init() {
        super.init();
        // Views must be bound before origCostTxtView is touched, and the presenter must exist
        // before loadRideCheck runs.
        setUnbinder(ButterKnife.bind(this));
        origCostTxtView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中横线，删除线
        presenter = new RideOverPresenter(this, this);
        setPresenter(presenter);
        // rideCheck is read from the launching Intent; if the extra is absent, getStringExtra
        // returns null and that null is what the presenter receives.
        presenter.loadRideCheck(getIntent().getStringExtra("rideCheck"));
    }

    /**
     * Unlike the force and forbidden rows, an empty discount also clears the text, so a hidden row
     * never keeps an earlier amount.
     */
    @Override
    public void setCouponDiscount(String discount) {
        if (TextUtils.isEmpty(discount)) {
            couponLltView.setVisibility(View.GONE);
            couponDescTxtView.setText(null);
        } else {
            couponLltView.setVisibility(View.VISIBLE);
            couponDescTxtView.setText(getString(R.string.ride_over_payprice, discount));
        }
    }

    /**
     * Uses the same hide-and-clear pattern as setCouponDiscount, applied to the older row.
     */
    @Override
    public void setOlderFreeDiscount(String discount) {
        if (TextUtils.isEmpty(discount)) {
            olderLltView.setVisibility(View.GONE);
            olderDescTxtView.setText(null);
        } else {
            olderLltView.setVisibility(View.VISIBLE);
            olderDescTxtView.setText(getString(R.string.ride_over_payprice, discount));
        }
    }

    @Override
    public void setRideTime(String rideTime) {
        // rideTime goes into the minute format as is; no unit conversion happens here.
        timeTxtView.setText(getResources().getString(R.string.minute_mark, rideTime));
    }

    @Override
    public void setWalletMsg(String describe) {
        walletMsgTxtView.setText(describe);
    }

    @Override
    public void setPointsText(String describe) {
        pointsTxtView.setText(describe);
    }

    /**
     * An empty message hides the row but leaves the previous text in costReductionTv.
     */
    @Override
    public void setRandomReductionText(String discountMsg) {
        if (!TextUtils.isEmpty(discountMsg)) {
            costReductionLlt.setVisibility(View.VISIBLE);
            costReductionTv.setText(discountMsg);
        } else {
            costReductionLlt.setVisibility(View.GONE);
        }
    }

    @OnClick(R2.id.ali_pay)
    public void onAliPayViewClick() {
        presenter.openConfirmPayment();
    }

    @OnClick(R2.id.ride_cost_reduction_llt)
    public void onCostReductionClick() {
        presenter.openCostReductionRule();
    }

    @OnClick(R2.id.ride_over_credit_rule)
    public void onCreditRuleClick() {
        presenter.openCreditRule();
    }

    /**
     * The presenter reference is dropped before the base class tears down, so no handler may call
     * it after this point.
     */
    @Override
    protected void onDestroy() {
        presenter = null;
        super.onDestroy();
    }

    @OnClick(R2.id.ride_over_discount_llt)
    public void onDiscountDetail() {
        presenter.openDiscountDetail();
    }

    @OnClick(R2.id.ride_over_forbidden_rule)
    public void onForbiddenRuleClick() {
      presenter.openForbiddenRule();
    }

    /**
     * Opens a web page with a title from the user bundle's string resources and a URL built by
     * EnvUrls.getPageUrl from a fixed query; this is the only handler that skips the presenter.
     */
    @OnClick(R2.id.self_occupy_tip_tv)
    public void onJumpOccupyExplain(){
        WebStarter.start(this,getString(com.cytavel.userbundle.R.string.occupy_explain_activity_title),EnvUrls.getPageUrl("guid=7c8b587dc7b841caa6f8535ee39ca9a1"));
    }

    @OnClick(R2.id.hellobi_rule_look_over_tv)
    public void onLookOverRuleClick() {
        presenter.openPointsRule();
    }

    @OnClick(R2.id.report_show_tv)
    public void onReportRefundClick() {
        presenter.openReportPage();
    }

    @OnClick(R2.id.ride_over_service_area_desc)
    public void onServiceAreaDesc() {
        presenter.openServiceAreaRule();
    }

    @OnClick(R2.id.ride_over_detail_tv)
    public void rideOverDetailClick() {
        presenter.openRideDetail();
    }

    /**
     * The same view also carries the pay-type icons set by showPayType; tapping it starts a wallet
     * payment through the presenter.
     */
    @OnClick(R2.id.ride_over_wallet_msg2)
    public void walletPayClick() {
        presenter.payByWallet();
    }


}
