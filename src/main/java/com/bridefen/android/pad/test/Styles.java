package com.bridefen.android.pad.test;

import com.bridefen.android.screen.phone.resources.R;

/**
 * Styles read by the reader and paper code, valued from R.
 */
public final class Styles {
    /**
     * The four dialogs share ReaderDialog; giving one its own look needs a new style, not an edit
     * of ReaderDialog.
     */
    public static final int cache_dialog = R.style.ReaderDialog;
    public static final int menu_dialog = R.style.ReaderDialog;
    public static final int message_dialog = R.style.ReaderDialog;
    public static final int popup_animation = R.style.PopupAnimation;
    public static final int share_dialog = R.style.ReaderDialog;
}
