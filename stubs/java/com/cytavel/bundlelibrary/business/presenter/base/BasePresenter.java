// Replacement for the app's bundle library (outside code): a presenter's lifecycle hooks.
package com.cytavel.bundlelibrary.business.presenter.base;

public interface BasePresenter {
    void onResume();

    void onDestroy();
}
