// Replacement for the app's bundle library (outside code): a request to the API server, sent
// under its action name with its own fields as JSON; its answer carries no data.
package com.cytavel.bundlelibrary.business.command.request;

import android.content.Context;

import com.cytavel.bundlelibrary.business.command.ApiCallback;
import com.cytavel.corebundle.net.command.impl.ApiCommand;

public class ApiRequest {
    private final String action;

    public ApiRequest(String action) {
        this.action = action;
    }

    public ApiCommand buildCmd(Context context, ApiCallback<Object> callback) {
        return new ApiCommand(action, this, null, callback);
    }
}
