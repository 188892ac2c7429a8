/*
 * Confirms payment for a finished ride. start packs the total price, agreement flag and bike type
 * into intent extras, and init reads them back into the presenter. The presenter then pushes the
 * price and switch state back through showPrice and setAgreementChecked. Switch toggles and taps
 * on the pay view go to the presenter, which picks the payment path from the switch state.
 */
package com.cytavel.orderlibrary.confirmpayment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytavel.bundlelibrary.business.activity.BaseBackActivity;
import com.cytavel.bundlelibrary.business.view.NoDoubleClickListener;
import com.cytavel.bundlelibrary.business.view.SwitchButton;
import com.cytavel.orderlibrary.R;
import com.cytavel.orderlibrary.R2;
import com.cytavel.orderlibrary.confirmpayment.presenter.ConfirmPaymentPresenter;
import com.cytavel.orderlibrary.confirmpayment.presenter.ConfirmPaymentPresenterImpl;

public class ConfirmPaymentActivity extends BaseBackActivity implements ConfirmPaymentPresenter.ConfirmPaymentView
{
    @BindView(R2.id.order_switchBtn)
    SwitchButton switchBtn;
    @BindView(R2.id.order_price_tv)
    TextView     priceTv;
    @BindView(R2.id.ali_pay)
    TextView     aliPayView;
    private ConfirmPaymentPresenter presenter;

    /**
     * The extra keys written here must match the ones init reads; a caller that omits them gets
     * the defaults used there.
     */
    public static void start(Context context, String totalPrice, boolean aliPayAgreementOpen, int bikeType)
    {
        Intent intent = new Intent(context, ConfirmPaymentActivity.class);
        intent.putExtra("totalPrice", totalPrice);
        intent.putExtra("aliPayAgreementOpen", aliPayAgreementOpen);
        intent.putExtra("bikeType", bikeType);
        context.startActivity(intent);
    }

    public int getTopBarId()
    {
        return R.id.top_bar;
    }

    @Override
    public void showPrice(String price)
    {
        priceTv.setText(price);
    }

    @Override
    public void setAgreementChecked(boolean checked)
    {
        switchBtn.setCheckedNoEvent(checked);
    }

    protected int getContentView()
    {
        return R.layout.order_activity_confirm_payment;
    }

    @Override
    protected void init()
    {
        super.init();
        // Views are bound before the presenter is built because loadOrder immediately calls
        // showPrice and setAgreementChecked, which would otherwise touch null view fields.
        setUnbinder(ButterKnife.bind(this));
        presenter = new ConfirmPaymentPresenterImpl(this, this);
        setPresenter(presenter);
        // Missing extras fall back to a false agreement flag and bike type 1, which the presenter
        // treats as the bike case rather than the ebike case.
        presenter.loadOrder(getIntent().getStringExtra("totalPrice"),
                getIntent().getBooleanExtra("aliPayAgreementOpen", false),
                getIntent().getIntExtra("bikeType", 1));
        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                presenter.onAgreementToggled(isChecked);
            }
        });
        aliPayView.setOnClickListener(new NoDoubleClickListener()
        {
            public void onNoDoubleClick(View v)
            {
                // The switch state is read at tap time, so the payment path follows whatever the
                // switch shows at that moment.
                presenter.onAliPayClicked(switchBtn.isChecked());
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        presenter = null;
    }
}
