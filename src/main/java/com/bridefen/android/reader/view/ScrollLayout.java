/*
 * Pages vertically through its children. onLayout stacks them top to bottom, each measured to the
 * layout's full size, so screen n sits at scroll offset n times the height. onInterceptTouchEvent
 * decides whether a gesture belongs to the pager or to the child, and onTouchEvent then drags,
 * flings and snaps using a Scroller that computeScroll advances each frame. When
 * ReaderConfig.pageZoomIn is set and the API level is at least 11, a pinch scales the current
 * child and a later drag pans it. gestureMode, the static zoomed flag and the accumulated zoom
 * offsets are shared between the two touch handlers.
 */
package com.bridefen.android.reader.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.mainfile.ReaderConfig;

@TargetApi(11)
public class ScrollLayout extends ViewGroup {
	
	/**
	 * Values of gestureMode: NONE lets ACTION_UP page, ZOOM marks an active pinch, SCROLL marks a
	 * pan of a zoomed child.
	 */
	public final static int MODE_NONE = 0;
	public final static int MODE_SCROLL = 1;
	public final static int MODE_ZOOM = 2;
	
	/**
	 * Bounds for the child's scale in a pinch.
	 */
	static final float MIN_SCALE = 1.0f;
	static final float MAX_SCALE = 3.0f;
	/**
	 * The finger-spacing ratio must differ from 1 by more than this before the scale changes. A
	 * pinch from 100 px to 140 px gives 1.4, which applies; 120 px gives 1.2, which is ignored.
	 */
	static final float ZOOM_THRESHOLD = 0.3f;
	private static final String TAG = "ScrollLayout";
	private static final int TOUCH_NONE = 0;
	private static final int TOUCH_MOVE = 1;
	/**
	 * Speed in pixels per second (velocity is computed per 1000 ms) that turns a release into a
	 * page fling.
	 */
	private static final int FLING_VELOCITY = 600;

	private int defaultScreen = 0;
	
	private Scroller scroller;

	/**
	 * TOUCH_MOVE once a vertical drag is recognized; while set, onInterceptTouchEvent takes every
	 * move.
	 */
	private int scrollState = TOUCH_NONE;
	private boolean scrollEnabled = true;
	/**
	 * While true, onTouchEvent consumes nothing and the intercept handler's move step declines.
	 * Each new ACTION_DOWN seen by the intercept handler clears it.
	 */
	private boolean touchLocked = false;
	int currentScreen;
	
	public int gestureMode = MODE_NONE;
	/**
	 * Static, so every ScrollLayout instance shares it. While true, the intercept handler skips
	 * its horizontal-motion test.
	 */
	public static boolean zoomed = false;
	private float lastY;
	private int touchSlop;
	private float downX;
	private VelocityTracker velocityTracker;
	/**
	 * Used both as the snap animation length and as the delay before SnapToScreenTask runs.
	 */
	private static int SNAP_DELAY = 200;
	PointF lastPoint = new PointF();
	
	Context context;
	/**
	 * Finger spacing captured when the second pointer goes down. Moves do not update it, so each
	 * qualifying move multiplies the current scale by the ratio to the starting spacing: at 1.4
	 * the scale goes 1.4, 1.96, 2.744 and is then capped at 3.0.
	 */
	float lastSpacing = 1;
	private int deltaX , deltaY;
	private Matrix imageMatrix;
	private View zoomView;
	/**
	 * Total pan applied to the zoomed child via scrollBy. clampZoomOffset limits it and resetZoom
	 * clears it.
	 */
	private int zoomOffsetX, zoomOffsetY;
	/**
	 * Reset on each second-pointer down. A second pointer lifted within 200 ms of that counts as a
	 * click.
	 */
	private long downTime = System.currentTimeMillis();
	
	public ScrollLayout(Context context) {
		super(context);
		scroller = new Scroller(context);
		this.context = context;
		currentScreen = defaultScreen;
		ViewConfiguration configuration = ViewConfiguration.get(getContext());
		touchSlop = configuration.getScaledTouchSlop();
	}

