// Replacement for the app's bundle library (outside code): what ApiCommand answers to.
package com.cytavel.bundlelibrary.business.command;

public interface ApiCallback<T> {
    void onApiSuccess(T data);

    void onFailed(int errCode, String errMsg);

    void onCanceled();

    boolean isDestroy();

    void notLoginOrTokenInvalidError();
}
