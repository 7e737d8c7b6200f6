/*
 * Inflates the reader's display controls and keeps their state in view tags. The mode button's tag
 * records horizontal or vertical, and the two mode buttons carry display-mode strings. Choosing a
 * mode writes the clicked button's tag to the global ReaderConfig.displayMode, redraws both
 * buttons, hides the mode panel and notifies the PanelListener. setListener must therefore be
 * called before a mode can be selected.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bridefen.android.pad.test.DrawableIds;
import com.bridefen.android.pad.test.LayoutIds;
import com.bridefen.android.pad.test.ViewIds2;
import com.bridefen.android.reader.mainfile.ReaderConfig;

public class ControllerWindowDisplay extends LinearLayout {

    /**
     * Tag values stored on modeButton; isHorizontal compares against the horizontal one.
     */
    private static final String TAG_HORIZONTAL = "H";
    private static final String TAG_VERTICAL = "V";
    private Button modeButton;

    private Button firstButton;
    private Button secondButton;

    LinearLayout panel;

    PanelListener listener;

    public ControllerWindowDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(LayoutIds.controllerWindowDisplay, this);
        initViews();
    }

    public ControllerWindowDisplay(Context context) {
        super(context);
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(LayoutIds.controllerWindowDisplay, this);
        initViews();
    }

    private void initViews() {

        // The mode button starts tagged horizontal and stays that way until setVertical is called.
        modeButton = (Button) findViewById(ViewIds2.modeButton);
        modeButton.setTag(TAG_HORIZONTAL);
        modeButton.setOnClickListener(new DisplayOrientationClickListener(this));

        panel = (LinearLayout) findViewById(ViewIds2.modePanel);
        firstButton = (Button) findViewById(ViewIds2.firstButton);
        secondButton = (Button) findViewById(ViewIds2.secondButton);
        // refreshButtons calls equals on ReaderConfig.displayMode, so that value must already be
        // set when the view is built.
        refreshButtons();

        secondButton.setOnClickListener(new DisplayModeClickListener(this));
        panel.setOnClickListener(new PanelClickListener(this));

        firstButton.setOnClickListener(new DisplayModeClickListener(this));
    }

    /**
     * v is expected to be one of the two mode buttons; its string tag becomes the new global mode.
     */
    void selectMode(View v) {
        final String displayMode = (String) v.getTag();
        ReaderConfig.displayMode = displayMode;
        refreshButtons();
        panel.setVisibility(View.GONE);
        listener.onDisplayModeChanged(displayMode);
    }

    /**
     * The first button always shows the current mode, and the second offers the alternative: mode
     * "0" offers "3", and any other mode offers "0". For example, with mode "3", clicking the
     * second button sets "0", after which the second button offers "3".
     */
    private void refreshButtons() {
        final String mode = ReaderConfig.displayMode;
        firstButton.setTag(mode);
        if (mode.equals("0")) {
            firstButton.setBackgroundResource(DrawableIds.displayModeZero);
            secondButton.setBackgroundResource(DrawableIds.displayModeOther);
            secondButton.setTag("3");
        } else {
            firstButton.setBackgroundResource(DrawableIds.displayModeOther);
            secondButton.setBackgroundResource(DrawableIds.displayModeZero);
            secondButton.setTag("0");
        }
    }

    /**
     * Reads the tag, so the result reflects the most recent setHorizontal or setVertical call.
     */
    public boolean isHorizontal() {
        return ((String) modeButton.getTag()).equals(TAG_HORIZONTAL);
    }

    public void setHorizontal() {
        modeButton.setBackgroundResource(DrawableIds.horizontalMode);
        modeButton.setTag(TAG_HORIZONTAL);
    }

    public void setVertical() {
        modeButton.setBackgroundResource(DrawableIds.verticalMode);
        modeButton.setTag(TAG_VERTICAL);
    }
    public void setListener(final PanelListener listener) {
        this.listener = listener;
    }

}
