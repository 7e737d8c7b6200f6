package com.bridefen.android.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.CompoundButton;

import com.bridefen.android.screen.phone.resources.R;
import com.bridefen.android.screen.phone.resources.StyleableConstants;

/**
 * On/off switch drawn as a track drawable with a sliding thumb that carries the state text.
 * thumbPosition is in pixels from the track's inner left edge: 0 is off and getThumbScrollRange()
 * is on.
 */
public class MySwitch extends CompoundButton {
    /**
     * IDLE means the thumb is not being touched. DOWN means it was pressed but has moved no
     * further than touchSlop. DRAGGING means it has moved beyond touchSlop.
     */
    private static final int TOUCH_MODE_IDLE = 0;
    private static final int TOUCH_MODE_DOWN = 1;
    private static final int TOUCH_MODE_DRAGGING = 2;

    private Drawable thumbDrawable;
    private float thumbPosition;
    private int switchMinWidth;
    private int switchPadding;
    private CharSequence textOn;
    private CharSequence textOff;
    private int switchTextPadding;
    private int touchState;
    private float touchStartX;
    private float touchStartY;
    private int touchSlop;
    /**
     * One tracker serves every gesture. It is cleared when a gesture ends without a drag.
     */
    private VelocityTracker velocityTracker = VelocityTracker.obtain();
    private int minFlingVelocity;
    private Drawable trackDrawable;
    private int switchWidth;
    private int switchHeight;
    private int thumbWidth;
    private int trackLeft;
    private int trackTop;
    private int trackRight;
    private int trackBottom;
    private final Rect paddingRect = new Rect();
    private TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private ColorStateList textColors;
    private Layout onTextLayout;
    private Layout offTextLayout;

    // Enum for the per-platform stock typeface value.
    private static final int TYPEFACE_SANS = 1;
    private static final int TYPEFACE_SERIF = 2;
    private static final int TYPEFACE_MONOSPACE = 3;
    
    /**
     * Construct a new Switch with default styling.
     *
     * @param context The Context that will determine this widget's theming.
     */
    public MySwitch(Context context) {
        this(context, null);
    }

    /**
     * Construct a new Switch with default styling, overriding specific style
     * attributes as requested.
     *
     * @param context The Context that will determine this widget's theming.
     * @param attrs Specification of attributes that should deviate from default styling.
     */
    public MySwitch(Context context, AttributeSet attrs) {
        // The one-argument constructor arrives here with null attrs and falls back to the
        // R.attr.switchStyle theme defaults.
        super(context, attrs, R.attr.switchStyle);
        textPaint.density = getResources().getDisplayMetrics().density;
        
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableConstants.mySwitch,
                R.attr.switchStyle, 0);
        // Indices follow the order of StyleableConstants.mySwitch, so reordering that array breaks
        // these reads. The track drawable is used unguarded in onMeasure and onDraw.
        thumbDrawable = a.getDrawable(0);
        trackDrawable = a.getDrawable(1);
        textOn = a.getText(2);
        textOff = a.getText(3);
        switchPadding = a.getDimensionPixelSize(4, 0);
        switchMinWidth = a.getDimensionPixelSize(6, 0);
        switchTextPadding = a.getDimensionPixelSize(7, 0);
        
        final int appearance = a.getResourceId(5, 0);
        if (appearance != 0) {
            applyTextAppearance(context, appearance);
        }
        // Recycle only after all reads; the TypedArray must not be used afterwards.
        a.recycle();

        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();

        // Refresh display with current params
        refreshDrawableState();
        // Sets thumbPosition for the current state. onLayout sets it again once the sizes are
        // known.
        setChecked(isChecked());
        
