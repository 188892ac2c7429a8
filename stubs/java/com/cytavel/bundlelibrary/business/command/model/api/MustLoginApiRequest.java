// Replacement for the app's bundle library (outside code): a request whose answer's data is read
// into getDataClazz(). Sign-in stand-in: the user counts as logged in, so it is sent as any other.
package com.cytavel.bundlelibrary.business.command.model.api;

import android.content.Context;

import com.cytavel.bundlelibrary.business.command.ApiCallback;
import com.cytavel.corebundle.net.command.impl.ApiCommand;

import org.codehaus.jackson.annotate.JsonIgnore;

public abstract class MustLoginApiRequest<T> {
    private final String action;

    public MustLoginApiRequest(String action) {
        this.action = action;
    }

    @JsonIgnore
    public abstract Class<T> getDataClazz();

    public ApiCommand buildCmd(Context context, ApiCallback<T> callback) {
        return new ApiCommand(action, this, getDataClazz(), callback);
    }
}
