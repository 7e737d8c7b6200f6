/*
 * Places one text-type page item into the absolute page frame as a selectable scrolling TextView,
 * a WebView, or a web view with overlay and progress layers. addHotArea picks the branch from the
 * page's source type, the item's type string and the encryption flag. Encrypted content goes
 * through ContentFetcher first, either into a string or into a cached file, before it is shown.
 * addScrollableText and configureWebView are the shared tails that style, size and attach views,
 * and each successful branch records what it placed in the inherited children list. The overlay
 * and progress layouts exist only after a url item is placed, and hideOverlay relies on that.
 */
package com.bridefen.android.reader.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.method.ArrowKeyMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bridefen.android.data.ContentFetcher;
import com.bridefen.android.pad.test.LayoutIds;
import com.bridefen.android.reader.common.StoragePaths;
import com.bridefen.android.reader.mainfile.ReaderInitializer;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.mainfile.ReaderConfig;
import com.bridefen.android.reader.model.AdNestedItem;
import com.bridefen.android.reader.model.ChannelFilter;
import com.bridefen.android.reader.util.AssetLoader;
import com.bridefen.android.reader.util.CommonUtils;
import com.bridefen.android.reader.util.NewsContentTask;
import com.bridefen.android.reader.util.TextFileLoader;
import com.bridefen.android.reader.view.AbsoluteLayout;
import com.bridefen.android.util.FileCopier;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 文字按钮区域
 */
public class TextLayoutItem extends PageElement{
	public static final String TAG = "TextLayoutItem";

	Context context;
	
	Reader reader;

	public static String sharedValue ;
   private TextView textView;
	/**
	 * Holds the last WebView created by addHotArea; only the html, html5 and url branches set it.
	 */
	WebView webView;
	/**
	 * Item model set once by the constructor and read by every branch for type, content, position,
	 * size, colors, font and animation.
	 */
	AdNestedItem itemInfo;
	
	/** 覆盖层父布局 */
	RelativeLayout overlayLayout;
	/** 进度条布局  */
	RelativeLayout progressLayout;
	public TextLayoutItem(
			AdNestedItem tli) {
		this.itemInfo = tli;
	}

