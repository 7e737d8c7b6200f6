/*
 * Pull-to-refresh listener for the book grid. Pulling down does nothing, while pulling up starts a
 * new BookListLoadTask for the same fragment; the grid accepts pull-up only after the mode is set
 * to PULL_FROM_END.
 */
package com.bridefen.android.screen.phone.home;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BookGridRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {

    BookGridRefreshListener(BookGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase <GridView> pulltorefreshbase) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase <GridView> pulltorefreshbase) {
        (new BookListLoadTask(fragment)).execute(new Void[0]);
    }

    final BookGridFragment fragment;
}
