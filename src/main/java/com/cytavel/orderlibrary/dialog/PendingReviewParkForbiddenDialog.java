/*
 * Shows a two-button dialog for a forbidden-area parking charge that is still pending review. Like
 * the other parking dialog, only the one-argument constructor inflates and binds the layout.
 * setCostCount must run before setForbiddenType, because the count is formatted into the content
 * at that moment. The left button reports onCancel, the right one onConfirm, and the close icon
 * just dismisses.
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

public class PendingReviewParkForbiddenDialog extends Dialog
{
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.tv_content)
    TextView  tvContent;
    @BindView(R2.id.tv_title)
    TextView  tvTitle;
    @BindView(R2.id.tv_right_btn)
    TextView  tvRightBtn;
    @BindView(R2.id.tv_left_btn)
    TextView  tvLeftBtn;
    private int                   forbiddenType;
    private String                costCount;
    private PendingReviewListener listener;

    public PendingReviewParkForbiddenDialog(@NonNull Context context)
    {
        // Binding happens only here; a dialog made with the two-argument constructor has null view
        // fields.
        this(context, R.style.loadingdialog);
        initView(context);
    }

    public PendingReviewParkForbiddenDialog(@NonNull Context context, int themeResId)
    {
        super(context, themeResId);
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    private Spanned formatHtml(int resId, Object... params)
    {
        return Html.fromHtml(context.getResources().getString(resId, params));
    }

    public static PendingReviewParkForbiddenDialog create(Context context)
    {
        return new PendingReviewParkForbiddenDialog(context);
    }

    private Context context;

    private void initView(Context context)
    {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.order_dialog_pending_review_park_forbidden, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        // The back key can dismiss the dialog, but touching outside it cannot.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    public PendingReviewParkForbiddenDialog setForbiddenType(final int forbiddenType)
    {
        this.forbiddenType = forbiddenType;
        // Types 1 and 2 pick different content strings, both filled with costCount; the title and
        // button labels are left as laid out, and any other type changes nothing.
        switch (forbiddenType)
        {
            case 1:
                tvContent.setText(formatHtml(R.string.dialog_pending_cost_content_forbidden_area_count_1,
                  costCount));
                break;
            case 2:
                tvContent.setText(formatHtml(R.string.dialog_pending_cost_content_forbidden_area_count_2,
                  costCount));
                break;
        }
        return this;
    }

    public PendingReviewParkForbiddenDialog setListener(PendingReviewListener listener)
    {
        this.listener = listener;
        return this;
    }

    public PendingReviewParkForbiddenDialog setCostCount(String costCount)
    {
        this.costCount = costCount;
        return this;
    }

    @OnClick(R2.id.iv_close)
    public void onClose()
    {
        // Closing sends no callback, unlike the two buttons.
        dismiss();
    }

    @OnClick(R2.id.tv_left_btn)
    public void onLeftClick()
    {
        // Each button dismisses before calling the listener; with no listener set, the tap only
        // closes the dialog.
        dismiss();
        if (listener != null)
        {
            listener.onCancel();
        }
    }

    @OnClick(R2.id.tv_right_btn)
    public void onRightClick()
    {
        dismiss();
        if (listener != null)
        {
            listener.onConfirm();
        }
    }

    public interface PendingReviewListener
    {
        void onConfirm();
        void onCancel();
    }
}
