// Replacement for the user bundle's analytics events (outside code): the payment result event.
package com.cytavel.userbundle.ubt;

import com.talrelia.ckubt.event.UBTEvent;

public final class UserPaymentUbtLogValues {
    private UserPaymentUbtLogValues() {
    }

    public static UBTEvent getPayment(int payType, int resultCode, String category, double amount) {
        return new UBTEvent("payment", null)
                .addParam("payType", String.valueOf(payType))
                .addParam("result", String.valueOf(resultCode))
                .addParam("category", category)
                .addParam("amount", String.valueOf(amount));
    }
}
