/*
 * Share menu dialog whose rows come from Reader.shareTypes. The theme constructor maps each type
 * code to an icon and label pair, binds them to a ListView through a SimpleAdapter, and sets the
 * title and row selector. bindActivity then attaches MenuItemListener. extras carries data for the
 * share step and is read and filled by ShareTask.
 */
package com.bridefen.android.reader.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.bridefen.android.pad.test.DrawableIds;
import com.bridefen.android.pad.test.LayoutIds;
import com.bridefen.android.pad.test.StringIds;
import com.bridefen.android.pad.test.ViewIds;
import com.bridefen.android.reader.mainfile.Reader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MenuDialog extends Dialog {
    /**
     * Assigned only by the theme constructor, so bindActivity works only on a dialog built that
     * way.
     */
    ListView listView;
    
    private List entries = new ArrayList();
    
    /**
     * Shared with ShareTask, which creates it when null and adds the screenshot path and share id.
     */
    Bundle extras;

    public MenuDialog(Context context, int theme) {
	super(context, theme);

	setContentView(LayoutIds.menu_dialog);
	setCanceledOnTouchOutside(true);
	
	//判断分享方式
	if(Reader.shareTypes!=null){
	    // Codes 1 to 7 each add one row in the array's order; for example, {3, 1} gives the third
	    // label, then the first. Any other code adds no row.
	    Integer shareType;
	    for(int i=0,j=Reader.shareTypes.length;i<j;i++){
		shareType = new Integer(Reader.shareTypes[i]);
	    	switch(shareType){
	    	    case 1:
	    		entries.add(new int[] { DrawableIds.share_icon_1, StringIds.share_label_1 });
	    		    break;
	    	    case 2:
	    		entries.add(new int[] { DrawableIds.share_icon_2, StringIds.share_label_2 });
	    		    break;
	    	    case 3:
	    	    	entries.add(new int[] { DrawableIds.share_icon_3, StringIds.share_label_3 });
	    		    break;
	    	    case 4:
	    	    	entries.add(new int[] { DrawableIds.share_icon_4, StringIds.share_label_4 });
	    		    break;
	    	    case 5:
	    	    	entries.add(new int[] { DrawableIds.share_icon_5, StringIds.share_label_5 });
	    		    break;
	    	    case 6:
	    	    	entries.add(new int[] { DrawableIds.share_icon_6, StringIds.share_label_6 });
	    	        break;
	    	    case 7:
	    	    	entries.add(new int[] { DrawableIds.share_icon_7, StringIds.share_label_7 });
	    	        break;
	    	}
	    }
	}else{
	    	// Without configured types, all seven rows appear in code order 1 to 7.
	    	entries.add(new int[] { DrawableIds.share_icon_1, StringIds.share_label_1 });
		    entries.add(new int[] { DrawableIds.share_icon_2, StringIds.share_label_2 });
		    entries.add(new int[] { DrawableIds.share_icon_3, StringIds.share_label_3 });
		    entries.add(new int[] { DrawableIds.share_icon_4, StringIds.share_label_4 });
			entries.add(new int[] { DrawableIds.share_icon_5, StringIds.share_label_5 });
			entries.add(new int[] { DrawableIds.share_icon_6, StringIds.share_label_6 });
			entries.add(new int[] { DrawableIds.share_icon_7, StringIds.share_label_7 });
	}

	listView = (ListView) this.findViewById(ViewIds.menu_list);

	List list = new ArrayList();
	for (Iterator it = entries.iterator(); it.hasNext();) {
	    int[] ids = (int[]) it.next();

	    // The keys "image" and "itemText" match the adapter's from-array, placing the drawable id
	    // in item_image and the label in item_text.
	    Map map = new HashMap();
	    map.put("image", ids[0]);
	    map.put("itemText", context.getString(ids[1]));
	    list.add(map);
	}

	SimpleAdapter adapter = new SimpleAdapter(getContext(), list, LayoutIds.menu_item,
		new String[] { "image", "itemText" }, new int[] { ViewIds.item_image, ViewIds.item_text });

	listView.setAdapter(adapter);

	((TextView) this.findViewById(ViewIds.dialog_title)).setText(getContext().getString(
		StringIds.share_menu_title));

	Drawable drawable = context.getResources().getDrawable(DrawableIds.menu_item_selector);
	listView.setSelector(drawable);
    }
    
    /**
     * Sets no content view, so listView stays null for dialogs built this way.
     */
    public MenuDialog(Context context) {
	super(context);
    }

    /**
     * Also sets no content view, leaving listView null.
     */
    public MenuDialog(Context context, boolean cancelable,
	    DialogInterface.OnCancelListener cancelListener) {
	super(context, cancelable, cancelListener);
    }
    
    public void bindActivity(Activity activity) {
		setOwnerActivity(activity);
		listView.setOnItemClickListener(new MenuItemListener(this, activity));
	}
	
	public Bundle getExtras(){
		return extras;
	}
	
	public void setExtras(Bundle extras){
		this.extras=extras;
	}
}
