package com.bridefen.android.reader.view.textview;

/**
 * Characters start to end of a span's text in one style, placed at x and top in page units and
 * stretched to width; measured fills in the baseline and spacing on the first draw.
 */
public class TextRun {
	public int start;
	public int end;
	public float x;
	public float top;
	public float width;
	public float y;
	public float charSpacing;
	/**
	 * Stays false until the first draw fills in y and charSpacing.
	 */
	public boolean measured;
	public float textSize;
	/**
	 * Opaque black by default; colors are ARGB ints with alpha in the top byte.
	 */
	public int color = 0xff000000;
	public int backgroundColor;
	public boolean bold;
	public boolean italic;
	public boolean underline;
	public boolean strikeThrough;
	public boolean overline;
	public String fontName = "";
}
