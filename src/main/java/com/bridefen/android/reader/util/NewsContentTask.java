/*
 * Downloads a news page into a per-item cache folder off the main thread and shows it in a
 * WebView. onPreExecute hides the content view and shows the loading view. doInBackground fetches
 * the page unless the folder already holds an html file, and returns a result code: 0 for success,
 * 1 for a network error, 2 for a connection or copy error, and the ApiException code otherwise.
 * onPostExecute passes that code to applyResult, which either loads the page with the shared
 * stylesheet swapped in or shows the content view again with an error toast.
 */
package com.bridefen.android.reader.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bridefen.android.AppConfig;
import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.ConnectionException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.network.ApiClient;
import com.bridefen.android.reader.layout.TextLayoutItem;
import com.bridefen.android.reader.mainfile.ReaderConfig;
import com.bridefen.android.util.FileCopier;
import com.bridefen.android.storage.FileUtils;
import com.bridefen.android.vcpaper.ErrorToaster;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

public class NewsContentTask extends AsyncTask<Object, Object, Object> {
	static String TAG = "NewsContentTask";
	private String url;
	private boolean skipLoad = false;
	Context context;
	private View contentView;
	WebView webView;
	private int newsId;
	private View loadingView;

	@Override
	protected Object doInBackground(Object... params) {
		return downloadNews((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		applyResult((Integer) result);
	}

	/**
	 * Returns the first index where target occurs in s ignoring case, or -1. For s "a</style>" and
	 * target "</STYLE>" it returns 1.
	 */
	private static int indexOfIgnoreCase(String s, String target) {
		for (int i = 0; i + target.length() <= s.length(); i++) {
			if (s.regionMatches(true, i, target, 0, target.length()))
				return i;
		}
		return -1;
	}

	public NewsContentTask(Context context, WebView webView, View loadingView, View contentView, String url, int newsId) {
		this.contentView = contentView;
		this.context = context;
		this.url = url;
		this.newsId = newsId;
		this.webView = webView;
		this.loadingView = loadingView;
	}

	@Override
	protected void onPreExecute() {
		if (contentView != null){
			contentView.setVisibility(View.INVISIBLE);}
		if (loadingView != null)
			loadingView.setVisibility(View.VISIBLE);
	}

	protected Integer downloadNews(String... params) {
		Integer result = 0;
		ApiClient client = ApiClient.getInstance(context);

		try {
			// Each news item is cached in the hidden folder "."+newsId under the cache directory,
			// and an html file already there skips the download.
			String sdPath=AppConfig.getCacheDirectory(context)+"/." + newsId;
			String htmlPath=CommonUtils.findHtmlFile(sdPath);
			if (htmlPath == null
					|| htmlPath.length() <= 0) {  
				
				if (!new File(AppConfig.getCacheDirectory(context)).exists()) {
					new File(AppConfig.getCacheDirectory(context)).mkdirs();
				}
				String temp=AppConfig.getCacheDirectory(context)+"/" + "temp";
				
				// The temp file is removed first so that its existence afterwards shows this
				// download produced it. Only then is the item's old folder deleted.
				if (new File(temp).exists())
					new File(temp).delete();
				client.download(context, url,
						temp);

                FileCopier f=new FileCopier();               
                
				try {
					if(new File(temp).exists())FileUtils
							.deleteRecursively(new File(sdPath)); 
					new File(sdPath).mkdirs();
					// The downloaded page goes into the news item's folder, where findHtmlFile
					// looks for it.
					f.copy(new File(temp), new File(sdPath, "index.html")); 
					
				} catch (Exception ex) {
					// A failed copy reports the same code as a connection failure.
					result = 2; 
				}
			}

		} catch (NetworkException ex) {
			result = 1;
		} catch (ConnectionException ex) {
			result = 2;
		} catch (ApiException ex) {
			result = ex.getCode();
		} 
		return result;
	}

	/**
	 * The loading view is always hidden. A nonzero result shows the content view again and passes
	 * the code to ErrorToaster.
	 */
	protected void applyResult(Integer result) {
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}
		if (skipLoad == false && result == 0) {

			if (webView != null && webView.getSettings()!=null) {
                
				CommonUtils.configureWebView(webView);
				webView.setWebViewClient(new WebViewClient() {

					@Override
					public void onPageFinished(WebView view, String url) {
						// Posting to a Handler defers the scripts until the callback returns. The
						// second script overwrites the first, so the element with id loadMore ends
						// up showing viewMsg.
						new Handler().post(new Runnable() { 
							@Override
							public void run() {
								String viewMsg = "<font size=\"+1\" color=\"gray\"><div align=\"center\"><u>点击加载更多</u></div></font>";
								String loadMsg = "<font size=\"+1\" color=\"gray\"><div align=\"center\"><i>内容正在加载中……</i></div></font>";
								webView.loadUrl("javascript:(function() { "
										+ "document.getElementById('loadMore')." + "innerHTML='" + loadMsg + "';"
										+ "})()");
								webView.loadUrl("javascript:(function() { "
										+ "document.getElementById('loadMore')." + "innerHTML='" + viewMsg + "';"
										+ "})()");
							}
						});
						
					}
					
				});
				new File(AppConfig.getCacheDirectory(context)+"/." + newsId).setLastModified(new Date().getTime());;
				String html =CommonUtils.findHtmlFile(AppConfig.getCacheDirectory(context)+"/." + newsId);
				// When style.css cannot be opened, the page is loaded straight from its file url
				// instead.
				InputStream iStream = new AssetLoader().open("style.css", context);
	                
				 if(iStream != null){
					 String myHtml=null;
					 
					 
					 try {
						 
					    FileInputStream inputStream=new FileInputStream(html);
					    int len = 0;
					    byte[] data = new byte[1024];
					    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
					    while((len = inputStream.read(data)) != -1) {
					      outputStream.write(data, 0, len);
					    }
					    myHtml = outputStream.toString();
					    outputStream.close();
					    inputStream.close();  
					} catch (FileNotFoundException e) {
					    e.printStackTrace();
					} catch (IOException e) {
					    e.printStackTrace();
					}
					 if(myHtml!=null){
						 // The stylesheet is read once and kept in the static
						 // TextLayoutItem.sharedValue, so later tasks reuse it without reading the
						 // asset again.
						 if(TextLayoutItem.sharedValue==null){
							ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
							byte[] buffer = new byte[1024];
							int len = 0;
							try {
								while( (len = iStream.read(buffer)) != -1){
								    outSteam.write(buffer, 0, len);
								}
								outSteam.close();
								iStream.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
							TextLayoutItem.sharedValue=outSteam.toString();
						}
						 
						StringBuffer sb = new StringBuffer(myHtml);
						// Replaces the text from the first "body" up to "</STYLE>", matched in any
						// case, with the shared stylesheet. The html must contain both markers, or
						// the index is -1 and replace throws.
						sb.replace(myHtml.indexOf("body"), indexOfIgnoreCase(myHtml, "</STYLE>"),TextLayoutItem.sharedValue );
						
						// The base url is the html file's folder with a trailing slash, so
						// relative links in the page resolve against the cache folder.
						String parent="file://"+new File(html).getParent();
						parent=parent.endsWith("/")?parent: parent+"/";
						webView.loadDataWithBaseURL(parent, sb.toString(), ReaderConfig.dataDirectory, ReaderConfig.cacheDirectory, null);
					 }
	                  
				 }else{
					 webView.loadUrl("file://" + html);
				 }

				webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
			}
			
		} else {
			if (contentView != null)
				contentView.setVisibility(View.VISIBLE);
			ErrorToaster.showError(context, result);
		}	
		

	}

}
