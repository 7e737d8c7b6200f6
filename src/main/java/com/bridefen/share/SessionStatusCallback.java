/*
 * Forwards each Facebook session state change, along with its state and exception, unchanged to
 * the owning FacebookShare's onSessionStateChanged.
 */
package com.bridefen.share;

import com.facebook.Session;
import com.facebook.SessionState;

class SessionStatusCallback implements Session.StatusCallback
{

    final FacebookShare owner;

    SessionStatusCallback(final FacebookShare _owner)
    {
        owner = _owner;
    }

    @Override
    public void call(final Session session, SessionState state,
            Exception exception)
    {
        owner.onSessionStateChanged(session, state, exception);
    }

}
