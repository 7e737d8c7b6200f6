/*
 * Callback handed to the online reading service so it can ask the app for a logon result code and
 * the readable message for a code.
 */
package com.bridefen.android.screen.phone.home;

import com.bridefen.android.operation.AccountApi;
import com.bridefen.android.screen.phone.ErrorHandler;
import com.bridefen.android.screen.phone.MyApplication;

class ReaderServiceCallback extends com.bridefen.android.online.aidl.OnlineNetCallBackStub {

    final ReaderServiceConnection connection;

    ReaderServiceCallback(ReaderServiceConnection readerserviceconnection) {
        connection = readerserviceconnection;
    }

    public int getCode() {
        // Each call runs ensureLogon with the shared application context.
        return AccountApi.getInstance().ensureLogon(MyApplication.appContext2);
    }

    public String getMessage(int code) {
        return ErrorHandler.getErrorMessage(MyApplication.appContext2, code);
    }
}
