/*
 * Shows a short Toast with a message fixed at construction. The resource-id constructor resolves
 * the string at once, and callers post the runnable to the share's handler so that it is shown.
 */
package com.bridefen.share;

import android.widget.Toast;

public class ToastRunnable implements Runnable
{
    private String message;

    final ShareAbstract share;

    public ToastRunnable(final ShareAbstract _share, final int resId)
    {
        share = _share;
        message = _share.context.getString(resId);
    }

    public ToastRunnable(final ShareAbstract _share, final String msg)
    {
        share = _share;
        message = msg;
    }

    @Override
    public void run()
    {

        Toast.makeText(share.context, message, Toast.LENGTH_SHORT).show();
    }

}
