/*
 * Holds one ride order's cost breakdown as read from JSON by the org.codehaus Jackson mapper, plus
 * a nested unit price; Lombok @Data supplies the accessors Jackson binds through, and unknown keys
 * are skipped.
 */
package com.cytavel.orderlibrary.riding.model.entity;

import lombok.Data;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class LastOrder {
    /**
     * Money amounts stay as strings exactly as received, so no numeric parsing or rounding happens
     * in this class.
     */
    private String inForbiddenPenalty;
    private String accountBalance;
    /**
     * 使用支付宝支付了订单
     */
    private boolean aliPayAgreementPay;
    private String balanceDiscount;
    /**
     * 自行车编号
     */
    private String bikeNo;
    /**
     * 车辆类型
     */
    private int bikeType;
    /**
     * 优惠券抵扣金额
     */
    private String couponDiscount;
    /**
     * 订单的创建时间
     */
    private long createTime;
    /**
     * Left null when the JSON lacks this key.
     */
    private EBikeUnitPrice evBikeUnitPrice;
    private String evPenalty;
    private String nonDesignatedAreaCost;
    /**
     * 超区费
     */
    private String outOfServiceAreaCost;
    private String inSaPenalty;
    private String ofSaPenalty;
    /**
     * 本次订单的orderGuid
     */
    private String orderGuid;
    private String otherDiscount;
    /**
     * 本次骑行订单共多少钱
     */
    private String price;
    /**
     * 骑行订单原始金额
     */
    private String rideOriCost;
    /**
     * 使用了骑行卡
     */
    private boolean hasRideCard;

    /**
     * Needs its own ignoreUnknown, because the outer class's annotation does not carry over to
     * nested types.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @Data
    public static class EBikeUnitPrice {
        /**
         * 单位时间单位价格
         */
        private String unitPrice;
        /**
         * 单价时间间隔
         */
        private String unitTime;
    }
}
