/*
 * Inflates the success popup layout into this LinearLayout, binds its child views, and forwards
 * taps on the close icon and the buy text to one optional listener. The host sets the listener,
 * fills the card description and buy-button text, and toggles the buy-card block with showBuyCard.
 * Every constructor goes through init, so the views are bound before any setter can run.
 */
package com.cytavel.orderlibrary.arrearspay.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytavel.bundlelibrary.business.view.NoDoubleClickListener;
import com.cytavel.orderlibrary.R;

/**
 * 欠费成功弹窗
 *
 */

public class ArrearsPaySuccessView extends LinearLayout
{
    
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.buy_card_rl)
    RelativeLayout buyCardRl;
    @BindView(R.id.card_description_tv)
    TextView cardDescriptionTv;
    @BindView(R.id.goto_buy_tv)
    TextView gotoBuyTv;
    
    /**
     * May stay null; each click handler checks it, so taps before setBikeArrearsPaySuccess do
     * nothing.
     */
    private BikeArrearsPaySuccessListener listener;
    
    public ArrearsPaySuccessView(Context context)
    {
        super(context);
        init(context);
    }
    
    public ArrearsPaySuccessView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }
    
    public ArrearsPaySuccessView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    
    private void init(Context context)
    {
       // inflate with this as root attaches the layout and returns this view, so the binding
       // searches this view's own children; the bound fields below are null until this line runs.
       ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.order_view_arrears_pay_success,this));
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
        
        gotoBuyTv.setOnClickListener(new NoDoubleClickListener()
        {
            @Override
            public void onNoDoubleClick(View v)
            {
                if(listener != null)
                {
                    listener.onBuyCard() ;
                }
            }
        });
    }
    
    public void setBikeArrearsPaySuccess(BikeArrearsPaySuccessListener listener)
    {
        this.listener = listener;
    }
    
    public void setCardDescription(String text)
    {
        cardDescriptionTv.setText(text);
    }
    
    public void setGotoBuy(String text)
    {
        gotoBuyTv.setText(text);
    }
    
    /**
     * GONE rather than INVISIBLE, so a hidden buy-card block takes no layout space.
     */
    public void showBuyCard(boolean show)
    {
        if(show)
        {
            buyCardRl.setVisibility(VISIBLE);
        }else{
            buyCardRl.setVisibility(GONE);
        }
    }
    
    public interface BikeArrearsPaySuccessListener
    {
        void onCloseClick();
        void onBuyCard();
    }
}
