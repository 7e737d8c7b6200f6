/*
 * Abstract base for items placed on a reader page. Subclasses add views to an absolute layout
 * through addHotArea, using the shared createLayoutParams to turn page coordinates into pixels. An
 * element holds an untyped list of child views, set from outside through setChildren, which
 * releaseViews walks to free each view's resources and detach it. applyAnimation maps an animation
 * name either to a view animation resource or to a 500 ms flip played with a fade-in.
 */
package com.bridefen.android.reader.layout;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout.LayoutParams;

import com.bridefen.android.pad.test.AnimIds;
import com.bridefen.android.reader.common.ImageCache;
import com.bridefen.android.reader.common.gif.GifView;
import com.bridefen.android.reader.common.video.VideoView;
import com.bridefen.android.reader.model.ChannelFilter;
import com.bridefen.android.reader.view.AbsoluteLayout;
import android.widget.ImageView;

import java.util.Iterator;
import java.util.List;

public abstract class PageElement {
	
	/**
	 * Null until setChildren is called. releaseViews casts every entry to View, so entries of any
	 * other type throw ClassCastException.
	 */
	private List children = null; 

    /**
     * Subclasses attach their views to the given layout, using pageInfo for placement.
     */
    public abstract boolean addHotArea(Context context,
            AbsoluteLayout view, PageMetrics pageInfo, ChannelFilter cf);

    /**
     * Scales each value by pageInfo.getScale(), shifts the position by the page offset and
     * truncates to int. For example, scale 1.5, offset (20, 0) and original (100, 40, 60, 30) give
     * x 170, y 60, width 90 and height 45.
     */
    public static LayoutParams createLayoutParams(PageMetrics pageInfo, int original_x,
            int original_y, int original_w, int original_h) {

        // resource scale factor
    	float r = pageInfo.getScale();
        // standard page size
        int w = pageInfo.getPageWidth();
        int h = pageInfo.getPageHeight();

        int x = (int) (pageInfo.getOffsetX() + original_x * r);
        int y = (int) (pageInfo.getOffsetY() + original_y * r);
        int width = (int) (original_w * r);
        int height = (int) (original_h * r);

        return new LayoutParams(width, height, x, y);

    }

