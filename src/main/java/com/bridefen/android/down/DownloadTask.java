/*
 * Serializable record of one download, passed between components in intent extras: id, name, url,
 * sizes, priority, the Book being fetched, an error code and a description. It only holds state,
 * and getProgress derives a percentage from the two sizes.
 */
package com.bridefen.android.down;

import com.bridefen.android.models.Book;

import java.io.Serializable;

public class DownloadTask implements Serializable{
	/**
	 * Fixed so that a serialized task can still be read back after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = 3805520741794922784L;
	/**
	 * Status values 0 to 4; no field in this class stores one.
	 */
	public static final int STATUS_IDLE = 0;
	public static final int STATUS_RUNNING = 1;
	public static final int STATUS_PAUSED = 2;
	public static final int STATUS_FINISHED = 3;
	public static final int STATUS_FAILED = 4;
	
	private int taskId;
	private String name;
	private String url;
	private int totalSize;
	private int downloadedSize;
	private int priority;
	private Book content;//下载的内容
	private int errorCode;
	private String description;
	
	public DownloadTask(int id, String name, String url, int totalSize,int downloadedSize, int priority,Book content) {
		this.taskId = id;
		this.name = name;
		this.url = url;
		this.totalSize = totalSize;
		this.downloadedSize = downloadedSize;
		this.priority = priority;
		this.setContent(content);
	}

	public boolean matchesId(int id){
		return id == this.taskId;
	}

	public int getProgress(){
		// Percent downloaded, truncated: 250 of 1000 gives 0.25 * 100 = 25. With totalSize 0 the
		// float division yields NaN or Infinity, which the int cast turns into 0 or
		// Integer.MAX_VALUE.
		return (int)(getDownloadedSize()/(float)getTotalSize()*100);
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * Leaves every field at its default: ids and sizes 0, strings and content null.
	 */
	public DownloadTask() {
	}

	public int getTaskId() {
		return taskId;
	}

	public void setTaskId(int id) {
		this.taskId = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}

	public int getDownloadedSize() {
		return downloadedSize;
	}

	public void setDownloadedSize(int downloadedSize) {
		this.downloadedSize = downloadedSize;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public Book getContent() {
		return content;
	}

	public void setContent(Book content) {
		this.content = content;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
