/*
 * Holds one volume's layout download progress in serializable form: the pending index order, the
 * indices already downloaded, a map from page index to name, a finished flag and a list of file
 * paths. The getters return the live collections, which LayoutLoader reorders in place.
 */
package com.bridefen.android.online.layout;

import android.annotation.SuppressLint;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

public class LayoutState implements Serializable {
	/**
	 * A fixed serialVersionUID lets stored copies be read back as long as the fields remain
	 * compatible.
	 */
	private static final long serialVersionUID = 4858822966643893540L;
	private boolean finished = false;
	private Vector pending = new Vector();
	private Vector downloaded= new Vector();
	private HashMap pageNames; // key: page index
	private Vector files=new Vector();
    
	@SuppressLint("UseSparseArrays")
	public LayoutState(){
		pageNames = new HashMap();
	}
	public Vector getPending() {
		return pending;
	}
	public void setPending(Vector pending) {
		this.pending = pending;
	}
	public HashMap getPageNames() {
		return pageNames;
	}
	public void setPageNames(HashMap pageNames) {
		this.pageNames = pageNames;
	}
	public boolean isFinished() {
		return finished;
	}
	public void setFinished(boolean finished) {
		this.finished = finished;
	}
	public Vector getFiles() {
		return files;
	}
	public void addFile(String path) {
		this.files.add(path);
	}
	public Vector getDownloaded() {
		return downloaded;
	}
	public void markDownloaded(int index) {
		//记录downloaded
		if(-1 == downloaded.indexOf(new Integer(index))){
			downloaded.add(new Integer(index));
		}
	}
	
	
}
