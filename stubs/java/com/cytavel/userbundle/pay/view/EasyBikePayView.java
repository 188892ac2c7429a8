// Replacement for the user bundle's pay picker (outside code): the price and one button per pay
// type (tagged with the type), each calling onChange(type).
package com.cytavel.userbundle.pay.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EasyBikePayView extends LinearLayout {
    private static final String[] PAY_TYPE_NAMES = {"WeChat Pay", "Alipay"};

    private final TextView priceView;
    private OnPayChangeListener listener;

    public EasyBikePayView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        priceView = new TextView(context);
        addView(priceView);
        for (int i = 0; i < PAY_TYPE_NAMES.length; i++) {
            final int type = i + 1;
            Button button = new Button(context);
            button.setText(PAY_TYPE_NAMES[i]);
            button.setTag(type);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onChange(type);
                    }
                }
            });
            addView(button);
        }
    }

    public void setPayPrice(String price) {
        priceView.setText(price);
    }

    public void setOnPayChangeListener(OnPayChangeListener listener) {
        this.listener = listener;
    }

    public interface OnPayChangeListener {
        void onChange(int type);
    }
}
