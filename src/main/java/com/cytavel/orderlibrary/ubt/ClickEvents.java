/*
 * Holds shared event constants for click logging. Each is built once when the class loads and
 * passed to UbtUtils.onEvent where the click happens. UBTEvent pairs an event key with a
 * description, and ClickBtnLogEvent takes three labels.
 */
package com.cytavel.orderlibrary.ubt;

import com.talrelia.ckubt.event.UBTEvent;
import com.cytavel.bundlelibrary.ubt.ClickBtnLogEvent;

public class ClickEvents {
    public static final UBTEvent lifeHallEntryClick = new UBTEvent("click_orderpage_lifehall", "点击骑行结束页Acme生活馆入口");//点击骑行结束页生活馆入口
    public static final UBTEvent dispatchRuleClick = new UBTEvent("click_dispatch_endpage", "点击app骑行结束页调度费规则详情");//点击app骑行结束页调度费规则详情
    public static final UBTEvent renewClick = new UBTEvent("click_orderpage_renew", "点击骑行结束页续卡、充值或邀请好友入口");//点击骑行结束页续卡、充值或邀请好友入口
    public static final UBTEvent faultReportExposure = new UBTEvent("pv_fast_faultreport", "快速报障弹窗的曝光量");//快速报障弹窗的曝光量
    public static final UBTEvent faultReportClick = new UBTEvent("click_fast_faultreport", "点击快速报障弹窗各按钮");//点击快速报障弹窗各按钮
    public static final UBTEvent lifeHallEntry = new UBTEvent("ride_over_hello_life_house", "骑行结束页进入Acme生活馆");//骑行结束页进入生活馆

    public static final ClickBtnLogEvent noParkingExplain = new ClickBtnLogEvent("APP_禁停区订单完成后弹窗_禁停区说明","APP_禁停区订单完成后弹窗","禁停区");
    public static final ClickBtnLogEvent unlockRideNoParking = new ClickBtnLogEvent("APP_禁停区订单完成后弹窗_开锁骑走","APP_禁停区订单完成后弹窗","禁停区");

    //app首页,点击支付按钮
    public static final ClickBtnLogEvent payButtonClick = new ClickBtnLogEvent("APP_支付@price元","APP_首页_支付台","支付");
    //app首页支付结果弹窗，点击去买卡
    public static final ClickBtnLogEvent buyCardClick = new ClickBtnLogEvent("APP_去买卡","APP_首页_支付结果弹窗","平台");
    //app首页支付结果弹窗
    public static final ClickBtnLogEvent buyCouponGiftClick = new ClickBtnLogEvent("APP_购买券礼包","APP_首页_支付结果弹窗","平台");
    //app首页，点击费用有疑问
    public static final ClickBtnLogEvent feeQuestionClick = new ClickBtnLogEvent("APP_费用有疑问","APP_首页_支付台","平台");
    //欠费支付台，点击关闭
    public static final ClickBtnLogEvent closePayClick = new ClickBtnLogEvent("APP_关闭支付台","APP_欠费支付台","平台");

}
