/*
 * Holds one discount row, a name and a signed amount, read from JSON that may carry unknown
 * fields; Lombok adds the accessors.
 */
package com.cytavel.orderlibrary.arrearspay.model;

import lombok.Data;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class DiscountInfo {
    private String discountName;
    private double discountNum;
}
