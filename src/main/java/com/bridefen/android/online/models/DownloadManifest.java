/*
 * Tracks how far one book's download has got and picks what to fetch next. One ChunkInfo per
 * catalog section is kept in chunks under the section index as a String, and a Boolean done flag
 * in doneFlags under the same index as an Integer, with a ResourceState for extra resources. init
 * must run first: it loads a saved manifest from OnlineCache or builds one from BookData. Every
 * recording call saves the whole object again. findNext scans the section flags in the turn's
 * direction, then wraps around, and falls back to pending resources.
 */
package com.bridefen.android.online.models;

import android.annotation.SuppressLint;

import com.bridefen.android.online.storage.OnlineCache;
import com.bridefen.android.reader.model.TocEntry;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DownloadManifest implements Serializable {
	private static final long serialVersionUID = 5705966678267153448L;
	/**
	 * Slot under which this manifest is cached together with bookId; it is unrelated to the
	 * section indexes used as map keys.
	 */
	private int index;
	private String bookId;
	private boolean complete = false;
	/**
	 * The two maps use different key types for the same section index, so lookups must use
	 * doneFlags.get(i) but chunks.get(Integer.toString(i)).
	 */
	private Hashtable doneFlags = new Hashtable();
	private Hashtable chunks = new Hashtable();
	private ResourceState stats = new ResourceState();

	/**
	 * Persists the whole manifest at once, so the flag survives a restart.
	 */
	public synchronized void setComplete(boolean complete) {
		this.complete = complete;
		if (this != null) {
			OnlineCache.saveObject(bookId, index, "manifest", this);
		}
	}

	public boolean isComplete() {
		return complete;
	}
	
	@SuppressLint("UseSparseArrays")
	public DownloadManifest(){}
	
	/**
	 * Must be called before any other method, because the maps are only filled or replaced here.
	 */
	public void init(String bookId, int index, BookData data){
		this.index = index;
		this.bookId = bookId;
		load(data);
	}

	/**
	 * A saved manifest is adopted field by field and the catalog is not read at all. Only when
	 * nothing is cached is the manifest built and saved immediately.
	 */
	private synchronized void load(BookData dataAccess) {
		DownloadManifest ds = (DownloadManifest) OnlineCache.loadObject(this.bookId, this.index, "manifest");
		if (ds != null) {
			complete = ds.complete;
			doneFlags = ds.doneFlags;
			chunks = ds.chunks;
			stats = ds.stats;
		} else {
			build(dataAccess);
			if (this != null)
				OnlineCache.saveObject(this.bookId, this.index, "manifest", this);
		}
	}

	/**
	 * Sections are created in catalog-name order, so section i corresponds to name i. The resource
	 * list goes to stats so that resources count towards progress.
	 */
	private void build(BookData dataAccess) {
		List namelist = dataAccess.getCatalog().getNames().getList();
		if (namelist != null) {
			int nameNum = namelist.size();
			for (int i = 0; i < nameNum; i++) {
				initSection(dataAccess, i, (String) namelist.get(i));
			}
		}
		stats.setResources(dataAccess.getResources());
	}

	@SuppressLint("UseValueOf")
	private void initSection(BookData dataAccess, int index, String key) {
		// The chunk is stored before any matching happens, so every name gets a chunk even when no
		// toc entry matches; chunks.size() therefore equals the name count.
		ChunkInfo downInfo = new ChunkInfo();
		chunks.put(index + "", downInfo);
		List toc = dataAccess.getCatalog().getToc().getEntries();
		TocEntry te = (TocEntry) toc.get(index);
		// When the toc entry at this index has a different name, the loop searches for the named
		// entry and the paths added come from that entry.
		if (!te.getId().equals(key)) {
			int num = toc.size();
			for (int i = 0; i < num; i++) {
				if (((TocEntry) toc.get(i)).getId().equals(key)) {
					te = (TocEntry) toc.get(i);
					downInfo.add(te.getHref());
					// A section gets a done flag only when a matching toc entry is found; without
					// one, findNext treats that index as done.
					doneFlags.put(index, false);
					List el = te.getChildren();
					if (el != null) {
						num = el.size();
						for (i = 0; i < num; i++) {
							downInfo.add(((TocEntry) el.get(i)).getHref());
						}
					}
					break;
				}
			}
		} else {
			// The entry's own href comes first, followed by the hrefs of its direct children (one
			// level only).
			downInfo.add(te.getHref());
			doneFlags.put(index, false);
			List el = te.getChildren();
			if (el != null) {
				int num = el.size();
				for (int i = 0; i < num; i++) {
					downInfo.add(((TocEntry) el.get(i)).getHref());
				}
			}
		}
	}

	/**
	 * The section is flagged done only when its ChunkInfo.finish reports true. The manifest is
	 * saved after every non-null item, even if the flag did not change.
	 */
	public synchronized void recordFinished(DownloadItem item) {
		if (item != null) {
			if (((ChunkInfo) chunks.get(Integer.toString(item.getIndex()))).finish(item)) {
				doneFlags.put(item.getIndex(), true);
			}
			if (this != null)
				OnlineCache.saveObject(this.bookId, this.index, "manifest", this);
		}
	}

	/**
	 * Records a resource as loaded and persists at once; getProgressText counts loaded keys as
	 * done.
	 */
	public synchronized void markLoaded(String key) {
		stats.setLoaded(key, true);
		if (this != null)
			OnlineCache.saveObject(this.bookId, this.index, "manifest", this);
	}

	@SuppressLint("UseValueOf")
	public DownloadItem createItem(Turn trun) {
		String key = ((ChunkInfo) chunks.get(String.valueOf(trun.getIndex())))
				.getKey(trun);
		DownloadItem item = new DownloadItem();
		item.setIndex(trun.getIndex());
		item.setPosition(trun.getPosition());
		item.setKey(key);
		return item;
	}

	/**
	 * Only the section at the turn's own index receives the turn in next(); all others receive
	 * null. Example, moving forward from index 2 over 5 sections with flags 0:false, 1:true,
	 * 2:true, 3:false, 4:false: the scan skips 2 and stops at 3, returning section 3's next(null)
	 * with its index set to 3.
	 */
	public DownloadItem findNext(Turn trun) {
		DownloadItem item = null;
		// An index of -1 returns null without falling back to resources.
		if (trun.getIndex() == -1)
			return null;
		// Chunks exist for every index; a missing flag counts as done.
		int total = chunks.size();
		if (trun.isForward()) {
			for (int i = trun.getIndex(); i < total; i++) {
				if (Boolean.FALSE.equals(doneFlags.get(i))) {
					ChunkInfo di = (ChunkInfo) chunks.get(Integer
							.toString(i));
					if (i == trun.getIndex()) {
						item = di.next(trun);
					} else {
						item = di.next(null);
					}
					item.setIndex(i);
					break;
				}
			}
			// A missing item or an empty key triggers the wrap-around scan over sections 0 up to
			// the turn's index minus one.
			if (item == null || item.getKey() == null
					|| "".equals(item.getKey())) {
				for (int i = 0; i < trun.getIndex(); i++) {
					if (Boolean.FALSE.equals(doneFlags.get(i))) {
						if (i == trun.getIndex()) {
							item = ((ChunkInfo) chunks.get(Integer.toString(i))).next(trun);
						} else {
							item = ((ChunkInfo) chunks.get(Integer.toString(i))).next(null);
						}
						item.setIndex(i);
						break;
					}
				}
			}
		} else {
			for (int i = trun.getIndex(); i >= 0; i--) {
				if (Boolean.FALSE.equals(doneFlags.get(i))) {
					if (i == trun.getIndex()) {
						item = ((ChunkInfo) chunks.get(Integer.toString(i))).next(trun);
					} else {
						item = ((ChunkInfo) chunks.get(Integer.toString(i))).next(null);
					}
					item.setIndex(i);
					break;
				}
			}
			// Moving backward, the fallback scans upward from the turn's index to the last
			// section.
			if (item == null || item.getKey() == null
					|| "".equals(item.getKey())) {
				for (int i = trun.getIndex(); i < total; i++) {
					if (Boolean.FALSE.equals(doneFlags.get(i))) {
						if (i == trun.getIndex()) {
							item = ((ChunkInfo) chunks.get(Integer.toString(i))).next(trun);
						} else {
							item = ((ChunkInfo) chunks.get(Integer.toString(i))).next(null);
						}
						item.setIndex(i);
						break;
					}
				}
			}
		}
		// Resources are offered only when no section produced an item at all; an item with an
		// empty key is returned unchanged. A resource item carries only its key, with no index or
		// position.
		if (item == null && !stats.isAllLoaded()) {
			String len = stats.nextPending();
			if (len != null) {
				item = new DownloadItem();
				item.setKey(len);
			}
		}
		
		return item;
	}
	
	/**
	 * Sums over all sections; iteration order does not matter.
	 */
	public int getTotalCount(){
		int num = 0;
		Iterator it = chunks.entrySet().iterator();
		while(it.hasNext()){
			Map.Entry en = (Map.Entry)it.next();
			ChunkInfo di = (ChunkInfo)en.getValue();
			num = num + di.getTotalCount();
		}
		return num;
	}
	
	public int getDoneCount(){
		int num = 0;
		Iterator it = chunks.entrySet().iterator();
		while(it.hasNext()){
			Map.Entry en = (Map.Entry)it.next();
			ChunkInfo di = (ChunkInfo)en.getValue();
			num = num + di.getDoneCount();
		}
		return num;
	}

	/**
	 * Returns a percent string; for example with total 10 and done 4 the result is "40".
	 */
	public String getProgressText(){
		// Resources count in both the total and the done figure. A complete manifest, or a total
		// of zero, gives "100". NumberFormat follows the default locale: done 1 of 3 gives 33.333,
		// shown as "33.33" with that locale's decimal separator.
		String progress = null;
		if(complete){
			progress = String.valueOf(100);
		}else{
			int total = getTotalCount()+ stats.getCount();
			if(total == 0){
				progress = String.valueOf(100);
			}else{
				int done = getDoneCount() + stats.getLoadedKeys().size();
				NumberFormat nf = NumberFormat.getInstance();
				nf.setMaximumFractionDigits(2);
				float percent = (float) done / total;
				progress = nf.format(percent * 100);
				if(progress == null || "".equals(progress)){
					progress = String.valueOf(0);
				}
			}
		}
		return progress;
	}

}
