// Replacement for the user bundle's request (outside code): ends the no-password agreement.
package com.cytavel.userbundle.business.zmsign.model.api;

import com.cytavel.bundlelibrary.business.command.request.BaseApiRequest;

public class AliNoPasswordPayUnSignRequest extends BaseApiRequest {
    public AliNoPasswordPayUnSignRequest() {
        super("user.zmxy.aliPayAgreementUnSign");
    }
}
