/*
 * Places a transparent clickable button over a page hotspot and wires it to a click listener
 * chosen by the hotspot's type and by whether it is standard. When the hotspot has a flash count
 * and a positive icon x, a flashing indicator image is added first, near its icon. Fixed hotspots
 * are placed by scale alone, while the others go through createLayoutParams, which also adds the
 * page offset. onPlaybackStateChanged drives the enabled flag, and openFile launches a view intent
 * for a local path.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsoluteLayout.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView.ScaleType;

import com.bridefen.android.pad.test.DrawableIds;
import com.bridefen.android.reader.model.ChannelFilter;
import com.bridefen.android.reader.model.HotspotData;
import com.bridefen.android.reader.view.AbsoluteLayout;
import android.widget.ImageView;

import java.io.File;

/**
 * The class specifies the events happen when a hotclick instance is clicked
 * 
 */
public class HotspotController extends PageElement {

    /**
     * Package-visible so the listeners built here can read the hotspot's record through
     * parent.hotspot.
     */
    HotspotData hotspot;

    /**
     * Starts false and is changed only through setEnabled, which onPlaybackStateChanged calls.
     */
    boolean enabled = false;

    /**
     * When true, addHotArea places the button and indicator without the page offset.
     */
    private boolean fixed = false; //是否是固定热区

    public HotspotController(HotspotData h) {
        hotspot = h;
    }

    /**
     * Always returns true. The indicator is added to the frame before the button, so the button
     * comes later in the child order and draws above it.
     */
    @Override
    public boolean addHotArea(Context context, AbsoluteLayout frame,
            PageMetrics pageInfo, ChannelFilter cf) {
        ImageButton ib = new ImageButton(context);
        ib.setBackgroundColor(Color.TRANSPARENT);
        ImageView anim = new ImageView(context);
        anim.setVisibility(View.INVISIBLE);
        anim.setScaleType(ScaleType.CENTER);
        anim.setBackgroundResource(DrawableIds.hotspotIndicator);

        // Fades from 10% to full opacity over 800 ms. The repeat count is flashCount minus one, so
        // a flash count of 3 gives one run plus two repeats.
        AlphaAnimation aa = new AlphaAnimation(0.1f, 1.0f);
        aa.setDuration(800);
        aa.setRepeatMode(Animation.RESTART);
        anim.setAnimation(aa);
        aa.start();
        aa.setRepeatCount(hotspot.getFlashCount() - 1);
        LayoutParams animParams = null;
        LayoutParams param = null;

        if(this.isFixed()) {
            if ((hotspot.getFlashCount() != 0) && (hotspot.getIconX() > 0)) {
                // The indicator is 24 scaled units square, and its corner is shifted by a fixed,
                // unscaled 12 pixels. For example, scale 2 and iconX 100 give a width of 48 and a
                // left edge of 188.
                animParams = new LayoutParams((int) (24 * pageInfo.getScale()),
                        (int) (24 * pageInfo.getScale()), (int) (hotspot.getIconX()
                                * pageInfo.getScale() - 12), (int) (hotspot.getIconY()
                                * pageInfo.getScale() - 12));

            }

            // Scale only, with no page offset; each cast truncates toward zero.
            int width = (int) (hotspot.getWidth() * pageInfo.getScale());
            int height = (int) (hotspot.getHeight() * pageInfo.getScale());
            int left = (int) (hotspot.getX() * pageInfo.getScale());
            int top = (int) (hotspot.getY() * pageInfo.getScale());
            param = new LayoutParams(width, height, left, top);

        }else {
            if ((hotspot.getFlashCount() != 0) && (hotspot.getIconX() > 0)) {
                // Same sizing as the fixed case, but the page offset is added to the scaled icon
                // position.
                animParams = new LayoutParams((int) (24 * pageInfo.getScale()),
                        (int) (24 * pageInfo.getScale()), (int) (hotspot.getIconX()
                                * pageInfo.getScale() + pageInfo.getOffsetX() - 12), (int) (hotspot
                                .getIconY() * pageInfo.getScale() + pageInfo.getOffsetY() - 12));

            }

            param = createLayoutParams(pageInfo, hotspot.getX(), hotspot.getY(),
                    hotspot.getWidth(), hotspot.getHeight());

        }

        ib.setFocusable(true);
        ib.setLongClickable(false);
        if (animParams != null) {
            frame.addView(anim, animParams);
        }

        frame.addView(ib, param);

        // Set click listener
        String linkString = hotspot.getLink();
        String type = hotspot.getType();
        // Standard hotspots map seven type strings to listeners; non-standard ones map four and
        // also pass the channel filter. An unmatched type leaves the button with no listener, and
        // a null type throws NullPointerException at the first equals.
        if(hotspot.isStandard()) {
            if (type.equals("page")) {
                ib.setOnClickListener(new PageClickListener(this, pageInfo, linkString,
                        context));
            } else if (type.equals("img")) {
                ib.setOnClickListener(new ImageClickListener(this, context, frame, pageInfo));
            } else if (type.equals("text")) {
                ib.setOnClickListener(new TextClickListener(this, context, frame, pageInfo));
            } else if (type.equals("link")) {
                ib.setOnClickListener(new HotspotLinkClickListener(this, linkString, context));
            } else if (type.equals("audio")) {
                ib.setOnClickListener(new AudioClickListener(this, context, linkString, pageInfo));
            } else if (type.equals("video")) {
                ib.setOnClickListener(new VideoClickListener(this, context, linkString,pageInfo));
            } else if (type.equals("hiddenPage")) {
                ib.setOnClickListener(new HiddenPageClickListener(this, context));
            }

        }else {
            if (type.equals("text")) {
                ib.setOnClickListener(new PaperTextTapListener(this, context, frame, pageInfo, cf));
            } else if (type.equals("img")) {
                ib.setOnClickListener(new PaperImageTapListener(this, context, frame, pageInfo, cf));
            } else if (type.equals("link")) {
                ib.setOnClickListener(new WebPageClickListener(this, context, frame, pageInfo, cf) );
            } else if (type.equals("video")) {
                ib.setOnClickListener(new VideoClickListener(this, context, linkString,pageInfo));
            }
        }

        return true;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void openFile(String path, Context context){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(new File(path));
        intent.setDataAndType(uri,"lefeel/*");
        context.startActivity(intent);
    }

    /**
     * A tracked layout opened from this hotspot plays or stops; the hotspot is enabled while it
     * plays.
     */
    public void onPlaybackStateChanged(boolean playing) {
        setEnabled(playing);
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }
}
