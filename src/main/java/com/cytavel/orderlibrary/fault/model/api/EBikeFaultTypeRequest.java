/*
 * Request for the "user.ev.fault.typeList" method, built on MustLoginApiRequest, returning a
 * FaultTypeList, the type getDataClazz reports. pageType is set through a chained Lombok setter
 * and stays 0 when never set.
 */
package com.cytavel.orderlibrary.fault.model.api;

import com.cytavel.bundlelibrary.business.command.model.api.MustLoginApiRequest;
import com.cytavel.orderlibrary.fault.model.data.FaultTypeList;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

@Data
@ToString
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class EBikeFaultTypeRequest extends MustLoginApiRequest<FaultTypeList> {

    public EBikeFaultTypeRequest() {
        super("user.ev.fault.typeList");
    }

    /**
     * Class token matching the FaultTypeList type argument given to MustLoginApiRequest.
     */
    public Class<FaultTypeList> getDataClazz() {
        return FaultTypeList.class;
    }

    /**
     * 页面筛选
     */
    private int pageType;

}
