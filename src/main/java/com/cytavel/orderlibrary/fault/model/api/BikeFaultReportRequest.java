/*
 * Fault report for the "user.fault.report" method, built on MustLoginApiRequest, whose response
 * data is read as an Integer. Its fields describe the fault, the ride and where it happened.
 * Lombok supplies chained setters, so a caller can write new
 * BikeFaultReportRequest().setBikeNo(no).setLat(lat). Primitive fields default to 0 or false when
 * never set, so lat, lng, bikePickType and schedule go out as zero.
 */
package com.cytavel.orderlibrary.fault.model.api;

import com.cytavel.bundlelibrary.business.command.model.api.MustLoginApiRequest;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

@Data
@ToString
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class BikeFaultReportRequest extends MustLoginApiRequest<Integer> {

    public BikeFaultReportRequest() {
        super("user.fault.report");
    }

    /**
     * Class token matching the Integer type argument given to MustLoginApiRequest.
     */
    public Class<Integer> getDataClazz() {
        return Integer.class;
    }

    /**
     * 车辆编号
     */
    private String bikeNo;
    /**
     * 故障描述
     */
    private String faultDesc;
    /**
     * 故障类型
     */
    private String faultType;
    /**
     * 订单号
     */
    private String rideId;
    /**
     * 汇报图片
     */
    private String photo;
    /**
     * 纬度
     */
    private double lat;
    /**
     * 经度
     */
    private double lng;
    /**
     * 是否需要退款
     */
    private boolean needRefund;
    /**
     * 取车方式
     */
    private int bikePickType;
    private int schedule;

}
