/*
 * Jackson-mapped record of one reported fault issue with type, subType and des, plus Lombok
 * accessors. The convenience constructors leave subType null, and unknown JSON fields are skipped.
 */
package com.cytavel.orderlibrary.fault.model.data;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import lombok.Data;
import lombok.NoArgsConstructor;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@NoArgsConstructor
public class FaultReportIssue {
    private Integer type;
    private Integer subType;
    private String des;

    public FaultReportIssue(int type){
        this.type = type;
    }

    public FaultReportIssue(int type, String des){
        this.type = type;
        this.des = des;
    }
}
