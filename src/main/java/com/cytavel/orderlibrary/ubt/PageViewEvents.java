/*
 * Holds shared page-view log constants. The two popup events have the same page name and category
 * and differ only in the flag added with addFlag, so that flag is what tells the two deduction
 * modes apart in the logs.
 */
package com.cytavel.orderlibrary.ubt;

import com.cytavel.bundlelibrary.ubt.PageViewLogEvent;

public class PageViewEvents {
    public static final PageViewLogEvent rulePage = new PageViewLogEvent("APP_规则页","规则");
    //APP支付成功后禁停区弹窗，自动扣费模式
    public static final PageViewLogEvent autoDeductNoParkingPopup = new PageViewLogEvent("APP_支付成功后禁停区弹窗","禁停区").addFlag("扣费模式","自动扣费模式");
    //APP支付成功后禁停区弹窗，人工扣费模式
    public static final PageViewLogEvent manualDeductNoParkingPopup = new PageViewLogEvent("APP_支付成功后禁停区弹窗","禁停区").addFlag("扣费模式","人工扣费模式");
    public static final PageViewLogEvent rideOverPage = new PageViewLogEvent("APP_单车骑行结束页","骑行");
}
