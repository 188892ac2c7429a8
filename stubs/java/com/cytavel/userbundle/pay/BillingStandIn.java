// Plain stand-in for the payment services (deposit, balance and no-password pay), not rebuilt: every
// payment answers unpaid. Only a test's own call to setPaidForTest makes it answer paid.
package com.cytavel.userbundle.pay;

import android.util.Log;

public final class BillingStandIn {
    public static final int PAID = 0;
    public static final int UNPAID = -2;

    private static boolean paid;

    private BillingStandIn() {
    }

    public static void setPaidForTest(boolean paidForTest) {
        paid = paidForTest;
    }

    public static int pay(String kind, int payType, String amount) {
        int code = paid ? PAID : UNPAID;
        Log.i("BillingStandIn", kind + " pay, type " + payType + ", amount " + amount + ": " + message(code));
        return code;
    }

    public static String message(int code) {
        return code == PAID ? "Payment successful" : "Payment not completed";
    }
}
