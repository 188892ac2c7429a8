// Replacement for the user bundle's entity (outside code): a deposit pre-order and the server's
// answer to it.
package com.cytavel.userbundle.business.deposit.model.entity;

import lombok.Data;

@Data
public class DepositPreOrder {
    private String action = "user.deposit.preOrder";
    private String amount;
    private int type;
    private String cityCode;
    private String adCode;
}
