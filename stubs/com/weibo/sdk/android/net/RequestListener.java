// Stand-in for the Sina Weibo SDK's request listener (not served by any registry), as
// ShareWeibo and WeiboUserListener implement it.
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboException;

import java.io.IOException;

public interface RequestListener {

	void onComplete(String response);

	void onError(WeiboException e);

	void onIOException(IOException e);
}
