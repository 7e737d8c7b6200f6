package com.bridefen.android.screen.phone.home;

import android.widget.TextView;

/**
 * Cached child views of one comment row, stored in the row's tag.
 */
class CommentViewHolder {

    /**
     * Each row's views are found once and then reused with the row.
     */
    TextView nameText;
    TextView timeText;
    TextView contentText;
}
