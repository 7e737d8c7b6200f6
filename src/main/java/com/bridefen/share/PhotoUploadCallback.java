/*
 * Receives the result of a Facebook photo upload, forwards it to a ShareCallback, and then posts a
 * toast through the owning FacebookShare's handler.
 */
package com.bridefen.share;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphObject;

class PhotoUploadCallback implements Request.Callback
{
    final FacebookShare owner;

    private final ShareCallback callback;

    PhotoUploadCallback(FacebookShare _owner, final ShareCallback callback2)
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
        // On success the callback gets the response's raw JSON text and the toast shows the
        // share_success string. On failure, both the callback and the toast get the SDK's error
        // message.
        if (error == null)
        {
            callback.onShareComplete(graphObject.getInnerJSONObject().toString());
            resultMsg = owner.context.getString(
                    ResourceIds.share_success);
        }
        else
        {
            resultMsg = error.getErrorMessage();
            callback.onShareError(new Exception(resultMsg));
        }
        owner.handler.post(new ToastRunnable(owner, resultMsg));
    }

}