	/**
	 * Returns true when a view was added. A width or height below 1 returns false before anything
	 * is built, and so does a url item with empty content. With source type 1 an unrecognised type
	 * string also returns false, while any other source type sends it down the plain-text path and
	 * returns true.
	 */
	@SuppressLint("NewApi")
	@Override
	public boolean addHotArea(final Context context, AbsoluteLayout frame,final PageMetrics metrics,
			ChannelFilter channelFilter) {
		if (itemInfo.getWidth() < 1 || itemInfo.getHeight() < 1) {
			return false;
		}
		
		// reader is assigned only when the context is a Reader; otherwise the field keeps whatever
		// value it had.
		if(context instanceof Reader)
			reader = (Reader)context;
		
		this.context = context;
		textView = new TextView(context);
		// setTextIsSelectable exists from API 11. On older levels selection is approximated with
		// focus, long-click, arrow-key movement and a spannable buffer, which text selection
		// needs.
		if (Build.VERSION.SDK_INT >= 11) {
			textView.setTextIsSelectable(true);//支持文字获取设置
		}else{
			textView.setFocusableInTouchMode(true);
			textView.setFocusable(true);
			textView.setClickable(true);
			textView.setLongClickable(true);
			textView.setMovementMethod(ArrowKeyMovementMethod.getInstance());
			textView.setText(textView.getText(), TextView.BufferType.SPANNABLE);
		}
		
		 // Source type 1 resolves every item against basePath on disk; the else branch further
		 // down handles all other source types.
		 if(metrics.getSourceType()==1){
			 
			 if (itemInfo.getType().equals("src")) {
				 Log.d(TAG, "src部分显示.........");
				// Encrypted text is decrypted into an in-memory string, while plain text is read
				// straight from the file at basePath plus content.
				if(metrics.getEncryptFlag()==1){	
					String url = metrics.getBasePath() + itemInfo.getContent();
					String str = ContentFetcher.fetch(
							context, metrics.getSourceType(), metrics.getFileKey(), url);
					
					textView.setText(str);

					addScrollableText(context, frame, metrics, textView);
				}else{
					String fpath = metrics.getBasePath()+itemInfo.getContent();
					TextFileLoader textFileLoader =new TextFileLoader();
					String str =textFileLoader.load(fpath);
					
					textView.setText(str);
					addScrollableText(context, frame, metrics, textView);
				}
				return true;
			} else if (itemInfo.getType().equals("char")) {
				
				textView.setText(itemInfo.getContent().replaceAll("\r\n", "\n")
						);

				
				// Removes every carriage return, so content "a\r\nb" is shown as "a\nb".
				textView.setText(itemInfo.getContent().replaceAll("\r", "")
						);
			
				addScrollableText(context, frame, metrics, textView);
				
				return true;
			}else if (itemInfo.getType().equals("html")) {
				String fpath = metrics.getBasePath()+itemInfo.getContent();
				webView = new WebView(context);
				CommonUtils.configureWebView(webView);
				// The decrypted page is written beside the source as "<path>_tmp.html" and fetched
				// only when that file is missing, so later placements reuse the existing copy.
				if(metrics.getEncryptFlag()==1){
					File file = new File(fpath+"_tmp"+".html");
					if (!file.exists()) {
						ContentFetcher.fetch(context, metrics.getSourceType(), metrics.getFileKey(), fpath, fpath+"_tmp"+".html");
					}
					webView.loadUrl("file://"+file.getAbsolutePath());
					Log.e(TAG, "file://"+file.getAbsolutePath());

				}else{
					File file = new File(fpath);
					webView.loadUrl("file://"+file.getAbsolutePath());
					Log.e(TAG, "file://"+file.getAbsolutePath()+"......");
					
				}
				// Position and size come from the item and are scaled to the page by
				// createLayoutParams with the metrics.
				android.widget.AbsoluteLayout.LayoutParams params = createLayoutParams(metrics, itemInfo.getX(),itemInfo.getY(),itemInfo.getWidth(),itemInfo.getHeight());
				frame.addView(webView, params);
				// The children list is created lazily, and each branch that places views adds them
				// to it.
				if (getChildren() == null)
					setChildren(new ArrayList<View>());
				getChildren().add(webView);
				return true;
			}else if (itemInfo.getType().equals("html5")) {
				String fpath ;
				webView = new WebView(context);
				if(metrics.getEncryptFlag()==1){
					// The decrypted media goes to the cache path, and fpath below points at that
					// copy; configureWebView copies from fpath.
					File defFile = new File(StoragePaths.cacheDir+itemInfo.getContent());
					if (!defFile.exists()) {
						// mkdirs creates any missing intermediate folders when the content names a
						// nested path, so the fetch has a directory to write into.
						defFile.getParentFile().mkdirs();
						ContentFetcher.fetch(context, metrics.getSourceType(), metrics.getFileKey(), metrics.getBasePath()+itemInfo.getContent(), StoragePaths.cacheDir+itemInfo.getContent());
					}
					fpath = StoragePaths.cacheDir+itemInfo.getContent();
					Log.e(TAG, fpath);
				}else{
					fpath = metrics.getBasePath()+itemInfo.getContent(); 
					Log.e(TAG, fpath+"......");
					
				}

				configureWebView(context, webView, fpath, metrics);
				android.widget.AbsoluteLayout.LayoutParams params = createLayoutParams(metrics, itemInfo.getX(),itemInfo.getY(),itemInfo.getWidth(),itemInfo.getHeight());
				frame.addView(webView, params);
				if (getChildren() == null)
					setChildren(new ArrayList<View>());
				getChildren().add(webView);
				return true;
			}else if (itemInfo.getType().equals("url")) {
				
				// Empty content means there is nothing to load, so no views are created and false
				// is returned.
				if (!"".equals(itemInfo.getContent())) {
					webView = new WebView(context);
					android.widget.AbsoluteLayout.LayoutParams params = createLayoutParams(metrics, itemInfo.getX(),itemInfo.getY(),itemInfo.getWidth(),itemInfo.getHeight());
					frame.addView(webView, params);
					// The web view, overlay and progress layers share the same params, so they
					// stack exactly over one another in add order, with progress on top.
					overlayLayout = (RelativeLayout) LayoutInflater
							.from(context).inflate(LayoutIds.web_overlay,
									null);
					frame.addView(overlayLayout, params);
					progressLayout = (RelativeLayout) LayoutInflater
							.from(context).inflate(LayoutIds.web_progress, null);
					frame.addView(progressLayout, params);
					
					// Hides the overlay at once and wires its click handler; it has to run after
					// overlayLayout is inflated just above.
					hideOverlay();
					
					// The link value is parsed as an int and passed with the content URL to the
					// task, which works on the web view and both layers; a non-numeric link value
					// throws NumberFormatException here.
					NewsContentTask ncTsak = new NewsContentTask(context, webView, progressLayout, overlayLayout, itemInfo.getContent(), Integer.parseInt(itemInfo.getLink().getValue()));
					ncTsak.execute();
					
					if (getChildren() == null)
						setChildren(new ArrayList<View>());
					getChildren().add(webView);
					getChildren().add(overlayLayout);
					getChildren().add(progressLayout);
					
					return true;
				}
				return false;
			}
		}else{
		// Here text starts as the raw content and only src items replace it with file text, so
		// char and unrecognised types display the content itself.
		String text = itemInfo.getContent();
		if (itemInfo.getType().equals("src")) {
			if(metrics.getEncryptFlag()==1){	
				String url = metrics.getBasePath() + itemInfo.getContent();
				text = ContentFetcher.fetch(
						context, metrics.getSourceType(), metrics.getFileKey(), url);
			}else{
				String fpath = metrics.getBasePath()+itemInfo.getContent();
				// Unencrypted src text is read through AssetLoader with the context rather than
				// from a plain file path.
				text = new AssetLoader().readText(fpath,context);
			}
		} 
		if (itemInfo.getType().equals("url")){
			if (!"".equals(itemInfo.getContent())) {
				webView = new WebView(context);
				android.widget.AbsoluteLayout.LayoutParams params = createLayoutParams(metrics, itemInfo.getX(),itemInfo.getY(),itemInfo.getWidth(),itemInfo.getHeight());
				frame.addView(webView, params);
				overlayLayout = (RelativeLayout) LayoutInflater
						.from(context).inflate(LayoutIds.web_overlay,
								null);
				frame.addView(overlayLayout, params);
				progressLayout = (RelativeLayout) LayoutInflater
						.from(context).inflate(LayoutIds.web_progress, null);
				frame.addView(progressLayout, params);
				
				hideOverlay();
				
				NewsContentTask ncTsak = new NewsContentTask(context, webView, progressLayout, overlayLayout, itemInfo.getContent(), Integer.parseInt(itemInfo.getLink().getValue()));
				ncTsak.execute();
				
				if (getChildren() == null)
					setChildren(new ArrayList<View>());
				getChildren().add(webView);
				getChildren().add(overlayLayout);
				getChildren().add(progressLayout);
				
				return true;
			}
			
			return false;
		}
		
		// Carriage returns are stripped before the type check, so "\r\n" becomes "\n"; text must
		// be non-null at this point.
		text = text.replaceAll("\r", "");
		if (itemInfo.getType().equals("html")) {
			webView = new WebView(context);
			CommonUtils.configureWebView(webView);
			if(metrics.getEncryptFlag()==1){
				String fpath = metrics.getBasePath()+itemInfo.getContent();
				
				// Each encrypted "html" item in this branch has its own cache file
				// "<content>_tmp.html", reused while it exists.
				File file = new File(StoragePaths.cacheDir+itemInfo.getContent()+"_tmp"+".html");
				if (!file.exists()) {
					ContentFetcher.fetch(context, metrics.getSourceType(), metrics.getFileKey(), fpath, file.getAbsolutePath());
				}
				webView.loadUrl("file://"+file.getAbsolutePath());
				Log.e(TAG, "file://"+file.getAbsolutePath()+"+++++++");
				
				
			}else{
				// Unencrypted html loads from the app's bundled assets through the android_asset
				// URL and does not use basePath.
				webView.loadUrl("file:///android_asset/" + itemInfo.getContent());
				Log.e(TAG, "file:///android_asset/" + itemInfo.getContent()+"-----");

			}
			
			android.widget.AbsoluteLayout.LayoutParams params = createLayoutParams(metrics, itemInfo.getX(),itemInfo.getY(),itemInfo.getWidth(),itemInfo.getHeight());
			frame.addView(webView, params);
			if (getChildren() == null)
				setChildren(new ArrayList<View>());
			getChildren().add(webView);
			return true;
		} else if (itemInfo.getType().equals("html5")) {
			String fpath ;
			webView = new WebView(context);
			if(metrics.getEncryptFlag()==1){
				
				File defFile = new File(StoragePaths.cacheDir+itemInfo.getContent());
				if (!defFile.exists()) {
					ContentFetcher.fetch(context, metrics.getSourceType(), metrics.getFileKey(), metrics.getBasePath()+itemInfo.getContent(), StoragePaths.cacheDir+itemInfo.getContent());
				}
				fpath = StoragePaths.cacheDir+itemInfo.getContent();
			}else{
				// Unencrypted html5 is first copied into cacheDir once; a failed copy is only
				// logged and the web view is still pointed at the cache path.
				File defFile = new File(StoragePaths.cacheDir+itemInfo.getContent());
				if (!defFile.exists()) {
					try {
						AssetLoader assetLoader = new AssetLoader();
						assetLoader.copyToCache(context, itemInfo.getContent(),metrics);
						
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				fpath = StoragePaths.cacheDir+itemInfo.getContent();
			}

			configureWebView(context, webView, fpath, metrics);
			android.widget.AbsoluteLayout.LayoutParams params = createLayoutParams(metrics, itemInfo.getX(),itemInfo.getY(),itemInfo.getWidth(),itemInfo.getHeight());
			frame.addView(webView, params);
			if (getChildren() == null)
				setChildren(new ArrayList<View>());
			getChildren().add(webView);
		} else {
			// Any type not handled above, including char, ends up here as plain scrollable text.
			textView.setText(text);
			addScrollableText(context, frame, metrics, textView);
		}
		
		
		// This branch reports success for every type except url, unknown ones included.
		return true;
		}
		
		return false;
	}

	/**
	 * Wraps the text view in a ScrollView, applies the item's text color, size and background,
	 * then adds only the ScrollView to the frame while both views go into the children list.
	 */
	private void addScrollableText(Context context, AbsoluteLayout frame,
			PageMetrics metrics, TextView textView) {

		ScrollView scrollView = new ScrollView(context);
		scrollView.setScrollBarStyle(ScrollView.SCROLLBARS_OUTSIDE_INSET);
		scrollView.setScrollContainer(true);

		scrollView.setFocusable(true);
		scrollView.setLongClickable(true);
		
		textView.setTextColor(CommonUtils.parseColor(itemInfo.getTextColor(),
				itemInfo.getTextAlpha()));
		
		
		// Font sizes are taken as points at 96 dpi, converted to pixels and scaled to the page:
		// size 16 at displayDpi 192 and scale 1.5 gives 16*192/96*1.5 = 48 px. A size of zero or
		// less falls back to ReaderConfig.textSize.
		if (itemInfo.getFontSize() > 0) {
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					itemInfo.getFontSize() * ReaderInitializer.displayDpi / 96 * metrics.getScale());
		} else {
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					ReaderConfig.textSize * ReaderInitializer.displayDpi / 96 * metrics.getScale());
		}
		
		// An empty background string or exactly "0x000000" in any letter case gives a fully
		// transparent background; any other value is parsed together with its alpha.
		if(!itemInfo.getBgColor().equals("")){
			if(itemInfo.getBgColor().equalsIgnoreCase("0x000000"))
				scrollView.setBackgroundColor(Color.argb(0, 0, 0, 0));
			else
				scrollView.setBackgroundColor(CommonUtils.parseColor(itemInfo.getBgColor(), itemInfo.getBgAlpha()));
			
		}else{
			scrollView.setBackgroundColor(Color.argb(0, 0, 0, 0));
		}


		
		textView.setPadding(2, 0, 0, 0);
		// Adds 3.4 px of extra space between lines with a multiplier of 1.
		textView.setLineSpacing(3.4f, 1);
		textView.setVerticalScrollBarEnabled(true);
		

		textView.setFocusable(true); // 可获得焦点
		textView.setLongClickable(true); // 可长按点击
		
		// 添加监听事件
		Log.v(TAG, "textView listener!");
		textView.setOnTouchListener(new TextTouchListener(this));

		scrollView.addView(textView);//textView放在滚动条中,便于查看文字

		// The animation is applied to the ScrollView, so it moves the text and its scroll
		// container together.
		applyAnimation(context, scrollView,itemInfo.getAnimation());
		
		android.widget.AbsoluteLayout.LayoutParams params = createLayoutParams(metrics, itemInfo.getX(),itemInfo.getY(),itemInfo.getWidth(),itemInfo.getHeight());
		      
		frame.addView(scrollView, params);//scrollView放在AbsoluteLayout中
				
		if (getChildren() == null)
			setChildren(new ArrayList<View>());
		getChildren().add(textView);//加入图层列表
		getChildren().add(scrollView);
	}

