/*
 * Draws pre-positioned styled text runs one character at a time and supports drag-selection with
 * two handle bitmaps. setLines supplies the paragraphs, and the first onDraw both paints and
 * records a layout of lines, segments and character boxes in pages; laidOut then stops it being
 * rebuilt. Touches move the handles through selectAt, and each redraw rebuilds selectedText from
 * the characters that isInSelection places between the handles. SelectionToolbar is shown on
 * touch-up, and its buttons read getSelectedText and call clearSelection.
 */
package com.bridefen.android.reader.view.textview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bridefen.android.pad.test.DrawableIds;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MyTextView extends View {

	private PagePaint paint;
	private Context context;
	public int width;
	public int height;
	/**
	 * Paragraph objects; they must be set through setLines before the first draw.
	 */
	private List lines;
	private float contentHeight;
	/**
	 * Set at the end of the first onDraw; after that, pages and each run's measured spacing are
	 * reused rather than rebuilt.
	 */
	private boolean laidOut;

	/**
	 * One Line per paragraph, recorded during the first draw and searched by selectAt to snap the
	 * handles to character boxes.
	 */
	private List pages = new ArrayList();
	float downX;
	float downY;

	boolean selecting;
	/**
	 * Rebuilt from empty on every draw, so it reflects the handle positions of the last painted
	 * frame.
	 */
	private String selectedText = "";
	Reader reader=null;
	/**
	 * dragTarget holds one of these three values; HANDLE_NONE makes selectAt put both handles on
	 * the touched character.
	 */
	int HANDLE_START=1;
	int HANDLE_END=2;
	int HANDLE_NONE=0;
	int dragTarget;
	private Bitmap startBitmap;
	private Bitmap endBitmap;


	private SelectionHandle startHandle;
	private SelectionHandle endHandle;
	/**
	 * Multiplier applied to run positions, widths and text size when measuring and drawing.
	 */
	public float scale=1;
	public MyTextView(Context context, AttributeSet attributeset) {
		super(context, attributeset);
	}


	public MyTextView(Context context) {
		super(context);
		this.context = context;
		paint = new PagePaint(this);
		setOnLongClickListener(new TextLongClickListener(this));
		// Both handles use the same drawable scaled to 50x50 pixels; onDraw centres it on the
		// handle x with its top at the handle y.
		endBitmap=BitmapFactory.decodeResource(context.getResources(), DrawableIds.select_handle);
		startBitmap=BitmapFactory.decodeResource(context.getResources(), DrawableIds.select_handle);
		endBitmap = Bitmap.createScaledBitmap(startBitmap, 50, 50, true);
		startBitmap = Bitmap.createScaledBitmap(startBitmap, 50, 50, true);
		startHandle=new SelectionHandle(this);
		startHandle.bitmap=startBitmap;
		endHandle=new SelectionHandle(this);
		endHandle.bitmap=endBitmap;
	}

	/**
	 * Scans boxes in layout order, skipping segments whose bottom (y plus height) lies above y,
	 * and takes the first box in a segment whose right edge reaches x. Example: a box at x 40,
	 * width 12, touched at x 45, has right edge 52 ≥ 45, so a dragged end handle moves to 52.
	 * Returns false if nothing qualifies or an exception is thrown.
	 */
	final boolean selectAt(float x, float y) {
		try {
			for(int i=0;i<pages.size();i++) {
				Line line=(Line)pages.get(i);
				List segments=line.getSegments();
				for(int j=0;j<segments.size();j++) {
					LineSegment segment=(LineSegment)segments.get(j);
					float lineY=segment.getY();
					if((lineY+segment.getHeight())<y) continue;
					List chars=segment.getChars();
					for(int k=0;k<chars.size();k++) {
						CharBox charBox=(CharBox)chars.get(k);

						float tmpX=charBox.getX();
						float tmpWdith=charBox.getWidth();
						if((tmpX+tmpWdith)<x) continue;
						if(dragTarget==this.HANDLE_START) {
							startHandle.x=tmpX;
							startHandle.y=lineY;
						} else if(dragTarget==HANDLE_END)  {
							endHandle.x=tmpX+tmpWdith;
							endHandle.y=lineY;
						} else {
							startHandle.x=tmpX;
							startHandle.y=lineY;
							endHandle.x=tmpX+tmpWdith;
							endHandle.y=lineY;
						}

						invalidate();
						return true;
					}

				}
			}

		} catch(Exception e) {
		}
		return false;

	}

	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		float lineY = 0.0F;
		// Cleared so that each frame collects the selection anew from the highlight test below.
		selectedText="";
		for(int i=0; i<lines.size();i++)
		{
			Paragraph paragraph = (Paragraph)lines.get(i);
			Line line=null;
			// A Line is only created on the first pass; later passes leave line null and skip
			// every add.
			if(!laidOut) line=new Line();
			for(int l=0;l<paragraph.spans.size();l++) {
				LineSegment segment=new LineSegment();
				String paraText = ((TextSpan)paragraph.spans.get(l)).text;
				List textRuns = ((TextSpan)paragraph.spans.get(l)).runs;
				fontMetrics = paint.getFontMetrics();
				float currentRunTop = 0.0F;
				for(int k=0;k<textRuns.size();k++)
				{
					//each span has several textrun
					float charSpacing=0.0F;
					TextRun innerRun = (TextRun)textRuns.get(k);
					applyStyle(innerRun);
					// Spacing is computed once per run as the scaled run width minus the summed
					// glyph widths, divided by the character count. Example: width 100, scale 1
					// and five characters measuring 90 give 2 per character.
					if(!innerRun.measured) {
						fontMetrics = paint.getFontMetrics();
						// Only a span's first run derives the top offset; later runs reuse it and
						// share that baseline.
						if(k==0) currentRunTop=(innerRun.top - fontMetrics.top);
						innerRun.y = scale * currentRunTop;
	
						float restWidth = 0.0F;
						for(int m=innerRun.start; m<innerRun.end; m++) {
							String ch = paraText.substring(m, m + 1);
							float charWidth = paint.measureText(ch);
							restWidth += charWidth;
						}
						charSpacing=(innerRun.width*scale - restWidth) / (innerRun.end - innerRun.start);
						innerRun.charSpacing=charSpacing;
						innerRun.measured=true;
					}

					if(!laidOut) {
						if(k==0) {
							// The very first segment's height is its baseline plus the font
							// bottom; later segments use the distance from the previously drawn
							// run's baseline.
							if(i==0&&l==0)
								segment.setHeight(innerRun.y+fontMetrics.bottom);
							else
								segment.setHeight(innerRun.y-lineY);
							segment.setY(innerRun.y);
							segment.setX(innerRun.x);
						}


					}
					float innerRunX = innerRun.x;
					float currentX = innerRunX * scale;
					// Baseline of this run, used for the decorations and the glyphs below.
					lineY=innerRun.y;
					charSpacing=innerRun.charSpacing;
					if(innerRun.backgroundColor != 0)
					{
						paint.setColor(innerRun.backgroundColor);
						canvas.drawRect(currentX, lineY + fontMetrics.top, currentX + innerRun.width * scale, lineY + fontMetrics.bottom, paint);
					}
					paint.setColor(innerRun.color);
					if(innerRun.underline)
					{
						canvas.drawLine(currentX, lineY + 2.0F, currentX + innerRun.width * scale, lineY + 2.0F, paint);
					}
					if(innerRun.strikeThrough)
						canvas.drawLine(currentX, lineY + fontMetrics.ascent + (fontMetrics.descent - fontMetrics.ascent) / 2.0F, currentX + innerRun.width * scale, lineY + fontMetrics.ascent + (fontMetrics.descent - fontMetrics.ascent) / 2.0F, paint);
					if(innerRun.overline) canvas.drawLine(currentX, lineY + fontMetrics.ascent, currentX + innerRun.width * scale, lineY + fontMetrics.ascent, paint);

					for(int m=innerRun.start; m<innerRun.end; m++)
					{
						String ch = paraText.substring(m, m + 1);
						float charWidth = paint.measureText(ch);
						paint.setColor(innerRun.color);
						// Drawn one character at a time so that the computed spacing can be added
						// between glyphs.
						canvas.drawText(paraText, m, m + 1, currentX, lineY, paint);

						if(!laidOut) {
							//current char
							CharBox cb=new CharBox();
							cb.setIndex(m);
							cb.setX(currentX);
							// The box width includes the spacing, so boxes tile the run without
							// gaps for selectAt.
							cb.setWidth(charWidth+charSpacing);
							segment.addChar(cb);
						}
						// A character is tested by its left edge and baseline against handle
						// positions that selectAt takes from these same boxes and segment
						// baselines.
						if(selecting&&isInSelection(currentX,lineY)) {
							// A newline is prepended when the selection covers the first character
							// of a paragraph's first span.
							if(l==0&&m==0)
								selectedText+="\n";

							selectedText+=ch;
							paint.setColor(Color.argb(100, 0, 255, 255));
							canvas.drawRect(currentX,
								lineY + this.fontMetrics.ascent,
								currentX + charWidth + charSpacing,
								lineY + this.fontMetrics.descent,
								paint);	
						}

						currentX += charWidth + charSpacing;
					}
				}
				if(!laidOut) line.addSegment(segment);
			}
			if(!laidOut) pages.add(line);
		}
		
		// Handle bounds are a 50-pixel box centred on x with its top at y; onTouchEvent hit-tests
		// against these last drawn bounds.
		if(selecting) {
			startHandle.bounds.set((int)startHandle.x - 25, (int)startHandle.y, (int)startHandle.x + 25, (int)startHandle.y + 50);
			endHandle.bounds.set((int)endHandle.x - 25, (int)endHandle.y, (int)endHandle.x + 25, (int)endHandle.y + 50);
			canvas.drawBitmap(startHandle.bitmap, null, startHandle.bounds, paint);
			canvas.drawBitmap(endHandle.bitmap, null, endHandle.bounds, paint);
		}

		laidOut=true;
	}

	// whether the character at (x, y) lies between the two handles, in either order
	private boolean isInSelection(float x, float y) {
		// On a single row, the range is half-open from the left handle to the right one. Example:
		// handles at 10 and 40 select characters starting at 10 up to, but not including, 40.
		if(startHandle.y==endHandle.y&&y==startHandle.y) {
			if(startHandle.x<=endHandle.x){
				if(x>=startHandle.x&&x<endHandle.x)
					return true;
			}else {
				if(x<startHandle.x&&x>=endHandle.x) 
					return true;
			}
		} else {
			// Across rows, rows strictly between the handles are fully selected, the start row
			// from its x onward and the end row up to its x; the else branch mirrors this when the
			// start handle is lower.
			if(startHandle.y<endHandle.y) {
				if((y>startHandle.y&&y<endHandle.y))
					return true;
				else if(y==startHandle.y&&x>=startHandle.x)
					return true;
				else if(y==endHandle.y&&x<endHandle.x) {
					return true;
				}
			} else {
				if((y<startHandle.y&&y>endHandle.y))
					return true;
				else if(y==startHandle.y&&x<startHandle.x)
					return true;
				else if(y==endHandle.y&&x>=endHandle.x) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Width follows the parent spec with width as the default; height is the larger of height and
	 * contentHeight, and the spec is not applied to it.
	 */
	public void onMeasure(int i, int j)
	{
		int k = getDefaultSize(width, i);
		getDefaultSize(height, j);
		int l = height > contentHeight ? height : (int)(contentHeight);
		setMeasuredDimension(k, l);
	}

	private Paint.FontMetrics fontMetrics;
	/**
	 * A zero color or text size keeps the paint's current value, while bold and italic are always
	 * overwritten, italic as a -0.3 skew. The typeface changes only when the font name differs:
	 * the cache is tried first, then loading by name, then the path from FontCache.fontNames, and
	 * any success is cached.
	 */
	public void applyStyle(TextRun spanRun)
	{
		if(spanRun.color != 0)
		{
			paint.setColor(spanRun.color);
		}
		if(spanRun.textSize != 0.0F)
		{
			paint.setTextSize((int)(spanRun.textSize * scale));
		}
		paint.setFakeBoldText(spanRun.bold);
		paint.setTextSkewX(spanRun.italic ? -0.3F : 0.0F);
		if(!paint.fontName.equalsIgnoreCase(spanRun.fontName))
		{
			Typeface typeface = (Typeface)FontCache.typefaces.get(spanRun.fontName);
			if(typeface == null)
			{
				// The context must be an Activity for font loading.
				typeface = CommonUtils.loadFont((Activity)context, spanRun.fontName);
				if(typeface == null)
				{
					String path = (String)FontCache.fontNames.get(spanRun.fontName);
					typeface = CommonUtils.loadFont((Activity)context, path);
				}
				if(typeface != null)
				{
					FontCache.typefaces.put(spanRun.fontName, typeface);
				}
			}
			paint.setTypeface(typeface);
			paint.fontName = spanRun.fontName;
		}
	}


	public void setLines(List list)
	{
		lines = list;
	}

	public boolean onTouchEvent(MotionEvent event) {

		if(reader==null&&context instanceof Reader) {
			reader=(Reader)context;
		}
		// Outside selection mode, View's own handling still runs so that long-clicks are detected,
		// and false is returned.
		if(!selecting) {
			downX=event.getX();
			downY=event.getY();
			super.onTouchEvent(event);
			return false;
		} else {
			System.out.println("...");
			// DOWN picks the handle whose drawn bounds contain the touch; a touch on neither sets
			// HANDLE_NONE and falls through to the CANCEL break. UP shows the toolbar for this
			// view, and MOVE drags the chosen handle and hides the toolbar.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                System.out.println("down");
					
					if(startHandle.bounds!=null&&startHandle.bounds.contains((int)event.getX(),(int)event.getY())) {
						dragTarget=HANDLE_START;
						return true;
					} else if(endHandle.bounds!=null&&endHandle.bounds.contains((int)event.getX(),(int)event.getY())) {
						dragTarget=HANDLE_END;
						return true;
					}
					System.out.println("none");
					dragTarget=HANDLE_NONE;
                case MotionEvent.ACTION_CANCEL:
                System.out.println("cancel");
					break;
                case MotionEvent.ACTION_UP:
                System.out.println("up");
					SelectionToolbar.getInstance(context).show(this);
					break;
                case MotionEvent.ACTION_MOVE:
                System.out.println("move");
				if(dragTarget!=HANDLE_NONE) {
					selectAt(event.getX(),event.getY());
					SelectionToolbar.getInstance(context).hide();
				}
				break;
			}
			super.onTouchEvent(event);

		}
		// The Reader's pager and scroll view are told not to intercept in both cases; only a
		// handle drag returns true, so that the rest of the gesture keeps arriving.
		if(dragTarget==HANDLE_NONE) {
			if(reader!=null) {
				reader.viewPager.requestDisallowInterceptTouchEvent(true);
				reader.currentScroll.requestDisallowInterceptTouchEvent(true);
			} 
			return false;
		} else {
			if(reader!=null) {
				reader.viewPager.requestDisallowInterceptTouchEvent(true);
				reader.currentScroll.requestDisallowInterceptTouchEvent(true);
				this.getParent().requestDisallowInterceptTouchEvent(true);//disable parent send anything
			}
			return true;
		} 
	}


	public String getSelectedText() {
		return selectedText;
	}


	public void setSelectedText(String selectedText) {
		this.selectedText = selectedText;
	}


	/**
	 * The redraw leaves selectedText empty because onDraw only collects characters while selecting
	 * is true.
	 */
	public void clearSelection() {
		selecting=false;
		startHandle.reset();
		endHandle.reset();
		dragTarget=HANDLE_NONE;
		invalidate();
	}

}
