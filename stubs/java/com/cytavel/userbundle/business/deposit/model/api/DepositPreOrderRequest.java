// Replacement for the user bundle's request (outside code): asks the API server for a pre-order.
package com.cytavel.userbundle.business.deposit.model.api;

import com.cytavel.bundlelibrary.business.command.model.api.MustLoginApiRequest;
import com.cytavel.userbundle.business.deposit.model.entity.DepositPreOrder;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class DepositPreOrderRequest extends MustLoginApiRequest<DepositPreOrder> {
    private int type;
    private String amount;
    private String adCode;
    private String cityCode;

    public DepositPreOrderRequest(String action) {
        super(action);
    }

    @Override
    public Class<DepositPreOrder> getDataClazz() {
        return DepositPreOrder.class;
    }
}
