/*
 * Handles page turns in the Reader's view pager. onPageSelected saves the previous cursor in
 * Reader.counter and stores the new position in Reader.pageCursor. When scrolling settles,
 * onPageScrollStateChanged compares the two values to tell a real page change from a swipe that
 * stayed put. On a real change it swaps the Reader's current page, releases and loads page
 * content, and resets the counter. Reader.inPageJump marks changes handled elsewhere, and this
 * listener clears that flag.
 */
package com.bridefen.android.reader.mainfile;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.Toast;

import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.reader.model.PageInfo;
import com.slidingmenu.lib.SlidingMenu;
import com.bridefen.android.reader.common.ImageCache;

public class ReaderPageChangeListener implements ViewPager.OnPageChangeListener {

	final Reader reader;
	
	public ReaderPageChangeListener(Reader reader) {
		this.reader = reader;
	}
	
	@Override
	public void onPageScrollStateChanged(int position) {
		Log.v(Reader.TAG, "onPageScrollStateChanged:" + position);
		// State 0 is ViewPager.SCROLL_STATE_IDLE, so the work runs only after the pager has
		// settled.
		if (position == 0) {
			// Equal values mean no new page was selected since the last settle, as when swiping
			// past either end; the edge toast shows only when there is no sliding menu.
			if (Reader.counter == Reader.pageCursor) {
				if (reader.slidingMenu == null) {
					if (reader.currentIndex == 0) {
						Toast.makeText(reader, reader.getString(ResourceIds.firstPageTip),
								Toast.LENGTH_SHORT).show();
					} else if (reader.currentIndex == reader.scrollLayouts.size() - 1) {
						Toast.makeText(reader, reader.getString(ResourceIds.lastPageTip),
								Toast.LENGTH_SHORT).show();
					}
					reader.inPageJump = false;
				}
			} else if (!reader.inPageJump) {			
				reader.releaseCurrentPage();
				reader.currentIndex = Reader.pageCursor;
				// The index equal to pageCount skips the chapter lookup and image eviction here,
				// and the sub-page load below.
				if (reader.currentIndex != reader.pageCount) {
					PageInfo pageInfo = reader.document.getChapter(reader.viewPager
							.getContext(), (String)reader.document.getToc()
							.getEntries().get(reader.currentIndex)).getPageInfo();
					if (pageInfo != null && pageInfo.getImagePath() != null) {
						ImageCache.getInstance().remove(pageInfo.getImagePath());
					}
				}
				reader.syncCurrentPage();
				// Pages on both sides are cleared before this page and its neighbors load. Setting
				// counter equal to the cursor afterwards makes a later idle without a new
				// selection do nothing.
				reader.clearAdjacentPages(Reader.pageCursor - 1);
				reader.clearAdjacentPages(Reader.pageCursor + 1);
				reader.loadPageLayout(Reader.pageCursor);
				reader.preparePage(Reader.pageCursor);			
				reader.loadNeighbors();	
				if (reader.currentIndex != reader.pageCount && reader.currentPage.getSubPages() != null) {
					reader.loadSubPage(1);
				}
				reader.currentScroll.setCurrentScreen(0);
				Reader.counter = Reader.pageCursor;				
				reader.onPageCleared();
				Log.d("PaperReader", "onPageChangeListener 翻页");
			} else {
				reader.inPageJump = false;
			}
         }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
    		int positionOffsetPixels) {
    	Log.v(Reader.TAG, "onPageScrolled:" + position + " " + positionOffset + " "
    			+ positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
    	Log.v(Reader.TAG, "onPageSelected:" + position);        	   	
    	
    	Reader.counter = Reader.pageCursor;
    	Reader.pageCursor = position;
     	    	   		    	
    	// Only the first page lets the sliding menu open with a swipe anywhere; other pages limit
    	// that to the margin.
    	if (reader.slidingMenu != null) {
    		switch (Reader.pageCursor) {
        	case 0: 
        		reader.slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        		break;
        	default: 
        		reader.slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
                break;	    		
    		}
    	}    	    	  
    }
	
}
