package com.cytavel.orderlibrary.scheme;

import android.content.Intent;

import com.cytavel.bundlelibrary.scheme.SchemeActivity;
import com.cytavel.orderlibrary.confirmpayment.ConfirmPaymentActivity;

public class OrderSchemeActivity extends SchemeActivity {


    @Override
    public Intent resolveIntent(String route, String query) {
        Intent intent = null;
        // Only the route decides the target; query is ignored, and unmatched routes return null. A
        // null route throws NullPointerException.
        switch (route){
            case "/confirm_payment":
                intent = new Intent(this, ConfirmPaymentActivity.class);
                break;
            default:
                break;

        }
        return intent;
    }

}
