/*
 * Fragment that shows one channel's books in a pull-to-refresh grid, with an optional ad banner
 * above it. onCreate reads the channel code and Channel from the arguments built by newInstance.
 * onActivityCreated then either shows a BookPage already cached in AppDataCache under that code,
 * or starts a BookListLoadTask and shows the progress bar. The adapter, refresh listener and
 * dialog listeners all receive this fragment, and package-private fields such as rootLayout are
 * read by those helpers. The password dialog leads through DownloadConfirmListener to
 * showProgressDialog, and refreshGrid dismisses that dialog.
 */
package com.bridefen.android.screen.phone.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.bridefen.android.ads.AdConfig;
import com.bridefen.android.ads.PageEvent;
import com.bridefen.android.ads.PageTracker;
import com.bridefen.android.operation.AppDataCache;
import com.bridefen.android.down.DownloadTask;
import com.bridefen.android.models.BookPage;
import com.bridefen.android.models.Channel;
import com.bridefen.android.screen.phone.BaseFragment;
import com.bridefen.android.screen.phone.NetworkUtils;
import com.bridefen.android.screen.phone.resources.R;
import com.bridefen.android.widget.AlertDialogBuilder;

import java.util.List;

@SuppressLint("NewApi")
public class BookGridFragment extends BaseFragment {

