/*
 * Finishes a scrollable image once its bitmap loads. It scales the bitmap to the frame size and
 * derives a shift from the overhang offsets that ImageElement.addHotArea computed. It stacks the
 * image container with a blank spacer in a LinearLayout, puts that into the element's scroll view,
 * and posts a task where a starting scroll is needed. It then runs the animation with the scroll
 * amount as the shift and adds the hotspots. It writes the element's horizontalShift,
 * verticalShift and reader fields directly.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bridefen.android.reader.image.ImageLoadListener;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.model.ChannelFilter;
import com.bridefen.android.reader.model.HotspotData;
import com.bridefen.android.reader.view.AbsoluteLayout;
import android.widget.HorizontalScrollView;
import com.bridefen.android.reader.view.VerticalScrollView;

import java.util.List;

/** 图片系列的滚动及动画二合一 **/
class ScrollImageListener implements ImageLoadListener {
	final ImageElement element;
	private final Rect visibleRect;
	private final Rect origRect;
	private final AbsoluteLayout container;
	private final Context context;
	private final PageMetrics pageMetrics;
	private final ChannelFilter channelFilter;

	ScrollImageListener(ImageElement ImageElement,
			Rect visibleRect, Rect origRect, AbsoluteLayout container,
			Context context, PageMetrics pageMetrics,
			ChannelFilter channelFilter) {
		element = ImageElement;
		this.visibleRect = visibleRect;
		this.origRect = origRect;
		this.container = container;
		this.context = context;
		this.pageMetrics = pageMetrics;
		this.channelFilter = channelFilter;
	}

	@Override
	public void onLoadingFailed(String path, View view, String message) {
	}

	@Override
	public void onLoadingStarted(String path, View view) {
	}

