/*
 * Jackson-mapped fault type entry. The explicit setIsUploadImg sits beside Lombok's generated
 * setUploadImg, so a JSON property named isUploadImg has a matching setter.
 */
package com.cytavel.orderlibrary.fault.model.data;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class FaultTypeInfo {
    private int typeCode;
    private String typeName;
    private String typeIconPath;
    private boolean isUploadImg;

    public void setIsUploadImg(boolean isUploadImg) {
        this.isUploadImg = isUploadImg;
    }
}
