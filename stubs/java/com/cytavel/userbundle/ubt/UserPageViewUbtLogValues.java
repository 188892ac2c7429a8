// Replacement for the user bundle's analytics events (outside code).
package com.cytavel.userbundle.ubt;

import com.cytavel.bundlelibrary.ubt.PageViewLogEvent;

public final class UserPageViewUbtLogValues {
    public static final PageViewLogEvent PV_DEPOSIT_PAY_BIKE = new PageViewLogEvent("APP_deposit_pay", "bike");
    public static final PageViewLogEvent PV_DEPOSIT_PAY_EBIKE = new PageViewLogEvent("APP_deposit_pay", "ebike");

    private UserPageViewUbtLogValues() {
    }
}