	/**
	 * Copies path to "<content>temp", under basePath for source type 1 and under cacheDir
	 * otherwise, only when that copy is missing, then loads the location CommonUtils.findHtmlFile
	 * resolves for it. A failed copy deletes any partial target so the next call tries again, and
	 * the load is still attempted.
	 */
	private void configureWebView(Context context, WebView webView, String path, PageMetrics metrics){
		
		applyAnimation(context, webView,itemInfo.getAnimation());
		
		if(metrics.getSourceType()==1){
			File tempFile = new File(metrics.getBasePath()+itemInfo.getContent()+"temp");
			if (!tempFile.exists()) {
				FileCopier fileCopier = new FileCopier();
				try {
					fileCopier.copy(new File(path),new File(metrics.getBasePath()+itemInfo.getContent()+"temp"));
				} catch (Exception e) {
					Log.e(TAG, e.getLocalizedMessage());
					File delFile = new File(metrics.getBasePath()+itemInfo.getContent()+"temp");
					delFile.delete();
				} 
			}
		}else{
			File tempFile = new File(StoragePaths.cacheDir+itemInfo.getContent()+"temp");
			if (!tempFile.exists()) {
				FileCopier fileCopier = new FileCopier();
				try {
					fileCopier.copy(new File(path),new File(StoragePaths.cacheDir+itemInfo.getContent()+"temp"));
				} catch (Exception e) {
					Log.e(TAG, e.getLocalizedMessage());
					File delFile = new File(StoragePaths.cacheDir+itemInfo.getContent()+"temp");
					delFile.delete();
				} 
			}
		}
		
		
		// Shared WebView setup runs first; built-in zoom is added only here, which only the html5
		// branches reach.
		CommonUtils.configureWebView(webView);
		webView.getSettings().setBuiltInZoomControls(true);

		String location = null;
		if(metrics.getSourceType()==1){
			String fpath = metrics.getBasePath()+itemInfo.getContent()+"temp";
			location = CommonUtils.findHtmlFile(fpath);
			webView
					.loadUrl("file://" + location);
		}else{
			String fpath = StoragePaths.cacheDir+itemInfo.getContent()+"temp";
			location = CommonUtils.findHtmlFile(fpath);
			webView.loadUrl("file://" + location);
		}

	}

	/**
	 * Requires overlayLayout, which only the url path inflates; called before that it throws
	 * NullPointerException. It hides the overlay and attaches a click listener that receives this
	 * item.
	 */
	public void hideOverlay() {
	
		overlayLayout.setVisibility(View.GONE);
		overlayLayout.setOnClickListener(new OverlayClickListener(this));
	}
	
	public TextView getTextView() {
		return textView;
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}
	
}
