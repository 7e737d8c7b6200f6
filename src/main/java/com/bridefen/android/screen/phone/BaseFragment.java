package com.bridefen.android.screen.phone;

import android.support.v4.app.Fragment;

/**
 * The common base of the app's screens' fragments (home, shelf and settings): a support-v4
 * Fragment that the hosting BaseActivity shows.
 */
public class BaseFragment extends Fragment {
}