	public ScrollLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScrollLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		this.context = context;
		currentScreen = defaultScreen;
		ViewConfiguration configuration = ViewConfiguration.get(getContext());
		touchSlop = configuration.getScaledTouchSlop(); 
	}

	/**
	 * Stacks visible children from y=0 downward at their measured sizes. GONE children take no
	 * space, so they shift the index of every later screen.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childTop = 0;
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childView = getChildAt(i);
			if (childView.getVisibility() != View.GONE) {
				final int childh = childView.getMeasuredHeight();
				childView.layout(0, childTop, childView.getMeasuredWidth(), childTop + childh);
				childTop += childh;
			}
		}
	}

	/**
	 * Both specs must be EXACTLY, otherwise IllegalStateException. Each child gets the parent's
	 * own specs and so fills one full screen.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Log.v(TAG, "onMeasure");
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Holds the size from the height spec; it is the page stride used below.
		final int width = MeasureSpec.getSize(heightMeasureSpec);

		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		if (widthMode != MeasureSpec.EXACTLY) {
			throw new IllegalStateException("ScrollLayout only canmCurScreen run at EXACTLY mode!");
		}

		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		if (heightMode != MeasureSpec.EXACTLY) {
			throw new IllegalStateException("ScrollLayout only can run at EXACTLY mode!");
		}

		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
		// Keeps the current page in view after any resize.
		scrollTo(0, currentScreen * width);
	}

	public void snapToNearestScreen() {
		final int height = getHeight();
		// Rounds to the nearest page. With height 1000, scrollY 1400 gives 1900/1000 = 1 and
		// scrollY 1600 gives 2.
		final int whichScreen = (getScrollY() + (height / 2)) / height;
		snapToScreen(whichScreen);
	}

	public void snapToScreen(int whichScreen) {
		// Clamps to a valid index. With no children, min gives -1 and max turns it into 0.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		if (getScrollY() != (whichScreen * getHeight())) {
			
			// currentScreen changes at once, before the 200 ms animation that computeScroll plays
			// out has finished.
			final int delta = whichScreen * getHeight() - getScrollY();
			scroller.startScroll(0, getScrollY(), 0, delta, SNAP_DELAY);
			currentScreen = whichScreen;
			invalidate(); // Redraw the layout
		}
	}

	/**
	 * Jumps without animation, clamped like snapToScreen.
	 */
	public void setCurrentScreen(int desScreen) {
		currentScreen = Math.max(0, Math.min(desScreen, getChildCount() - 1));
		scrollTo(0,currentScreen*getHeight());
	}

	public int getCurrentScreen() {
		return currentScreen;
	}
	
	@Override
	public void computeScroll() {
		// Runs on each draw and keeps redrawing until the Scroller reports it has finished.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (touchLocked) {
			return false;
		}
		// Picks the child to zoom lazily on the first touch, if the intercept handler has not
		// already set it.
		if (zoomView == null && ReaderConfig.pageZoomIn && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			zoomView = getChildAt(currentScreen);
			if (zoomView != null) {
				imageMatrix = zoomView.getMatrix();
			}
		}
		// Obtained on the first event and recycled on an ACTION_UP that ends a plain page drag.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
	
		velocityTracker.addMovement(event);
		final int action = event.getAction();
		final float x = event.getX();
		float y = event.getY();
		
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			Log.v(TAG, "event down!");
			// A finger landing mid-snap stops the animation so the drag continues from where the
			// page currently is.
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastY = event.getY();
			break;
			
		case MotionEvent.ACTION_MOVE:
			Log.v(TAG, "event move!");
			if(ReaderConfig.pageZoomIn&&Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
				// During a pinch, moves only rescale the child; the page does not scroll.
				if (gestureMode == MODE_ZOOM) {
					Log.v(TAG, "zoom");
					float newSpacing = getPointerSpacing(event);
		
					float scale = (newSpacing / lastSpacing);
					Log.v(TAG, newSpacing +"??" + lastSpacing );
					// Spacings of 10 px or less are ignored; this also covers the fallback of 1
					// from getPointerSpacing.
					if (newSpacing > 10f) { 
						if (Math.abs(scale-1) > ZOOM_THRESHOLD){
							float currentScale = zoomView.getScaleX();
							scale = currentScale*scale;
							Log.v(TAG, "adfs "+ scale);
							// Clamps the product into [1, 3]; the MAX_SCALE != 0 test always holds
							// with the current constant.
							scale = scale < MIN_SCALE ? MIN_SCALE : scale> MAX_SCALE && MAX_SCALE != 0 ? MAX_SCALE: scale;
											
							zoomView.setScaleX(scale);
							zoomView.setScaleY(scale);
							
							lastPoint.x = event.getRawX();
							lastPoint.y = event.getRawY();
						} 
					}
					break;
				}
		
				// An unscaled child lets the drag move the page. A scaled one is panned instead.
				if (zoomView.getScaleX() == 1) {
					int deltaY = (int) (lastY - event.getY());
					lastY = y;
					// Drops drag steps once more than 100 px past the last page or more than 100
					// px above the first.
					if (((currentScreen == getChildCount() - 1)&&(getScrollY()>(currentScreen * getHeight())+100))||((currentScreen == 0)&&(getScrollY()<-100))) {
					}else{
						scrollBy(0, deltaY);
					}
					Log.v(TAG, "move");
					return true;
				}else{
					Log.v(TAG, "zi view move");
					// Uses raw screen coordinates, since the child's own coordinates change as it
					// scrolls.
					deltaX = (int) (lastPoint.x - event.getRawX());
					deltaY = (int) (lastPoint.y - event.getRawY());
	
					zoomOffsetX += deltaX;
					zoomOffsetY += deltaY;
					
					zoomView.scrollBy(deltaX, deltaY);
			
					lastPoint.x = event.getRawX();
					lastPoint.y = event.getRawY();
					// Leaving NONE makes the following ACTION_UP skip page snapping.
					gestureMode = MODE_SCROLL;
				} 
			
				return true;
			}else{
				int deltaY = (int) (lastY - event.getY());
				lastY = y;
				if (((currentScreen == getChildCount() - 1)&&(getScrollY()>(currentScreen * getHeight())+100))||((currentScreen == 0)&&(getScrollY()<-100))) {
				}else{
					scrollBy(0, deltaY);
				}
				Log.v(TAG, "move");
				return true;
			}		
		case MotionEvent.ACTION_UP:
			Log.v(TAG, "event : up");
			// Only a plain drag pages; a release after a pinch or pan just clamps the pan.
			if (gestureMode == MODE_NONE) {
				final VelocityTracker velocityTracker = this.velocityTracker;
				velocityTracker.computeCurrentVelocity(1000);
	
				// Positive means the finger moved down, which flings to the previous page. For
				// example, 800 on page 2 goes to page 1.
				int velocityY = (int) velocityTracker.getYVelocity();
	
				Log.v(TAG, "velocityX:" + velocityY);
				if (velocityY > FLING_VELOCITY && currentScreen > 0) {
					Log.v(TAG, "snap up!");
					snapToScreen(currentScreen - 1);
					scheduleSnap();
				} else if (velocityY < -FLING_VELOCITY&&currentScreen < getChildCount() - 1) {
					Log.v(TAG, "snap down!");
					snapToScreen(currentScreen + 1);
					scheduleSnap();
				} else {
					Log.v(TAG, "snap  ");
					// A slow release snaps to the nearest page, and the task is scheduled only
					// when that changed the page.
					int oldCurrentScreen = currentScreen;
					snapToNearestScreen();
					if (oldCurrentScreen != currentScreen) {
						scheduleSnap();
					}
				}
				if (this.velocityTracker != null) {
					this.velocityTracker.recycle();
					this.velocityTracker = null;
				}
				scrollState = TOUCH_NONE;
			}
			clampZoomOffset();
			gestureMode = MODE_NONE;

			break;
		case MotionEvent.ACTION_CANCEL:
			scrollState = TOUCH_NONE;
			Log.v(TAG, "snap cancel");
			
			break;
			
		case MotionEvent.ACTION_POINTER_DOWN:
			Log.v(TAG, "action_pointer_down");
			
			break;
			
		case MotionEvent.ACTION_POINTER_UP:

			Log.v(TAG, "action_pointer_up");
			// A pinch that ends back at scale 1 also drops any pan offset.
			if(gestureMode == MODE_ZOOM&&zoomView.getScaleX() == 1){
				resetZoom();
			}
			// Measured from the second pointer's down in the intercept handler, so a quick
			// two-finger tap performs a click.
			long durtime = System.currentTimeMillis()-downTime;
			if(durtime<200){
				performClick();
				return true;
			}
		}
		return true;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean intercepted = false;
		Log.v(TAG, "onInterceptTouchEvent-slop:" + touchSlop);
		int action = event.getAction();
		// Once a drag is recognized, keeps every move without further checks.
		if ((action == MotionEvent.ACTION_MOVE) && (scrollState != TOUCH_NONE)) {
			return true;
		} 
		
		
		final float x = event.getX();
		final float y = event.getY();

		// For later events while unzoomed, motion that is more horizontal than vertical is left to
		// the child.
		if (action != MotionEvent.ACTION_DOWN && !zoomed) {
			int yDiff = (int) Math.abs(lastY - y);
			int xDiff = (int) Math.abs(downX - x);
			if (yDiff < xDiff) {
				return false;
			}
		}
		
		Log.v(TAG, getChildCount()+"??? :"+scrollEnabled);
		// With scrolling off, the child receives all events.
		if (!scrollEnabled) {
			return false;
		}
		// Refreshes zoomView to the current page's child on every intercept call.
		zoomView=getChildAt(currentScreen);
		if(ReaderConfig.pageZoomIn&&Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			imageMatrix = zoomView.getMatrix();
			if(zoomView.getScaleX() != 1){
				zoomed = true;
			}
		} 
		
		
		System.out.println("action = " + action);
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			Log.v(TAG, "interceptTouch  down...");
			setTouchLocked(false);
			downX = x;
			lastY = event.getY();
			// A touch during a running snap takes the gesture at once, so onTouchEvent can stop
			// the animation.
			scrollState = scroller.isFinished() ? TOUCH_NONE : TOUCH_MOVE;
			lastPoint.set(event.getRawX(), event.getRawY());
			
			break;
		
		case MotionEvent.ACTION_POINTER_DOWN:
			Log.v(TAG, "ACTION_POINTER_DOWN...");
			// With zoom enabled, every second pointer is intercepted. Zoom mode starts only if the
			// fingers are more than 10 px apart.
			if(ReaderConfig.pageZoomIn&&Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
				zoomed = true;
				downTime = System.currentTimeMillis();
				lastPoint.set(event.getRawX(), event.getRawY());
				lastSpacing = getPointerSpacing(event);
				if (lastSpacing > 10) {
					gestureMode = MODE_ZOOM;
				}
				return true;
			}
			
			return false;
			
		case MotionEvent.ACTION_MOVE:
			// A single unscaled page, or zoom disabled, has nothing to page to, so the child keeps
			// the move.
			if (((getChildCount() == 1))&&(ReaderConfig.pageZoomIn&&Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB&&zoomView.getScaleX() == 1||!ReaderConfig.pageZoomIn||!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB))){
				return false;
			}
			Log.v(TAG, "interceptTouch  move...");
			if (!touchLocked) {
				int scollY = (int) Math.abs(lastY - event.getY());
				// Vertical travel beyond the platform touch slop marks a drag, which is
				// intercepted through scrollState below.
				if (scollY > touchSlop) {
					scrollState = TOUCH_MOVE;
				}
				// A scaled child is panned here, so every move is taken.
				if(ReaderConfig.pageZoomIn&&Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB&&zoomView.getScaleX() != 1){
					return true;
				}
			} else {
				return false;
			}
			
			break;

		// Falls through so a cancel also resets scrollState.
		case MotionEvent.ACTION_CANCEL:
			Log.v(TAG, "interceptTouch  cancel...");
		case MotionEvent.ACTION_UP:
			scrollState = TOUCH_NONE;
			Log.v(TAG, "interceptTouch  rest...");
			break;
		}

		if (scrollState != TOUCH_NONE) {
			intercepted = true;
		} else {
			intercepted = false;
		}

		return intercepted;
	}

	public boolean isScrollEnabled() {
		return scrollEnabled;
	}

	public void setScrollEnabled(boolean scrollEnabled) {
		this.scrollEnabled = scrollEnabled;
	}

	public void scheduleSnap() {
		Reader networkManager = null;
		if (context instanceof Reader) {
			networkManager = (Reader) context;
		} 
		// Runs SnapToScreenTask on the Reader's currentScroll after SNAP_DELAY. The context must
		// be a Reader for this call.
		networkManager.currentScroll.postDelayed(new SnapToScreenTask(this), SNAP_DELAY);
	}

	public void setTouchLocked(boolean touchLocked) {
		this.touchLocked = touchLocked;
	}
	public boolean isTouchLocked() {
		return touchLocked;
	}
	
	/**
	 * Euclidean distance between pointers 0 and 1.
	 */
	private float getPointerSpacing(MotionEvent event) {
		float x,y;
		try{
			x = event.getX(0) - event.getX(1);
			y = event.getY(0) - event.getY(1);
		} catch(IllegalArgumentException ex){
			ex.printStackTrace();
			// With one pointer, index 1 throws. The result of 1 is then below the 10 px threshold,
			// so no zoom starts.
			x = 1;
			y = 0;
		}
		
		return FloatMath.sqrt(x * x + y * y);
	}
	
	/**
	 * Does nothing when zoom is disabled, and then leaves zoomed and the offsets unchanged.
	 */
	public void resetZoom(){
		if(ReaderConfig.pageZoomIn&&Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			if(zoomView!=null){
				zoomView.setScaleX(1f);
				zoomView.setScaleY(1f);
			
				zoomView.scrollTo(0, 0);
			}
			zoomed = false;
			zoomOffsetX = 0;
			zoomOffsetY = 0;
		}
	}
	
	// Pulls the zoomed child back so its content does not leave the visible bounds.
	private void clampZoomOffset(){
		if(ReaderConfig.pageZoomIn&&Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			float[] mtx = new float[9];
			// Reads scale and translation from the child's matrix. Both axes divide by the x
			// scale, which matches because the x and y scales are always set together.
			imageMatrix.getValues(mtx);
			
			// Keeps each offset within the matrix translation divided by the scale. With scale 2
			// and translation -500 the bound is ±250: an offset of -400 is moved to -250, and an
			// offset of 400 is moved to 250 by the checks below.
			if (zoomOffsetX != 0 && (mtx[Matrix.MTRANS_X] > zoomOffsetX * mtx[Matrix.MSCALE_X] )) {
				
				deltaX = (int) (mtx[Matrix.MTRANS_X] / mtx[Matrix.MSCALE_X]) - zoomOffsetX;
				zoomOffsetX += deltaX;
				
				zoomView.scrollBy(deltaX, 0);
			}
			
			if (zoomOffsetY != 0 && (mtx[Matrix.MTRANS_Y] > zoomOffsetY * mtx[Matrix.MSCALE_X])) {
				deltaY = (int) (mtx[Matrix.MTRANS_Y] / mtx[Matrix.MSCALE_X]) - zoomOffsetY;
				zoomOffsetY += deltaY;
				zoomView.scrollBy(0, deltaY);
			}
			
			if (zoomOffsetX != 0 && (zoomOffsetX * mtx[Matrix.MSCALE_X] > - mtx[Matrix.MTRANS_X])) {
				deltaX = - (int) ((mtx[Matrix.MTRANS_X] / mtx[Matrix.MSCALE_X] + zoomOffsetX));
				
				zoomOffsetX += deltaX;
				
				zoomView.scrollBy(deltaX, 0);
			}
			
			if (zoomOffsetY != 0 && (zoomOffsetY * mtx[Matrix.MSCALE_X] > -mtx[Matrix.MTRANS_Y] )) {
				deltaY = -(int) ((mtx[Matrix.MTRANS_Y] / mtx[Matrix.MSCALE_X] + zoomOffsetY));
				
				zoomOffsetY += deltaY;
				zoomView.scrollBy(0, deltaY);
			}
		}
	}
	
}
