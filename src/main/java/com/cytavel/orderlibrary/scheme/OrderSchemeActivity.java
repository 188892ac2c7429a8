package com.cytavel.orderlibrary.scheme;

import android.content.Intent;

import com.cytavel.bundlelibrary.scheme.SchemeActivity;
import com.cytavel.orderlibrary.confirmpayment.ConfirmPaymentActivity;

public class OrderSchemeActivity extends SchemeActivity {


    @Override
    public Intent resolveIntent(String host, String path) {
        Intent intent = null;
        // Only the host decides the target; path is ignored, and unmatched hosts return null. A
        // null host throws NullPointerException.
        switch (host){
            case "/confirm_payment":
                intent = new Intent(this, ConfirmPaymentActivity.class);
                break;
            default:
                break;

        }
        return intent;
    }

}
