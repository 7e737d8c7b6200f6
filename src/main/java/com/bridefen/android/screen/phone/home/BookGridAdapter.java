/*
 * Feeds the book list held by a BookGridFragment into a grid, one BookGridItem cell per book. The
 * fragment's books field is read on every call, so a newly assigned list shows up after
 * notifyDataSetChanged. Cells the grid passes back for reuse are rebound to the book at their new
 * position.
 */
package com.bridefen.android.screen.phone.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bridefen.android.models.Book;

/**
 * Adapter class that bridges books to grid views
 */
public class BookGridAdapter extends BaseAdapter {

    /**
     * Owner whose books list is read on each call and whose activity builds new cells; a null list
     * counts as zero items.
     */
    final BookGridFragment fragment;

    public BookGridAdapter(BookGridFragment fragment,Context context) {
       this.fragment = fragment;
    }

    @Override
    public int getCount() {
    	return fragment.books == null ? 0 : fragment.books.size();
    }

    @Override
    public Object getItem(int position) {
    	return fragment.books == null ? null : fragment.books.get(position);
    }

    @Override
    public long getItemId(int position) {
    	// Every item reports id 0, so ids cannot be used to tell books apart.
    	return 0;
    }

    @SuppressLint("InflateParams")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	BookGridItem item;
        // A null convertView means no recycled cell is available, so a new one is built; otherwise
        // the recycled cell is cast back and only rebound.
        if ( convertView == null ) {
            item = new BookGridItem(fragment.getActivity());            
        }
        else {
            item = (BookGridItem) convertView;
        }

        item.bindBook((Book) fragment.books.get(position));

        return item;
    }
}
