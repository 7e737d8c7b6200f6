/*
 * Builds and animates the on-page views for one image item. addHotArea scales the item's frame and
 * its visible window into layoutParams and visibleParams, and records in the offset fields how far
 * the image overhangs the window. It then takes one of several paths: a panorama renderer, a
 * GifView from addStreamView, an animated GIF from BitmapLoader, or an ImageView loaded through
 * ImageLoader, either scrollable or fixed with hotspots. For a scrollable image,
 * ScrollImageListener reads layoutParams, visibleParams, the offsets, horizontalScroll and
 * scrollView after the bitmap loads, so addHotArea must have set them first. Animations run either
 * as the keyframe sequence of playSlideAnimation for "user_defined" or as a named effect through
 * applyAnimation.
 */
package com.bridefen.android.reader.layout;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.android.panoramagl.hellopanorama.HelloPanorama;
import com.bridefen.android.data.ContentFetcher;
import com.bridefen.android.reader.common.gif.GifView;
import com.bridefen.android.reader.image.ImageLoadListener;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.model.AdNestedSlot;
import com.bridefen.android.reader.model.AnimationStep;
import com.bridefen.android.reader.model.ChannelFilter;
import com.bridefen.android.reader.model.HotspotData;
import com.bridefen.android.reader.parser.ItemListLoader;
import com.bridefen.android.reader.util.AssetLoader;
import com.bridefen.android.reader.util.PageMediaManager;
import com.bridefen.android.reader.util.BitmapLoader;
import com.bridefen.android.reader.util.ImageLoader;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import com.bridefen.android.reader.view.VerticalScrollView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageElement extends PageElement {
	/**
	 * 图片的数据实体
	 */
	protected AdNestedSlot itemData;
	/**
	 * 图片布局参数
	 */
	protected AbsoluteLayout.LayoutParams layoutParams;

	/**
	 * Reused when already set, for example through setImageView; addHotArea creates a new
	 * ImageView only when this is null.
	 */
	protected ImageView imageView;
	
	/**
	 * 小于区域水平移动的偏移量
	 */
	int minOffsetX = 0;
	
	/**
	 * 大于区域水平移动的偏移量
	 */
	int maxOffsetX = 0;
	
	/**
	 * 小于区域垂直移动的偏移量
	 */
	int minOffsetY = 0;
	
	/**
	 * 大于区域垂直移动的偏移量
	 */
	int maxOffsetY = 0;
	
	/**
	 * 图片区域中显示的位置
	 */
	AbsoluteLayout.LayoutParams visibleParams = null;
	/**
	 * 阅读器
	 */
	Reader reader = null;
	/**
	 * 水平偏移
	 */
	int horizontalShift = 0;
	/**
	 * 垂直偏移
	 */
	int verticalShift = 0;
	/**
	 * 横向滚动
	 */
	boolean horizontalScroll;
	/**
	 * 滑动图片的容器
	 */
	View scrollView;
	/**
	 * Stays null unless attachWithListener ran before addHotArea; only the vertical scroll view
	 * receives it.
	 */
	private ScrollListener scrollListener;
	/**
	 * Created only on the panorama "in" path; its renderer view is what gets placed inside the
	 * container.
	 */
	HelloPanorama panorama;

    public ImageElement(AdNestedSlot itemData) {
		this.itemData = itemData;
	}

	/**
	 * 带滑动监听的添加热区
	 */
	public void attachWithListener(android.content.Context context,
			com.bridefen.android.reader.view.AbsoluteLayout absLayout, PageMetrics pageMetrics, ChannelFilter fi,
			ScrollListener listener) {
		// Stored first so that the VerticalScrollView built inside addHotArea can be given this
		// listener.
		scrollListener = listener;
		addHotArea(context, absLayout, pageMetrics, fi);
	}

	/**
	 * @param context
	 *            the application's environment.
	 * @param absLayout
	 *            父容器
	 * @return true 添加图片成功
	 */
	@Override
	public boolean addHotArea(final android.content.Context context,
			com.bridefen.android.reader.view.AbsoluteLayout absLayout, PageMetrics pageMetrics,
			final ChannelFilter fi) {
		// A zero or negative width or height adds nothing, and the caller receives false.
		if (this.itemData.getWidth() < 1 || this.itemData.getHeight() < 1) {
			return false;
		}

		// 创建图片存放的容器即父容器的布局参数,x_position,y_position,width,height是按比例变换来的
		layoutParams = createLayoutParams(pageMetrics, this.itemData.getX(),
				this.itemData.getY(), this.itemData.getWidth(), this.itemData.getHeight());
		// The visible window is scaled the same way as the frame; scrollable images put their
		// scroll view on the page at these params.
		visibleParams = createLayoutParams(pageMetrics,
				this.itemData.getVisibleX(), this.itemData.getVisibleY(),
				this.itemData.getVisibleWidth(), this.itemData.getVisibleHeight());
		// 滚动区域在页面上的矩形
		Rect origRect = new Rect();
		// origRect maps the window to page pixels by hand: page offset plus scale times the item
		// coordinate, truncated to int. For example, offsetX 20, scale 0.5 and visibleX 100 give
		// left 70.
		origRect.left = (int) (pageMetrics.getOffsetX() + pageMetrics.getScale() * this.itemData.getVisibleX());
		origRect.top = (int) (pageMetrics.getOffsetY() + pageMetrics.getScale() * this.itemData.getVisibleY());
		origRect.right = (int) (pageMetrics.getOffsetX() + pageMetrics.getScale() * (this.itemData.getVisibleX() + this.itemData.getVisibleWidth()));
		origRect.bottom = (int) (pageMetrics.getOffsetY() + pageMetrics.getScale() * (this.itemData.getVisibleY() + this.itemData.getVisibleHeight()));
		// 图片区域与滚动区域的交集
		int vwx = Math.max((int) (pageMetrics.getOffsetX() + pageMetrics.getScale() * this.itemData.getX()), origRect.left);
		int vwy = Math.max((int) (pageMetrics.getOffsetY() + pageMetrics.getScale() * this.itemData.getY()), origRect.top);
		int vwwidth = Math.min(origRect.right, (int)(pageMetrics.getOffsetX() + pageMetrics.getScale() * (this.itemData.getX() + this.itemData.getWidth()))) - vwx;
		int vwheight = Math.min(origRect.bottom, (int)(pageMetrics.getOffsetY() + pageMetrics.getScale() * (this.itemData.getY() + this.itemData.getHeight()))) - vwy;
		// visibleRect is the overlap of the scaled image frame and origRect, running from the
		// larger left/top edge to the smaller right/bottom edge. If the two do not overlap,
		// vwwidth or vwheight is zero or negative, and the check below sets no offsets.
		final Rect visibleRect = new Rect(vwx, vwy, vwx + vwwidth, vwy + vwheight);
		
		if (vwwidth > 0 && vwheight > 0) {
			if (this.layoutParams.x < visibleRect.left) { // 图片左边缘在可见区域左侧
				// For example, a frame 800 wide starting at 0 and a window 400 wide starting at
				// 100 give maxOffsetX 400, the part of the image hanging outside the window, while
				// minOffsetX keeps its value.
				this.maxOffsetX = Math.max(0, this.layoutParams.width - visibleRect.width());
			} else {
				// The frame starts at or right of the window edge, so the result is zero or
				// negative. For example, a frame 800 wide and a window 400 wide give -400.
				this.minOffsetX = Math.min(0, visibleRect.width() - this.layoutParams.width); //宽度相同的话就是没有偏移，否则就是两者差值的负数
			}
			//处理y上的偏移
			if (this.layoutParams.y < visibleRect.top) { // 图片上边缘在可见区域上方
				// Same rule vertically. Each call sets only one of maxOffsetY and minOffsetY; the
				// other keeps its previous value, which is 0 on a new element.
				this.maxOffsetY = Math.max(0, this.layoutParams.height - visibleRect.height());
			} else {
				this.minOffsetY = Math.min(0, visibleRect.height() - this.layoutParams.height);
			}
		}

		// 图片下载器类，可能会用到多次，创建一次就够了
		final BitmapLoader bitmapLoader = new BitmapLoader();
		// The panorama path is taken only when the angle is non-empty and not "0". A panorama item
		// with angle "0" falls through to the plain image branch at the end.
		if (this.itemData.getType() != null
				&& this.itemData.getType().equalsIgnoreCase("panorama")
				&& this.itemData.getAngle() != null
				&& !this.itemData.getAngle().isEmpty()
				&& !this.itemData.getAngle().equalsIgnoreCase("0")) {
			Bitmap bitmap = bitmapLoader.loadBitmap(pageMetrics, context,
					this.itemData.getSrc(), fi, this.layoutParams);
			// Without a bitmap nothing is added to the page, and the caller sees false.
			if (bitmap == null) {
				return false;
			}
			// Mode "in" shows the bitmap in the interactive panorama; any other mode shows the
			// item through addStreamView instead.
			if (this.itemData.getPanoramaMode().equalsIgnoreCase("in")) {
				panorama = new HelloPanorama(context);
				// An angle that is not a decimal integer makes parseInt throw
				// NumberFormatException at this point.
				panorama.setAngle(Integer.parseInt(this.itemData.getAngle()));
				panorama.setBitmap(bitmap);
				com.bridefen.android.reader.view.AbsoluteLayout container = new com.bridefen.android.reader.view.AbsoluteLayout(context);
				container.addView(panorama.renderer);
				// eg: user_defined
				String animation = this.itemData.getAnimation();
				if ("user_defined".equalsIgnoreCase(animation)) {
					playSlideAnimation(container, pageMetrics, 0, 0);
				} else {
					applyAnimation(context, container, animation);
				}

				// Touches on the container go to PanoramaTouchListener, which is given this
				// element.
				container.setOnTouchListener(new PanoramaTouchListener(this,
						context));
				absLayout.addView(container, this.layoutParams);
				// The children list is created on first use, and each path appends the views it
				// placed.
				if (this.getChildren() == null) {
					this.setChildren(new ArrayList<View>());
				}
				this.getChildren().add(container);
			} else {
				this.addStreamView(context, pageMetrics, fi, absLayout,
						this.layoutParams);
			}

		} else if (this.itemData.getType() != null && this.itemData.getType().equalsIgnoreCase("handanimation")) {
			// A "handanimation" item always goes through addStreamView, whatever its file name.
			this.addStreamView(context, pageMetrics, fi, absLayout, this.layoutParams);
		} else {
			com.bridefen.android.reader.view.AbsoluteLayout container = new com.bridefen.android.reader.view.AbsoluteLayout(context);
			// The suffix test is case-sensitive, so a name ending in "GIF" takes the ImageView
			// path.
			if (this.itemData.getSrc().endsWith("gif")) {
				// The GIF view is added at layoutParams with no wrapping container, and its
				// animation starts at once rather than after loading.
				GifView gifView = bitmapLoader.loadGifView(pageMetrics, context, this.itemData.getSrc(), fi, this.layoutParams);
				absLayout.addView(gifView, this.layoutParams);
				// eg: user_defined
				String animation = this.itemData.getAnimation();
				if ("user_defined".equalsIgnoreCase(animation)) {
					playSlideAnimation(gifView, pageMetrics, 0, 0);
				} else {
					applyAnimation(context, gifView, animation);
				}

				if (this.getChildren() == null) {
					this.setChildren(new ArrayList<View>());
				}
				this.getChildren().add(gifView);

				PageMediaManager.getInstance().add(gifView);
			} else {
				// 不是gif时加载图片
				if (this.imageView == null) {
					this.imageView = new ImageView(context);
				}
				// This local shadows the field so the same reference can be passed around as a
				// plain View below.
				View imageView = this.imageView;
				// Direction rule: the same x with a different y means vertical, and a different x
				// and y means horizontal. Otherwise the axis with the smaller frame-versus-window
				// size difference stays fixed; for example, equal widths and heights that differ
				// by 300 give vertical.
				if (this.itemData.isScrollable()) {
					//判断滚动方式是横向滚动，还是竖向滚动
					if (this.layoutParams.x == this.visibleParams.x
							&& this.layoutParams.y != this.visibleParams.y) {
						this.horizontalScroll = false;
					} else if (this.layoutParams.x != this.visibleParams.x
							&& this.layoutParams.y != this.visibleParams.y) {
						this.horizontalScroll = true;
					} else {
						if (Math.abs(this.layoutParams.width - this.visibleParams.width) < Math
								.abs(this.layoutParams.height - this.visibleParams.height)) {
							this.horizontalScroll = false;
						} else {
							this.horizontalScroll = true;
						}
					}
					// The listener from createScrollListener places imageView and container inside
					// scrollView once the bitmap arrives, and then starts the animation.
					ImageLoader.getInstance().displayImage((ImageView) imageView, context, pageMetrics,
							this.itemData.getSrc(), fi, this.layoutParams,
							this.createScrollListener(origRect, visibleRect, container, context, absLayout, pageMetrics, fi));
					if (!this.horizontalScroll) {
						// Both scroll views are added empty at visibleParams, so the page reserves
						// only the window's size. Only the vertical one receives scrollListener.
						this.scrollView = new VerticalScrollView(context);
						((VerticalScrollView) this.scrollView)
								.setScrollListener(scrollListener);
						((VerticalScrollView) this.scrollView)
								.setVerticalScrollBarEnabled(false);
						absLayout.addView(this.scrollView, this.visibleParams);
					} else {
						this.scrollView = new HorizontalScrollView(context);
						((HorizontalScrollView) this.scrollView)
								.setHorizontalScrollBarEnabled(false);
						absLayout.addView(this.scrollView, this.visibleParams);
					}
				} else {
					String animation = this.itemData.getAnimation();
					// Without scrolling, the animation waits for ImageFallbackListener, which
					// starts it only when a bitmap has loaded.
					ImageLoader.getInstance().displayImage((ImageView) imageView, context, pageMetrics, this.itemData.getSrc(), fi, this.layoutParams, new ImageFallbackListener(this, animation, container, pageMetrics, context));
					ImageView imgView3 = (ImageView) imageView;
					imgView3.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
					// FIT_XY stretches the bitmap to the frame size. The image sits at 0,0 inside
					// the container, and the container takes the frame position on the page.
					AbsoluteLayout.LayoutParams ilp = new AbsoluteLayout.LayoutParams(
							this.layoutParams.width, this.layoutParams.height,
							0, 0);
					container.addView(imageView, ilp);
					absLayout.addView(container, this.layoutParams);

					// 图片上的按钮
					if (this.itemData.getHotspots() != null
							&& this.itemData.getHotspots().size() > 0) {
						// Each hotspot is added inside the container, so it moves with any
						// animation applied to the container.
						for (HotspotData shp : (List<HotspotData>) this.itemData.getHotspots()) {
							HotspotController hpc = new HotspotController(shp);
							hpc.setFixed(true);
							hpc.addHotArea(context, container, pageMetrics, fi);
						}
					}
				}
				imageView.setTag(this.itemData.getSrc());
				if (this.getChildren() == null) {
					this.setChildren(new ArrayList<View>());
				}
				// In the scrollable case the container is still empty here; ScrollImageListener
				// later fills it and moves it into the scroll view.
				this.getChildren().add(container);
				this.getChildren().add(imageView);

			}
		}

		return true;
	}
	
	/**
	 * 添加流式内容视图
	 */
	public void addStreamView(final android.content.Context context,
			PageMetrics pageMetrics, final ChannelFilter fi,
			com.bridefen.android.reader.view.AbsoluteLayout absLayout, AbsoluteLayout.LayoutParams laypam) {
		android.view.View temp = null;
		InputStream in = null;
		// The source is chosen by storage and encryption type. storageType 1 reads a file under
		// the base path, and any other value reads from assets. encryptType 1 reads the whole
		// content through ContentFetcher.readBytes with the page's key and hands the bytes to
		// setData; otherwise the GifView gets a buffered stream.
		if (pageMetrics.getStorageType() == 1) {
			if (pageMetrics.getEncryptType() == 1) {
				// 此处filename 已经包含了完整路径
				String filename = pageMetrics.getBasePath()
						+ this.itemData.getSrc();
				// open files
				File file = new File(filename);
				// A missing file returns before any view is created, so nothing is added for this
				// item.
				if (!file.exists()) {
					return;
				}
				FileInputStream input = null;
				try {
					input = new FileInputStream(file);

					input.available();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					try {
						if (input != null) {
							input.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				byte[] sample = ContentFetcher.readBytes(context, pageMetrics.getStorageType(), pageMetrics.getEncryptKey(), filename);
				GifView contentView = new GifView(context, filename, (fi == null) ? "" : fi.getName());
				contentView.setData(sample);
				contentView.setSize(laypam.width, laypam.height);
				contentView.setAutoPlay(false);
				temp = contentView;
			} else {

				GifView contentView = new GifView(context, pageMetrics.getBasePath() + this.itemData.getSrc(),
						fi == null ? "" : fi.getName());
				try {
					// If the file cannot be opened, the exception is only printed. The GifView is
					// still added, with no stream and no size set.
					FileInputStream inputStream = new FileInputStream(pageMetrics.getBasePath() + this.itemData.getSrc());
					if (inputStream != null) {
						contentView.setInputStream(new BufferedInputStream(inputStream));
						contentView.setSize(laypam.width, laypam.height);
						contentView.setAutoPlay(false);
						contentView.setFocusable(true);
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				temp = contentView;
			}
		} else if (pageMetrics.getEncryptType() == 1) {
			AssetManager am = context.getAssets();
			try {
				in = am.open(pageMetrics.getBasePath() + this.itemData.getSrc());
				in.available();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (in != null)
						in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			byte[] sample = ContentFetcher.readBytes(context, pageMetrics.getStorageType(), pageMetrics.getEncryptKey(), pageMetrics.getBasePath() + this.itemData.getSrc());
				GifView contentView = new GifView(context, pageMetrics.getBasePath() + this.itemData.getSrc(), (fi == null) ? ""
						: fi.getName());
				contentView.setData(sample);
				contentView.setSize(laypam.width, laypam.height);
				contentView.setAutoPlay(false);
				temp = contentView;
		} else {
			// This path opens the bare source through AssetLoader, without the base path that the
			// other three paths prepend. A null stream leaves the view without a size.
			GifView contentView = new GifView(context, this.itemData.getSrc(), (fi == null) ? ""
					: fi.getName());
			AssetLoader load = new AssetLoader();
			in = load.open(this.itemData.getSrc(), context);
			if (in != null) {
				contentView.setInputStream(new BufferedInputStream(in));
				contentView.setSize(laypam.width, laypam.height);
				contentView.setAutoPlay(false);
			}
			temp = contentView;
		}

		// Every path that did not return early reaches this point with a GifView in temp. The
		// GifView is wrapped in its own container, which is placed at laypam.
		com.bridefen.android.reader.view.AbsoluteLayout container = new com.bridefen.android.reader.view.AbsoluteLayout(context);
		container.addView(temp);
		absLayout.addView(container, laypam);

		// eg. user_defined
		String animation = this.itemData.getAnimation();
		if ("user_defined".equalsIgnoreCase(animation)) {
			playSlideAnimation(container, pageMetrics, 0, 0);
		} else {
			applyAnimation(context, container, animation);
		}

		// Touches on the container are forwarded to the GifView itself, which is cast to a touch
		// listener.
		container.setOnTouchListener((View.OnTouchListener) temp);
		if (this.getChildren() == null) {
			this.setChildren(new ArrayList<View>());
		}
		// Only the GifView is recorded in the children list, not its container.
		this.getChildren().add(temp);
	}

	public ImageView getImageView() {
		return imageView;
	}

	public void setImageView(ImageView imageView) {
		this.imageView = imageView;
	}

	/**
	 * 为图片动态添加滑动事件的外部接口，子类可继承覆写，以便自定义滑动事件
	 */
	protected ImageLoadListener createScrollListener(
			Rect origRect, final Rect visibleRect,
			final com.bridefen.android.reader.view.AbsoluteLayout container,
			final Context context,
			final com.bridefen.android.reader.view.AbsoluteLayout absLayout, final PageMetrics pageMetrics,
			final ChannelFilter fi) {
		// The constructor takes visibleRect before origRect, the reverse of this method's
		// parameter order.
		return new ScrollImageListener(this, visibleRect, origRect, container,
				context, pageMetrics, fi);
	}

	/**
	 * 播放用户自定义动画
	 */
	void playSlideAnimation(View container, PageMetrics pageMetrics,
			int shiftX, int shiftY) {
		ItemListLoader il = new ItemListLoader();
		// Keyframes come from the item's animation data; an empty list builds no steps and starts
		// nothing.
		List<AnimationStep> list = il.parse(this.itemData.getAnimationData());
		AnimatorSet sequence = new AnimatorSet();
		List<AnimatorSet> steps = new ArrayList<AnimatorSet>();
		int len = list.size();
		float ratio = pageMetrics.getScale();
		int orgX = pageMetrics.getOffsetX();
		int orgY = pageMetrics.getOffsetY();
		// Step i animates from keyframe i to keyframe i+1 over keyframe i's duration. The last
		// step targets a synthetic keyframe at the item's own x and y at scale 1.
		for (int i = 0; i < len; i++) {
			AnimatorSet temp = new AnimatorSet();
			AnimationStep curItem = list.get(i);
			AnimationStep nexItem = null;
			if (i == len - 1) {
				nexItem = new AnimationStep();
				nexItem.setX(this.itemData.getX());
				nexItem.setY(this.itemData.getY());
				nexItem.setScale(1.0f);
			} else {
				nexItem = list.get(i + 1);
			}
			ObjectAnimator moveY = null, moveX = null, scaleYAnim = null, scaleXAnim = null;
			// Scrollable items animate translation, measured from the window position and offset
			// by shiftX/shiftY from ScrollImageListener. Their last step ends at translation 0
			// instead of at the item coordinates.
			if (this.itemData.isScrollable()) {
				if (i == len - 1) {
					moveY = ObjectAnimator.ofFloat(
							container,
							"translationY",
							new float[] {
									shiftY + curItem.getY() * ratio
											- this.visibleParams.y, 0 }).setDuration(
							list.get(i).getDuration());
					moveX = ObjectAnimator
							.ofFloat(container, "translationX", new float[] { shiftX
									+ curItem.getX() * ratio
									- this.visibleParams.x, 0 }).setDuration(
									list.get(i).getDuration());
					scaleYAnim = ObjectAnimator.ofFloat(container, "scaleY",
							new float[] { curItem.getScale(), nexItem.getScale() }).setDuration(
							list.get(i).getDuration());
					scaleXAnim = ObjectAnimator.ofFloat(container, "scaleX",
							new float[] { curItem.getScale(), nexItem.getScale() }).setDuration(
							list.get(i).getDuration());
				} else {
					moveY = ObjectAnimator.ofFloat(container, "translationY", new float[] {
							shiftY + curItem.getY() * ratio - this.visibleParams.y,
							shiftY + nexItem.getY() * ratio - this.visibleParams.y })
							.setDuration(list.get(i).getDuration());
					moveX = ObjectAnimator
							.ofFloat(container,
									"translationX",
									new float[] {
											shiftX + curItem.getX() * ratio
													- this.visibleParams.x,
											shiftX
													+ nexItem.getX()
													* ratio
													- this.visibleParams.x })
							.setDuration(list.get(i).getDuration());
					scaleYAnim = ObjectAnimator.ofFloat(container, "scaleY",
							new float[] { curItem.getScale(), nexItem.getScale() }).setDuration(
							list.get(i).getDuration());
					scaleXAnim = ObjectAnimator.ofFloat(container, "scaleX",
							new float[] { curItem.getScale(), nexItem.getScale() }).setDuration(
							list.get(i).getDuration());
				}
			} else {
				// Otherwise x and y are absolute: page offset plus scale times the keyframe
				// coordinate. For example, offsetX 20, scale 0.5 and keyframe x 100 then 300 move
				// x from 70 to 170.
				moveY = ObjectAnimator.ofFloat(container, "y",
						new float[] { orgY + curItem.getY() * ratio,
								orgY + nexItem.getY() * ratio }).setDuration(
						list.get(i).getDuration());
				moveX = ObjectAnimator.ofFloat(container, "x",
						new float[] { orgX + curItem.getX() * ratio,
								orgX + nexItem.getX() * ratio }).setDuration(
						list.get(i).getDuration());
				scaleYAnim = ObjectAnimator.ofFloat(container, "scaleY",
						new float[] { curItem.getScale(), nexItem.getScale() }).setDuration(
						list.get(i).getDuration());
				scaleXAnim = ObjectAnimator.ofFloat(container, "scaleX",
						new float[] { curItem.getScale(), nexItem.getScale() }).setDuration(
						list.get(i).getDuration());
			}
			// The move and scale animators of one step play together.
			temp.playTogether(moveY, moveX, scaleYAnim, scaleXAnim);
			steps.add(temp);
		}
		// Steps are chained pairwise with before, so each step begins when the previous one ends,
		// and start runs the whole chain once.
		if (steps.size() != 0) {
			if (steps.size() > 1) {
				for (int j = 0; j < steps.size() - 1; j++) {
					sequence.play(steps.get(j)).before(steps.get(j + 1));
				}
			} else {
				sequence.play(steps.get(0));
			}
			sequence.start();
		}
	}
}
