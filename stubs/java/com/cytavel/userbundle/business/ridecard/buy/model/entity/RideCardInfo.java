// Replacement for the user bundle's entity (outside code): a ride card of the account.
package com.cytavel.userbundle.business.ridecard.buy.model.entity;

import lombok.Data;

@Data
public class RideCardInfo {
    private int platform;
    private int cardStatus;
    private boolean canBuy;
    private long remainDays;
    private String cardTitle;
}
