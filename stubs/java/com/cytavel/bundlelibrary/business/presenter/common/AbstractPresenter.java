// Replacement for the app's bundle library (outside code): the base of the presenters.
package com.cytavel.bundlelibrary.business.presenter.common;

import android.content.Context;

import com.cytavel.bundlelibrary.business.presenter.base.BasePresenter;

public abstract class AbstractPresenter implements BasePresenter {
    protected Context context;
    private final LoadingView view;
    private boolean destroyed;

    public AbstractPresenter(Context context, LoadingView view) {
        this.context = context;
        this.view = view;
    }

    public Context getContext() {
        return context;
    }

    public String getString(int resId, Object... args) {
        return args.length == 0 ? context.getString(resId) : context.getString(resId, args);
    }

    protected LoadingView getView() {
        return view;
    }

    public boolean isDestroy() {
        return destroyed;
    }

    /**
     * Failure handling shared by the API callbacks: loading ends and a message view shows the
     * server's message.
     */
    public void onApiFailed(int code, String message) {
        if (destroyed) {
            return;
        }
        view.hideLoading();
        if (view instanceof MessageView) {
            ((MessageView) view).showMessage(message);
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        release();
    }

    public void release() {
    }
}
