/*
 * A pager adapter whose items are the page views themselves. instantiateItem adds the view to the
 * pager and returns it as the page key, so isViewFromObject compares by identity. Because
 * getItemPosition returns POSITION_NONE, every notifyDataSetChanged makes the pager destroy and
 * rebuild all pages, and callers need that call after setItems.
 */
package com.bridefen.android.reader.util;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.bridefen.android.pad.test.ViewIds2;
import com.bridefen.android.reader.common.ImageCache;
import com.bridefen.android.reader.view.AbsoluteLayout;
import com.bridefen.android.reader.view.ScrollLayout;

import java.util.List;

public class ViewPagerAdapter  extends PagerAdapter {
	private final static String TAG = "MyPagerAdapter";
    List items;

    public ViewPagerAdapter(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public void finishUpdate(View container) {

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view ==  object);
    }

    @Override
    public int getItemPosition(Object object) {
       return POSITION_NONE;

    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager)container).addView((View)items.get(position),0);
        return items.get(position);
    }

    /**
     * Each removed page must be a ScrollLayout whose children are all AbsoluteLayouts. The image
     * cached under each child's imageKeyTag is released, and the child is emptied.
     */
    @Override
    public void destroyItem(View container, int position, Object object){//回收
    	((ViewPager)container).removeView((View)object);
    	ScrollLayout b = (ScrollLayout)object;
    	
    	for(int i=0; i<b.getChildCount();i++){
    		
    			AbsoluteLayout view = (AbsoluteLayout)b.getChildAt(i);
    			ImageCache.getInstance().release((String)view.getTag(ViewIds2.imageKeyTag));
                view.removeAllViews();
        }
    	
    	Log.v(TAG, "xiao shi");
    }
   	
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {

    }

    public List getItems(){
        return items;
    }

    public void setItems(List items){
        this.items = items;
    }

}
