package com.cytavel.orderlibrary.arrearspay;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import com.cytavel.bundlelibrary.business.presenter.common.MessageView;
import com.cytavel.userbundle.pay.presenter.PayPresenter;

/**
 * The host screen that creates ArrearsPayPresenter, as the app does: it hands itself in as the
 * message view and the loading view.
 */
public class ArrearsHostActivity extends Activity implements MessageView, PayPresenter.View {
    public boolean loading;

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAlert(int type, String message, String title, String confirmText, String cancelText,
                          OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).show();
    }

    @Override
    public void showLoading() {
        loading = true;
    }

    @Override
    public void hideLoading() {
        loading = false;
    }
}
