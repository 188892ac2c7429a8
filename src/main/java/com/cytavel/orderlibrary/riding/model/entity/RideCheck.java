/*
 * Holds the bill of one finished ride as a plain Jackson bean. Lombok's @Data generates the
 * accessors, equals, hashCode and toString, so the JSON keys must match these field names.
 */
package com.cytavel.orderlibrary.riding.model.entity;

import java.math.BigDecimal;

import lombok.Data;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Ride-over bill as handed to RideOverActivity in the "rideCheck" extra. Unknown JSON fields are
 * skipped. Amounts the presenter computes with are BigDecimal; amounts it parses or shows stay
 * strings as received.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class RideCheck {
    private String orderGuid;
    private String bikeNo;
    /**
     * 1 bike, 2 e-bike
     */
    private int bikeType;
    private long createTime;
    /**
     * 骑行时长（分钟）
     */
    private int rideTime;
    /**
     * Base charge of the ride. The tests build rides with 3 here, and 0 makes the ride-over screen
     * print its free-ride text.
     */
    private BigDecimal rideConst;
    private BigDecimal origCost;
    private BigDecimal couponDiscount;
    private int discountType;
    private String discountDesc;
    private String discountMoney;
    /**
     * Fee amounts kept as text. In the ride-over pay total, an unparsable or empty value such as
     * "abc" or "" is left out and does not fail the page.
     */
    private String penalty;
    private String forceReturnBikeCost;
    private String olderFreeDiscount;
    private String randomReduction;
    private String reductionUrl;
    private boolean notInNormalPark;
    private boolean inForbiddenParkArea;
    private boolean inForbiddenFineAuto;
    private boolean triggerForbiddenAreaCost;
    private String inForbiddenPenalty;
    /**
     * Numeric fee for the no-parking zone. With automatic fining on, 0 switches the dialog to its
     * no-cost text.
     */
    private double inForbiddenPrice;
    private String inForbiddenCreditScore;
    private boolean showNormalParkText;
    private int normParkFlag;
    private boolean serviceAreaOut;
    private boolean serviceAreaEdge;
    private boolean serviceAreaOutTimesForCost;
    private boolean sendback;
    private String outPrice;
    private long orderPoint;
    private long userAllPoint;
    private boolean enableReportFault;
    private boolean aliPayAgreementPay;
    private boolean hasRedEnvelope;
    private BigDecimal contributedMoney;
    private BigDecimal totalContributedMoney;
    private String contributionCopy;
    private long vipExpireDate;
}
