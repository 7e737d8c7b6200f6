/*
 * Decides the order in which one volume's layout pages are downloaded. The order lives in a
 * LayoutState that is reloaded from OnlineCache or built from the BookData catalog. firstPendingId
 * gives the next page to fetch, applyTurn reorders the pending list around the page being read,
 * and markDone removes a page and saves the state. loadLayout must run before the other public
 * methods, since they all use state.
 */
package com.bridefen.android.online.layout;

import android.annotation.SuppressLint;
import android.util.Log;

import com.bridefen.android.online.models.BookData;
import com.bridefen.android.online.models.Turn;
import com.bridefen.android.online.storage.OnlineCache;
import com.bridefen.android.reader.model.TocEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 和具体某个书的布局文件相关
 * 
 */
public class LayoutLoader {
	public int volumeId;
	private String key;
	private BookData info;
	/**
	 * Holds the pending order, the page names and the progress. It stays null until loadLayout and
	 * is saved under (key, volumeId, "layout").
	 */
	private LayoutState state;

	@SuppressLint("UseSparseArrays")
	public LayoutLoader(int volumeId, String key) {
		this.volumeId = volumeId;
		this.key = key;
	}

	/**
	 * 从file或者opf中sync状态
	 */
	@SuppressLint("UseValueOf")
	public void loadLayout() {
		// 1 尝试从file中获取
		if (state == null) {
			// A saved state takes priority; the catalog is read only when nothing is stored.
			state = (LayoutState) OnlineCache.loadObject(key, volumeId, "layout");
		}
		// 2 首次创建layoutlist
		if (state == null) {
			state = new LayoutState();
			// 从文件中遍历解出
			if (info == null) {
				info = (BookData) OnlineCache.loadOpfObject(volumeId, key);
			}
			if (info != null) {
				List list = info.getCatalog().getNames().getList();
				// Each catalog name's position becomes its page index: names [a, b, c] give
				// pageNames {0:a, 1:b, 2:c} and pending [0, 1, 2]. If no BookData loads, both stay
				// empty.
				for (int i = 0, count = list.size(); i < count; i++) {
					state.getPageNames().put(i, (String) list.get(i));
					state.getPending().add(new Integer(i));
				}
			}
		}
	}

	/**
	 * 作出翻转本页并优先下载载下一页
	 * 
	 * @param turn
	 */
	public void applyTurn(Turn turn) {
		// Nothing pending means every page is done, so the order is left alone.
		if (state.getPending().size() == 0)
			return;
		// A page not yet downloaded is itself the pivot and ends up at the head of pending. A
		// downloaded page is no longer in pending, so the first pending index above it is used as
		// the pivot instead.
		if (!isDownloaded(turn.getIndex())) {
			if (turn.isForward())
				rotateFromIndex(turn.getIndex(), true);
			else
				rotateToIndex(turn.getIndex(), true);
		} else {
			if (turn.isForward())
				rotateFromIndex(turn.getIndex(), false);
			else
				rotateToIndex(turn.getIndex(), false);
		}
	}

	public boolean isDownloaded(int index) {
		// 根据pending记录，动态判断（由于是优先顺序加载，需要判断index前后）下载进度
		return state.isFinished()
				|| state.getPending().indexOf(Integer.valueOf(index)) == -1;
	}

	/**
	 * 倒翻至此
	 * 
	 * @param index
	 * @param first
	 *            第一个index还是后时间的后移
	 */
	private void rotateToIndex(int index, boolean first) {
		// Sorting first makes the result independent of earlier turns. Pending [0,1,2,3,4,5] with
		// index 3 becomes [3,2,1,0,4,5]: pages from the turn backwards first, then the rest in
		// order.
		Collections.sort(state.getPending());
		int pIndex = 0;
		// When no pending value is above index, pIndex stays 0 and both rotations leave the sorted
		// order unchanged.
		if (!first) { // 在pending中查找index之后的位置
			for (int i = 0, len = state.getPending().size(); i < len; i++) {
				if (index < ((Integer) state.getPending().get(i))
						.intValue()) {
					pIndex = state.getPending().indexOf(
							state.getPending().get(i)); // 找到第一个比index大的
					break;
				}
			}
		} else {
			pIndex = state.getPending().indexOf(new Integer(index)); // 按index找到位置
		}
		List newLs = new ArrayList();
		List section = state.getPending().subList(0, pIndex + 1);
		Collections.reverse(section);
		newLs.addAll(section);
		newLs.addAll(state.getPending().subList(pIndex + 1,
				state.getPending().size()));
		state.getPending().clear();
		state.getPending().addAll(newLs);
	}

	/**
	 * 顺翻至此
	 * 
	 * @param index
	 * @param first
	 *            第一个index还是后时间的后移
	 */
	private void rotateFromIndex(int index, boolean first) {
		// Pending [0,1,2,5,6] with a downloaded index 3 pivots on 5 and becomes [5,6,0,1,2], so
		// the pages before the reader wrap around to the end.
		Collections.sort(state.getPending());
		int pIndex = 0;
		if (!first) { // 在pending中查找index之后的位置
			for (int i = 0, len = state.getPending().size(); i < len; i++) {
				if (index < ((Integer) state.getPending().get(i))
						.intValue()) {
					pIndex = state.getPending().indexOf(
							state.getPending().get(i)); // 找到第一个比index大的
					break;
				}
			}
		} else {
			pIndex = state.getPending().indexOf(new Integer(index)); // 按index找到位置
		}
		List newLs = new ArrayList();
		newLs.addAll(state.getPending().subList(pIndex,
				state.getPending().size()));
		newLs.addAll(state.getPending().subList(0, pIndex));
		state.getPending().clear();
		state.getPending().addAll(newLs);
	}

	public int firstPendingId() {
		// -1 tells the caller that nothing is pending.
		if (state.getPending() == null || state.getPending().size() <= 0)
			return -1;
		return ((Integer) state.getPending().get(0)).intValue();
	}

	@SuppressLint("UseValueOf")
	public void markDone(int index) {
		// Removing with an Integer object removes that value rather than the element at that
		// position.
		System.out.println("remove:"+index);
		// 从pending中移除（done of done）
		state.getPending().remove(new Integer(index));
		// 记录到downloaded中
		state.markDownloaded(index);
		// After the last pending page is removed, finished makes isDownloaded true for every
		// index.
		if (state.getPending().size() == 0) {
			state.setFinished(true);
			Log.d("LayoutData", "布局文件下载完成");
		}
		// The state is saved on every call, so a later loadLayout resumes from here.
		OnlineCache.saveObject(key, volumeId, "layout", state);
	}

	/**
	 * Maps the index to its page name and returns the first TOC entry whose id matches. It returns
	 * null if the book data can't be loaded, if the index has no name, or if no entry matches.
	 */
	public TocEntry findEntry(int index) {
		String fname = (String) state.getPageNames().get(index);
		if (info == null) {
			info = (BookData) OnlineCache.loadOpfObject(volumeId, key);
		}
		if (info == null) {
			return null;
		}
		List list = info.getCatalog().getToc().getEntries();
		for (int i = 0, count = list.size(); i < count; i++) {
			TocEntry toc = (TocEntry) list.get(i);
			if (toc.getId().equals(fname)) {
				return toc;
			}
		}
		return null;
	}

	public void addFile(String path) {
		state.addFile(path);
	}
}
