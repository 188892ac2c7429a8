/*
 * Binds the views of the ride-over layout onto RideOverActivity's fields and routes clicks on
 * eleven of those views to the activity's handler methods, following ButterKnife's Unbinder
 * contract. The constructor looks up every view in source by id, and a missing id or a wrong
 * widget type makes the lookup throw with the quoted field or method description in its message.
 * Each view that gets a click handler is also kept in a private field of this object so that
 * unbind can later detach its listener. unbind clears the activity's bound fields and these
 * listeners, and it may run only once because a second call throws.
 */
package com.cytavel.orderlibrary.rideover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytavel.orderlibrary.R;

public class RideOverActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind, so a null here is how unbind tells that
     * the bindings were already released.
     */
    private RideOverActivity activity;
    /**
     * Each of these eleven views holds a listener set in the constructor. Keeping them here is
     * what lets unbind remove those listeners, since five of them (rideOverDetailView,
     * creditRuleView, forbiddenRuleView, lookOverRuleView, serviceAreaDescView) are not stored on
     * the activity at all.
     */
    private View aliPayClickView;
    private View costReductionView;
    private View creditRuleView;
    private View discountView;
    private View forbiddenRuleView;
    private View lookOverRuleView;
    private View reportView;
    private View rideOverDetailView;
    private View selfOccupyTipView;
    private View serviceAreaDescView;
    private View walletPayView;

    /**
     * Must be called on the main thread, and source must be the hierarchy that contains every id
     * below, or construction stops at the first missing one.
     */
    @UiThread
    public RideOverActivity_ViewBinding(final RideOverActivity target, View source) {
        this.activity = target;
        // findRequiredViewAsType both finds and casts. If the id is absent or the view is not a
        // TextView it throws IllegalStateException, with the quoted description naming the field
        // that failed.
        target.origCostTxtView = Utils.findRequiredViewAsType(source, R.id.ride_over_origcost, "field 'origCostTxtView'", TextView.class);
        target.payPriceTxtView = Utils.findRequiredViewAsType(source, R.id.ride_over_payprice, "field 'payPriceTxtView'", TextView.class);
        // Clickable views are fetched untyped first, because the same View object is needed three
        // ways: castView gives the typed field, the raw reference goes into discountView for
        // unbind, and the listener is attached to it.
        View view = Utils.findRequiredView(source, R.id.ride_over_discount_llt, "field 'discountLltView' and method 'onDiscountDetail'");
        target.discountLltView = Utils.castView(view, R.id.ride_over_discount_llt, "field 'discountLltView'", LinearLayout.class);
        this.discountView = view;
        // DebouncingOnClickListener forwards to doClick only when no other click is already being
        // handled, so a fast double tap calls onDiscountDetail once. The anonymous listener
        // captures target, which keeps the activity reachable from the view until unbind removes
        // it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onDiscountDetail();
            }
        });
        target.discountTxtView = Utils.findRequiredViewAsType(source, R.id.ride_over_discount_type, "field 'discountTxtView'", TextView.class);
        target.discountDescTxtView = Utils.findRequiredViewAsType(source, R.id.ride_over_dicount_desc, "field 'discountDescTxtView'", TextView.class);
        target.couponLltView = Utils.findRequiredViewAsType(source, R.id.ride_over_coupon_llt, "field 'couponLltView'", LinearLayout.class);
        target.couponDescTxtView = Utils.findRequiredViewAsType(source, R.id.ride_over_coupon_desc, "field 'couponDescTxtView'", TextView.class);
        target.olderLltView = Utils.findRequiredViewAsType(source, R.id.ride_over_older_llt, "field 'olderLltView'", LinearLayout.class);
        target.olderDescTxtView = Utils.findRequiredViewAsType(source, R.id.ride_over_older_desc, "field 'olderDescTxtView'", TextView.class);
        target.timeTxtView = Utils.findRequiredViewAsType(source, R.id.ride_over_time, "field 'timeTxtView'", TextView.class);
        // This follows the same find, cast, store and listen pattern as the discount row, here
        // sending taps to onReportRefundClick.
        view = Utils.findRequiredView(source, R.id.report_show_tv, "field 'reportLltView' and method 'onReportRefundClick'");
        target.reportLltView = Utils.castView(view, R.id.report_show_tv, "field 'reportLltView'", LinearLayout.class);
        this.reportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onReportRefundClick();
            }
        });
        target.reportTextView = Utils.findRequiredViewAsType(source, R.id.report_show_text, "field 'reportTextView'", TextView.class);
        target.reportMsgTextView = Utils.findRequiredViewAsType(source, R.id.report_show_msg, "field 'reportMsgTextView'", TextView.class);
        target.giftTxtView = Utils.findRequiredViewAsType(source, R.id.ride_over_gift, "field 'giftTxtView'", TextView.class);
        target.memberLltView = Utils.findRequiredViewAsType(source, R.id.ride_over_member_llt, "field 'memberLltView'", LinearLayout.class);
        target.memberDescTxtView = Utils.findRequiredViewAsType(source, R.id.ride_over_member_desc, "field 'memberDescTxtView'", TextView.class);
        target.priceTxtView = Utils.findRequiredViewAsType(source, R.id.ride_over_price, "field 'priceTxtView'", TextView.class);
        target.forceLltView = Utils.findRequiredViewAsType(source, R.id.ride_over_force_llt, "field 'forceLltView'", LinearLayout.class);
        target.forceTxtView = Utils.findRequiredViewAsType(source, R.id.ride_over_force_desc, "field 'forceTxtView'", TextView.class);
        target.forbiddenLltView = Utils.findRequiredViewAsType(source, R.id.ride_over_forbidden_llt, "field 'forbiddenLltView'", LinearLayout.class);
        target.forbiddenTxtView = Utils.findRequiredViewAsType(source, R.id.ride_over_forbidden_desc, "field 'forbiddenTxtView'", TextView.class);
        target.creditLltView = Utils.findRequiredViewAsType(source, R.id.ride_over_credit_llt, "field 'creditLltView'", LinearLayout.class);
        target.creditTxtView = Utils.findRequiredViewAsType(source, R.id.ride_over_credit_desc, "field 'creditTxtView'", TextView.class);
        target.bannerLltView = Utils.findRequiredViewAsType(source, R.id.ride_over_banner, "field 'bannerLltView'", LinearLayout.class);
        target.pointsTxtView = Utils.findRequiredViewAsType(source, R.id.ride_over_share_tv, "field 'pointsTxtView'", TextView.class);
        target.serviceAreaLlt = Utils.findRequiredViewAsType(source, R.id.ride_over_service_area_llt, "field 'serviceAreaLlt'", LinearLayout.class);
        target.serviceAreaTv = Utils.findRequiredViewAsType(source, R.id.ride_over_service_area_tv, "field 'serviceAreaTv'", TextView.class);
        // paddingView is bound as a plain View with no cast, so any widget type at this id is
        // accepted.
        target.paddingView = Utils.findRequiredView(source, R.id.ride_over_padding_v, "field 'paddingView'");
        // Tapping the wallet message calls walletPayClick on the activity. The view is also kept
        // in walletPayView so its listener can be cleared.
        view = Utils.findRequiredView(source, R.id.ride_over_wallet_msg2, "field 'walletMsgTxtView' and method 'walletPayClick'");
        target.walletMsgTxtView = Utils.castView(view, R.id.ride_over_wallet_msg2, "field 'walletMsgTxtView'", TextView.class);
        this.walletPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.walletPayClick();
            }
        });
        // The field is aliPayView but the stored reference is aliPayClickView. unbind clears the
        // listener through the latter name.
        view = Utils.findRequiredView(source, R.id.ali_pay, "field 'aliPayView' and method 'onAliPayViewClick'");
        target.aliPayView = Utils.castView(view, R.id.ali_pay, "field 'aliPayView'", TextView.class);
        this.aliPayClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onAliPayViewClick();
            }
        });
        target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tvReceive'", TextView.class);
        target.lltHlb = Utils.findRequiredViewAsType(source, R.id.llt_hlb_view, "field 'lltHlb'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ride_cost_reduction_llt, "field 'costReductionLlt' and method 'onCostReductionClick'");
        target.costReductionLlt = Utils.castView(view, R.id.ride_cost_reduction_llt, "field 'costReductionLlt'", LinearLayout.class);
        this.costReductionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onCostReductionClick();
            }
        });
        target.costReductionTv = Utils.findRequiredViewAsType(source, R.id.ride_cost_reduction_text, "field 'costReductionTv'", TextView.class);
        target.llForbiddenParkCost = Utils.findRequiredViewAsType(source, R.id.ll_forbidden_park_cost, "field 'llForbiddenParkCost'", LinearLayout.class);
        target.tvForbiddenParkCost = Utils.findRequiredViewAsType(source, R.id.tv_forbidden_park_cost, "field 'tvForbiddenParkCost'", TextView.class);
        target.tvForbiddenParkLabel = Utils.findRequiredViewAsType(source, R.id.tv_forbidden_park_label, "field 'tvForbiddenParkLabel'", TextView.class);
        // This is the last view that is both a field and a click target. Everything after it is
        // bound for its click only.
        view = Utils.findRequiredView(source, R.id.self_occupy_tip_tv, "field 'selfOccupyTipTv' and method 'onJumpOccupyExplain'");
        target.selfOccupyTipTv = Utils.castView(view, R.id.self_occupy_tip_tv, "field 'selfOccupyTipTv'", TextView.class);
        this.selfOccupyTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onJumpOccupyExplain();
            }
        });
        // These click-only views have no activity field, so their description mentions just the
        // method, and the only reference to each lives in this object. view2 is reused for all
        // five, and the previous value is already saved in its own field before each reassignment.
        View view2 = Utils.findRequiredView(source, R.id.ride_over_detail_tv, "method 'rideOverDetailClick'");
        this.rideOverDetailView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.rideOverDetailClick();
            }
        });
        view2 = Utils.findRequiredView(source, R.id.ride_over_credit_rule, "method 'onCreditRuleClick'");
        this.creditRuleView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onCreditRuleClick();
            }
        });
        view2 = Utils.findRequiredView(source, R.id.ride_over_forbidden_rule, "method 'onForbiddenRuleClick'");
        this.forbiddenRuleView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onForbiddenRuleClick();
            }
        });
        view2 = Utils.findRequiredView(source, R.id.hellobi_rule_look_over_tv, "method 'onLookOverRuleClick'");
        this.lookOverRuleView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onLookOverRuleClick();
            }
        });
        view2 = Utils.findRequiredView(source, R.id.ride_over_service_area_desc, "method 'onServiceAreaDesc'");
        this.serviceAreaDescView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onServiceAreaDesc();
            }
        });
    }

    /**
     * Subclasses that override unbind must call super, or the fields and listeners below stay
     * attached.
     */
    @CallSuper
    public void unbind() {
        // The activity is read once into a local. It is non-null only between construction and the
        // first unbind.
        RideOverActivity target = this.activity;
        if (target != null) {
            // Clearing activity before the rest marks the binding as spent, so any later call
            // falls through to the throw.
            this.activity = null;
            // Each activity field bound in the constructor is nulled, so the activity stops
            // holding the views. Activity code that reads these fields after unbind gets null.
            target.origCostTxtView = null;
            target.payPriceTxtView = null;
            target.discountLltView = null;
            target.discountTxtView = null;
            target.discountDescTxtView = null;
            target.couponLltView = null;
            target.couponDescTxtView = null;
            target.olderLltView = null;
            target.olderDescTxtView = null;
            target.timeTxtView = null;
            target.reportLltView = null;
            target.reportTextView = null;
            target.reportMsgTextView = null;
            target.giftTxtView = null;
            target.memberLltView = null;
            target.memberDescTxtView = null;
            target.priceTxtView = null;
            target.forceLltView = null;
            target.forceTxtView = null;
            target.forbiddenLltView = null;
            target.forbiddenTxtView = null;
            target.creditLltView = null;
            target.creditTxtView = null;
            target.bannerLltView = null;
            target.pointsTxtView = null;
            target.serviceAreaLlt = null;
            target.serviceAreaTv = null;
            target.paddingView = null;
            target.walletMsgTxtView = null;
            target.aliPayView = null;
            target.tvReceive = null;
            target.lltHlb = null;
            target.costReductionLlt = null;
            target.costReductionTv = null;
            target.llForbiddenParkCost = null;
            target.tvForbiddenParkCost = null;
            target.tvForbiddenParkLabel = null;
            target.selfOccupyTipTv = null;
            // Listeners are removed as well as references dropped, because each anonymous listener
            // captures the activity. Without setOnClickListener(null), a view that outlives this
            // binding would still call into the activity.
            this.discountView.setOnClickListener(null);
            this.discountView = null;
            this.reportView.setOnClickListener(null);
            this.reportView = null;
            this.walletPayView.setOnClickListener(null);
            this.walletPayView = null;
            this.aliPayClickView.setOnClickListener(null);
            this.aliPayClickView = null;
            this.costReductionView.setOnClickListener(null);
            this.costReductionView = null;
            this.selfOccupyTipView.setOnClickListener(null);
            this.selfOccupyTipView = null;
            this.rideOverDetailView.setOnClickListener(null);
            this.rideOverDetailView = null;
            this.creditRuleView.setOnClickListener(null);
            this.creditRuleView = null;
            this.forbiddenRuleView.setOnClickListener(null);
            this.forbiddenRuleView = null;
            this.lookOverRuleView.setOnClickListener(null);
            this.lookOverRuleView = null;
            this.serviceAreaDescView.setOnClickListener(null);
            this.serviceAreaDescView = null;
            return;
        }
        // This is only reached on a repeated call, since the constructor always leaves activity
        // non-null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
