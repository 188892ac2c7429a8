/*
 * Holds a serialisable configuration read from JSON, with unknown properties ignored and Lombok
 * generating accessors, toString, and equality that excludes superclass fields.
 */
package com.cytavel.orderlibrary.riding.model.entity;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@EqualsAndHashCode(callSuper = false)
public class EnvelopConfig implements Serializable{
    private int freeTime;
    private String maxAmount;
    private int validRideTime;
    private boolean active;
}
