/*
 * Binds the two TextView fields of a discount row holder to views found in the row by id, and
 * clears them again on unbind. The constructor keeps the holder as target. unbind can succeed only
 * once, because a second call finds target null and throws.
 */
package com.cytavel.orderlibrary.arrearspay.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytavel.orderlibrary.R;

public class ArrearsPayDiscountAdapter$DiscountViewHolder_ViewBinding implements Unbinder {
    private ArrearsPayDiscountAdapter.DiscountViewHolder target;

    @UiThread
    public ArrearsPayDiscountAdapter$DiscountViewHolder_ViewBinding(ArrearsPayDiscountAdapter.DiscountViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the row or is not a TextView, so
        // the row layout must contain both views.
        target.discountNameTv = Utils.findRequiredViewAsType(source, R.id.discount_name_tv, "field 'discountNameTv'", TextView.class);
        target.discountNumTv = Utils.findRequiredViewAsType(source, R.id.discount_num_tv, "field 'discountNumTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArrearsPayDiscountAdapter.DiscountViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.discountNameTv = null;
        target.discountNumTv = null;
    }
}
