/*
 * Relays a broadcast to one registered callback: onReceive calls onPaySuccess only when the intent
 * action matches, ignoring case, and a listener has been set.
 */
package com.cytavel.orderlibrary.arrearspay.receiver;

import android.content.Context;
import android.content.Intent;

import com.cytavel.bundlelibrary.business.receiver.BaseReceiver;

/**
 * 欠费支付成功的广播
 *
 */

public class ArrearsPaySuccessReceiver extends BaseReceiver
{
    private ArrearsPaySuccessListener listener;
    
    public void setListener(ArrearsPaySuccessListener listener)
    {
        this.listener = listener;
    }
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // A null action makes equalsIgnoreCase return false, so such intents are ignored, as are
        // any that arrive before setListener.
        if("receiver.arrearspaysuccess.action".equalsIgnoreCase(intent.getAction()) && listener != null)
        {
            listener.onPaySuccess();
        }
    }
    
    public interface ArrearsPaySuccessListener
    {
        void onPaySuccess();
    }
}
