// Replacement for the app's bundle library (outside code): one choice of a selection list.
package com.cytavel.bundlelibrary.business.view.swh.model.entity;

import lombok.Data;

@Data
public class SelectItemData {
    private String text;
    private int type;
    private int subType;
    private boolean selected;

    public SelectItemData(String text, int type, int subType) {
        this.text = text;
        this.type = type;
        this.subType = subType;
    }
}
