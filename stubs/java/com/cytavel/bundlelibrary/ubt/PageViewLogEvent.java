// Replacement for the app's bundle library (outside code): a page view event.
package com.cytavel.bundlelibrary.ubt;

import com.talrelia.ckubt.event.UBTEvent;

public class PageViewLogEvent extends UBTEvent {
    private final String page;

    public PageViewLogEvent(String page, String category) {
        super(page, null);
        this.page = page;
        addParam("category", category);
    }

    public PageViewLogEvent addFlag(String key, String value) {
        addParam(key, value);
        return this;
    }

    /**
     * A copy of this event with the ad source added; this event stays as it is.
     */
    public PageViewLogEvent andAdSource(String adSource) {
        PageViewLogEvent copy = new PageViewLogEvent(page, null);
        copy.getParams().putAll(getParams());
        return copy.addFlag("adSource", adSource);
    }
}
