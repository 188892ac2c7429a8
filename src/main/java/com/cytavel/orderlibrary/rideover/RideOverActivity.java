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

/**
 * 骑行结束
 */
public class RideOverActivity extends BaseBackActivity implements RideOverContract.RideOverView {

    /**
     * Type code that shows the occupy tip with its icon; any other code gets the plain tip without
     * an icon.
     */
    public static int selfOccupyType = 4;
    @BindView(R2.id.ride_over_wallet_msg2)
    TextView firstTxtView;
    @BindView(R2.id.ride_over_share_tv)
    TextView secondTxtView;
    @BindView(R2.id.ride_over_member_desc)
    TextView descTxtView;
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
    TextView selfOccupyTioTv;

    @BindView(R2.id.ali_pay)
    TextView aliPayView;
    @BindView(R2.id.report_show_msg)
    TextView reportMsgTextView;
    @BindView(R2.id.report_show_text)
    TextView reportTextVive;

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

    private RideOverContract presenter;

    @Override
    public int getTopBarId() {
        return R.id.top_bar;
    }

    @Override
    public void setTipsVisibility(int type) {
        if (type == selfOccupyType) {
            selfOccupyTioTv.setText(getString(R.string.self_occupy_tip_zmxy));
            Drawable drawable = getResources().getDrawable(R.drawable.loading_occupy_hint_zmxy);
            // setCompoundDrawables does not size the drawable, so bounds must be set first or
            // nothing is drawn.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
            selfOccupyTioTv.setCompoundDrawables(drawable, null, null, null);//画在左边
        } else {
            selfOccupyTioTv.setText(getString(R.string.self_occupy_tip_else));
            // The icon is cleared because the view may still hold it from an earlier occupy call.
            selfOccupyTioTv.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public void setDiscountInfo(int rideState, String cardTxt, String cardPrice) {
        // Only -1, 0 and 5 are handled; any other state leaves the discount row as it was.
        if (rideState == -1) {
            discountLltView.setVisibility(View.GONE);
        } else if (rideState == 0) {
            discountLltView.setVisibility(View.VISIBLE);
            // State 0 clears the title so a label from an earlier state 5 does not remain.
            discountTxtView.setText(null);
            discountDescTxtView.setText(cardTxt);
        } else if (rideState == 5) {
            discountLltView.setVisibility(View.VISIBLE);
            discountTxtView.setText(getResources().getString(R.string.ride_over_card_discount));
            discountDescTxtView.setText(getString(R.string.ride_over_payprice, cardPrice));
        }
    }

    @Override
    public void setVipExpireDate(long time) {
        // Zero means no member time: the row hides and the old text is left in place.
        memberLltView.setVisibility(time == 0 ? View.GONE : View.VISIBLE);
        if (time != 0) {
            descTxtView.setText(getString(R.string.ride_over_member_past_time, FormatUtils.formatTime(time)));
        }
    }

    @Override
    public void setServiceAreaTip(CharSequence charSequence) {
        // Empty text hides the row, but the text is still set.
        serviceAreaLlt.setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
        serviceAreaTv.setText(charSequence);
    }

    @Override
    public void setOrigCost(String origCost) {
        payPriceTxtView.setText(origCost);
    }

    @Override
    public void showContribution(String amountConverse, String amount) {
        // Both values are needed; if either is empty the row keeps its current visibility and
        // text.
        if (TextUtils.isEmpty(amountConverse) || TextUtils.isEmpty(amount)) {
            return;
        }
        reportLltView.setVisibility(View.VISIBLE);
        reportTextVive.setText(amountConverse + getString(R.string.ride_over_charitable_cooperation_msg));
        reportMsgTextView.setText(getString(R.string.money_mark, amount));
    }

    @Override
    public void setAliPayAgreementVisible(boolean reportVisible) {
        aliPayView.setVisibility(reportVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLastOperation(boolean showForce, final int bikeType, final String optInfo) {
        // Requests the advert banner as an Atlas remote view and hands it optInfo and bikeType
        // once it is ready.
        Intent advertIntent = new Intent("atlas.view.intent.action.advert.rideOverView");
        RemoteFactory.requestRemote(RemoteView.class, this, advertIntent, new RemoteFactory.OnRemoteStateListener<RemoteView>() {
            @Override
            public void onRemotePrepared(RemoteView remoteView) {
                // Cleared first so a repeated call replaces the banner instead of stacking a
                // second one.
                bannerLltView.removeAllViews();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                bannerLltView.addView(remoteView, params);
                Bundle bundle = new Bundle();
                bundle.putString("optInfo", optInfo);
                bundle.putInt("bikeType", bikeType);
                remoteView.call("optInfo", bundle, null);
            }

            @Override
            public void onFailed(String errorInfo) {
                // On failure the banner area stays as it was and the error is only logged.
                Logger.log("order bundle ride over advert failed==>" + errorInfo);
            }
        });
    }

    @Override
    public void showPayType(int resId) {
        // 0 and -1 both mean no pay icon; the trailing arrow is dropped as well.
        if (resId == 0 || resId == -1) {
            firstTxtView.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(resId);
            // Each drawable gets bounds only if it loaded, since setCompoundDrawables needs them
            // to draw.
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            Drawable pushDrawable = getResources().getDrawable(R.drawable.icon_more_black);
            if (pushDrawable != null) {
                pushDrawable.setBounds(0, 0, pushDrawable.getMinimumWidth(), pushDrawable.getMinimumHeight());
            }
            // Pay type icon on the left, the more arrow on the right.
            firstTxtView.setCompoundDrawables(drawable, null, pushDrawable, null);
        }
    }

    @Override
    public void setLifeHouseVisible(boolean walletEnabled) {
        // Shows the wallet block when enabled and makes its receive button reload the page
        // through the presenter.
        lltHlb.setVisibility(walletEnabled ? View.VISIBLE : View.GONE);
        tvReceive.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                presenter.refreshPage();
            }
        });
    }

    @Override
    public void setPayText(String couponDesc) {
        priceTxtView.setText(getString(R.string.ride_over_payprice, couponDesc));
    }

    @Override
    public void setCreditVisible(boolean creditVisible) {
        firstTxtView.setVisibility(creditVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPointsVisible(boolean forbiddenVisible) {
        secondTxtView.setVisibility(forbiddenVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setForceReturnBikeCost(String gift) {
        forceLltView.setVisibility(TextUtils.isEmpty(gift) ? View.GONE : View.VISIBLE);
        // The text is set even when empty; only the row visibility follows gift.
        forceTxtView.setText(getString(R.string.ride_over_payprice, gift));
    }

    @Override
    public void setBannerVisible(boolean bannerVisible) {
        paddingView.setVisibility(bannerVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setNotInNormalParkPenalty(String force) {
        forbiddenLltView.setVisibility(TextUtils.isEmpty(force) ? View.GONE : View.VISIBLE);
        forbiddenTxtView.setText(getString(R.string.ride_over_payprice, force));
    }

    @Override
    public void setReportFaultVisible(boolean serviceAreaVisible) {
        reportLltView.setVisibility(serviceAreaVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setForbiddenFineAutoPenalty(final String cost) {
        // Shares the forbidden-park row with setForbiddenAreaCost; whichever runs last decides the
        // label, the cost text and the click.
        llForbiddenParkCost.setVisibility(!TextUtils.isEmpty(cost) ? View.VISIBLE : View.GONE);
        tvForbiddenParkLabel.setText(getString(R.string.ride_over_in_forbidden_area_label));
        tvForbiddenParkCost.setText(getString(R.string.park_in_forbidden_cost, FormatUtils.formatPrice(cost)));
        tvForbiddenParkCost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tip gets the raw cost, not the formatted text shown in the row.
                presenter.showTips(cost);
            }
        });
    }

    @Override
    public void setCostReductionVisible(boolean costReductionVisible) {
        selfOccupyTioTv.setVisibility(costReductionVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void loadData() {
        presenter.queryRideOverInfo();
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
                presenter.showTips(cost);
            }
        });
    }

    @Override
    public void setForbiddenCreditScore(String creditSubtract) {
        creditLltView.setVisibility(TextUtils.isEmpty(creditSubtract) ? View.GONE : View.VISIBLE);
        creditTxtView.setText(getString(R.string.ride_over_subtract, creditSubtract));
    }

    @Override protected void init() {
        super.init();
        // Views must be bound before origCostTxtView is touched, and the presenter must exist
        // before showMessage runs.
        setUnbinder(ButterKnife.bind(this));
        origCostTxtView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中横线，删除线
        presenter = new RideOverPresenter(this, this);
        setPresenter(presenter);
        // getStringExtra gives null when the extra is absent, and that null goes straight to the
        // presenter.
        presenter.showMessage(getIntent().getStringExtra("rideCheck"));
    }

    @Override
    public void setCouponDiscount(String reportTxt) {
        // Empty text hides the coupon row and clears it, so a value from an earlier call does not
        // linger.
        if (TextUtils.isEmpty(reportTxt)) {
            couponLltView.setVisibility(View.GONE);
            couponDescTxtView.setText(null);
        } else {
            couponLltView.setVisibility(View.VISIBLE);
            couponDescTxtView.setText(getString(R.string.ride_over_payprice, reportTxt));
        }
    }

    @Override
    public void setOlderFreeDiscount(String rules) {
        // Same rule as the coupon row: empty hides and clears, otherwise the formatted text is
        // shown.
        if (TextUtils.isEmpty(rules)) {
            olderLltView.setVisibility(View.GONE);
            olderDescTxtView.setText(null);
        } else {
            olderLltView.setVisibility(View.VISIBLE);
            olderDescTxtView.setText(getString(R.string.ride_over_payprice, rules));
        }
    }

    @Override
    public void setRideTime(String costTime) {
        // costTime goes into the minute format as is; no unit conversion happens here.
        timeTxtView.setText(getResources().getString(R.string.minute_mark, costTime));
    }

    @Override
    public void setAliPayText(String describe) {
        firstTxtView.setText(describe);
    }

    @Override
    public void setPointsText(String describe) {
        secondTxtView.setText(describe);
    }

    @Override
    public void setRandomReductionText(String discountMsg) {
        // An empty message hides the row but leaves the old text in place.
        if (!TextUtils.isEmpty(discountMsg)) {
            costReductionLlt.setVisibility(View.VISIBLE);
            costReductionTv.setText(discountMsg);
        } else {
            costReductionLlt.setVisibility(View.GONE);
        }
    }

    @OnClick(R2.id.ali_pay)
    public void onAliPayViewClick() {
        presenter.openServiceArea();
    }

    @OnClick(R2.id.ride_cost_reduction_llt)
    public void onCostReductionClick() {
        presenter.openLookOverRule();
    }

    @OnClick(R2.id.ride_over_credit_rule)
    public void onCreditRuleClick() {
        presenter.showOccupyExplain();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base class tears down the activity.
        presenter = null;
        super.onDestroy();
    }

    @OnClick(R2.id.ride_over_discount_llt)
    public void onDiscountDetail() {
        presenter.loadData();
    }

    @OnClick(R2.id.ride_over_forbidden_rule)
    public void onForbiddenRuleClick() {
      presenter.payByAli();
    }

    @OnClick(R2.id.self_occupy_tip_tv)
    public void onJumpOccupyExplain(){
        // Opens the occupy explanation page; its title string comes from the user bundle's
        // resources.
        WebStarter.start(this,getString(com.cytavel.userbundle.R.string.occupy_explain_activity_title),EnvUrls.getPageUrl("guid=7c8b587dc7b841caa6f8535ee39ca9a1"));
    }

    @OnClick(R2.id.hellobi_rule_look_over_tv)
    public void onLookOverRuleClick() {
        presenter.onReportRefund();
    }

    @OnClick(R2.id.report_show_tv)
    public void onReportRefundClick() {
        presenter.openForbiddenRule();
    }

    @OnClick(R2.id.ride_over_service_area_desc)
    public void onServiceAreaDesc() {
        presenter.openRideDetail();
    }

    @OnClick(R2.id.ride_over_detail_tv)
    public void rideOverDetailClick() {
        presenter.openCreditRule();
    }

    @OnClick(R2.id.ride_over_wallet_msg2)
    public void walletPayClick() {
        presenter.payByWallet();
    }


}
