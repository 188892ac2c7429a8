/*
 * Binds the pending-review dialog's five views and routes taps on the close, right and left views
 * to onClose, onRightClick and onLeftClick through debouncing listeners. The three clickable views
 * are kept so that unbind can detach their listeners after clearing the fields.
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

public class PendingReviewParkForbiddenDialog_ViewBinding implements Unbinder
{
    private PendingReviewParkForbiddenDialog target;

    /**
     * Held only so unbind can clear this view's click listener; the same holds for the two fields
     * below.
     */
    private View closeButton;

    private View rightButton;

    private View leftButton;

    @UiThread
    public PendingReviewParkForbiddenDialog_ViewBinding(final PendingReviewParkForbiddenDialog target, View source)
    {
        this.target = target;

        View view;
        // A single lookup feeds both the typed field and the click wiring; a missing or mistyped
        // view throws during binding.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClose'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        closeButton = view;
        // Debouncing drops a repeat tap that arrives before the previous click has been handled,
        // so a fast double tap yields one callback.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClose();
            }
        });
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The right view maps to onRightClick, which reports onConfirm.
        view = Utils.findRequiredView(source, R.id.tv_right_btn, "field 'tvRightBtn' and method 'onRightClick'");
        target.tvRightBtn = Utils.castView(view, R.id.tv_right_btn, "field 'tvRightBtn'", TextView.class);
        rightButton = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onRightClick();
            }
        });
        // The left view maps to onLeftClick, which reports onCancel.
        view = Utils.findRequiredView(source, R.id.tv_left_btn, "field 'tvLeftBtn' and method 'onLeftClick'");
        target.tvLeftBtn = Utils.castView(view, R.id.tv_left_btn, "field 'tvLeftBtn'", TextView.class);
        leftButton = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onLeftClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        PendingReviewParkForbiddenDialog target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivClose = null;
        target.tvContent = null;
        target.tvTitle = null;
        target.tvRightBtn = null;
        target.tvLeftBtn = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the dialog.
        closeButton.setOnClickListener(null);
        closeButton = null;
        rightButton.setOnClickListener(null);
        rightButton = null;
        leftButton.setOnClickListener(null);
        leftButton = null;
    }
}
