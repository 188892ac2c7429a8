// Replacement for the user bundle's balance pay contract (outside code).
package com.cytavel.userbundle.balance.pay;

import com.cytavel.userbundle.account.model.entity.FundsInfo;

public interface BalancePayPresenter {
    void payBalance(FundsInfo fundsInfo);

    void release();
}
