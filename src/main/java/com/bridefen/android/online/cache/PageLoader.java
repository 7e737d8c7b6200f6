/*
 * Returns a book page as a CachedPage. It reads the page from the OnlineCache object store by
 * basePath, bookId and page key, and when that is missing it parses the page file with OpfParser
 * and saves the result back. The key given to the constructor picks the mode: when it is non-null
 * the file first goes through ContentFetcher with that key and the returned string is parsed, and
 * when it is null the file on disk is parsed directly.
 */
package com.bridefen.android.online.cache;

import com.bridefen.android.data.ContentFetcher;
import com.bridefen.android.online.storage.OnlineCache;
import com.bridefen.android.reader.model.BookChapter;
import com.bridefen.android.reader.parser.OpfParser;
import com.bridefen.android.reader.mainfile.CommonApplication;

import java.io.File;

//和具体某个书的页面文件相关
public class PageLoader {
    private String basePath;
    private int bookId;
    private String key;
    
    public PageLoader(String basePath, int bookId, String key){
        this.basePath=basePath;
        this.bookId=bookId;
        this.key=key;
    }
    
    public boolean isCached(String pageKey){
        return CachedPage.exists(basePath, bookId, pageKey);
    }
    
    public CachedPage  loadPage(String pageKey){
        CachedPage page=(CachedPage) OnlineCache.loadObject(basePath, bookId,pageKey);
        if(page ==null) {
            // basePath "/books/", bookId 7 and pageKey "ch1.xml" give "/books/7/ch1.xml".
            String xmlFile=this.basePath+bookId+"/"+pageKey;
            OpfParser parser = new OpfParser();
            BookChapter chapter = new BookChapter();
            BookChapter newChapter =null;
            if(key!=null){//online mode
                String decryFile=ContentFetcher.fetch(
                        CommonApplication.appContext, 
                        1, 
                        key, xmlFile);
                // Only the keyed branch sets the chapter's href before parsing.
                chapter.setHref(pageKey);
                newChapter = parser.parse(decryFile, chapter);
            }
            else{//offline mode
                newChapter = parser.parse(new File(xmlFile), chapter);                
            }
            page=new CachedPage();
            page.setKey(pageKey);
            page.setChapter(newChapter.getContent());
            // Saving here means the next loadPage for the same key is served from the cache
            // without parsing again.
            OnlineCache.saveObject(basePath, bookId, pageKey, page);
        }
        return page;
    }
    
    public void savePage(CachedPage page){
        OnlineCache.saveObject(basePath, bookId, page.getKey(), page);
    }

    public int getBookId() {
        return bookId;
    }
}
