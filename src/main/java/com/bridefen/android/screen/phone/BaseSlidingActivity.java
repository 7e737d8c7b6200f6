package com.bridefen.android.screen.phone;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingActivityBase;
import com.slidingmenu.lib.app.SlidingActivityHelper;

/**
 * Adds the sliding menu to a fragment activity by forwarding lifecycle, view and key calls to a
 * SlidingActivityHelper.
 */
public class BaseSlidingActivity extends BaseActivity implements SlidingActivityBase {

	private SlidingActivityHelper slidingHelper;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The helper must exist before onPostCreate, setContentView or findViewById run, since
		// each of them uses it.
		slidingHelper = new SlidingActivityHelper(this);
		slidingHelper.onCreate(savedInstanceState);
	}

	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		slidingHelper.onPostCreate(savedInstanceState);
	}

	/**
	 * Views in the activity layout win. The helper is searched only when the normal lookup finds
	 * nothing, so ids in the behind view resolve too.
	 */
	public View findViewById(int id) {
		View v = super.findViewById(id);
		if (v != null)
			return v;
		return slidingHelper.findViewById(id);
	}
	
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        slidingHelper.onSaveInstanceState(outState);
    }

	/**
	 * Sets the content view.
	 * 
	 * @param id
	 *            the ID of a resource for the content view
	 */
	@Override
	public void setContentView(int id) {
		setContentView(getLayoutInflater().inflate(id, null));
	}

	/**
	 * Sets the content view.
	 * 
	 * @param v
	 *            the content view to display
	 */
	@Override
	public void setContentView(View v) {
		setContentView(v, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	/**
	 * Sets the content view.
	 * 
	 * @param v
	 *            the content view to display
	 * @param params
	 *            LayoutParams for the view
	 */
	@Override
	public void setContentView(View v, LayoutParams params) {
		// Every setContentView overload ends here, so the helper always registers the above view.
		super.setContentView(v, params);
		slidingHelper.registerAboveContentView(v, params);
	}

	/**
	 * Sets the behind view content view.
	 * 
	 * @param id
	 *            The layout resource ID
	 */
	@Override
	public void setBehindContentView(int id) {
		setBehindContentView(getLayoutInflater().inflate(id, null));
	}

	/**
	 * Sets the behind view content view.
	 * 
	 * @param v
	 *            The behind view content view
	 */
	public void setBehindContentView(View v) {
		setBehindContentView(v, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	/**
	 * Sets the behind view content view.
	 * 
	 * @param v
	 *            The behind view content view
	 * @param params
	 *            LayoutParams for the view
	 */
	@Override
	public void setBehindContentView(View v, LayoutParams params) {
		// Unlike setContentView, this goes only to the helper, not to the activity window.
		slidingHelper.setBehindContentView(v, params);
	}

	/**
	 * Gets the sliding menu.
	 * 
	 * @return the sliding menu
	 */
	@Override
	public SlidingMenu getSlidingMenu() {
		return slidingHelper.getSlidingMenu();
	}

	public void toggle() {
		slidingHelper.toggle();
	}

	public void showContent() {
		slidingHelper.showContent();
	}

	public void showMenu() {
		slidingHelper.showMenu();
	}

	public void showSecondaryMenu() {
		slidingHelper.showSecondaryMenu();
	}

	@Override
	public void setSlidingActionBarEnabled(boolean canBeSlidingMenu) {
		slidingHelper.setSlidingActionBarEnabled(canBeSlidingMenu);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The helper gets the first chance at key-up. The activity's default handling runs only
		// when the helper does not consume the event.
		boolean b = slidingHelper.onKeyUp(keyCode, event);
		if (b)
			return b;
		return super.onKeyUp(keyCode, event);
	}
}
