/*
 * Binds the parking warning dialog's four views and wires its close and confirm views to onClose
 * and onConfirmClick through debouncing click listeners; unbind clears the fields and detaches
 * both listeners.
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

public class ParkForbiddenDialog_ViewBinding implements Unbinder
{
    private ParkForbiddenDialog target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View closeButton;

    private View confirmButton;

    @UiThread
    public ParkForbiddenDialog_ViewBinding(final ParkForbiddenDialog target, View source)
    {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler, and castView then checks that
        // the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClose'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        closeButton = view;
        // The debouncing listener ignores a second tap that lands before the first click has been
        // handled.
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
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onConfirmClick'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        confirmButton = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onConfirmClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ParkForbiddenDialog target = this.target;
        // Unbinding twice throws because target is already null.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivClose = null;
        target.tvContent = null;
        target.tvTitle = null;
        target.tvConfirm = null;

        // Listeners are removed so the views no longer reach the dialog through the click
        // handlers.
        closeButton.setOnClickListener(null);
        closeButton = null;
        confirmButton.setOnClickListener(null);
        confirmButton = null;
    }
}
