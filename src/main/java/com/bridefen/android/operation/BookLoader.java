/*
 * Fetches channels, content pages and comment pages through ApiClient into the shared AppDataCache
 * instance, and posts comments. Paging works from the cache: the first request for a key asks for
 * offset 0 and stores the page, later ones start from the cached position and append. Methods
 * return 200, 1 for "No Signal", 2 for a connection failure, an ApiException status, or -1.
 */
package com.bridefen.android.operation;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.ConnectionException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.models.BookPage;
import com.bridefen.android.models.Channel;
import com.bridefen.android.models.ChannelList;
import com.bridefen.android.models.CommentPage;
import com.bridefen.android.models.Score;
import com.bridefen.android.network.ApiClient;
import com.bridefen.android.screen.phone.AppConfig;
import com.bridefen.android.screen.phone.home.CommentSubmission;

import java.util.Iterator;
import java.util.List;

public class BookLoader {

	/**
	 * Items requested per call for both contents and comments.
	 */
	private int pageSize = 12;

	
	public  static final int VIEW_TYPE_ONE = 17;
	public  static final int VIEW_TYPE_TWO = 18;

	private  AppDataCache cache = AppDataCache.getInstance();

	public static BookLoader getInstance() {
		return ContentOperationHolder.instance;
	}

	BookLoader() {
	}

	/**
	 * Drops each NEWSAGENCY channel from the list, taking the first one's code as
	 * cache.channelName when that is empty, else falling back to AppConfig.channelCode, then maps
	 * each remaining code to its display name. Returns 200 only for a non-null list with an index
	 * above 0, otherwise -1.
	 */
	public int loadChannels(final Context context) {
		ApiClient api = ApiClient.from(context);
		try {
			ChannelList channels = api.getChannelList(
					AppConfig.channelCode, true);
			if (channels != null && channels.getIndex() > 0) {
				List channelList = channels.getChannels();
				// it.remove() lets entries be deleted mid-loop without a
				// ConcurrentModificationException.
				for (Iterator it = channelList.iterator(); it.hasNext();) {
					Channel channel = (Channel) it.next();
					if (channel.getType().equals("NEWSAGENCY")) {
						if(TextUtils.isEmpty(cache.channelName)){
						cache.channelName = channel.getCode();}
						it.remove();
					}
				}
				cache.channels =  channelList;
				if(TextUtils.isEmpty(cache.channelName)){
					cache.channelName = AppConfig.channelCode;
				}
				for(int i =0;i<channelList.size();i++){
					Channel channel = (Channel)channelList.get(i);
					cache.channelNames.put(channel.getCode(), channel.getDisplayName());
					
				}
				return 200;
			}
		} catch (NetworkException e) {
			Log.e("ContentOperatiion_getChannels", e.getLocalizedMessage());
			if ("No Signal".equalsIgnoreCase(e.getMessage())) {
				return 1;
			}
		} catch (ConnectionException e) {
			Log.e("ContentOperatiion_getChannels", e.getLocalizedMessage());
			return 2;
		} catch (ApiException e) {
			return e.getStatusCode();
		}
		return -1;
	}
	/**
	 * Replaces cache.mcpContents; a null page keeps the old value and returns -1.
	 */
	public int loadMcpContents(final Context context,String code,boolean force) {
		int status = -1;
		ApiClient api = ApiClient.from(context);
		try {
			BookPage page = api.getMcpContents(code,force);
			if (page!= null) {
				cache.mcpContents = page;
				status = 200;
			}
		} catch (NetworkException e) {
			Log.e("ContentOperatiion_getMCPContents", e.getLocalizedMessage());
			if ("No Signal".equalsIgnoreCase(e.getMessage())) {
				status = 1;
			}
		} catch (ConnectionException e) {
			Log.e("ContentOperatiion_getMCPContents", e.getLocalizedMessage());
			status = 2;
		} catch (ApiException e) {
			status = e.getStatusCode();
		}
		return status;
	}

