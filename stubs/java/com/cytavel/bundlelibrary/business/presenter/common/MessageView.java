// Replacement for the app's bundle library (outside code): a toast and an alert.
package com.cytavel.bundlelibrary.business.presenter.common;

public interface MessageView {
    void showMessage(String message);

    /**
     * An alert with a confirm button and, when cancelText is not null, a cancel button.
     */
    void showAlert(int type, String message, String title, String confirmText, String cancelText,
                   OnConfirmListener confirmListener, OnCancelListener cancelListener);

    interface OnConfirmListener {
        void onConfirm();
    }

    interface OnCancelListener {
        void onCancel();
    }
}
