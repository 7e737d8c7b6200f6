/*
 * Shared in-memory store filled by BookLoader: channels, channel code to display name, content
 * pages by channel code, comment pages by content id and a few loose slots, all public fields
 * changed directly. The one instance comes from ContentCacheHolder.
 */
package com.bridefen.android.operation;

import com.bridefen.android.models.BookPage;
import com.bridefen.android.models.CommentPage;
import com.bridefen.android.models.Score;
import com.bridefen.android.screen.phone.AppConfig;

import java.util.HashMap;
import java.util.List;

public class AppDataCache {
	
	public  HashMap channelNames = new HashMap();
	public  String channelName = AppConfig.channelCode;
	public  List channels;
	public  HashMap<String, BookPage> contentsById = new HashMap<String, BookPage>();
	public  BookPage mcpContents;
	public  HashMap pendingSections = new HashMap();
	public  HashMap<Integer, CommentPage> commentsById = new HashMap<Integer, CommentPage>();
	public Score score;
	public  List recommendations;
	
	
	
	public static AppDataCache getInstance() {
		return ContentCacheHolder.instance;
	}
	AppDataCache(){

	}


	/**
	 * Empties collections in place, so any other reference to them sees them empty, then nulls
	 * channels, channelName and mcpContents; score and recommendations are left.
	 */
	public  void reset(){
		if(channels!=null){
			channels.clear();}
		channels=null;
		channelName=null;
		channelNames.clear();
		contentsById.clear();
		pendingSections.clear();
		commentsById.clear();
		if(mcpContents!=null){
			mcpContents.getItems().clear();
		}
		mcpContents=null;
	}
	

	/**
	 * Needs a page already cached under the key; the page count becomes the total, e.g. 12 + 12
	 * items give 24.
	 */
	public  void appendContents(String channelCode, BookPage page){
		BookPage book = (BookPage) contentsById.get(channelCode);
		book.getItems().addAll(page.getItems());
		book.setPageCount(book.getItems().size());
		
	}
	
	public  void appendComments(Integer commentCode, CommentPage page){
		CommentPage comment = (CommentPage) commentsById.get(commentCode);
		comment.getComments().addAll(page.getComments());
		comment.setCount(comment.getComments().size());
		
	}
}
