/*
 * Handles the result of a ride report call. On success it clears all stored ride data. Failure,
 * cancel and login errors do nothing, so the stored track stays for a later report.
 */
package com.cytavel.orderlibrary.riding.model.api;

import android.content.Context;

import com.cytavel.bundlelibrary.business.command.ApiCallback;
import com.cytavel.orderlibrary.riding.RideManager;

public class RideReportCallback implements ApiCallback<Object> {
    private Context context;

    public RideReportCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onFailed(int errCode, String errMsg) {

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

    @Override
    public void onApiSuccess(Object o) {

            RideManager.getInstance().clearRideData(context);

    }
}
