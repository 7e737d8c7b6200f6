/*
 * Binds the seven controls of a sliding menu's view to click listeners that each keep a reference
 * to this holder and read its context and menu fields. The listener objects are created once with
 * the holder. bindMenu fills in context and menu, then attaches those listeners to the buttons and
 * the profile image. bindMenu must run before any control is clicked, because the listeners depend
 * on the stored context.
 */
package com.bridefen.android.vcpaper.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.slidingmenu.lib.SlidingMenu;
import com.bridefen.android.pad.test.ViewIds2;

public class MenuHolder {

	/**
	 * Set by bindMenu. The favorites and share-settings listeners build intents from it and cast
	 * it to Activity.
	 */
	Context context;
	SlidingMenu menu;

	private View.OnClickListener menuListener = new MenuClickListener(this);
	private View.OnClickListener favoritesListener = new FavoritesClickListener(this);
	private View.OnClickListener shareListener = new ShareSettingsClickListener(this);
	/**
	 * Attached in bindMenu to the settings button. feedbackListener below goes on the feedback
	 * button.
	 */
	private View.OnClickListener settingsListener = new LoginClickListener(this);
	private View.OnClickListener feedbackListener = new SearchClickListener(this);
	private View.OnClickListener profileListener = new ProfileClickListener(this);
	private View.OnClickListener logoutListener = new DialogClickListener(this);


	/**
	 * The view from menu.getMenu() must contain all seven ids. A missing id makes findViewById return
	 * null, and setting its listener then throws.
	 */
	public void bindMenu(SlidingMenu menu, Context context) {
		this.context = context;
		this.menu = menu;

		View slideView = menu.getMenu();
		Button btMenu = (Button) slideView.findViewById(ViewIds2.menuButton);
		Button btFavorites = (Button) slideView.findViewById(ViewIds2.favoritesButton);
		Button btShare = (Button) slideView.findViewById(ViewIds2.shareButton);
		Button btFeedback = (Button) slideView.findViewById(ViewIds2.feedbackButton);
		Button btSettings = (Button) slideView.findViewById(ViewIds2.settingsButton);
		Button btLogout = (Button) slideView.findViewById(ViewIds2.logoutButton);
		ImageView ivProfile = (ImageView) slideView.findViewById(ViewIds2.profileImage);

		btMenu.setOnClickListener(menuListener);
		btFavorites.setOnClickListener(favoritesListener);
		btShare.setOnClickListener(shareListener);
		btFeedback.setOnClickListener(feedbackListener);
		btSettings.setOnClickListener(settingsListener);
		btLogout.setOnClickListener(logoutListener);
		ivProfile.setOnClickListener(profileListener);
	}
}
