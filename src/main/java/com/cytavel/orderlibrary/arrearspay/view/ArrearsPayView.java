/*
 * Builds the arrears payment panel: it inflates its layout, binds the views, wires a discount
 * RecyclerView, and turns taps on close, order detail, price help and pay, plus toggles of the
 * Alipay switch, into calls on one optional listener. The host fills it through setters: setTitle
 * picks a title by bike category, setPrice and setPay format text through string resources,
 * setDiscountInfo appends parsed discounts and refreshList tells the adapter to redraw. Because
 * setDiscountInfo does not notify the adapter, new discounts appear only after refreshList is
 * called.
 */
package com.cytavel.orderlibrary.arrearspay.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytavel.bundlelibrary.business.view.NoDoubleClickListener;
import com.cytavel.bundlelibrary.business.view.SwitchButton;
import com.cytavel.orderlibrary.R;
import com.cytavel.orderlibrary.arrearspay.model.DiscountInfo;
import com.cytavel.orderlibrary.arrearspay.adapter.ArrearsPayDiscountAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 欠费页面
 *
 */

public class ArrearsPayView extends LinearLayout
{
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.order_title_tv)
    TextView orderTitleTv;
    @BindView(R.id.order_detail_ll)
    LinearLayout orderDetailLl;
    @BindView(R.id.discount_recycler)
    RecyclerView discountRecyclerView;
    @BindView(R.id.price_question_tv)
    TextView priceQuestionTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.ali_no_password_line)
    View aliNoPasswordLineView;
    @BindView(R.id.alipay_agreement_rl)
    RelativeLayout alipayAgreementRl;
    @BindView(R.id.alipay_agreement_switch)
    SwitchButton alipayAgreementSwitch;
    @BindView(R.id.pay_tv)
    TextView payTv;
    
    /**
     * Optional; every handler checks it for null, so events before setBikeArrearsPayListener are
     * dropped.
     */
    private BikeArrearsPayListener listener;
    
    /**
     * Discount rows handed to the adapter; only setDiscountInfo adds to it and nothing here
     * removes entries, so calling it again for the same discount adds a second row.
     */
    private List<DiscountInfo> mDatas;
    
    private ArrearsPayDiscountAdapter adapter;
    
    /**
     * Kept from init for the string lookups in setPay, setPrice and setTitle.
     */
    private Context context;
    
    public ArrearsPayView(Context context)
    {
        super(context);
        init(context);
    }
    
    public ArrearsPayView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }
    
    public ArrearsPayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    
    private void init(Context context)
    {
       // Binding has to come first: the recycler and click setup below dereference the bound
       // fields.
       ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.order_view_arrears_pay,this));
        this.context = context;
        // The list is created before the adapter so the adapter is built with a non-null list.
        mDatas = new ArrayList<>();
        adapter = new ArrearsPayDiscountAdapter(context,mDatas);
        discountRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        discountRecyclerView.setAdapter(adapter);
        closeIv.setOnClickListener(new NoDoubleClickListener()
        {
            @Override
            public void onNoDoubleClick(View v)
            {
                if(listener != null)
                {
                    listener.onCloseClick();
                }
            }
        });
        
        orderDetailLl.setOnClickListener(new NoDoubleClickListener()
        {
            @Override
            public void onNoDoubleClick(View v)
            {
                if(listener != null)
                {
                    listener.onOrderDetailClick();
                }
            }
        });
        
        priceQuestionTv.setOnClickListener(new NoDoubleClickListener()
        {
            @Override
            public void onNoDoubleClick(View v)
            {
                if(listener != null)
                {
                    listener.onPriceQuestionClick();
                }
            }
        });
        
        // A plain checked-change listener rather than NoDoubleClickListener, so toggles reach the
        // listener with the new state.
        alipayAgreementSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(listener != null)
                {
                    listener.onAlipayNoPasswordChecked(isChecked);
                }
            }
        });
        payTv.setOnClickListener(new NoDoubleClickListener()
        {
            @Override
            public void onNoDoubleClick(View v)
            {
                if(listener != null)
                {
                    listener.onPayClick();
                }
            }
        });
    }
    
    public void refreshList()
    {
        adapter.notifyDataSetChanged();
    }
    
    public void setAlipayAgreement(boolean isChecked)
    {
        alipayAgreementSwitch.setCheckedNoEvent(isChecked);
    }
    public void setBikeArrearsPayListener(BikeArrearsPayListener listener)
    {
        this.listener = listener;
    }
    
    /**
     * Adds a discount entry when the amount parses to a non-zero number.
     *
     * @param discountType  name of the discount
     * @param discountPrice discount amount as text
     */
    public void setDiscountInfo(String discountType, String discountPrice)
    {
        // Null or empty amounts are skipped before parsing.
        if(TextUtils.isEmpty(discountPrice))
        {
            return;
        }
        try
        {
            // For example "3.5" adds a row worth 3.5, "0" or "0.00" parses to 0.0 and is skipped,
            // and "abc" throws NumberFormatException, which is caught and logged so no row is
            // added.
            double newVal = Double.parseDouble(discountPrice);
            if(newVal == 0)
            {
                return;
            }
            DiscountInfo discountInfo = new DiscountInfo();
            discountInfo.setDiscountName(discountType);
            discountInfo.setDiscountNum(newVal);
            mDatas.add(discountInfo);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        
    }
    
    public void setPay(String text)
    {
        // The amount text is passed as the format argument of the order_pay string.
        payTv.setText(context.getString(R.string.order_pay,text));
    }
    
    public void setPrice(String text)
    {
        // Same pattern as setPay, using the order_total_price string.
        priceTv.setText(context.getString(R.string.order_total_price,text));
    }
    
    public void setTitle(int bikeCategory)
    {
        // Category 1 and 2 choose the bike and e-bike titles; any other value leaves the current
        // title unchanged.
        if(bikeCategory == 1)
        {
            orderTitleTv.setText(context.getString(R.string.order_bike_to_pay));
        }else if(bikeCategory == 2)
        {
            orderTitleTv.setText(context.getString(R.string.order_ebike_to_pay));
        }
    }
    
    public void showAlipayAgreement(boolean show)
    {
        // The agreement row and its separator line are shown or hidden together, using GONE so
        // they take no space when hidden.
        alipayAgreementRl.setVisibility(show ? View.VISIBLE : View.GONE);
        aliNoPasswordLineView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
    
    /**
     * Callbacks for the panel; onAlipayNoPasswordChecked receives the switch state after a toggle.
     */
    public interface BikeArrearsPayListener
    {
        
        void onCloseClick();
        /**
         * 查看详情
         */
        void onOrderDetailClick();
        
        /**
         * 价格常见问题
         */
        void onPriceQuestionClick();
        
        /**
         * AlipayNoPassword
         */
        void onAlipayNoPasswordChecked(boolean isChecked);
        
        /**
         * PayClick
         */
        void onPayClick();
    }
}
