/*
 * Turns a book package into the reader's page structures and screen geometry. A caller sets the
 * content view, then calls loadBook. loadBook parses content.opf from assets or a file, walks the
 * spine into chapters, page groups and link lists, and hands them to PageMetrics. It then creates
 * one scrolling layout per page, installs them in the view pager and finishes with
 * applyDisplayMode, which picks orientation, measures the screen and computes the content's scale
 * and offset. State lives in a lazily created shared instance and in static fields. clearCaches
 * empties the lists between books; the other methods prepare storage folders and choose an asset
 * folder by screen resolution.
 */
package com.bridefen.android.reader.mainfile;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.bridefen.android.pad.test.ViewIds2;
import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.reader.model.BookChapter;
import com.bridefen.android.reader.model.BookDocument;
import com.bridefen.android.reader.model.ChapterItem;
import com.bridefen.android.reader.model.PageItem;
import com.bridefen.android.reader.model.TocEntry;
import com.bridefen.android.reader.parser.OpfParser;
import com.bridefen.android.reader.parser.PaperRegistry;
import com.bridefen.android.reader.layout.PageMetrics;
import com.bridefen.android.reader.common.StoragePaths;
import com.bridefen.android.reader.util.AssetLoader;
import com.bridefen.android.reader.util.PageMediaManager;
import com.bridefen.android.reader.util.ViewPagerAdapter;
import com.bridefen.android.reader.view.AbsoluteLayout;
import com.bridefen.android.reader.view.MyViewPager;
import com.bridefen.android.reader.view.ScrollLayout;
import com.bridefen.android.vcpaper.model.LinkItem;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
@TargetApi(11)
public class ReaderInitializer {

	/**
	 * One ScrollLayout per page in page order, handed to the view pager adapter in loadBook.
	 */
	private ArrayList scrollLayouts;
	/**
	 * Selectable chapters as ChapterItems; created once, then appended to by each loadBook until
	 * clearCaches empties it.
	 */
	private List tocEntries;
	public List hiddenItems;
	public List selectableItems;
	/**
	 * One list of PageItems for each spine entry that yields a visible page item, in spine order;
	 * it grows across loads the same way tocEntries does.
	 */
	public ArrayList navigationGroups;
	/**
	 * Number of table-of-contents entries left after hidden chapters are removed.
	 */
	private int pageCount;
	private View contentView;
	private Button menuButton;
	private BookDocument document;
	private MyViewPager viewPager;
	private static ReaderInitializer initializer;
	public static int screenWidth;
	public static int screenHeight;
	/**
	 * Pixel offset of the scaled content from the screen's top-left corner, set by
	 * applyDisplayMode; negative in fill mode when the content overflows.
	 */
	private int displayX;
	private int displayY;
	/**
	 * The default of 96 stays unless the book's display block gives a positive dpi.
	 */
	public static int displayDpi = 96;
	public static boolean isDoublePage;
	public static int screenDensity;
	
	/**
	 * Creates the shared instance on first use; every later call returns the same object with its
	 * accumulated state.
	 */
	public static ReaderInitializer getInstance() {
		if (initializer == null) {
			initializer = new ReaderInitializer();
		}
		return initializer;
	}
	
