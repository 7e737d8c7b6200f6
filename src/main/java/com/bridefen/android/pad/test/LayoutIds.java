/*
 * Layout resource ids held as plain int fields, so code here can name layouts without importing R.
 * Each field is read from R once, when the class initialises. Most field names follow their
 * resource names, either in camelCase or with underscores kept.
 */
package com.bridefen.android.pad.test;

import com.bridefen.android.screen.phone.resources.R;

/**
 * Layouts read by the reader and paper code, valued from R. az is the splash of the single-book and paper launchers; the reader uses one layout with or without its menu.
 */
public final class LayoutIds {
    /**
     * This is the only field whose name shares nothing with its resource, so search by
     * single_book_start to find where it is defined.
     */
    public static final int az = R.layout.single_book_start;
    /**
     * The auth, share and chapter-item layouts come in pad and phone variants, and each variant is
     * a separate resource with its own id.
     */
    public static final int auth_pad = R.layout.auth_pad;
    public static final int auth_phone = R.layout.auth_phone;
    /**
     * The names cache_dialog, menu_dialog and message_dialog also appear in Styles, where all
     * three map to the one ReaderDialog style.
     */
    public static final int cache_dialog = R.layout.cache_dialog;
    public static final int chapter_item = R.layout.chapter_item;
    public static final int chapter_item_phone = R.layout.chapter_item_phone;
    public static final int comment_item = R.layout.comment_item;
    public static final int controllerWindowDisplay = R.layout.controller_window_display;
    public static final int favoriteListItem = R.layout.favorite_list_item;
    public static final int favoriteListLayout = R.layout.favorite_list_layout;
    public static final int image_picker_dialog = R.layout.image_picker_dialog;
    public static final int image_picker_item = R.layout.image_picker_item;
    public static final int listFooter = R.layout.list_footer;
    public static final int listHeader = R.layout.list_header;
    public static final int menu_dialog = R.layout.menu_dialog;
    public static final int menu_item = R.layout.menu_item;
    public static final int message_dialog = R.layout.message_dialog;
    public static final int newsContentLayout = R.layout.news_content_layout;
    public static final int onlineHint = R.layout.online_hint;
    public static final int onlineProgress = R.layout.online_progress;
    public static final int paper_video_player = R.layout.paper_video_player;
    public static final int readerLayout = R.layout.reader_layout;
    /**
     * This points at reader_layout, the same resource as readerLayout, so the two fields hold
     * equal ids.
     */
    public static final int readerMenuLayout = R.layout.reader_layout;
    public static final int searchNewsItem = R.layout.search_news_item;
    public static final int search_news = R.layout.search_news;
    public static final int see_comments = R.layout.see_comments;
    public static final int selection_toolbar = R.layout.selection_toolbar;
    public static final int shareSettingItem = R.layout.share_setting_item;
    public static final int share_pad = R.layout.share_pad;
    public static final int share_phone = R.layout.share_phone;
    public static final int share_setting = R.layout.share_setting;
    public static final int slidingMenuLayout = R.layout.sliding_menu_layout;
    public static final int trade = R.layout.trade;
    public static final int user_login = R.layout.user_login;
    public static final int user_logout = R.layout.user_logout;
    public static final int user_register = R.layout.user_register;
    /**
     * The three popup_video_* layouts back videoControls, videoPlayer and videoSound. The
     * video_control and video_controls layouts below are separate resources despite the
     * near-identical names.
     */
    public static final int videoControls = R.layout.popup_video_controls;
    public static final int videoPlayer = R.layout.popup_video_player;
    public static final int videoSound = R.layout.popup_video_sound;
    public static final int video_control = R.layout.video_control;
    public static final int video_controls = R.layout.video_controls;
    public static final int video_top_bar = R.layout.video_top_bar;
    public static final int web_overlay = R.layout.web_overlay;
    public static final int web_progress = R.layout.web_progress;
    public static final int writeComments = R.layout.write_comments;
}
