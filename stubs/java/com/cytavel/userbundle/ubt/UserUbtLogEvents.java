// Replacement for the user bundle's analytics events (outside code).
package com.cytavel.userbundle.ubt;

import com.talrelia.ckubt.event.UBTEvent;

public final class UserUbtLogEvents {
    public static final UBTEvent CLICK_MIANMI_ORDERPAGE = new UBTEvent("click_mianmi_orderpage", "no-password switch on the order page");

    private UserUbtLogEvents() {
    }
}