	public int loadContents(final Context context, String code,
			boolean onLoadMore, boolean refresh) {
		ApiClient api = ApiClient.from(context);
		int status = -1;
		try {
			BookPage item = (BookPage) cache.contentsById.get(code);
			// A cached page with pageNo above 0 means a continuation: request from that page and
			// append; otherwise fetch from 0 and replace the entry.
			if (item != null && item.getPageNo() > 0) {
				BookPage page = api.getContents(code, item.getPageNo(),
						pageSize, onLoadMore, refresh);
				cache.appendContents(code,page);
			} else {
				BookPage page = api.getContents(code, 0, pageSize, onLoadMore,
						refresh);
				cache.contentsById.put(code,page);
			}
			status = 200;
		} catch (NetworkException e) {
			Log.e("ContentOperatiion_getContent", e.getLocalizedMessage());
			if ("No Signal".equalsIgnoreCase(e.getMessage())) {
				status = 1;
			}
		} catch (ConnectionException e) {
			Log.e("ContentOperatiion_getContent", e.getLocalizedMessage());
			status = 2;
		} catch (ApiException e) {
			status = e.getStatusCode();
		}
		return status;
	}
	
	
public int loadComments(final Context context, int code) {
	ApiClient api = ApiClient.from(context);
	int status = -1;
	try {
		CommentPage commentItem = (CommentPage) cache.commentsById.get(code);
		// The cached count is the next offset: with 12 comments cached, the request asks for 12
		// more from 12 and appendComments raises the count to 24.
		if (commentItem != null && commentItem.getCount() > 0) {
			CommentPage page = api.getComments(code, commentItem.getCount(),
					pageSize);
			cache.appendComments(code,page);
		} else {
			CommentPage page = api.getComments(code, 0, pageSize);
			cache.commentsById.put(code,page);
		}
		status = 200;
	} catch (NetworkException e) {
		Log.e("ContentOperatiion_getComments", e.getLocalizedMessage());
		if ("No Signal".equalsIgnoreCase(e.getMessage())) {
			status = 1;
		}
	} catch (ConnectionException e) {
		Log.e("ContentOperatiion_getComments", e.getLocalizedMessage());
		status = 2;
	} catch (ApiException e) {
		status = e.getStatusCode();
	}
	return status;
}
	/**
	 * Rounds the rating up to whole stars, e.g. 3.2 becomes 4. After a non-null score the cached
	 * page is emptied with count 0, so loadComments takes its fresh branch and replaces it from
	 * offset 0; the result code is loadComments' status. A null score leaves the result code
	 * unchanged.
	 */
	public  CommentSubmission submitComment(final Context context,CommentSubmission comment){
		ApiClient api = ApiClient.from(context);
		try {
			int stars = (int) Math.ceil(comment.getRating());
			Score score = api.postComment(comment.getContentId(), stars,comment.getText());
			if (score != null) {
				CommentPage cachedPage = (CommentPage) cache.commentsById.get(comment.getContentId());
				if (cachedPage != null) {
					cachedPage.getComments().clear();
					cachedPage.setCount(0);
				}
				int retCode = loadComments(context,  comment.getContentId());
				comment.setResultCode(retCode);
				comment.setScore(score);
			}

		} catch (NetworkException e) {
			Log.e("ContentOperatiion_submitComment", e.getLocalizedMessage());
			if ("No Signal".equalsIgnoreCase(e.getMessage())) {
				// Unlike the int-returning methods, failures here are reported as -1 and -2.
				comment.setResultCode(-1);
			}
		} catch (ConnectionException e) {
			Log.e("ContentOperatiion_submitComment",e.getLocalizedMessage());
			comment.setResultCode(-2);
		} catch (ApiException e) {
			comment.setResultCode(e.getStatusCode());
		}
		
		return comment;
	}

}
