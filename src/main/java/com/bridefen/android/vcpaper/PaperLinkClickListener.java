/*
 * Handles a tap on an overlay added by TextLayoutPaper by choosing a link URL from the page
 * metrics by tag name and opening it in the reader.
 */
package com.bridefen.android.vcpaper;

import android.view.View;

import com.bridefen.android.reader.layout.PageMetrics;
import com.bridefen.android.vcpaper.model.LinkItem;

class PaperLinkClickListener implements View.OnClickListener {

    /* Members */

    private final PageMetrics layoutFrame;
    private final PaperReader  reader;
    private final int position;
    final TextLayoutPaper outer;


    
    /* Constructors */

    PaperLinkClickListener(TextLayoutPaper paperLayoutPaper,PageMetrics metrics, PaperReader paperReader, int index) {
	outer=paperLayoutPaper;
	this.layoutFrame= metrics;
	this.reader   = paperReader;
	this.position = index;
    }


    @Override
    public void onClick(View v) {


    // A link matching both the name and the first tag value wins and ends the loop; otherwise the
    // last name match is kept.
    for (LinkItem linkInfo : layoutFrame.getLinks()) {
			if (linkInfo.getName().equalsIgnoreCase(outer.parsedContent.getName())) {
				if(linkInfo.getValue() != null && linkInfo.getValue().equalsIgnoreCase((String)outer.params.getTagContent().getValues().get(0))){
					outer.linkUrl = linkInfo.getUrl();
					break;
				}
				outer.linkUrl =linkInfo.getUrl();
			}
	}
	if (outer.linkUrl !=null) {
		// pageIndex is stored zero-based, so a tag value of "3" arrives here as 2 and 3 is passed
		// back.
		reader.switchToPage(outer.linkUrl,position+1);
	}

    }


}