	@Override
	public void onLoadingComplete(String path, View view, Bitmap bitmap) {
		if (bitmap != null) {
			((ImageView) view).setScaleType(ImageView.ScaleType.MATRIX);
			Matrix matrix = new Matrix();
			matrix.set(((ImageView) view)
					.getImageMatrix());
			// The matrix stretches the bitmap to the frame. For example, a 400x300 bitmap in an
			// 800x600 frame is scaled by 2 on each axis.
			matrix.postScale
			        // 按布局尺寸缩放图片
					((float) element.layoutParams.width / bitmap.getWidth(),
							(float) element.layoutParams.height / bitmap.getHeight());
			//图片水平不在区域内，向左滑时
			if (element.minOffsetX == 0 && element.maxOffsetX > 0
					&& element.layoutParams.x < visibleRect.left) {
				// The image starts left of the window, so the shift is the negative overhang;
				// maxOffsetX 400 gives -400.
				element.horizontalShift = - element.maxOffsetX;
			}
			//图片水平不在区域内，向右滑时
			if(element.minOffsetX < 0 && element.maxOffsetX < 1 && origRect.left < visibleRect.left) {
				// The window reaches left of the image, so the shift is the width of the window
				// rectangle minus the width of the overlap.
				element.horizontalShift = origRect.width() - visibleRect.width();
			}
			//图片垂直方向不在区域内，向上滑动时
			if (element.minOffsetY == 0 && element.maxOffsetY > 0 && element.layoutParams.y < visibleRect.top) {
				// These are the vertical counterparts of the two horizontal cases. When no case
				// applies, the shift keeps its previous value.
				element.verticalShift = - element.maxOffsetY;
			}
			//图片垂直方向不在区域内，向下滑动时
			if (element.minOffsetY < 0 && element.maxOffsetY < 1 && origRect.top < visibleRect.top) {
				element.verticalShift = origRect.height() - visibleRect.height();
			}
			((ImageView) view).setImageMatrix(matrix);
			// The image fills the container at 0,0 with the frame size.
			container.addView(view,
					new android.widget.AbsoluteLayout.LayoutParams(
							element.layoutParams.width,
							element.layoutParams.height, 0, 0));
			LinearLayout linearLayout = new LinearLayout(
					context);
			int horiScroll = 0;
			int vertScroll = 0;
			// 竖向滚动
			if (!element.horizontalScroll) {
				// reader is set only when the context is a Reader.
				if (context instanceof Reader) {
					element.reader = (Reader) context;
				}
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				// 可见区域顶部不低于图片顶部
				if (element.visibleParams.y <= element.layoutParams.y) {
					// A width of -1 is MATCH_PARENT. The spacer of height |verticalShift| goes
					// before the image, and the scroll stays at 0.
					linearLayout.addView(new View(context),
							new LinearLayout.LayoutParams(
									-1, Math.abs(element.verticalShift)));
					linearLayout.addView(container,
							new LinearLayout.LayoutParams(
									element.layoutParams.width,
									element.layoutParams.height));
					vertScroll = 0;
				} else if (element.visibleParams.y + element.visibleParams.height > element.layoutParams.y
						+ element.layoutParams.height) {
					// 可见区域底部超出图片底部
					linearLayout.addView(container,
							new LinearLayout.LayoutParams(
									element.layoutParams.width,
									element.layoutParams.height));
					// The window bottom lies below the image bottom, so the spacer goes after the
					// image.
					linearLayout.addView(new View(context),
							new LinearLayout.LayoutParams(
									-1, Math.abs(element.verticalShift)));
					vertScroll = Math.abs(element.verticalShift);
					// The task is posted to the scroll view's queue, so it runs after this
					// callback returns and the content has been added.
					element.scrollView.post(new VerticalScrollTask(this));

				} else {
					// 其余情况：可见区域位于图片中间
					linearLayout.addView(container,
							new LinearLayout.LayoutParams(
									element.layoutParams.width, element.layoutParams.height));
					// The window lies inside the image, so the view starts scrolled by the
					// distance between their tops. For example, image y 100 and window y 300 give
					// 200.
					vertScroll = element.visibleParams.y
							- element.layoutParams.y;
					element.scrollView.post(new VerticalCenterTask(this));
				}
				((VerticalScrollView) element.scrollView)
						.addView(linearLayout);
			} else {
				// 横向滚动
				if (context instanceof Reader) {
					element.reader = (Reader) context;
				}
				linearLayout.setOrientation(LinearLayout.HORIZONTAL);
				// 可见区域左边不超出图片左边
				if (element.visibleParams.x <= element.layoutParams.x) {
					// The horizontal cases mirror the vertical ones, with a spacer of width
					// |horizontalShift| and full height.
					linearLayout
							.addView(
									new View(context),
									new LinearLayout.LayoutParams(
											Math.abs(element.horizontalShift),
											-1));
					linearLayout
							.addView(
									container,
									new LinearLayout.LayoutParams(
											element.layoutParams.width,
											element.layoutParams.height));
					horiScroll = 0;
				} else if (element.visibleParams.x + element.visibleParams.width > element.layoutParams.x
						+ element.layoutParams.width) {
					linearLayout
							.addView(
									container,
									new LinearLayout.LayoutParams(
											element.layoutParams.width,
											element.layoutParams.height));
					linearLayout
							.addView(
									new View(context),
									new LinearLayout.LayoutParams(
											Math.abs(element.horizontalShift),
											-1));
					horiScroll = Math.abs(element.horizontalShift);
					element.scrollView.post(new HorizontalScrollTask(this));
				} else {
					linearLayout
							.addView(
									container,
									new LinearLayout.LayoutParams(
											element.layoutParams.width,
											element.layoutParams.height));
					horiScroll = element.visibleParams.x
							- element.layoutParams.x;
					element.scrollView.post(new HorizontalCenterTask(this));
				}
				((HorizontalScrollView) element.scrollView)
						.addView(linearLayout);
			}

			// 动画播放
			String animation = element.itemData.getAnimation();
			// The scroll amount chosen above is passed as shiftX/shiftY into playSlideAnimation's
			// translation values.
			if ("user_defined".equalsIgnoreCase(animation)) {
				element.playSlideAnimation(container, pageMetrics,
						horiScroll, vertScroll);
			} else {
				ImageElement.applyAnimation(context, container,
						animation);
			}

			// 图片上的按钮
			if (element.itemData.getHotspots() != null
					&& element.itemData.getHotspots().size() > 0) {
				// Hotspots are added to the container after it is inside the scroll content, so
				// they scroll with the image.
				for (HotspotData shp : (List<HotspotData>) element.itemData.getHotspots()) {
					HotspotController hpc = new HotspotController(
							shp);
					hpc.setFixed(true);
					hpc.addHotArea(context, container, pageMetrics,
							channelFilter);
				}
			}
		}
	}

	@Override
	public void onLoadingCancelled(String path, View view) {
	}

	@Override
	public void onImageLoaded(String path, View view, Bitmap bitmap) {
	}

	@Override
	public void onLoadStart(String path, View view) {
	}

	@Override
	public void onLoadComplete(String path, View view, Bitmap bitmap) {
	}
}
