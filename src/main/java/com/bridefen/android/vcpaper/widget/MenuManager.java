/*
 * Shows the reader's hidden menu page. A shared instance parses the menu XML once from the book's
 * base path, reading it from a file, from decrypted content or from an asset depending on the page
 * metrics. showMenu lays the parsed page into the menu layout and records the text view of the
 * first page-title item as a static message view that setMessage writes to. Showing the menu needs
 * a Reader context and a menu layout in the initializer's content view.
 */
package com.bridefen.android.vcpaper.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridefen.android.data.ContentFetcher;
import com.bridefen.android.pad.test.ViewIds2;
import com.bridefen.android.reader.common.StoragePaths;
import com.bridefen.android.reader.layout.PageMetrics;
import com.bridefen.android.reader.layout.TextLayoutItem;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.mainfile.ReaderInitializer;
import com.bridefen.android.reader.model.AdNestedItem;
import com.bridefen.android.reader.model.BookChapter;
import com.bridefen.android.reader.model.ChannelFilter;
import com.bridefen.android.reader.parser.OpfParser;
import com.bridefen.android.reader.util.AssetLoader;
import com.bridefen.android.reader.view.AbsoluteLayout;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class MenuManager {
    private BookChapter menuData;
    /**
     * Static, so it is shared by all callers and outlives the menu page that supplied it; it stays
     * null until showMenu finds a page-title item.
     */
    private static TextView messageView;
    private String menuFileName = "bridefen_vcpaper_menu.xml";
    private static MenuManager instance = null;

    /**
     * Lazily creates the single shared instance.
     */
    public static MenuManager getInstance() {
        if (instance == null) {
            instance = new MenuManager();
        }
        return instance;
    }

    /**
     * Returns true only when the menu was parsed, the menu layout exists and the context is a
     * Reader.
     */
    public boolean showMenu(Context context, PageMetrics metrics) {
        boolean ret = false;
        this.loadMenu(metrics, context);
        if (this.menuData == null) {
            return false;
        } else {
            // Marks the menu chapter with the hidden MIME type and points it at the shared cache
            // directory before it is laid out.
            this.menuData.setMimeType("Application/x-BrideFen-Hidden");
            this.menuData.setCacheDir(StoragePaths.cacheDir);

            AbsoluteLayout pageView = (AbsoluteLayout) ReaderInitializer.getInstance()
                    .getContentView().findViewById(ViewIds2.menu_layout);
            if (pageView == null) {
                return false;
            }
            if (context instanceof Reader) {
                Reader reader = (Reader) context;
                ViewGroup.LayoutParams params = pageView.getLayoutParams();
                // The height is the menu page's height scaled by the metrics scale.
                params.height = (int) (this.menuData.getPageInfo().getHeight() * metrics.getScale());
                reader.loadPageContent(this.menuData, pageView);
                // the first item marked as page title becomes the message view
                for (AdNestedItem item : (List<AdNestedItem>) this.menuData.getNestedItems()) {
                    // Only the first item containing the marker is used; the loop stops after it.
                    if (!TextUtils.isEmpty(item.getContent()) && item.getContent().contains("<页面标题>")) {
                        TextLayoutItem textItem = new TextLayoutItem(item);
                        ChannelFilter channelFilter = new ChannelFilter();
                        channelFilter.setPageId(this.menuData.getId());
                        textItem.addHotArea(context, pageView, metrics, channelFilter);

                        messageView = textItem.getTextView();
                        break;
                    }
                }

                // Layout is computed after content is loaded and the message view is set up.
                reader.getPageLayout(this.menuData, reader.currentScroll, pageView);

                pageView.setOnClickListener(new MenuClickListener(this));
                ret = true;
            }
        }

        return ret;
    }

    /**
     * Parsing happens only once. A loaded chapter means the menu is already parsed, and a failed
     * load sets menuData to null so the next call tries again.
     */
    public void loadMenu(PageMetrics metrics, Context context) {
        // A fresh chapter is created after a failed load nulled the field, so every call retries
        // the parse.
        if (this.menuData == null) {
            this.menuData = new BookChapter();
        }
        if (!this.menuData.isLoaded()) {
            InputStream iStream = null;
            // The file name is appended to the base path directly, so the base path must end with
            // its separator.
            String filePrefix = metrics.getBasePath();
            OpfParser parser = new OpfParser();
            // Storage type 1 reads from a file on disk; other types read from assets unless the
            // content is encrypted.
            if (metrics.getStorageType() == 1) {
                File file = null;
                file = new File(filePrefix + this.menuFileName);
                if (!file.exists()) {
                    this.menuData = null;
                    return;
                }
                // Encrypted content is read through ContentFetcher with the file key before it is
                // parsed.
                if (metrics.getEncryptType() == 1) {
                    this.menuData = parser.parse(ContentFetcher.fetch(context, metrics.getStorageType(),
                            metrics.getFileKey(), filePrefix + this.menuFileName), this.menuData);
                }else {
                    this.menuData = parser.parse(file, this.menuData);
                }
            } else {
                if (metrics.getEncryptType() == 1) {
                    File menuFile = new File(filePrefix + this.menuFileName);
                    if (!menuFile.exists()) {
                        this.menuData = null;
                        return;
                    } else {
                        this.menuData = parser.parse(ContentFetcher.fetch(context, metrics.getStorageType(),
                                metrics.getFileKey(), filePrefix + this.menuFileName), this.menuData);
                    }
                } else {
                    // Unencrypted, non-file storage is read from the app's assets.
                    AssetLoader assetLoader = new AssetLoader();
                    iStream = assetLoader.open(filePrefix + this.menuFileName, context);
                    this.menuData = parser.parse(iStream, this.menuData);
                    try {
                        // A missing asset stream sets menuData to null so that the next call tries
                        // again.
                        if (iStream == null) {
                            this.menuData = null;
                            return;
                        }
                        iStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Marked loaded only after a successful parse, so later calls skip parsing.
            this.menuData.setLoaded(true);
        }
    }

    /**
     * Does nothing until showMenu has set a message view.
     */
    public static void setMessage(String str) {
        if (messageView != null) {
            messageView.setText(str);
        }
    }

    public static TextView getMessageView() {
        return messageView;
    }

    public static void setMessageView(TextView messageView) {
        MenuManager.messageView = messageView;
    }

}
