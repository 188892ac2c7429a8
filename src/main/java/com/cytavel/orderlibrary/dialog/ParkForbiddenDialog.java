/*
 * Builds a chained-setter dialog that warns about parking in or near a forbidden area. The
 * one-argument constructor inflates and binds the layout, and the cost setters store values.
 * setForbiddenType then formats the title and content from those values right away, so the costs
 * must be set before the type. Closing only dismisses; confirming dismisses and then notifies the
 * listener.
 */
package com.cytavel.orderlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytavel.orderlibrary.R;
import com.cytavel.orderlibrary.R2;

public class ParkForbiddenDialog extends Dialog
{
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.tv_content)
    TextView  tvContent;
    @BindView(R2.id.tv_title)
    TextView  tvTitle;
    @BindView(R2.id.tv_confirm)
    TextView  tvConfirm;
    private int             forbiddenType;
    private String          costCount;
    private String          costAmount;
    private ConfirmListener listener;

    public ParkForbiddenDialog(@NonNull Context context)
    {
        // Only this constructor inflates and binds the views; the two-argument one leaves every
        // view field null.
        this(context, R.style.loadingdialog);
        initView(context);
    }

    public ParkForbiddenDialog(@NonNull Context context, int themeResId)
    {
        super(context, themeResId);
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    private Spanned formatHtml(int resId, Object... params)
    {
        // Formats the string resource with the given arguments and parses the result as HTML,
        // using the context saved by initView.
        return Html.fromHtml(context.getResources().getString(resId, params));
    }

    public static ParkForbiddenDialog create(Context context)
    {
        return new ParkForbiddenDialog(context);
    }

    private Context context;

    private void initView(Context context)
    {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.order_dialog_park_forbidden, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        // The back key can dismiss the dialog, but taps outside it cannot.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    public ParkForbiddenDialog setForbiddenType(final int forbiddenType)
    {
        this.forbiddenType = forbiddenType;
        // Text is formatted immediately from the current cost fields, so later setCostAmount or
        // setCostCount calls don't change what is shown; a type outside 1 to 4 leaves the text as
        // laid out.
        switch (forbiddenType)
        {
            case 1:
                tvTitle.setText(formatHtml(R.string.dialog_title_in_forbidden_area));
                tvContent.setText(formatHtml(R.string.dialog_content_forbidden_area_cost_count_1, costAmount));
                break;
            case 2:
                tvTitle.setText(formatHtml(R.string.dialog_title_forbidden_area_cost_count_2, costCount));
                tvContent.setText(formatHtml(R.string.dialog_content_forbidden_area_cost_count_2));
                break;
            case 3:
                tvTitle.setText(formatHtml(R.string.dialog_title_in_forbidden_area));
                tvContent.setText(formatHtml(R.string.dialog_content_forbidden_area_not_cost));
                break;
            case 4:
                tvTitle.setText(formatHtml(R.string.dialog_near_forbidden_area_warn_title));
                // A missing or zero amount picks the no-cost text: "0" and "0.00" both parse to
                // 0.0, while "3.5" is inserted into the warning; a non-numeric amount throws.
                if (costAmount == null || Double.valueOf(costAmount) == 0.0)
                {
                    tvContent.setText(formatHtml(R.string.dialog_near_forbidden_area_warn_content_2));
                }
                else
                {
                    tvContent.setText(formatHtml(R.string.dialog_near_forbidden_area_warn_content, costAmount));
                }
                break;
        }
        return this;
    }

    public ParkForbiddenDialog setListener(ConfirmListener listener)
    {
        this.listener = listener;
        return this;
    }

    public ParkForbiddenDialog setCostCount(String costCount)
    {
        this.costCount = costCount;
        return this;
    }

    public ParkForbiddenDialog setCostAmount(String costAmount)
    {
        this.costAmount = costAmount;
        return this;
    }

    @OnClick(R2.id.iv_close)
    public void onClose()
    {
        dismiss();
    }

    @OnClick(R2.id.tv_confirm)
    public void onConfirmClick()
    {
        // Dismiss comes first, so the listener runs with the dialog already closing.
        dismiss();
        if (listener != null)
        {
            listener.onConfirm();
        }
    }

    public interface ConfirmListener
    {
        void onConfirm();
    }
}
