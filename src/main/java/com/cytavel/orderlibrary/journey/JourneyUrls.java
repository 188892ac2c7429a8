/*
 * Builds journey-detail web URLs from the environment's base URL, an order number and a creation
 * time; for example, order A1 at 1700 gives base + "/A1?createTime=1700".
 */
package com.cytavel.orderlibrary.journey;

import com.cytavel.environmentbundle.EnvUrls;

public class JourneyUrls
{
    public static String journeyDetailUrl(String orderNo, long orderCreatedTime)
    {
        return EnvUrls.getUrl("journey/detail") + "/" + orderNo + "?createTime=" + orderCreatedTime;
    }

    /**
     * Same URL with a fixed bikeType=e query parameter appended.
     */
    public static String bikeJourneyDetailUrl(String orderNo, long orderCreatedTime)
    {
        return EnvUrls.getUrl("journey/detail") + "/" + orderNo + "?createTime=" + orderCreatedTime + "&bikeType=e";
    }
}
