/*
 * Signs a user in through Facebook's OAuth dialog and then posts text or photo updates with the
 * Facebook Android SDK. getAuthorizeUrl builds the dialog address. handleAuthorizeRedirect reads
 * the token from the redirect, stores it through ShareTokenStore, opens a Session with it and
 * reports the outcome to authListener. sendStatus and sendStatusWithPic first check isAuthorized,
 * then send an asynchronous request whose result goes to a StatusUpdateCallback or a
 * PhotoUploadCallback. Session lookup is shared through getOrOpenSession, and user-facing messages
 * are posted to handler as ToastRunnables.
 */
package com.bridefen.share;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.android.Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FacebookShare extends ShareAbstract
{
    private final String authType = "oauth";

    public static final String SUCCESS_URL = "fbconnect://success";

    public static final String EXPIRES_IN_KEY = "expires_in";

    public static final String ACCESS_TOKEN_KEY = "access_token";

    protected static String BASE_DIALOG_URL = "https://m.facebook.com/dialog/";

    protected static String GRAPH_URL = "https://graph.facebook.com/";

    protected static String REST_URL = "https://api.facebook.com/restserver.php";

    /**
     * These are the permissions requested by getAuthorizeUrl, joined with commas into the scope
     * parameter.
     */
    private String[] scopes = new String[] { "publish_stream", "status_update",
            "photo_upload", "user_photos", "user_status" };

    private static final String OAUTH_TYPE = "oauth";

    /**
     * One callback serves each instance and is passed to the Session this class opens, so that
     * session's state changes come back to onSessionStateChanged.
     */
    private Session.StatusCallback statusCallback = new SessionStatusCallback(this);

    public FacebookShare(final Context _context)
    {
        super(_context);
        // appId comes from a string resource, and redirectUrl is fixed to SUCCESS_URL, the same
        // value getAuthorizeUrl sends as redirect_uri.
        appId = _context.getString(ResourceIds.facebook_app_id);
        redirectUrl = SUCCESS_URL;
    }

    /**
     * 认证
     */
    @Override
    public String getAuthorizeUrl()
    {
        String endpoint = BASE_DIALOG_URL + authType;
        Bundle params = new Bundle();

        if (scopes != null && scopes.length > 0)
        {
            params.putString("scope", TextUtils.join(",", scopes));
        }

        params.putString("display", "touch");
        params.putString("redirect_uri", SUCCESS_URL);

        // authType and OAUTH_TYPE are both "oauth", so the request carries type=user_agent
        // together with client_id.
        if (OAUTH_TYPE.equals(authType))
        {
            params.putString("type", "user_agent");
            params.putString("client_id", appId);
        }
        else
        {
            params.putString("app_id", appId);
        }

        // The locale parameter is added only when the device's default language is English; for
        // any other language no locale is sent.
        if (Locale.getDefault().getLanguage()
                .equals(Locale.ENGLISH.getLanguage()))
        {
            params.putString("locale", "en_US");
        }
        return endpoint + "?" + Util.encodeUrl(params);
    }

    @Override
    public void handleAuthorizeRedirect(String url)
    {
        // Errors are read from error first and from error_type second. If both are absent, the
        // redirect is handled as a success.
        final Bundle values = Util.parseUrl(url);

        String error = values.getString("error");
        if (error == null)
        {
            error = values.getString("error_type");
        }

        if (error == null)
        {
            final String accessToken = values.getString(ACCESS_TOKEN_KEY);
            final String expiresIn = values.getString(EXPIRES_IN_KEY);
            // If the token or the expiry is missing, the method returns without calling
            // authListener or showing a toast.
            if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(expiresIn))
            {
                return;
            }
            // expires_in is given in seconds, so multiplying by 1000 and adding the current time
            // gives an absolute expiry in milliseconds; for example, "3600" read at time T gives T
            // + 3,600,000. A non-numeric value makes parseLong throw NumberFormatException.
            final long expiresAt = Long.parseLong(expiresIn) * 1000L
                    + System.currentTimeMillis();
            // The token is saved here, before getTokenBundle runs below, so the bundle handed to
            // authListener already holds this new token.
            ShareTokenStore.saveFacebookToken(context, accessToken, expiresAt);
            // 自动登陆
            Session session = Session.getActiveSession();
            // Any active session that is not closed is closed first, so a new session is always
            // built with the new token.
            if (session != null && !session.getState().isClosed())
            {
                session.close();
            }
            if (session == null || session.getState().isClosed())
            {
                session = new Session.Builder(context)
                        .setApplicationId(appId).build();
                if (accessToken != null)
                {
                    session.open(AccessToken.createFromExistingAccessToken(
                            accessToken, new Date(expiresAt), null, null, null),
                            statusCallback);
                    Session.setActiveSession(session);
                    authListener.onComplete(getTokenBundle());
                    handler.post(new ToastRunnable(this,
                            ResourceIds.auth_success));
                }
            }
        }
        else if (error.equals("access_denied")
                || error.equals("OAuthAccessDeniedException"))
        {
            // Both access_denied and OAuthAccessDeniedException are reported as a cancel, while
            // any other error text goes to onError below.
            authListener.onCancel();
            handler.post(new ToastRunnable(this,
                    ResourceIds.auth_cancel));
        }
        else
        {
            authListener.onError(new Exception(error));
            handler.post(new ToastRunnable(this,
                    ResourceIds.auth_error));
        }
    }

    @Override
    public void sendStatus(final String statusBody, ShareCallback callback)
    {
        // A user who is not authorized is reported as a cancel rather than an error, and nothing
        // is sent.
        if (!isAuthorized())
        {
            callback.onShareCancel();
            handler.post(new ToastRunnable(this,
                    ResourceIds.not_authorized));
            return;
        }
        else
        {
            // isAuthorized has already looked up a session, but this second lookup can still
            // return null. In that case only a toast is shown and callback is never notified.
            Session session = getOrOpenSession();
            if (session == null)
            {
                handler.post(new ToastRunnable(this,
                        ResourceIds.not_authorized));
                return;
            }
            
            // The request runs asynchronously, and its outcome reaches callback only through
            // StatusUpdateCallback.
            Request.newStatusUpdateRequest(Session.getActiveSession(),
                    statusBody, new StatusUpdateCallback(this, callback))
                    .executeAsync();
        }
    }

    /**
     * 发布一条图文信息到facebook微博
     * 
     * @param statusBody
     *            微博正文
     * @param bitmapPath
     *            图片路径
     */
    @Override
    public void sendStatusWithPic(String statusBody, String bitmapPath,
            ShareCallback callback)
    {
        if(!isAuthorized()) 
        {
            callback.onShareCancel();
            handler.post(new ToastRunnable(this,
                    ResourceIds.not_authorized));
            return;
        }
        else
        {
            Session session = getOrOpenSession();
            if (session == null)
            {
                handler.post(new ToastRunnable(this,
                        ResourceIds.not_authorized));
                return;
            }
            try
            {
                Request request = Request.newUploadPhotoRequest(
                        Session.getActiveSession(), statusBody, new File(
                                bitmapPath), new PhotoUploadCallback(this, callback));
                request.executeAsync();
            }
            catch (FileNotFoundException e)
            {
                // A missing image file ends the call with only a toast; callback receives neither
                // a completion nor an error.
                handler.post(new ToastRunnable(this,
                        ResourceIds.file_not_found));
            }
        }
    }

    @Override
    public Bundle getTokenBundle()
    {
        return ShareTokenStore.getFacebookBundle(context);
    }

    void onSessionStateChanged(final Session session, SessionState state,
            Exception exception)
    {
        // Only cancellation and authorization exceptions raise a toast, and other exceptions are
        // ignored.
        if (exception instanceof FacebookOperationCanceledException
                || exception instanceof FacebookAuthorizationException)
        {
            handler.post(new ToastRunnable(this,
                    ResourceIds.session_login_failed));
        }
        else if (state == SessionState.OPENED_TOKEN_UPDATED)
        {

        }
    }

    @Override
    public boolean isAuthorized()
    {
        boolean result = false;
        Session session = getOrOpenSession();
        if (session != null)
        {
            // The Calendar round trip turns the expiration date into epoch milliseconds. The
            // session counts as authorized only when its token is non-empty and that expiry is
            // still in the future.
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(session.getExpirationDate());
            long expires = calendar.getTimeInMillis();
            if (!TextUtils.isEmpty(session.getAccessToken()) && expires > 0
                    && System.currentTimeMillis() < expires)
            {
                result = true;
            }
        }
        return result;
    }

    private Session getOrOpenSession()
    {
        Session session = Session.getActiveSession();
        // An active session is reused unless it is closed; otherwise one is opened from the SDK's
        // token cache. The result may be null, and callers check for that.
        if (session == null || session.getState().isClosed())
        {
            session = Session.openActiveSessionFromCache(context);
        }
        return session;
    }

    @Override
    public boolean logout()
    {
        // The stored token is cleared whether or not a session is active, and an active session
        // also has its token information closed and cleared first. The return value is whatever
        // ShareTokenStore.clearFacebook reports.
        boolean result = false;
        Session session = Session.getActiveSession();
        if (session == null)
        {
            result = ShareTokenStore.clearFacebook(context);
        }
        else
        {
            session.closeAndClearTokenInformation();
            result = ShareTokenStore.clearFacebook(context);
        }
        return result;
    }
}
