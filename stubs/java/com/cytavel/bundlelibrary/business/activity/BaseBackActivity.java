// Replacement for the app's bundle library (outside code): the base of screens with a back bar.
// It sets the content view, makes the top bar go back, runs init() then loadData(), forwards
// resume and destroy to the presenter, and unbinds the views on destroy.
package com.cytavel.bundlelibrary.business.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.cytavel.bundlelibrary.business.presenter.base.BasePresenter;
import com.cytavel.bundlelibrary.business.presenter.common.ErrorMessageView;
import com.cytavel.bundlelibrary.business.presenter.common.FinishView;
import com.cytavel.bundlelibrary.business.presenter.common.LoadingView;
import com.cytavel.bundlelibrary.business.presenter.common.LoginView;
import com.cytavel.bundlelibrary.business.presenter.common.MessageView;

import butterknife.Unbinder;

public abstract class BaseBackActivity extends Activity
        implements LoadingView, MessageView, ErrorMessageView, LoginView, FinishView {
    private BasePresenter presenter;
    private Unbinder unbinder;
    private ProgressDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        View topBar = findViewById(getTopBarId());
        if (topBar != null) {
            topBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        init();
        loadData();
    }

    protected abstract int getContentView();

    public int getTopBarId() {
        return View.NO_ID;
    }

    protected void init() {
    }

    protected void loadData() {
    }

    public void setPresenter(BasePresenter presenter) {
        this.presenter = presenter;
    }

    public void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        if (loading == null) {
            loading = new ProgressDialog(this);
        }
        loading.show();
    }

    @Override
    public void hideLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAlert(int type, String message, String title, String confirmText, String cancelText,
                          final OnConfirmListener confirmListener, final OnCancelListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (confirmListener != null) {
                            confirmListener.onConfirm();
                        }
                    }
                });
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                }
            });
        }
        builder.show();
    }
}
