// Replacement for the analytics library (outside code): an event name with its parameters.
package com.talrelia.ckubt.event;

import java.util.LinkedHashMap;
import java.util.Map;

public class UBTEvent {
    private final String name;
    private final Map<String, String> params = new LinkedHashMap<>();

    public UBTEvent(String name, String description) {
        this.name = name;
        addParam("description", description);
    }

    public UBTEvent addParam(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    public String toString() {
        return name + params;
    }
}
