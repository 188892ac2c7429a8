/*
 * Shared ClickBtnLogEvent constants, each built once from two string labels and reused wherever
 * these clicks are logged.
 */
package com.cytavel.orderlibrary.ubt2;

import com.cytavel.bundlelibrary.ubt.ClickBtnLogEvent;

public class OrderClickBtnLogEvents {

    /**
     * The constants come in pairs that share the first label, and the _ADVERT member of each pair
     * differs only in its second label.
     */
    public static final ClickBtnLogEvent CLICK_AREA_OUT_RULE_RIDEOVER_ADVERT = new ClickBtnLogEvent("APP_点击区外规则", "APP_单车骑行结束页弹窗");
    public static final ClickBtnLogEvent CLICK_AREA_OUT_RULE_RIDEOVER = new ClickBtnLogEvent("APP_点击区外规则", "APP_单车骑行结束页");
    public static final ClickBtnLogEvent CLICK_AREA_EDGE_RULE_RIDEOVER_ADVERT = new ClickBtnLogEvent("APP_点击超区规则", "APP_单车骑行结束页弹窗");
    public static final ClickBtnLogEvent CLICK_AREA_EDGE_RULE_RIDEOVER = new ClickBtnLogEvent("APP_点击超区规则", "APP_单车骑行结束页");
    public static final ClickBtnLogEvent CLICK_FORBIDDEN_RULE_RIDEOVER_ADVERT = new ClickBtnLogEvent("APP_点击禁停区规则", "APP_单车骑行结束页弹窗");
    public static final ClickBtnLogEvent CLICK_FORBIDDEN_RULE_RIDEOVER = new ClickBtnLogEvent("APP_点击禁停区规则", "APP_单车骑行结束页");

}
