// Replacement for the app's core bundle (outside code): sends a request to the in-process API
// server and delivers its answer to the callback.
package com.cytavel.corebundle.net.command.impl;

import com.cytavel.bundlelibrary.business.command.ApiCallback;
import com.cytavel.common.util.JsonUtils;
import com.cytavel.corebundle.net.server.ApiServer;

import org.codehaus.jackson.JsonNode;

public class ApiCommand implements com.cytavel.corebundle.net.command.inter.ApiCommand {
    private final String action;
    private final Object request;
    private final Class<?> dataClazz;
    private final ApiCallback callback;

    public ApiCommand(String action, Object request, Class<?> dataClazz, ApiCallback<?> callback) {
        this.action = action;
        this.request = request;
        this.dataClazz = dataClazz;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void execute() {
        if (callback.isDestroy()) {
            callback.onCanceled();
            return;
        }
        String answer = ApiServer.getInstance().handle(action, JsonUtils.toJson(request));
        JsonNode response = JsonUtils.fromJson(answer, JsonNode.class);
        int code = response.path("code").getIntValue();
        if (code != 0) {
            callback.onFailed(code, response.path("msg").getTextValue());
            return;
        }
        JsonNode data = response.path("data");
        callback.onApiSuccess(dataClazz == null || data.isMissingNode()
                ? null : JsonUtils.fromJson(data.toString(), dataClazz));
    }
}
