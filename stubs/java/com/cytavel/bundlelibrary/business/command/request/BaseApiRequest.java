// Replacement for the app's bundle library (outside code): a request whose answer has no data.
package com.cytavel.bundlelibrary.business.command.request;

public class BaseApiRequest extends ApiRequest {
    public BaseApiRequest(String action) {
        super(action);
    }
}
