package com.bridefen.share;

import com.bridefen.android.screen.phone.resources.R;

// String resource ids read by ShareTwitter, valued from R.
public final class StringIds
{
    /**
     * Each field holds the R id, not the string; the text is read through a Context.
     */
    public static final int twitterConsumerKey = R.string.twitter_consumer_key;
    public static final int twitterConsumerSecret = R.string.twitter_consumer_secret;
    public static final int twitterRedirectUrl = R.string.twitter_redirect_url;
    public static final int notAuthorized = R.string.not_authorized;
}
