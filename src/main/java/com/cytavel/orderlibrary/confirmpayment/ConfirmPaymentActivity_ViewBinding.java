/*
 * Binds the confirmation screen's three views by id into the activity's fields and clears them
 * again on unbind.
 */
package com.cytavel.orderlibrary.confirmpayment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytavel.bundlelibrary.business.view.SwitchButton;
import com.cytavel.orderlibrary.R;

public class ConfirmPaymentActivity_ViewBinding implements Unbinder
{
    private ConfirmPaymentActivity target;

    @UiThread
    public ConfirmPaymentActivity_ViewBinding(ConfirmPaymentActivity target, View source)
    {
        this.target = target;

        // Each lookup throws if the view is absent from the layout or has another type, so a
        // layout edit fails at bind time rather than later.
        target.switchBtn = Utils.findRequiredViewAsType(source, R.id.order_switchBtn, "field 'switchBtn'", SwitchButton.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.order_price_tv, "field 'priceTv'", TextView.class);
        target.aliPayView = Utils.findRequiredViewAsType(source, R.id.ali_pay, "field 'aliPayView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ConfirmPaymentActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.switchBtn = null;
        target.priceTv = null;
        target.aliPayView = null;
    }
}