        setClickable(true);
    }
    
    /**
     * Load the text color and size from a style resource. Callers should
     * manually set a text color after this call to ensure subsequent states
     * are properly maintained.
     * 
     * @param context The Context that will be used to resolve the style.
     * @param resid The resource identifier of the style resource for the text
     *            appearance.
     */
    public void applyTextAppearance(Context context, int resid) {
        // The textAppearance indices read below are 3 for color, 0 for size, 1 for typeface and 2
        // for style.
        TypedArray appearance = context.obtainStyledAttributes(resid, StyleableConstants.textAppearance);
        
        ColorStateList textColor = appearance.getColorStateList(3);
        if (textColor != null) {
            textColors = textColor;
        } else {
            // If no color set in TextAppearance, default to the view's textColor
            textColors = getTextColors();
        }
        
        final int textSize = appearance.getDimensionPixelSize(0, 0);
        // A size of 0 means unset and keeps the paint's size. A change requests layout because
        // text width drives the switch width.
        if (textSize != 0) {
            // textSize is in pixel
            if (textSize != textPaint.getTextSize()) {
                textPaint.setTextSize(textSize);
                onTextLayout = null;
                offTextLayout = null;
                requestLayout();
            }
        }
        
        int typefaceIndex = appearance.getInt(1, -1);
        int styleIndex = appearance.getInt(2, -1);
        applyTypefaceStyle(typefaceIndex, styleIndex);
        
        appearance.recycle();
    }
    
    /**
     * An index of -1 or any unknown value leaves tf null. setSwitchTypeface then picks the default
     * typeface for the style.
     */
    private void applyTypefaceStyle(int typefaceIndex, int styleIndex) {
        Typeface tf = null;
        switch (typefaceIndex) {
        case TYPEFACE_SANS:
            tf = Typeface.SANS_SERIF;
            break;

        case TYPEFACE_SERIF:
            tf = Typeface.SERIF;
            break;

        case TYPEFACE_MONOSPACE:
            tf = Typeface.MONOSPACE;
            break;
        }
        
        setSwitchTypeface(tf, styleIndex);
    }
    
    /**
     * Set the Typeface and style in which the text should be displayed on
     * the switch, and turn on the fake bold and italic bits in the Paint if the
     * Typeface that you provided does not have all the bits in the
     * style that you specified.
     */
    public void setSwitchTypeface(Typeface tf, int style) {
        // Style bits the typeface lacks are faked on the paint. Example: style 3 (bold italic) on
        // a typeface with style 1 gives need = 3 & ~1 = 2, so skew is -0.25 and fake bold is off.
        if (style > 0) {
            if (tf == null) {
                tf = Typeface.defaultFromStyle(style);
            } else {
                tf = Typeface.create(tf, style);
            }

            setSwitchTypefaceInternal(tf);
            // now compute what (if any) algorithmic styling is needed
            int typefaceStyle = tf != null ? tf.getStyle() : 0;
            int need = style & ~typefaceStyle;
            textPaint.setFakeBoldText((need & Typeface.BOLD) != 0);
            textPaint.setTextSkewX((need & Typeface.ITALIC) != 0 ? -0.25f : 0);
        } else {
            textPaint.setFakeBoldText(false);
            textPaint.setTextSkewX(0);
            setSwitchTypefaceInternal(tf);
        }
    }
    
    public void setSwitchTypefaceInternal(Typeface tf) {
        // Reference comparison, so layout and redraw happen only when the typeface object changes.
        if (textPaint.getTypeface() != tf) {
            textPaint.setTypeface(tf);
            onTextLayout = null;
            offTextLayout = null;
            
            requestLayout();
            invalidate();
        }
    }

    /**
     * Get the text displayed when the button is in the checked state.
     */
    public CharSequence getTextOn() {
        return textOn;
    }

    /**
     * <p>Set the text displayed when the button is in the checked state.</p>
     * 
     * <p>In some cases the text may not be displayed, for example when the
     * switch's width is set to smaller than the composed text.</p>
     * 
     * @param textOn The text to display in the on state
     */
    public void setTextOn(CharSequence textOn) {
        this.textOn = textOn;
        onTextLayout = null;
        requestLayout();
    }

    /**
     * Get the text displayed when the button is not in the checked state.
     */
    public CharSequence getTextOff() {
        return textOff;
    }

    /**
     * <p>Set the text displayed when the button is not in the checked state.</p>
     * 
     * <p>In some cases the text may not be displayed, for example when the
     * switch's width is set to smaller than the composed text.</p>
     * 
     * @param textOff The text to display in the off state
     */
    public void setTextOff(CharSequence textOff) {
        this.textOff = textOff;
        offTextLayout = null;
        requestLayout();
    }

    /**
     * Worked example: textWidth 40, switchPadding 6, track padding 4+4. That gives switchWidth =
     * max(min, 80 + 24 + 8) = 112 and thumbWidth = 52.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (onTextLayout == null) {
            onTextLayout = makeTextLayout(textOn);
        }
        if (offTextLayout == null) {
            offTextLayout = makeTextLayout(textOff);
        }
        
        trackDrawable.getPadding(paddingRect);
        int textWidth = Math.max(onTextLayout.getWidth(), offTextLayout.getWidth());
        int switchWidth = Math.max(switchMinWidth, textWidth * 2 + switchPadding * 4 +
                paddingRect.left + paddingRect.right);
        int switchHeight = trackDrawable.getIntrinsicHeight();
        
        thumbWidth = textWidth + switchPadding * 2;
            
        int measuredWidth = switchWidth;
        int measuredHeight = switchHeight;
        
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                measuredWidth = Math.min(widthSize, switchWidth);
                break;
            case MeasureSpec.UNSPECIFIED:
                measuredWidth = switchWidth;
                break;
            case MeasureSpec.EXACTLY:
                break;
        }
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                measuredHeight = Math.min(heightSize, switchHeight);
                break;
            case MeasureSpec.UNSPECIFIED:
                measuredHeight = switchHeight;
                break;
            case MeasureSpec.EXACTLY:
                break;
        }
      
        // onLayout, getCompoundPaddingRight and getThumbScrollRange read these stored sizes.
        this.switchWidth = switchWidth;
        this.switchHeight = switchHeight;

        // super measures as a text view, and getCompoundPaddingRight reserves switchWidth for the
        // switch. Height is then raised to at least the track's intrinsic height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (getMeasuredHeight() < switchHeight) {
            setMeasuredDimension(getMeasuredWidth(), switchHeight);
        }
    }
    
    /**
     * The layout is exactly as wide as the text, rounded up, so it stays on one line.
     */
    private Layout makeTextLayout(CharSequence text) {
        return new StaticLayout(text, textPaint,
                (int) Math.ceil(Layout.getDesiredWidth(text, textPaint)),
                Layout.Alignment.ALIGN_NORMAL, 1.f, 0, true);
    }
    
    /**
     * The hit area is the thumb, including its drawable padding, widened by touchSlop on each
     * side. The strict comparisons exclude the edges.
     */
    private boolean hitThumb(float x, float y) {
        thumbDrawable.getPadding(paddingRect);
        final int thumbTop = trackTop - touchSlop;
        final int thumbLeft = trackLeft + (int) (thumbPosition + 0.5f) - touchSlop;
        final int thumbRight = thumbLeft + thumbWidth +
                paddingRect.left + paddingRect.right + touchSlop;
        final int thumbBottom = trackBottom + touchSlop;
        return x > thumbLeft && x < thumbRight && y > thumbTop && y < thumbBottom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every event goes to the tracker so fling speed is known at ACTION_UP.
        velocityTracker.addMovement(ev);
        final int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                final float x = ev.getX();
                final float y = ev.getY();
                // A touch off the thumb stays IDLE and is handled as an ordinary button click.
                if (isEnabled() && hitThumb(x, y)) {
                    touchState = TOUCH_MODE_DOWN;
                    touchStartX = x;
                    touchStartY = y;
                }
                break;
            }
            
            case MotionEvent.ACTION_MOVE: {
                switch (touchState) {
                case TOUCH_MODE_IDLE:
                    // Didn't target the thumb, treat normally.
                    break;
                    
                case TOUCH_MODE_DOWN: {
                    final float x = ev.getX();
                    final float y = ev.getY();
                    // The drag starts only past touchSlop on either axis. The parent is then told
                    // not to intercept, so a scrolling container cannot take the gesture. The
                    // start point is reset so the thumb does not jump by the slop distance.
                    if (Math.abs(x - touchStartX) > touchSlop ||
                            Math.abs(y - touchStartY) > touchSlop) {
                        touchState = TOUCH_MODE_DRAGGING;
                        getParent().requestDisallowInterceptTouchEvent(true);
                        touchStartX = x;
                        touchStartY = y;
                        return true;
                    }
                    break;
                }
                    
                case TOUCH_MODE_DRAGGING: {
                    final float x = ev.getX();
                    final float dx = x - touchStartX;
                    // The thumb is clamped to the range 0 to getThumbScrollRange().
                    float newPos = Math.max(0,
                            Math.min(thumbPosition + dx, getThumbScrollRange()));
                    // touchStartX advances only on a real move. At an end the thumb therefore
                    // comes back only after the finger returns past the point where it stopped.
                    if (newPos != thumbPosition) {
                        thumbPosition = newPos;
                        touchStartX = x;
                        invalidate();
                    }
                    return true;
                }
                }
                break;
            }
            
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // A non-drag gesture falls through to super, so a tap toggles as a normal click.
                if (touchState == TOUCH_MODE_DRAGGING) {
                    stopDrag(ev);
                    return true;
                }
                touchState = TOUCH_MODE_IDLE;
                velocityTracker.clear();
                break;
            }
        }
        return super.onTouchEvent(ev);
    }
    
    /**
     * super receives a CANCEL copy, so it does not take the drag's end as a click and toggle
     * again. The original event is left unchanged.
     */
    private void cancelTouch(MotionEvent origEvent) {
        final MotionEvent ev = MotionEvent.obtain(origEvent);
        ev.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(ev);
        ev.recycle();
    }
    
    private void stopDrag(MotionEvent ev) {
        touchState = TOUCH_MODE_IDLE;

        // Commit the change if the event is up and not canceled and the switch
        // has not been disabled during the drag
        final boolean commitChange = ev.getAction() == MotionEvent.ACTION_UP && isEnabled();

        cancelTouch(ev);

        if (commitChange) {
            // The tracker computes in pixels per second, the same unit as minFlingVelocity. A fast
            // enough fling decides by direction, rightward meaning on; a slower release decides by
            // the midpoint.
            velocityTracker.computeCurrentVelocity(1000);
            float xVelocity = velocityTracker.getXVelocity();
            boolean newState;
            if (Math.abs(xVelocity) > minFlingVelocity) {
                newState = xVelocity > 0;
            } else {
                newState = isThumbPastMidpoint();
            }
            
            animateChecked(newState);
        } else {
            // Cancel one way or another -- ensure checked state is correct
            animateChecked(isChecked());
        }
    }
    
    /**
     * No animation; the thumb jumps to the end for the new state.
     */
    private void animateChecked(boolean newState) {
        setChecked(newState);
    }
    
    /**
     * Integer division: a range of 52 or 53 both give on from position 26.
     */
    private boolean isThumbPastMidpoint() {
        return thumbPosition >= getThumbScrollRange() / 2;
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        thumbPosition = checked ? getThumbScrollRange() : 0;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        
        // Recomputed here because switchWidth and thumbWidth are only known after measuring.
        thumbPosition = isChecked() ? getThumbScrollRange() : 0;

        // The switch sits against the right padding. For CENTER_VERTICAL with no padding, height
        // 100 and switchHeight 40, the track spans 30 to 70.
        final int switchRight = getWidth() - getPaddingRight();
        final int switchLeft = switchRight - switchWidth;
        int switchTop = 0;
        int switchBottom = 0;
        switch (getGravity() & Gravity.VERTICAL_GRAVITY_MASK) {
            default:
            case Gravity.TOP:
                switchTop = getPaddingTop();
                switchBottom = switchTop + switchHeight;
                break;
                
            case Gravity.CENTER_VERTICAL:
                switchTop = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2 -
                        switchHeight / 2;
                switchBottom = switchTop + switchHeight;
                break;
                
            case Gravity.BOTTOM:
                switchBottom = getHeight() - getPaddingBottom();
                switchTop = switchBottom - switchHeight;
                break;
        }

        trackLeft = switchLeft;
        trackTop = switchTop;
        trackBottom = switchBottom;
        trackRight = switchRight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        final int switchLeft = trackLeft;
        final int switchTop = trackTop;
        final int switchRight = trackRight;
        final int switchBottom = trackBottom;
        
        trackDrawable.setBounds(switchLeft, switchTop, switchRight, switchBottom);
        trackDrawable.draw(canvas);
        
        canvas.save();

        trackDrawable.getPadding(paddingRect);
        
        // Layout for scaled view
        int switchInnerLeft = switchLeft + paddingRect.left;
        int switchInnerTop = switchTop + paddingRect.top;
        int switchInnerRight = switchRight - paddingRect.right;
        int switchInnerBottom = switchBottom - paddingRect.bottom;
        // The clip is horizontal only, to the inner track. Its vertical extent is the full track
        // height, so the thumb is not cut at top or bottom.
        canvas.clipRect(switchInnerLeft, switchTop, switchInnerRight, switchBottom);
        
        // Track left is outside of parent, but everything else
        // is in the it's reference by +thumbPosition
        thumbDrawable.getPadding(paddingRect);
        // The thumb drawable starts left by its own padding, so its content begins at the inner
        // left edge at position 0.
        final int thumbLeft = switchInnerLeft - paddingRect.left + (int) (thumbPosition + 0.5f);
        final int thumbRight = switchInnerLeft + (int) (thumbPosition + 0.5f) + thumbWidth +
                paddingRect.right;

        thumbDrawable.setBounds(thumbLeft, switchTop, thumbRight, switchBottom);
        thumbDrawable.draw(canvas);

        if (textColors != null) {
            final int colorForState = textColors.getColorForState(getDrawableState(),
                    textColors.getDefaultColor());
            textPaint.setColor(colorForState);
        }
        textPaint.drawableState = getDrawableState();
        
        // The text follows the thumb rather than the checked state, so it flips at the midpoint
        // while dragging.
        final Layout switchText = isThumbPastMidpoint() ? onTextLayout : offTextLayout;
        canvas.translate((thumbLeft + thumbRight) / 2 - switchText.getWidth() / 2,
                (switchInnerTop + switchInnerBottom) / 2 - switchText.getHeight() / 2);
        switchText.draw(canvas);
        
        canvas.restore();
    }

    @Override
    public int getCompoundPaddingRight() {
        // Reserves the switch width to the right of the button text, plus switchTextPadding when
        // text is present.
        int padding = super.getCompoundPaddingRight() + switchWidth;
        if (!TextUtils.isEmpty(getText())) {
            padding += switchTextPadding;
        }
        return padding;
    }
    
    /**
     * Returns 0 while there is no track drawable. With the onMeasure example the range is 112 − 52
     * − 8 = 52.
     */
    private int getThumbScrollRange() {
        if (trackDrawable == null) {
            return 0;
        }
        trackDrawable.getPadding(paddingRect);
        return switchWidth - thumbWidth - paddingRect.left - paddingRect.right;
    }
    
    private static final int[] CHECKED_STATE_SET = {
        android.R.attr.state_checked
    };

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so state_checked can be merged in.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    /**
     * The thumb and track follow the view's pressed and checked states and are redrawn on every
     * change.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        int[] myDrawableState = getDrawableState();

        if (thumbDrawable != null) {
            thumbDrawable.setState(myDrawableState);
        }
        
        if (trackDrawable != null) {
            trackDrawable.setState(myDrawableState);
        }

        invalidate();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return super.verifyDrawable(who) || who == thumbDrawable || who == trackDrawable;
    }

}
