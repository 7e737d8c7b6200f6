/*
 * Shows one slot of a floating ad group as a two-image toggle. When the slot is activated, it
 * builds child elements for the slot's text, web images, nested slots, videos and audio on the
 * shared base layout. The shared FloatAdItem holds the current and previous slot indexes and the
 * select mode, plus the context, layout and metrics that clicks reuse. addHotArea places the
 * container and picks the first state; after that, clicks, showWhenCurrent and hideWhenOther call
 * populateChildren or removeChildren. Both of those run startTransition, which swaps between the
 * active and inactive image either at once or through a roll-over animation whose progress
 * callback swaps them mid-turn.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;

import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.model.AdNestedItem;
import com.bridefen.android.reader.model.AdNestedSlot;
import com.bridefen.android.reader.model.AdSlot;
import com.bridefen.android.reader.model.AudioItem;
import com.bridefen.android.reader.model.ChannelFilter;
import com.bridefen.android.reader.model.VideoElement;
import com.bridefen.android.reader.model.PageAdEntry;
import com.bridefen.android.reader.model.WebImageItem;
import com.bridefen.android.reader.util.AnimationProgressListener;
import com.bridefen.android.reader.util.PageMediaManager;
import com.bridefen.android.reader.util.AudioPlaybackTask;
import com.bridefen.android.reader.util.ImageLoader;
import com.bridefen.android.reader.util.PlaybackListener;
import com.bridefen.android.reader.util.RollOverAnimation;
import android.widget.ImageView;
import com.bridefen.android.vcpaper.TextLayoutPaper;
import com.bridefen.android.vcpaper.model.TagContent;

import java.util.ArrayList;
import java.util.List;

public class AnimatedItemView extends PageElement implements View.OnClickListener, AnimationProgressListener {
	/**
	 * Record of the latest activation; populateChildren replaces it on each call and also queues
	 * it on the Reader's pending records.
	 */
	public PageAdEntry pageEntry;
	/**
	 * Holds only the last player created by populateChildren, and onClick stops this one alone.
	 */
	PlaybackListener audioPlayer;
	/**
	 * Group state shared with sibling slots; comparing its current index with this slot's index
	 * decides which slot shows children.
	 */
	private FloatAdItem state;
	/**
	 * Child elements built by populateChildren; removeChildren releases their views and clears the
	 * list, and the list object is kept for reuse.
	 */
	private List children2 = null;
	private FrameLayout container = null;
	/**
	 * Shows the active image and is visible while isFirstShowing is true.
	 */
	private ImageView imageFirst = null;
	/**
	 * Shows the inactive image and is visible while isFirstShowing is false.
	 */
	private ImageView imageSecond = null;
	private boolean isFirstShowing = false;
	/**
	 * True while this slot's children are shown in normal mode; onClick reads it to choose between
	 * removing and rebuilding them.
	 */
	private boolean playing = false;
	private AdSlot data;
	/**
	 * Set by addHotArea and read by startTransition, so addHotArea has to run before any
	 * transition.
	 */
	private Context context;

	public AnimatedItemView(AdSlot itemInfo, FloatAdItem item) {
		this.data = itemInfo;
		this.state = item;
	}

	/**
	 * Scaled position and size of the slot from its x, y, width and height; the container and both
	 * images share it.
	 */
	public AbsoluteLayout.LayoutParams params;

	/**
	 * Creates the container only once, adds both images only when at least one image path is set,
	 * chooses the first state, and attaches the container with this view as its click listener.
	 * Always returns true.
	 */
	@Override
	public boolean addHotArea(Context context, com.bridefen.android.reader.view.AbsoluteLayout baseLayout,
			PageMetrics pageMetrics, ChannelFilter channelFilter) {
		this.context = context;
		if (this.container == null) {
			this.container = new FrameLayout(context);
		}
		this.container.setBackgroundColor(Color.TRANSPARENT);

		this.params = createLayoutParams(pageMetrics, this.data.getX(), this.data.getY(),
				this.data.getWidth(), this.data.getHeight());
		// If either path is non-empty, both views are created, and an empty path is still handed
		// to the loader for the other view.
		if (!TextUtils.isEmpty(this.data.getActiveImage()) || !TextUtils.isEmpty(this.data.getInactiveImage())) {
			this.imageFirst = new ImageView(context);
			this.imageSecond = new ImageView(context);
			ImageLoader.getInstance().displayImage(this.imageSecond, context, pageMetrics, this.data.getInactiveImage(), channelFilter,
					this.params, null);
			ImageLoader.getInstance().displayImage(this.imageFirst, context, pageMetrics, this.data.getActiveImage(), channelFilter,
					this.params, null);
			this.container.addView(this.imageFirst, this.params);
			this.container.addView(this.imageSecond, this.params);
			// Both images start hidden, and the transition calls below decide which one becomes
			// visible.
			this.imageFirst.setVisibility(View.GONE);
			this.imageSecond.setVisibility(View.GONE);
			this.imageFirst.setScaleType(ImageView.ScaleType.FIT_XY);
			this.imageSecond.setScaleType(ImageView.ScaleType.FIT_XY);
		}
		// In select mode the current slot shows its children but playing stays false, because
		// clicks then only select.
		if (this.state.isSelectMode() && this.data.getIndex() == this.state.getCurrentIndex()) {
			populateChildren(context, baseLayout, pageMetrics,
					channelFilter);
		} else if (this.data.getIndex() == this.state.getCurrentIndex()) {
			this.playing = true;
			populateChildren(context, baseLayout, pageMetrics,
					channelFilter);
		} else {
			// A slot that is not current shows its inactive image and no children.
			this.playing = false;
			startTransition(false);
		}

		baseLayout.addView(this.container, params);
		this.container.setOnClickListener(this);
		return true;
	}

	/**
	 * In select mode a click only selects this slot through the group state. Otherwise it toggles:
	 * if playing, it stops the audio player when running, drops it from the active players,
	 * removes the children and, with a Reader context, flushes records, clears pending stats and
	 * counts the click. If not playing, it rebuilds using the context, layout, metrics and filter
	 * stored in the group state.
	 */
	@Override
	public void onClick(View v) {
		if (this.state.isSelectMode()){
			this.state.select(this.data.getIndex());
		} else {
			// The Reader-only steps below are skipped when the context is not a Reader.
			Reader reader = null;
			if (this.context instanceof Reader) {
				reader = (Reader) this.context;
			}
			if (this.playing) {
				if ((this.audioPlayer != null)
						&& (this.audioPlayer.mediaPlayer.isPlaying())) {
					this.audioPlayer.stop();
					PageMediaManager.activePlayers
							.remove(this.audioPlayer);
				}
				removeChildren(this.state.getBaseLayout());
				this.playing = false;
				if (reader != null) {
					reader.flushRecords();
					reader.clearPendingStats();
					this.state.setClickCount(this.state.getClickCount() + 1);
				}
			} else {
				populateChildren(this.state.getContext(), this.state.getBaseLayout(),
						this.state.getPageMetrics(), this.state.getChannelFilter());
				this.playing = true;
			}
		}
	}

	/**
	 * Called when the slot changes; only the slot whose index matches the new current index builds
	 * its children.
	 */
	public void showWhenCurrent(Context context, com.bridefen.android.reader.view.AbsoluteLayout baseLayout,
			PageMetrics pageMetrics, ChannelFilter channelFilter) {
		if (this.data.getIndex() == this.state.getCurrentIndex()) {
			populateChildren(context, baseLayout, pageMetrics, channelFilter);
		}
	}

	/**
	 * Only the slot matching the previous index releases its children; other slots are left as
	 * they are.
	 */
	public void hideWhenOther(Context context, com.bridefen.android.reader.view.AbsoluteLayout baseLayout,
			PageMetrics pageMetrics, ChannelFilter channelFilter) {
		if (this.data.getIndex() == this.state.getPreviousIndex()) {
			removeChildren(baseLayout);
		}
	}

	/**
	 * Clears old children first so repeated calls never stack views, then queues a new record and
	 * switches to the active image. It then adds text, web images, nested slots, videos and audio
	 * in that order, and audio is set up only with a Reader context.
	 */
	private void populateChildren(Context context, com.bridefen.android.reader.view.AbsoluteLayout baseLayout,
			PageMetrics pageMetrics, ChannelFilter channelFilter) {
		// removeChildren switches to the inactive image, so the startTransition(true) below has to
		// come after it for the slot to end on the active image.
		removeChildren(baseLayout);
		this.pageEntry = null;
		this.pageEntry = new PageAdEntry();
		this.pageEntry.setPageInfo(this.state.getPageInfo());
		// The record stores the slot index and the current time in milliseconds as strings; for
		// example, index 2 is stored as "2".
		this.pageEntry.addRecord(this.data.getIndex() + "",
				System.currentTimeMillis() + "");
		Reader reader = null;
		if (context instanceof Reader) {
			reader = (Reader) context;
			reader.pendingRecords.add(this.pageEntry);
		}

		if (this.container != null) {
			startTransition(true);
		}

		if (this.children2 == null) {
			this.children2 = new ArrayList();
		}

		if ((this.data.getTextItems() != null)
				&& (this.data.getTextItems().size() > 0)) {
			for (AdNestedItem element : (List<AdNestedItem>) this.data
					.getTextItems()) {
				TextLayoutItem text = null;
				// Content that is empty, starts with "<" or ends with ">" is parsed as markup by
				// TextLayoutPaper; anything else, such as "Hello", becomes a plain TextLayoutItem.
				if ((TextUtils.isEmpty(element.getContent()))
						|| (element.getContent().startsWith("<"))
						|| (element.getContent().endsWith(">"))) {
					TextLayoutPaper tlp = new TextLayoutPaper(element);
					TagContent tc = tlp.parseContent();
					// A missing or empty resource path falls back to the book's resource path from
					// the group state.
					if ((tc.getResourcePath() == null)
							|| (tc.getResourcePath().equalsIgnoreCase(""))) {
						tc.setResourcePath(this.state.getBookInfo()
								.getResourcePath());
					}
					tlp.addHotArea(context, baseLayout, pageMetrics,
							channelFilter);
					this.children2.add(tlp);
				} else {
					text = new TextLayoutItem(element);

					text.addHotArea(context, baseLayout,
							pageMetrics, channelFilter);

					this.children2.add(text);
				}
			}
		}

		if ((this.data.getWebImages() != null)
				&& (this.data.getWebImages().size() > 0)) {
			for (WebImageItem element : (List<WebImageItem>) this.data
					.getWebImages()) {
				WebImageLayoutItem wimg = new WebImageLayoutItem(
						element);
				wimg.addHotArea(context, baseLayout, pageMetrics,
						channelFilter);
				this.children2.add(wimg);
			}
		}

		if ((this.data.getNestedSlots() != null)
				&& (this.data.getNestedSlots().size() > 0)) {
			for (AdNestedSlot element : (List<AdNestedSlot>) this.data
					.getNestedSlots()) {
				ImageElement incls = new ImageElement(
						element);
				incls.addHotArea(context, baseLayout, pageMetrics,
						channelFilter);
				this.children2.add(incls);
			}
		}

		if ((this.data.getVideos() != null)
				&& (this.data.getVideos().size() > 0)) {
			for (VideoElement cp : (List<VideoElement>) this.data
					.getVideos()) {
				VideoLayoutItem vView = new VideoLayoutItem(
						cp);
				vView.addHotArea(context, baseLayout, pageMetrics,
						channelFilter);
				this.children2.add(vView);
			}
		}

		if ((reader != null)
				&& (this.data.getAudios() != null)
				&& (this.data.getAudios().size() > 0)) {
			// Each audio item gets its own player, which is prepared and then played through the
			// media manager; with several items, audioPlayer ends up holding the last one.
			for (AudioItem ca : (List<AudioItem>) this.data.getAudios()) {
				this.audioPlayer = new PlaybackListener(context);
				if (ca.getAdInfo() != null) {
					this.audioPlayer.setAdInfo(
							ca.getAdInfo());
				}
				new AudioPlaybackTask().prepare(context, pageMetrics, ca.getFile(),
						this.audioPlayer, ca.getPlayMode());
				// Items with ad info also stamp the Reader's leftCache with the start time and the
				// ad id.
				if (ca.getAdInfo() != null) {
					reader.leftCache
							.setStartTime(System
									.currentTimeMillis());
					reader.leftCache
							.setAdId(
									ca.getAdInfo()
											.getId());
				}
				PageMediaManager.getInstance().play(
						this.audioPlayer);
			}
		}
	}

	/**
	 * Reverts to the inactive image and releases child views; the list is emptied and refilled
	 * later.
	 */
	public void removeChildren(com.bridefen.android.reader.view.AbsoluteLayout baseLayout) {
		// The container is null until addHotArea runs, so no transition is tried before then.
		if (this.container != null) {
			startTransition(false);
		}
		if (this.children2 != null) {
			for (PageElement pe : (List<PageElement>) this.children2)
				pe.releaseViews(baseLayout);
			this.children2.clear();
		}
	}

	public AdSlot getData() {
		return this.data;
	}

	/**
	 * True from the start of a roll-over until its first progress step past halfway, so the images
	 * swap once per run.
	 */
	private boolean animating;

	/**
	 * Called as the roll-over advances. With animating set, progress 0.3 does nothing, 0.55 swaps
	 * the images and clears the flag, and 0.8 then finds the flag cleared and does nothing.
	 */
	@Override
	public void onAnimationProgress(float interpolatedTime) {
		// Swap the images halfway through the roll-over
		if ((this.animating) && (interpolatedTime > 0.5F)) {
			updateImageVisibility();
			this.animating = false;
		}
	}

	/**
	 * Makes exactly one image visible according to isFirstShowing. Both images exist whenever this
	 * runs, because its callers stop early when neither image path is set, which is the same
	 * condition under which addHotArea creates them.
	 */
	private void updateImageVisibility() {
		if (this.isFirstShowing) {
			this.imageFirst.setVisibility(View.VISIBLE);
			this.imageSecond.setVisibility(View.GONE);
		} else {
			this.imageFirst.setVisibility(View.GONE);
			this.imageSecond.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Does nothing when neither image path is set. With no transition name, or a name it does not
	 * recognise, the images swap at once and applyAnimation receives the name. The four roll-over
	 * names start a RollOverAnimation instead and leave the swap to onAnimationProgress.
	 */
	private void startTransition(boolean isOver) {
		if (TextUtils.isEmpty(this.data.getActiveImage())
				&& TextUtils.isEmpty(this.data.getInactiveImage()))
			return;

		this.isFirstShowing = isOver;
		if (this.data.getTransition() == null) {
			updateImageVisibility();
			applyAnimation(this.context, this.container,
					this.data.getTransition());
		} else {
			this.animating = true;
			RollOverAnimation animCircle = null;
			float y;
			float x;
			// Left and right names turn about the Y axis and top and down names about the X axis;
			// the left and right cases differ only in the boolean passed to the constructor.
			if (this.data.getTransition().equals("left_rolling_over_right")) {
				// The pivot is the container's centre; for example, a 200 by 100 container turns
				// about (100, 50).
				x = this.container.getWidth() / 2.0F;
				y = this.container.getHeight() / 2.0F;
				animCircle = new RollOverAnimation(x, y, true);
				animCircle
						.setAxis(RollOverAnimation.AXIS_Y);
			} else if (this.data.getTransition().equals("right_rolling_over_left")) {
				x = this.container.getWidth() / 2.0F;
				y = this.container.getHeight() / 2.0F;
				animCircle = new RollOverAnimation(x, y, false);
				animCircle
						.setAxis(RollOverAnimation.AXIS_Y);
			} else if (this.data.getTransition().equals("top_rolling_over_down")) {
				x = this.container.getWidth() / 2.0F;
				y = this.container.getHeight() / 2.0F;
				animCircle = new RollOverAnimation(x, y, true);
				animCircle
						.setAxis(RollOverAnimation.AXIS_X);
			} else if (this.data.getTransition().equals("down_rolling_over_top")) {
				x = this.container.getWidth() / 2.0F;
				y = this.container.getHeight() / 2.0F;
				animCircle = new RollOverAnimation(x, y, true);
				animCircle
						.setAxis(RollOverAnimation.AXIS_X);
			} else {
				updateImageVisibility();
				applyAnimation(this.context, this.container,
						this.data.getTransition());
				return;
			}

			animCircle.setProgressListener(this);
			// Keeps the animation's final transformation in place after it ends.
			animCircle.setFillAfter(true);
			this.container.startAnimation(animCircle);
		}
	}
}
