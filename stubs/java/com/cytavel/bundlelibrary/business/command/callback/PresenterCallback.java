// Replacement for the app's bundle library (outside code): a callback that only needs success.
package com.cytavel.bundlelibrary.business.command.callback;

import com.cytavel.bundlelibrary.business.presenter.common.AbstractPresenter;

public class PresenterCallback<T> extends ApiCallback<T> {
    public PresenterCallback(AbstractPresenter presenter) {
        super(presenter);
    }

    @Override
    public void onApiSuccess() {
        onSuccess();
    }

    public void onSuccess() {
    }
}
