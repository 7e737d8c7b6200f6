/*
 * Shows the library's channels in a single-choice list. On a tap it highlights that channel and
 * asks the HomeActivity to show a BookGridFragment for it. The channel list is taken from
 * AppDataCache once, in onActivityCreated. It is shared with ChannelAdapter through the
 * package-visible channels and selectedIndex fields.
 */
package com.bridefen.android.screen.phone.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.bridefen.android.operation.AppDataCache;
import com.bridefen.android.models.Channel;
import com.bridefen.android.screen.phone.BaseFragment;
import com.bridefen.android.screen.phone.resources.R;

import java.util.List;

/**
 * Fragment that displays Library tabs
 */
public class ChannelFragment extends BaseFragment implements OnItemClickListener {

	public static final String TAG = "ChannelFragment";
	private ListView channelList;
	private ChannelAdapter adapter;
	/**
	 * Read by ChannelAdapter for the row count and titles; null yields an empty list.
	 */
	List<?> channels;
	/**
	 * Position of the highlighted row; it starts at 0, so the first channel is highlighted before
	 * any tap.
	 */
	int selectedIndex;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_channel, null);
		return contentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		channels =AppDataCache.getInstance().channels;
		channelList = (ListView) getActivity().findViewById(R.id.channel_list);
		adapter = new ChannelAdapter(this, getActivity());
		channelList.setAdapter(adapter);
		channelList.setOnItemClickListener(this);
		channelList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}
	
	private void openFragment(Fragment fragment) {
		// Only a HomeActivity can show the store fragment; when detached or hosted elsewhere, the
		// new fragment is simply not shown.
		if (getActivity() != null && getActivity() instanceof HomeActivity) {
			((HomeActivity) getActivity()).showStore(fragment);
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		BookGridFragment fragment = BookGridFragment.newInstance((Channel) channels.get(position));
		// The index is updated and the adapter refreshed before opening, so the highlight moves to
		// the tapped row.
		selectedIndex = position;
		adapter.notifyDataSetChanged();
		if (fragment != null) {
			openFragment(fragment);
		}
	}

}
