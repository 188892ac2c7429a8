// Replacement for the user bundle's entity (outside code): the account's funds, as the API server
// answers them.
package com.cytavel.userbundle.account.model.entity;

import com.cytavel.userbundle.business.ridecard.buy.model.entity.RideCardInfo;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class FundsInfo {
    public static final int TYPE_FREEDEPOSIT_BUYCARD = 2;
    public static final int TYPE_FREEDEPOSIT_ZMXY = 4;

    private double accountBalance;
    private double deposit;
    private int inFreeDeptType;
    private int notifyCardDays;
    private boolean aliPayAgreementOpen;
    private List<RideCardInfo> rideCardList = new ArrayList<>();
}