    /**
     * Used as the page name for the PageTracker start and end events; AdHideTask logs under the
     * same literal.
     */
    public static final String TAG = "BookGridFragment";
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when newInstance got a null channel, so channelCode and channel
        // stay null and the cache lookup in onActivityCreated uses a null key.
        Bundle bundle = getArguments();
        if(bundle != null)
        {
            channelCode = bundle.getString("channelcode");
            channel = (Channel)bundle.getSerializable("channel");
        }
    }

    @SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params are not applied. The views looked
        // up below are kept in fields for later lifecycle calls and for the helper classes.
        rootView = inflater.inflate(R.layout.fragment_bookgrid, null);
        pullToRefresh = (PullToRefreshGridView)rootView.findViewById(R.id.book_grid);
        rootLayout = (LinearLayout)rootView.findViewById(R.id.book_view_root);
        progressBar = (ProgressBar)rootView.findViewById(R.id.book_grid_progress);
        emptyText = (TextView)rootView.findViewById(R.id.book_grid_text);	
        return rootView;
    }

    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setupAd uses rootLayout, so onCreateView must already have run.
        setupAd();
        gridView = (GridView)pullToRefresh.getRefreshableView();
        pullToRefresh.setOnRefreshListener(new BookGridRefreshListener(this));
        // Pull-up loading starts disabled and is turned on below only for a cached page that still
        // has books left to load.
        pullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new BookGridAdapter(this,getActivity());
        gridView.setAdapter(adapter);
        gridView.setBackgroundColor(getActivity().getResources().getColor(android.R.color.transparent));
        gridView.setSelector(R.color.transparent);
        // The column count comes from a resource integer, so it can differ by configuration;
        // onConfigurationChanged reapplies it.
        gridView.setNumColumns(getResources().getInteger(R.integer.book_grid_col));
        // A cached page is used only if it has loaded at least one book; otherwise the list is
        // fetched. Example: total 40 and loaded 20 shows the 20 books, hides the empty text and
        // enables pull-from-end, while total 20 and loaded 20 hides the empty text without
        // pull-up.
        BookPage bookPage = (BookPage)AppDataCache.getInstance().contentsById.get(channelCode);
        if(bookPage != null && bookPage.getLoadedCount() != 0)
        {
            BookPage page = bookPage;
            if(page != null)
            {
                // A total of zero keeps the empty text visible, showing the no-book message.
                if(page.getTotalCount() == 0)
                    emptyText.setText(R.string.no_book);
                else
                if(page.getTotalCount() != 0 && page.getTotalCount() == page.getLoadedCount())
                    emptyText.setVisibility(View.GONE);
                else
                {
                    emptyText.setVisibility(View.GONE);
                    pullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                }
                // books is replaced with the page's list before the adapter is told to redraw.
                books = page.getBooks();
                adapter.notifyDataSetChanged();
                notifyHomeActivity();
            }
        } else
        {
            (new BookListLoadTask(this)).execute(new Void[0]);
            // The load task is already running. The empty text shows the refreshing label, or the
            // network-unavailable message when no network is reported.
            progressBar.setVisibility(View.VISIBLE);
            if(NetworkUtils.isNetworkAvailable(getActivity()))
                emptyText.setText(R.string.pull_to_refresh_refreshing_label);
            else
                emptyText.setText(R.string.network_not_available);
        }
    }

    /**
     * Each branch passes false and the current channel, which may be null, to
     * HomeActivity.updateOrderButton; the host activity must be a HomeActivity.
     */
    final void notifyHomeActivity()
    {
        if(channel == null)
            ((HomeActivity)getActivity()).updateOrderButton(false,channel);
        else
        if("2".equals(channel.getType()))
            ((HomeActivity)getActivity()).updateOrderButton(false,channel);
        else
        {
            HomeActivity home = (HomeActivity)getActivity();
            if(home != null)
                home.updateOrderButton(false,channel);
        }
    }

    @SuppressLint("InflateParams")
	public void showPasswordDialog(Activity activity, DownloadTask task)
    {
        // Builds a dialog with a password field that does not close on an outside touch. Confirm
        // passes the task and the text field to DownloadConfirmListener, and cancel only
        // dismisses.
        LinearLayout addView = (LinearLayout)activity.getLayoutInflater().inflate(R.layout.popup_pwd, null);
        final EditText passText = (EditText)addView.findViewById(R.id.pwd_editText);
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity);
        alertDialogBuilder.setTitle(R.string.down_pwd).setIcon(R.drawable.prompt).setView(addView).setPositiveButton(R.string.confirm,new DownloadConfirmListener(this,task,passText,activity)).setNegativeButton(R.string.cancel, new DialogCancelListener(this));
        Dialog dialog = alertDialogBuilder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Creates the progress dialog on first use and reuses it afterwards, so refreshGrid dismisses
     * the same instance.
     */
    final void showProgressDialog() {
        if(progressDialog == null)
        {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(0);
            progressDialog.setTitle(R.string.dialog_prompt);
            progressDialog.setMessage(getString(R.string.down_send_server));
            progressDialog.setIndeterminate(false);
        }
        progressDialog.show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        gridView.setNumColumns(getResources().getInteger(R.integer.book_grid_col));
        adapter.notifyDataSetChanged();
    }

    /**
     * Dismisses the progress dialog if it is showing, then redraws the grid.
     */
    public void refreshGrid() {
        if(progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
        // The page start event here pairs with the end event sent in onPause under the same TAG
        // name.
        PageEvent pageEvent = new PageEvent();
        pageEvent.setPageName(BookGridFragment.TAG);
        PageTracker.dispatchPageStart(pageEvent);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(gridView != null)
        {
            // Each attached child is cast to BookGridItem, so the adapter's views must be
            // BookGridItem instances; only children currently attached are released.
            int nums = gridView.getChildCount();
            for(int i = 0; i < nums; i++)
            {
                BookGridItem item = (BookGridItem)gridView.getChildAt(i);
                item.releaseListeners();
            }

        }
        PageEvent pageEvent = new PageEvent();
        pageEvent.setPageName(BookGridFragment.TAG);
        PageTracker.dispatchPageEnd(pageEvent);
    }

    private void setupAd(){
        // When the feature is off, rootLayout keeps its layout-defined visibility and no ad view
        // is added.
        if(AdConfig.isFeatureEnabled(getActivity())){
            rootLayout.setVisibility(View.VISIBLE);

            // Sets the container to full screen width and a height of two fifths of that width in
            // integer math; for example, a width of 1080 gives 1080*2/5 = 432.
            containerParams = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
            containerParams.width=NetworkUtils.screenWidth;
            containerParams.height=NetworkUtils.screenWidth*2/5;


            com.teltara.AdView.a_2 adView=new com.teltara.AdView.a_2(getActivity(), getResources()
                    .getString(R.string.ad_is_open_third_tiancai_appid), getResources().getString(R.string.ad_is_open_third_tiancai_slotid), 5000);
            // The listener's a() callback leads to AdHideTask, which hides this ad view and the
            // container.
            adView.a(new AdListener(this,adView));
            // Index 0 places the ad before any children the layout already holds.
            rootLayout.addView(adView, 0);
        }
    }
    String channelCode;
     Channel channel;
     private GridView gridView;
     BookGridAdapter adapter;
     /**
      * Raw list taken from the cached BookPage in onActivityCreated.
      */
     List books;
     PullToRefreshGridView pullToRefresh;
    LinearLayout.LayoutParams containerParams;
     LinearLayout rootLayout;
    private ProgressDialog progressDialog;
     ProgressBar progressBar;
     TextView emptyText;
    private View rootView;
    public static final String KEY_CHANNEL_CODE = "channelcode";
    public static final String KEY_CHANNEL = "channel";

     /**
      * A null channel gives the fragment no arguments. Otherwise the code, title and serializable
      * Channel are stored; the titlename key is written here but not read by this class.
      */
     static BookGridFragment newInstance(Channel channel)
    {
        BookGridFragment fragment = new BookGridFragment();
        if(channel == null)
        {
            fragment.setArguments(null);
        } else
        {
            Bundle bundle = new Bundle();
            bundle.putString("channelcode", channel.getCode());
            bundle.putString("titlename", channel.getTitle());
            bundle.putSerializable("channel", channel);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

}
