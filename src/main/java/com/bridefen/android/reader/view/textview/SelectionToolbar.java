/*
 * A single shared toolbar that overlays copy, note and close buttons on Reader.pageLayout for one
 * MyTextView at a time. show attaches the inflated view at a fixed y when it is not yet attached
 * and takes over the target, clearing any other view's selection. hide detaches it and drops the
 * target, which is why the button listeners read the target before hiding.
 */
package com.bridefen.android.reader.view.textview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Button;

import com.bridefen.android.pad.test.LayoutIds;
import com.bridefen.android.pad.test.ViewIds2;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.mainfile.ReaderInitializer;

public class SelectionToolbar {

	private View toolbarView = null;
	private Button copyButton;
	private Button closeButton;
	private Button noteButton;
	MyTextView target;
	private int toolbarY;

	public SelectionToolbar(Context context) {
		toolbarView = ((Activity)context).getLayoutInflater().inflate(LayoutIds.selection_toolbar, null);
		copyButton = (Button)toolbarView.findViewById(ViewIds2.btn_copy);
		closeButton = (Button)toolbarView.findViewById(ViewIds2.btn_close);
		noteButton = (Button)toolbarView.findViewById(ViewIds2.btn_note);
		copyButton.setOnClickListener(new CopyClickListener(this, context));
		noteButton.setOnClickListener(new DialogClickListener(this, context));
		closeButton.setOnClickListener(new CloseClickListener(this));
        ReaderInitializer.getInstance();
        // The toolbar top is 30 scaled by screenDensity/160 or the display y, whichever is larger.
        // Example: density 320 gives 60, and a display y of 80 puts the toolbar at 80.
        int tmp=(int) ((ReaderInitializer.screenDensity / 160) * 30 + 0.5f);
		toolbarY=tmp<=ReaderInitializer.getInstance().getDisplayY()?ReaderInitializer.getInstance().getDisplayY():tmp;
	}

	public static SelectionToolbar instance;
	/**
	 * Created lazily on the first call; later contexts are ignored, and the first must be an
	 * Activity because the constructor inflates through it.
	 */
	public static SelectionToolbar getInstance(Context context) {
		if(instance==null) {
			instance=new SelectionToolbar(context);
		}
		return instance;
	}
	public void show(MyTextView target) {
		// Only one view keeps a selection, so switching targets clears the previous one.
		if(this.target!=null&&this.target!=target)
			this.target.clearSelection();
		if(Reader.pageLayout.indexOfChild(toolbarView)==-1) {
			Reader.pageLayout.addView(toolbarView, new AbsoluteLayout.LayoutParams(
				AbsoluteLayout.LayoutParams.FILL_PARENT, 
				AbsoluteLayout.LayoutParams.WRAP_CONTENT,
			0, 
				toolbarY));
		}
		this.target=target;
	}

	/**
	 * Also called by MyTextView while a handle is dragged and by the button listeners after
	 * acting.
	 */
	public void hide() {
		target=null;
		Reader.pageLayout.removeView(toolbarView);
	}

	public MyTextView getTarget() {
		return target;
	}

	public void setTarget(MyTextView target) {
		this.target = target;
	}

}
