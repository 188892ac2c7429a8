// Replacement for the user bundle's pay presenter contract (outside code).
package com.cytavel.userbundle.pay.presenter;

import com.cytavel.bundlelibrary.business.presenter.base.BasePresenter;
import com.cytavel.bundlelibrary.business.presenter.common.FinishView;
import com.cytavel.bundlelibrary.business.presenter.common.LoadingView;

public interface PayPresenter extends BasePresenter {
    interface View extends LoadingView {
    }

    interface PayView extends View, FinishView {
    }
}