    // 需要释放的有img,video,gif
    public void releaseViews(AbsoluteLayout view){
    	// A null layout or a null or empty child list makes this a no-op. The list itself keeps
    	// its entries after the views are detached.
    	if (view != null) {
    		if ( this.getChildren()!= null && this.getChildren().size()>=1) {
    			Iterator it = this.getChildren().iterator();
    			while(it.hasNext()) {
    				View theView =(View) it.next();
    				// A VideoView is paused and released only when canPause reports true;
    				// otherwise it is just detached below.
    				if(theView instanceof VideoView){
    					if (((VideoView)theView).canPause()) {
    						// 暂停释放
    						((VideoView)theView).pause();
    						((VideoView)theView).release();
    					}
    				}else if(theView instanceof ImageView){
    					// Image views carry their cache key as the tag, and a non-empty key is
    					// handed to ImageCache for recycling.
    					if (theView.getTag() != null &&
    							!((String)theView.getTag().toString()).equalsIgnoreCase("")) {
    						ImageCache.getInstance().recycle(((String)theView.getTag().toString()));
    					}
    				}else if(theView instanceof GifView){
    					// 参数不同则在释放的地方不同
    					((GifView)theView).release(false);
    				}else if(theView instanceof ViewGroup) {
    					((ViewGroup)theView).removeAllViews();
    				}
    				// Every child, whatever its type, is detached from the layout.
    				view.removeView(theView);
    			}
    		}
    	}
    }
    public static void applyAnimation(final Context context, View child,
			String animation) {
    	// An empty or null name loads the default enter animation; the null check on child applies
    	// only to the named branches.
    	if (TextUtils.isEmpty(animation)) {
    		child.setAnimation(AnimationUtils.loadAnimation(context, AnimIds.defaultEnter));
		}else if (child!=null) {
			// Names are compared case-sensitively. "zoomtoscreen" reuses the zoomFromCenter
			// resource, and "fade_in" and "fade_out" load the same fade resource.
			if (animation.equals("zoomfromcenter")) {
				child.setAnimation(AnimationUtils.loadAnimation(context, AnimIds.zoomFromCenter));
			}else if (animation.equals("topmovetodown")) {
				child.setAnimation(AnimationUtils.loadAnimation(context, AnimIds.topMoveToDown));
			}else if (animation.equals("rightmovetoleft")) {
				child.setAnimation(AnimationUtils.loadAnimation(context, AnimIds.rightMoveToLeft));
			}else if (animation.equals("leftmovetoright")) {
				child.setAnimation(AnimationUtils.loadAnimation(context, AnimIds.leftMoveToRight));
			}else if (animation.equals("fartonear")) {
				child.setAnimation(AnimationUtils.loadAnimation(context, AnimIds.farToNear));
			}else if(animation.equals("downmovetotop")) {
				child.setAnimation(AnimationUtils.loadAnimation(context, AnimIds.downMoveToTop));
			}else if(animation.equals("zoomtoscreen")) {
				child.setAnimation(AnimationUtils.loadAnimation(context, AnimIds.zoomFromCenter));
			}else if (animation.equals("fade_out")) {
				child.setAnimation(AnimationUtils.loadAnimation(context, AnimIds.fade));
			}else if(animation.equals("fade_in")) {
				child.setAnimation(AnimationUtils.loadAnimation(context, AnimIds.fade));
			}else if(animation.equals("left_rolling_over_right")) {
				 // Rotates about the Y axis from 180 to 360 degrees while alpha goes from 0 to 1,
				 // both together over 500 ms. The set is started at once rather than attached to
				 // the view like the resource animations.
				 ObjectAnimator rotation = ObjectAnimator
				 
						.ofFloat(child, "rotationY", new float[]{ 180f, 360f });

					 rotation.setDuration(500);
					 AnimatorSet animatorSet = new AnimatorSet();
					 ObjectAnimator fadeIn = ObjectAnimator.ofFloat(child, "alpha", new float[]{0,1f});
					 fadeIn.setDuration(500);
					 animatorSet.playTogether(rotation, fadeIn);
					 animatorSet.start();
			}else if(animation.equals("right_rolling_over_left")) {
				 ObjectAnimator rotation = ObjectAnimator
				 
						.ofFloat(child, "rotationY", new float[]{ 180f, 0f });

					 rotation.setDuration(500);
					 AnimatorSet animatorSet = new AnimatorSet();
					 ObjectAnimator fadeIn = ObjectAnimator.ofFloat(child, "alpha", new float[]{0,1f});
					 fadeIn.setDuration(500);
					 animatorSet.playTogether(rotation, fadeIn);
					 animatorSet.start();
			}else if(animation.equals("top_rolling_over_down")) {
				 // The X-axis variants run 180 to 0 degrees here and 180 to 360 degrees for
				 // down_rolling_over_top.
				 ObjectAnimator rotation = ObjectAnimator
				 
						.ofFloat(child, "rotationX", new float[]{ 180f, 0f });

					 rotation.setDuration(500);
					 AnimatorSet animatorSet = new AnimatorSet();
					 ObjectAnimator fadeIn = ObjectAnimator.ofFloat(child, "alpha", new float[]{0,1f});
					 fadeIn.setDuration(500);
					 animatorSet.playTogether(rotation, fadeIn);
					 animatorSet.start();
			}else if(animation.equals("down_rolling_over_top")) {
				 ObjectAnimator rotation = ObjectAnimator
				 
						.ofFloat(child, "rotationX", new float[]{ 180f, 360f });

					 rotation.setDuration(500);
					 AnimatorSet animatorSet = new AnimatorSet();
					 ObjectAnimator fadeIn = ObjectAnimator.ofFloat(child, "alpha", new float[]{0,1f});
					 fadeIn.setDuration(500);
					 animatorSet.playTogether(rotation, fadeIn);
					 animatorSet.start();
			}else{
				// Any unrecognised name falls back to the default enter animation.
				child.setAnimation(AnimationUtils.loadAnimation(context, AnimIds.defaultEnter));
			}
		}
	}
	
	/**
	 * Stores the given list reference itself, which releaseViews later walks.
	 */
	public void setChildren(List children) {
		this.children = children;
	}
	
	public List getChildren() {
		return children;
	}

}
