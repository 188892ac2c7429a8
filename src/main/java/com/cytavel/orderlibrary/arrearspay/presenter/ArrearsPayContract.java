/*
 * Declares the presenter calls for showing the arrears payment dialog for a last order and for
 * closing every dialog it has opened.
 */
package com.cytavel.orderlibrary.arrearspay.presenter;

import com.cytavel.bundlelibrary.business.presenter.base.BasePresenter;
import com.cytavel.orderlibrary.riding.model.entity.LastOrder;

public interface ArrearsPayContract extends BasePresenter {
    /**
     * 显示不同车型欠费支付
     */
    void showArrearsPay(LastOrder lastOrder);

    /**
     * 关闭各种弹窗
     */
    void dismissDialogs();
}
