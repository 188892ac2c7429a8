/*
 * Fills the ten annotated view fields of ArrearsPayView by looking up each id under a source view,
 * and nulls them all on unbind. The switch is looked up as the library SwitchButton type and the
 * separator line as a plain View, so each layout id must exist with a matching type or the lookup
 * throws. unbind may run once; afterwards the view's fields are null and calls such as setPrice
 * would fail.
 */
package com.cytavel.orderlibrary.arrearspay.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytavel.bundlelibrary.business.view.SwitchButton;
import com.cytavel.orderlibrary.R;

public class ArrearsPayView_ViewBinding implements Unbinder {
  private ArrearsPayView target;

  @UiThread
  public ArrearsPayView_ViewBinding(ArrearsPayView target) {
    // Uses the view itself as the root to search.
    this(target, target);
  }

  @UiThread
  public ArrearsPayView_ViewBinding(ArrearsPayView target, View source) {
    this.target = target;

    target.closeIv = Utils.findRequiredViewAsType(source, R.id.close_iv,
        "field 'closeIv'", ImageView.class);
    target.orderTitleTv = Utils.findRequiredViewAsType(source, R.id.order_title_tv,
        "field 'orderTitleTv'", TextView.class);
    target.orderDetailLl = Utils.findRequiredViewAsType(source, R.id.order_detail_ll,
        "field 'orderDetailLl'", LinearLayout.class);
    target.discountRecyclerView = Utils.findRequiredViewAsType(source, R.id.discount_recycler,
        "field 'discountRecyclerView'", RecyclerView.class);
    target.priceQuestionTv = Utils.findRequiredViewAsType(source, R.id.price_question_tv,
        "field 'priceQuestionTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv,
        "field 'priceTv'", TextView.class);
    // findRequiredView without a type check, because the field is declared as View.
    target.aliNoPasswordLineView = Utils.findRequiredView(source, R.id.ali_no_password_line,
        "field 'aliNoPasswordLineView'");
    target.alipayAgreementRl = Utils.findRequiredViewAsType(source, R.id.alipay_agreement_rl,
        "field 'alipayAgreementRl'", RelativeLayout.class);
    target.alipayAgreementSwitch = Utils.findRequiredViewAsType(source, R.id.alipay_agreement_switch,
        "field 'alipayAgreementSwitch'", SwitchButton.class);
    target.payTv = Utils.findRequiredViewAsType(source, R.id.pay_tv,
        "field 'payTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArrearsPayView target = this.target;
    // Guards against double unbind; target is cleared before the fields, so a second call always
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the view references held by the target.
    target.closeIv = null;
    target.orderTitleTv = null;
    target.orderDetailLl = null;
    target.discountRecyclerView = null;
    target.priceQuestionTv = null;
    target.priceTv = null;
    target.aliNoPasswordLineView = null;
    target.alipayAgreementRl = null;
    target.alipayAgreementSwitch = null;
    target.payTv = null;
  }
}
