// Replacement for the app's bundle library (outside code): an API callback bound to a presenter.
package com.cytavel.bundlelibrary.business.command.callback;

import com.cytavel.bundlelibrary.business.presenter.common.AbstractPresenter;

public class ApiCallback<T> implements com.cytavel.bundlelibrary.business.command.ApiCallback<T> {
    protected final AbstractPresenter presenter;

    public ApiCallback(AbstractPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onApiSuccess(T data) {
        onApiSuccess();
    }

    public void onApiSuccess() {
    }

    @Override
    public void onFailed(int errCode, String errMsg) {
        presenter.onApiFailed(errCode, errMsg);
    }

    @Override
    public void onCanceled() {
    }

    @Override
    public boolean isDestroy() {
        return presenter.isDestroy();
    }

    @Override
    public void notLoginOrTokenInvalidError() {
    }
}
