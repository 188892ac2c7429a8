/*
 * Request holding an amount for the API method "user.deposit.aliPayAgreementPreOrder". Lombok adds
 * getters, chained setters, toString, and an equals that includes base fields.
 */
package com.cytavel.orderlibrary.fault.model.api;

import com.cytavel.bundlelibrary.business.command.request.BaseApiRequest;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@ToString
@EqualsAndHashCode(callSuper = true)
public class AliNoPasswordPayPreOrderRequest extends BaseApiRequest {

    /**
     * 金额
     */
    private String amount;

    public AliNoPasswordPayPreOrderRequest() {
        super("user.deposit.aliPayAgreementPreOrder");
    }
}
