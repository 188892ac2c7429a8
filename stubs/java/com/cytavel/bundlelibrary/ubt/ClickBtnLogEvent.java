// Replacement for the app's bundle library (outside code): a button click event.
package com.cytavel.bundlelibrary.ubt;

import com.talrelia.ckubt.event.UBTEvent;

public class ClickBtnLogEvent extends UBTEvent {
    public ClickBtnLogEvent(String button, String page) {
        this(button, page, null);
    }

    public ClickBtnLogEvent(String button, String page, String business) {
        super(button, null);
        addParam("page", page);
        addParam("business", business);
    }
}
