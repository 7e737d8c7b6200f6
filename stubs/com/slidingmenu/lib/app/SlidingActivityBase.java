// Stand-in for the SlidingMenu library's activity interface (not served by any registry): the
// members that BaseSlidingActivity overrides.
package com.slidingmenu.lib.app;

import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.slidingmenu.lib.SlidingMenu;

public interface SlidingActivityBase {

	void setBehindContentView(View view, LayoutParams params);

	void setBehindContentView(int layoutId);

	SlidingMenu getSlidingMenu();

	void setSlidingActionBarEnabled(boolean slidingActionBarEnabled);
}
