/*
 * Shows a cancelable dialog about a service-area condition, with an image, a title, a message, a
 * close icon and a confirm text. The one-argument constructor, also reached through createDialog,
 * inflates the layout and binds the five view fields through ButterKnife. showAreaState then fills
 * those views for state 1 or 2, and setConfirmListener supplies the confirm callback. Close
 * dismisses the dialog itself, while confirm only calls the listener, so the listener decides
 * whether the dialog goes away. Both setters return this, so a caller can chain
 * createDialog(ctx).showAreaState(1, false, price).setConfirmListener(l) before show().
 */
package com.cytavel.orderlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytavel.orderlibrary.R;
import com.cytavel.orderlibrary.R2;

public class ServiceAreaDialog extends Dialog {

    @BindView(R2.id.close_iv)
    ImageView closeIv;

    @BindView(R2.id.content_tv)
    TextView contentTv;

    @BindView(R2.id.title_tv)
    TextView titleTv;

    @BindView(R2.id.confirm_tv)
    TextView confirmTv;

    @BindView(R2.id.service_area_iv)
    ImageView serviceAreaIv;

    private Context context;

    /**
     * Last state passed to showAreaState, stored even when it is neither 1 nor 2.
     */
    private int areaType;

    /**
     * Passes the loadingdialog theme on through the two-argument constructor, then runs initView;
     * the two-argument constructor by itself only hands the theme to Dialog.
     */
    public ServiceAreaDialog(@NonNull Context context) {
        this(context, R.style.loadingdialog);
        initView(context);
    }

    public ServiceAreaDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static ServiceAreaDialog createDialog(Context context) {
        return new ServiceAreaDialog(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflated with no parent because the dialog window becomes its parent once setContentView
        // runs.
        View view = LayoutInflater.from(context).inflate(R.layout.order_dialog_service_area, null);
        // Fills the @BindView fields and attaches the close and confirm handlers, so it has to run
        // before showAreaState touches any view.
        ButterKnife.bind(this, view);
        setContentView(view);
        // The back key cancels the dialog, but a tap outside its window does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    /**
     * State 1 shows the "out" image and texts, and state 2 the "edge" ones. Any other value only
     * records areaType and keeps whatever the layout or a previous call set. withCost decides
     * whether outPrice goes into the title (true) or the message (false). Returns this for
     * chaining.
     */
    public ServiceAreaDialog showAreaState(int state, boolean withCost, String outPrice) {
        areaType = state;
        switch (state) {
            case 1:
                serviceAreaIv.setImageResource(R.drawable.bike_icon_service_area_out);
                if (withCost) {
                    // getString formats outPrice into the string's placeholder, so with state 1
                    // and withCost true the price shows in the title and the message takes no
                    // argument.
                    titleTv.setText(getContext().getString(R.string.str_service_area_out_title_second, outPrice));
                    contentTv.setText(getContext().getString(R.string.str_service_area_out_msg_second));
                } else {
                    titleTv.setText(getContext().getString(R.string.str_service_area_out_title_first));
                    contentTv.setText(getContext().getString(R.string.str_service_area_out_msg_first, outPrice));
                }
                break;
            case 2:
                serviceAreaIv.setImageResource(R.drawable.bike_icon_service_area_edge);
                if (withCost) {
                    titleTv.setText(getContext().getString(R.string.str_service_area_edge_title_second, outPrice));
                    contentTv.setText(getContext().getString(R.string.str_service_area_edge_msg_second));
                } else {
                    titleTv.setText(getContext().getString(R.string.str_service_area_edge_title_first));
                    contentTv.setText(getContext().getString(R.string.str_service_area_edge_msg_first, outPrice));
                }
                break;
            default:
        }
        return this;
    }

    @OnClick(R2.id.close_iv)
    public void onClose() {
        dismiss();
    }

    @OnClick(R2.id.confirm_tv)
    public void onConfirmClick() {
        // With no listener set, a confirm tap does nothing and the dialog stays open.
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }

    private OnConfirmListener confirmListener;

    public ServiceAreaDialog setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    /**
     * Callback for the confirm text; the dialog does not dismiss itself before or after calling
     * it.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }

}
