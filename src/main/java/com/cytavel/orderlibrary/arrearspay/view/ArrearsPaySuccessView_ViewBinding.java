/*
 * Fills the four annotated view fields of ArrearsPaySuccessView by id lookup and clears them again
 * on unbind. Each lookup throws if the view is missing or has another type, so the layout must
 * contain all four ids with matching types.
 */
package com.cytavel.orderlibrary.arrearspay.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytavel.orderlibrary.R;

public class ArrearsPaySuccessView_ViewBinding implements Unbinder {
  private ArrearsPaySuccessView target;

  @UiThread
  public ArrearsPaySuccessView_ViewBinding(ArrearsPaySuccessView target) {
    // With no separate source, the view itself is the root searched for children.
    this(target, target);
  }

  @UiThread
  public ArrearsPaySuccessView_ViewBinding(ArrearsPaySuccessView target, View source) {
    this.target = target;

    target.closeIv = Utils.findRequiredViewAsType(source, R.id.close_iv,
        "field 'closeIv'", ImageView.class);
    target.buyCardRl = Utils.findRequiredViewAsType(source, R.id.buy_card_rl,
        "field 'buyCardRl'", RelativeLayout.class);
    target.cardDescriptionTv = Utils.findRequiredViewAsType(source, R.id.card_description_tv,
        "field 'cardDescriptionTv'", TextView.class);
    target.gotoBuyTv = Utils.findRequiredViewAsType(source, R.id.goto_buy_tv,
        "field 'gotoBuyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArrearsPaySuccessView target = this.target;
    // A second unbind throws, since target is cleared on the first call before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeIv = null;
    target.buyCardRl = null;
    target.cardDescriptionTv = null;
    target.gotoBuyTv = null;
  }
}