	/**
	 * Returns true when a document was parsed. bookPath is joined to "content.opf" with no
	 * separator, so it must end in one. The context must be an Activity, since a failure finishes
	 * it. setContentView must be called first, because the view pager is looked up in that view. A
	 * source type other than 0 or 1 parses nothing and keeps whatever document was set before.
	 */
	public boolean loadBook(final Context context, final String bookPath, PageMetrics pageMetrics) {
		if (tocEntries == null) {
			tocEntries = new ArrayList();			
		}		
		if (navigationGroups == null) {
			navigationGroups = new ArrayList();
		}
		
		PageMediaManager.initialize(context);
		
		boolean isLoaded = false;
		OpfParser parser = new OpfParser();
		if (pageMetrics.getSourceType() == 0) {
			InputStream is = null;
			try {	
				String opfFilePath = bookPath + "content.opf";
				is = new AssetLoader().open(opfFilePath, context);			
				setDocument(parser.parse(is));
			} finally {	
				try {
					if (is != null) {
						is.close();
					}
				} catch (IOException e) {				
					e.printStackTrace();
				}
			}							
		} else if (pageMetrics.getSourceType() == 1){
			setDocument(parser.parse(new File(bookPath + "content.opf")));
		}
		
		if (getDocument() != null) {
			isLoaded = true;
		} else {
			Toast.makeText(context, context.getString(ResourceIds.bookOpenFailed),
					Toast.LENGTH_SHORT).show();
			((Activity)context).finish();
		}
		
		if (isLoaded) {
			pageMetrics.setBookPath(bookPath);
			pageMetrics.setBookData(getDocument());
			
			List chapters = new ArrayList();
			// hiddenItems and selectableItems are replaced on every load, unlike tocEntries and
			// navigationGroups, which are reused.
			hiddenItems = new ArrayList();
			PaperRegistry registry = new PaperRegistry();
			selectableItems = new ArrayList();
			// Each spine entry is copied field by field into a BookChapter and then classified. A
			// chapter with the hidden MIME type leaves the table of contents. Any other chapter
			// adds a PageItem to this entry's page group, and a selectable one also becomes a
			// ChapterItem.
			for (int i = 0; i < getDocument().getSpine().getChapters().size(); i++) {
				ArrayList pages = new ArrayList();
				PageItem pageItem = new PageItem();
				BookChapter chapter = new BookChapter();
				chapter.setOrder(0);
				chapter.setTitle(((TocEntry)getDocument().getSpine().getChapters().get(i))
						.getTitle());
				chapter.setLabel(((TocEntry)getDocument().getSpine().getChapters().get(i))
						.getLabel());
				chapter.setMimeType(((TocEntry)getDocument().getSpine().getChapters().get(i))
						.getType());
				chapter.setId(((TocEntry)getDocument().getSpine().getChapters().get(i))
						.getId());	
				Log.e("InitReader",(((TocEntry)getDocument().getSpine().getChapters().get(i))
						.getId()));
				chapter.setSelectable(((TocEntry)getDocument().getSpine().getChapters().get(i))
						.isSelectable());
				chapter.setPage(((TocEntry)getDocument().getSpine().getChapters().get(i))
						.getPage());
				chapter.setHref(((TocEntry)getDocument().getSpine().getChapters().get(i))
						.getHref());
				
				// Only an href known to the PaperRegistry yields a LinkItem. The item takes the
				// chapter's id, and its href becomes the chapter's link id. The hidden and
				// selectable tests are independent, so one item can land in both lists.
				if (!TextUtils.isEmpty(chapter.getHref())) {
					LinkItem item = registry.find(chapter.getHref());
					if (item != null) {
						item.setId(chapter.getId());
						chapter.setLinkId(item.getHref());
						if ("Application/x-BrideFen-Hidden".equals(chapter.getMimeType())) {
							hiddenItems.add(item);
						}
						if (chapter.isSelectable()) {
							selectableItems.add(item);
						}					    
					}	
				}					
			
				if ("Application/x-BrideFen-Hidden".equals(chapter.getMimeType())) {
					// Removing the id here drops the chapter from the entries that later set
					// pageCount, so a hidden chapter gets no ScrollLayout.
					getDocument().getToc().getEntries().remove(chapter.getId());		
				} else {
					pageItem.setTitle(((TocEntry)getDocument().getSpine().getChapters().get(i)).getTitle());
					pageItem.setPage(((TocEntry)getDocument().getSpine().getChapters().get(i)).getPage());
					pages.add(pageItem);				
					if (chapter.isSelectable()) {
						ChapterItem chapterItem = new ChapterItem();
						chapterItem.setId(chapter.getId());
						chapterItem.setHref(chapter.getHref());
						tocEntries.add(chapterItem);
					}
				}		
				
				// Children are copied the same way. A hidden child leaves the table of contents
				// and goes straight into the flat chapter list. A visible child joins the parent's
				// page group and becomes the parent's child. For example, parent A with hidden
				// child B and visible child C puts B then A into chapters, gives A the child C and
				// yields the page group [A, C].
				if (((TocEntry)getDocument().getSpine().getChapters().get(i)).getChildren() != null && ((TocEntry)getDocument().getSpine().getChapters().get(i)).getChildren().size() > 0) {
					for (int ic = 0; ic < ((TocEntry)getDocument().getSpine().getChapters().get(i)).getChildren().size(); ic++) {
						PageItem childPageItem = new PageItem();
						BookChapter childChapter = new BookChapter();
						childChapter.setOrder(0);
						childChapter.setTitle(((TocEntry)((TocEntry)getDocument().getSpine().getChapters().get(i))
								.getChildren().get(ic)).getTitle());
						childChapter.setLabel(((TocEntry)((TocEntry)getDocument().getSpine().getChapters().get(i))
								.getChildren().get(ic)).getLabel());
						childChapter.setMimeType(((TocEntry)((TocEntry)getDocument().getSpine().getChapters().get(i))
								.getChildren().get(ic)).getType());
						childChapter.setId(((TocEntry)((TocEntry)getDocument().getSpine().getChapters().get(i))
								.getChildren().get(ic)).getId());	
						childChapter.setSelectable(((TocEntry)((TocEntry)getDocument().getSpine().getChapters().get(i))
								.getChildren().get(ic)).isSelectable());			 	
						childChapter.setPage(((TocEntry)((TocEntry)getDocument().getSpine().getChapters().get(i))
								.getChildren().get(ic)).getPage());
						childChapter.setHref(((TocEntry)((TocEntry)getDocument().getSpine().getChapters().get(i))
								.getChildren().get(ic)).getHref());
						childChapter.setChild(true);
						childChapter.setParent(chapter);
						
						if ("Application/x-BrideFen-Hidden".equals(childChapter.getMimeType())) {
							getDocument().getToc().getEntries().remove(childChapter
									.getId());	
							chapters.add(childChapter);
						} else {
							childPageItem.setTitle(((TocEntry)((TocEntry)getDocument().getSpine().getChapters()
									.get(i))
									.getChildren().get(ic)).getTitle());
							childPageItem.setPage(((TocEntry)((TocEntry)getDocument().getSpine().getChapters()
									.get(i))
									.getChildren().get(ic)).getPage());
							pages.add(childPageItem);
							if (childChapter.isSelectable()) {
								ChapterItem chapterItem = new ChapterItem();
								chapterItem.setId(childChapter.getId());
								chapterItem.setHref(childChapter.getHref());
								tocEntries.add(chapterItem);
							}
							chapter.addChild(childChapter);																						
						}						
					}					
				}							
				// The parent is added after its children's loop, so hidden children come before
				// it. A hidden parent with no visible children leaves its page group empty and
				// adds no group.
				chapters.add(chapter);
				if (pages.size() > 0) {
					navigationGroups.add(pages);
				}
			}
			
			pageMetrics.setToc(getDocument().getToc());
			pageMetrics.setChapters(chapters);
			pageMetrics.setChapterItems(tocEntries);
			pageMetrics.setPageGroups(navigationGroups);
			pageMetrics.setSelectableItems(selectableItems);
			pageMetrics.setHiddenItems(hiddenItems);
			
			// The page count comes from the table of contents after removals, not from the spine
			// size.
			setPageCount(getDocument().getToc().getEntries().size());		
			setScrollLayouts(new ArrayList());
			if (ReaderConfig.copyRightPage && context.getClass() == Reader.class) {
				for (int i = 0; i < getPageCount() + 1; i++) {
					isDoublePage = true;
					ScrollLayout scrollLayout = new ScrollLayout(context);
					AbsoluteLayout layout = new AbsoluteLayout(context);
					scrollLayout.addView(layout);
					getScrollLayouts().add(scrollLayout);   
				}
			} else {
				for (int i = 0; i < getPageCount(); i++) {
					isDoublePage = false;
					ScrollLayout scrollLayout = new ScrollLayout(context);
					AbsoluteLayout layout = new AbsoluteLayout(context);
					scrollLayout.addView(layout);
					getScrollLayouts().add(scrollLayout);   
				}
			}			
    		
    		//init viewPager
    		ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getScrollLayouts());
    		setViewPager((MyViewPager)contentView.findViewById(ViewIds2.viewPager));		    		
    		getViewPager().setAdapter(viewPagerAdapter);
    		
    		// This must run after the pager is set, because applyDisplayMode moves and resizes the
    		// pager.
    		applyDisplayMode(pageMetrics, context);				
		}				
		return isLoaded;
	}
	
	/**
	 * Content size comes from the book's display block or, lacking one, from the first
	 * table-of-contents entry's page info. If neither exists, the content size stays 0 and the
	 * orientation keeps its previous value. The context must be an Activity, and a Reader when the
	 * auto-scroll branch runs.
	 */
	@SuppressLint("NewApi")
	public void applyDisplayMode(PageMetrics pageMetrics, Context context) {
		int contentWidth = 0;
		int contentHeight = 0;
		if (getDocument().getDisplay() != null) {
			contentWidth = getDocument().getDisplay().getWidth();
			contentHeight = getDocument().getDisplay().getHeight();
			if (getDocument().getDisplay().getDpi() > 0) {
				displayDpi = getDocument().getDisplay().getDpi();
			}
			// Only "horizontal", in any letter case, requests landscape; any other value, null
			// included, means portrait.
			if ("horizontal".equalsIgnoreCase(getDocument().getDisplay().
					getOrientation())) {
				ReaderConfig.orientation = 0;
			} else {
				ReaderConfig.orientation = 1;
			}
		} else {
			BookChapter chapter = pageMetrics.getChapter(context,
					(String)pageMetrics.getToc().getEntries().get(0));
			if (chapter != null && chapter.getPageInfo() != null) {
	            contentWidth = chapter.getPageInfo().getWidth();
	            contentHeight = chapter.getPageInfo().getHeight();  
	            // Without a display block, a page wider than it is tall counts as landscape; a
	            // square page counts as portrait.
	            if (contentWidth > contentHeight) {
					ReaderConfig.orientation = 0;
				} else {
					ReaderConfig.orientation = 1;
				}
			} 					
		}
		
		// 0 = landscape, 1 = portrait
		switch (ReaderConfig.orientation) {
			case 0:
			    ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			    break;
			case 1:
			    ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			    break;
			default:
			    break;
		}	  
		
		 DisplayMetrics dm = new DisplayMetrics();
	     ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
	        
	     // The usable height is the display height minus the top of the content view. Portrait
	     // uses the smaller of width and usable height as the width; landscape uses the larger.
	     // For example, 800 by 1280 with a content top of 50 gives a usable height of 1230, so
	     // portrait yields 800 by 1230.
	     if (ReaderConfig.orientation == 1) {
	    	 screenWidth = dm.widthPixels < dm.heightPixels - ((Activity)context).getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop() ? dm.widthPixels : dm.heightPixels - ((Activity)context).getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
	         screenHeight = dm.widthPixels > dm.heightPixels - ((Activity)context).getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop() ? dm.widthPixels : dm.heightPixels - ((Activity)context).getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
	     } else {
	    	 screenWidth = dm.widthPixels > dm.heightPixels - ((Activity)context).getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop() ? dm.widthPixels : dm.heightPixels - ((Activity)context).getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
	         screenHeight = dm.widthPixels < dm.heightPixels - ((Activity)context).getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop() ? dm.widthPixels : dm.heightPixels - ((Activity)context).getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
	     }
	     // On API levels 11 and 12 another 48 pixels come off the height.
	     if (android.os.Build.VERSION.SDK_INT <= 12 && android.os.Build.VERSION.SDK_INT > 10) {
			 screenHeight = screenHeight - 48;
		 }
	     screenDensity = dm.densityDpi;
	      			
	     // The base scale fits the whole page, so it is the smaller ratio. A screen of 800 by 1230
	     // with content of 600 by 800 gives ratios 1.333 and 1.5375, so the scale is 1.333.
	     float scaleWidth = ((float) screenWidth) / contentWidth;
	     float scaleHeight = ((float)screenHeight) / contentHeight;
	     float scale = 0;
	     if (scaleWidth > scaleHeight) {
	    	 scale = scaleHeight;
	     } else {
	    	 scale = scaleWidth;
	     }
	     
	     // displayMode must be non-null here. Center mode offsets the scaled content by half the
	     // spare space: in the example X is 0 and Y is (1230 - 1066.7) / 2, truncated to 81.
	     if (ReaderConfig.displayMode.equals(ReaderConfig.DISPLAY_MODE_CENTER)) {	    	 	
				setDisplayX(screenWidth > contentWidth * scale ? (int)((screenWidth - (contentWidth * scale)) / 2) : 0);
				setDisplayY(screenHeight > contentHeight * scale ? (int)((screenHeight - (contentHeight * scale)) / 2) : 0);		 	    									
	      } else if (ReaderConfig.displayMode.equals(ReaderConfig.DISPLAY_MODE_FIT)) {
	    	// Fit mode never enlarges: a scale above 1 is capped at 1 and the unscaled content is
	    	// centered. Content of 400 by 600 on 800 by 1230 gives min(2, 2.05), capped to 1, so X
	    	// is 200 and Y is 315.
	    	if (scale > 1) {
	    		scale = 1;	
	    		 	    		
	    		setDisplayX((screenWidth - contentWidth) / 2);
	    		setDisplayY((screenHeight - contentHeight) / 2);	    	 	    			
	    	} else {
	    		
	    		setDisplayX(screenWidth > contentWidth * scale ? (int)((screenWidth - (contentWidth * scale)) / 2) : 0);
				setDisplayY(screenHeight > contentHeight * scale ? (int)((screenHeight - (contentHeight * scale)) / 2) : 0);	    	 	    			
	    	}	    	
	      } else if (ReaderConfig.displayMode.equals(ReaderConfig.DISPLAY_MODE_FILL)) {
	    	// Fill mode uses the larger ratio so the content covers the screen, and negative
	    	// offsets crop the overflow evenly. In the earlier example fillScale is 1.5375, so the
	    	// scaled width of 922.5 gives X = -61. The scaled height equals the 1230 screen, so Y
	    	// is 0.
	    	float fillScale = scaleWidth > scaleHeight ? scaleWidth : scaleHeight;
	    	setDisplayX(screenWidth < (contentWidth * fillScale) ? -(int)(((contentWidth * fillScale) - screenWidth) / 2) : 0);
	    	setDisplayY(screenHeight < (contentHeight * fillScale) ? -(int)(((contentHeight * fillScale) - screenHeight) / 2) : 0);	    	
	    	scale = fillScale;
          } else {    	 	    		
        	// Any other mode string centers the same way as mode "0".
        	setDisplayX(screenWidth > contentWidth * scale ? (int)((screenWidth - (contentWidth * scale)) / 2) : 0);
		    setDisplayY(screenHeight > contentHeight * scale ? (int)((screenHeight - (contentHeight * scale)) / 2) : 0);
		}
	    
	    // With auto-scroll on API 11 or later and any mode but fill, the pager itself moves to the
	    // offset and takes the scaled size. pageMetrics therefore gets zero offsets, and touches
	    // on the content view go to the Reader.
	    if (ReaderConfig.autoScroll && android.os.Build.VERSION.SDK_INT > 10 && !ReaderConfig.displayMode.equals(ReaderConfig.DISPLAY_MODE_FILL)) {
            viewPager.setX(getDisplayX());
            viewPager.setY(getDisplayY());
            
            viewPager.getLayoutParams().height = (int)((contentHeight) * scale);
            viewPager.getLayoutParams().width = (int)((contentWidth) * scale);   
	    	pageMetrics.setDisplayX(0); 
		    pageMetrics.setDisplayY(0);    
            contentView.setOnTouchListener((Reader)context);
	    } else {	   
	    	// Otherwise a fill-mode pager covers the whole screen from the origin. The offsets go
	    	// to pageMetrics, so page content shifts inside the pager instead.
	    	if (ReaderConfig.displayMode.equals(ReaderConfig.DISPLAY_MODE_FILL)) {	    
	    		viewPager.setX(0);
		        viewPager.setY(0);
		        
		        viewPager.getLayoutParams().height = (int)screenHeight;
		        viewPager.getLayoutParams().width = (int)screenWidth;    		    	
	    	} 
	    	pageMetrics.setDisplayX(getDisplayX()); 
		    pageMetrics.setDisplayY(getDisplayY());  
	    }
	    
	    pageMetrics.setContentWidth(contentWidth);
		pageMetrics.setContentHeight(contentHeight);
		pageMetrics.setScale(scale);
		pageMetrics.setScreenHeight(screenHeight);
		pageMetrics.setScreenWidth(screenWidth);
		
		Log.v("InitReader", "Display mode area... screenW: " + screenWidth + "... screenH: " + screenHeight
	    		+ "... displayX: " + getDisplayX()
	    		+ "... displayY: " + getDisplayY() + "... contentW: " + contentWidth + "... contentH: " +
	    		contentHeight + "... scale:" + scale);
	}

	public MyViewPager getViewPager() {
		return viewPager;
	}

	public void setViewPager(MyViewPager viewPager) {
		this.viewPager = viewPager;
	}
	
	public Button getMenuButton() {
		return menuButton;
	}

	public void setMenuButton(Button menuButton) {
		this.menuButton = menuButton;
	}
	
	public BookDocument getDocument() {
		return document;
	}

	public void setDocument(BookDocument document) {
		this.document = document;
	}

	public ArrayList getScrollLayouts() {
		return scrollLayouts;
	}

	public void setScrollLayouts(ArrayList scrollLayouts) {
		this.scrollLayouts = scrollLayouts;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}
	
	public View getContentView() {
		return contentView;
	}

	public void setContentView(View contentView) {
		this.contentView = contentView;
	}
	
	/**
	 * When the temp folder is missing, each subfolder is created; otherwise only the missing ones
	 * are. mkdirs also creates any parent folders.
	 */
	public void createDirectories() {
		File sourceFile = new File(StoragePaths.tempDir);
		if (!sourceFile.exists()) {
			sourceFile.mkdirs();
			new File(StoragePaths.imageDir).mkdirs();
			new File(StoragePaths.bookDir).mkdirs();
			new File(StoragePaths.logDir).mkdirs();
			new File(StoragePaths.textDir).mkdirs();
			new File(StoragePaths.cacheDir).mkdirs();
		} else {
			File imageCache = new File(StoragePaths.imageDir);
			if (!imageCache.exists()) {
				imageCache.mkdirs();
			}
			File bookFolder = new File(StoragePaths.bookDir);
			if (!bookFolder.exists()) {
				bookFolder.mkdirs();
			}
			File logFolder = new File(StoragePaths.logDir);
			if (!logFolder.exists()) {
				logFolder.mkdirs();
			}	
			File textCache = new File(StoragePaths.textDir);
			if (!textCache.exists()) {
				textCache.mkdirs();
			}	
			File tCache = new File(StoragePaths.cacheDir);
			if (!tCache.exists()) {
				tCache.mkdirs();
			}
		}		
	}
	
	/**
	 * Empties the shared lists in place but keeps the list objects, so the next loadBook appends
	 * to empty lists rather than to the previous book's entries; fields that are still null are
	 * skipped.
	 */
	public void clearCaches() {
		if (tocEntries != null) {
			tocEntries.clear();			
		}		
		if (navigationGroups != null) {
			navigationGroups.clear();
		}
		if (scrollLayouts != null) {
			scrollLayouts.clear();			
		}
		if (hiddenItems != null) {
			hiddenItems.clear();			
		}
		if (selectableItems != null) {
			selectableItems.clear();
		}
	} 
	
	/**
	 * Sets the temp folder path. With external storage mounted, the path lies under the external
	 * storage root and is named by the last dot-separated segment of the package name; otherwise
	 * it uses the full package name under /data/data. For example, package a.b.reader gives
	 * bridefen/reader/news/temp, and a name with no dot is kept whole.
	 */
	@SuppressLint("SdCardPath")
	public void initCacheDirectory(Context context) {
        boolean isMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	    String package_name = context.getPackageName();
	    if (package_name.indexOf(".") >0) {
		    	package_name = package_name.substring(package_name.lastIndexOf(".") + 1);
		}    	    
        StoragePaths.setTempDir(isMounted ? (Environment.getExternalStorageDirectory() + "/bridefen/" + 
        	package_name + "/" + "news" + "/temp") : ("/data/data/" + context.getPackageName() + "/" + "news" + "/temp"));	   
	}
	
	/**
	 * Returns an asset folder name ending in "/". It returns "default/" when the asset list cannot
	 * be read or no candidate folder exists. w and h are the long and short sides, so a 1080 by
	 * 1920 screen looks for "1920x1080" in either orientation.
	 */
	public String getAssetFolder(Context context) {
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);	
		
		String curTargetName = "default/";
		String[] assetsNames;
		try {
			assetsNames = context.getResources().getAssets().list("");
		} catch (IOException e) {
			return curTargetName;
		}	
		
		int w = 0;
		int h = 0;
		if (metrics.heightPixels >= metrics.widthPixels) {
			w = metrics.heightPixels;
			h = metrics.widthPixels;
		} else {
			w = metrics.widthPixels;
			h = metrics.heightPixels;
		}		
		
		String cur = w + "x" + h;
		// Like w and h, this ratio is long side over short side, so it does not depend on the
		// current orientation.
		double ratio = (double)w / h;		
		boolean match = false;
		
		// Some asset managers list every file path ("1280x800/content.opf") instead of the
		// top-level folders, so a path inside the folder counts too.
		for (String str : assetsNames) {
			if (str.equalsIgnoreCase(cur) || str.startsWith(cur + "/")) {
				curTargetName = (cur + "/");
				match = true;
				break;
			}
		}			
		if (!match) {			
			// no exact resolution folder: pick a standard one by aspect ratio
			curTargetName = "default/";
			String sTarget = "1280x800";
			// The fallback sizes are fixed for each device class and chosen by ratio. A phone at
			// 1920 by 1080 (ratio 1.78) falls back to 1280x720, and a tablet at 1024 by 768 (ratio
			// 1.33) to 1024x768. If that folder is also absent, "default/" stays.
			if (ReaderConfig.isPhone) {				
				if (ratio > 1.7) {
					sTarget = "1280x720";
				} else if (ratio < 1.6) {
					sTarget = "1280x800";
				} else {
					sTarget = "800x480";
				}				 											
			} else {				
				if (ratio > 1.65) {
					sTarget = "1024x600";
				} else if (ratio < 1.45) {
					sTarget = "1024x768";
				} else {
					sTarget = "1280x800";
				}					
			}
			for (String str : assetsNames) {
				if (str.equalsIgnoreCase(sTarget) || str.startsWith(sTarget + "/")) {
					curTargetName = (sTarget + "/");
					break;
				}
			}			
		}
		return curTargetName;
	}

	public int getDisplayX() {
		return displayX;
	}

	public void setDisplayX(int displayX) {
		this.displayX = displayX;
	}

	public int getDisplayY() {
		return displayY;
	}

	public void setDisplayY(int displayY) {
		this.displayY = displayY;
	}
	
}
