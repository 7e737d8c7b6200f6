/*
 * Receives the result of a Facebook status update request, reports it to the given ShareCallback,
 * and then shows it as a toast through the owner's handler.
 */
package com.bridefen.share;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphObject;

/**
 * 更新状态回调处理
 *
 */
class StatusUpdateCallback implements Request.Callback
{
    final FacebookShare owner;

    private final ShareCallback callback;

    StatusUpdateCallback(final FacebookShare _owner, final ShareCallback callback2)
    {
        owner = _owner;
        callback = callback2;
    }

    @Override
    public void onCompleted(Response response)
    {
        FacebookRequestError error = response.getError();
        GraphObject graphObject = response.getGraphObject();
        String resultMsg;
        // In both branches the toast is posted after the callback. It shows the share_success text
        // on success and the SDK's error message on failure, and that message also becomes the
        // Exception passed to onShareError.
        if (error == null)
        {
            resultMsg = owner.context.getString(
                    ResourceIds.share_success);
            callback.onShareComplete(graphObject.getInnerJSONObject().toString());
        }
        else
        {
            resultMsg = error.getErrorMessage();
            callback.onShareError(new Exception(resultMsg));
        }
        owner.handler.post(new ToastRunnable(owner, resultMsg));
    }

}
