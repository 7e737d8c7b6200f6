/*
 * Callback the setting fragments use to hand their screen title to the activity that shows them.
 */
package com.bridefen.android.screen.phone.setting;

public interface TitleSetter {
	public void setTitle(String title);
}
