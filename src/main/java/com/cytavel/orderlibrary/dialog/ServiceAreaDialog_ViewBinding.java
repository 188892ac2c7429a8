/*
 * Connects a ServiceAreaDialog to its inflated content view. The constructor looks up five views
 * by id, casts each into the matching dialog field and wires click handlers on the close and
 * confirm views to onClose and onConfirmClick. A missing view or one of the wrong type makes the
 * lookup throw, with the quoted field name in the message. unbind reverses the work, clearing the
 * fields and listeners so the dialog and its views no longer hold each other, and it may run only
 * once.
 */
package com.cytavel.orderlibrary.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytavel.orderlibrary.R;

public class ServiceAreaDialog_ViewBinding implements Unbinder {
  private ServiceAreaDialog target;

  /**
   * Kept so unbind can remove the click listeners set on these views.
   */
  private View closeView;
  private View confirmView;

  @UiThread
  public ServiceAreaDialog_ViewBinding(ServiceAreaDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onClose'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap calls onClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    // These views need no click handler, so the lookup and the cast happen in one call.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'onConfirmClick'");
    target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    target.serviceAreaIv = Utils.findRequiredViewAsType(source, R.id.service_area_iv, "field 'serviceAreaIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceAreaDialog target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeIv = null;
    target.contentTv = null;
    target.titleTv = null;
    target.confirmTv = null;
    target.serviceAreaIv = null;

    // The listeners hold target, so they are removed as well as the field references.
    closeView.setOnClickListener(null);
    closeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
