// Replacement for the user bundle's account manager (outside code): asks the API server for the
// account's funds info.
package com.cytavel.userbundle.account;

import android.content.Context;

import com.cytavel.bundlelibrary.business.command.ApiCallback;
import com.cytavel.bundlelibrary.business.command.model.api.MustLoginApiRequest;
import com.cytavel.common.log.Logger;
import com.cytavel.userbundle.account.model.entity.FundsInfo;

public class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public void loadFundsInfo(Context context, FundsInfoCallback callback) {
        loadFundsInfo(context, true, callback);
    }

    public void loadFundsInfo(Context context, boolean refresh, final FundsInfoCallback callback) {
        new MustLoginApiRequest<FundsInfo>("user.account.fundsInfo") {
            @Override
            public Class<FundsInfo> getDataClazz() {
                return FundsInfo.class;
            }
        }.buildCmd(context, new ApiCallback<FundsInfo>() {
            @Override
            public void onApiSuccess(FundsInfo info) {
                callback.onFundsInfoLoaded(info);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                Logger.log("funds info failed: " + errCode + " " + errMsg);
            }

            @Override
            public void onCanceled() {
            }

            @Override
            public boolean isDestroy() {
                return false;
            }

            @Override
            public void notLoginOrTokenInvalidError() {
            }
        }).execute();
    }

    public interface FundsInfoCallback {
        void onFundsInfoLoaded(FundsInfo info);
    }
}
