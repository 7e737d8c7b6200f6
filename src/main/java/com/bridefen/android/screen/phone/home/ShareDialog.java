/*
 * Dialog that lists the configured share targets in a grid and starts ShareContentActivity for the
 * chosen one. The constructor stores the context, an inflater and the content id and name.
 * onCreate builds the grid from ShareDialogAdapter, which calls getShareName and setShareIcon for
 * each entry. A tap on the grid item or on its icon ends in share(), which sends is_default false,
 * the share type and the content to the activity and then dismisses the dialog.
 */
package com.bridefen.android.screen.phone.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.ImageView;

import com.bridefen.android.screen.phone.share.ShareContentActivity;
import com.bridefen.android.screen.phone.resources.R;

public class ShareDialog extends Dialog {

    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_sns);
        shareGrid = (GridView)findViewById(R.id.sns_gridView);
        // The adapter reads AppConfig.shareList, so each grid position maps to the share type code
        // stored at that index.
        ShareDialogAdapter adapter = new ShareDialogAdapter(this);
        shareGrid.setAdapter(adapter);
        shareGrid.setOnItemClickListener(new ShareDialogItemListener(this));
    }

    public ShareDialog(Context context, int cId, String cName) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        contentId = cId;
        contentName = cName;
    }

    /**
     * Maps share type codes 1 to 7 to their display strings; any other code returns the empty
     * string, so that grid label shows no text.
     */
    public String getShareName(Context context, int type) {
        String shareName = "";
        switch (type) {
		case 1:
		    shareName = context.getString(R.string.WEIBO_SINA);
		    break;
		case 2:
		    shareName = context.getString(R.string.WEIBO_TQQ);
		    break;
		case 3:
		    shareName = context.getString(R.string.WEIBO_RENREN);
		    break;
		case 4:
		    shareName = context.getString(R.string.WEIBO_EMAIL);
		    break;
		case 5:
		    shareName = context.getString(R.string.WEIBO_WEIXIN);
		    break;
		case 6:
		    shareName = context.getString(R.string.WEIBO_FACEBOOK);
		    break;
		case 7:
		    shareName = context.getString(R.string.WEIBO_TWITTER);
		    break;
		default:
		    break;
		}
        return shareName;
    }

    /**
     * Uses the same 1 to 7 codes as getShareName; any other code leaves the icon's background as
     * it was, which on a recycled row is the previous row's icon.
     */
    void setShareIcon(ImageView icon, int type) {
        switch (type) {
		case 1:
		    icon.setBackgroundResource(R.drawable.setting_sina_icon);
		    break;
		case 2:
		    icon.setBackgroundResource(R.drawable.setting_tencent_icon);
		    break;
		case 3:
		    icon.setBackgroundResource(R.drawable.setting_renren_icon);
		    break;
		case 4:
		    icon.setBackgroundResource(R.drawable.setting_mail_icon);
		    break;
		case 5:
		    icon.setBackgroundResource(R.drawable.setting_weixin_icon);
		    break;
		case 6:
		    icon.setBackgroundResource(R.drawable.setting_facebook_icon);
		    break;
		case 7:
		    icon.setBackgroundResource(R.drawable.setting_twitter_icon);
		    break;
		default:
		    break;
		}
    }

    final void share(int shareType){
        Intent intent = new Intent(context,ShareContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_default", false);
        bundle.putInt("share_type", shareType);
        bundle.putInt("content_id",contentId);
        bundle.putString("content_name",contentName);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        dismiss();
    }

    private GridView shareGrid;
    /**
     * Package-private so ShareDialogAdapter can inflate rows and resolve names with them.
     */
    Context context;
    LayoutInflater inflater;
    private final int contentId;
    private String contentName;
}
