/*
 * Keeps process-wide static state for the paper reader: per-channel view holders, a queue of image
 * views waiting to be rendered, the in-memory saved-news list and the list view shown for each
 * channel. It also stores and reloads channels as private files with Java serialization.
 * updateNews refreshes the text views held for a channel and queues its image views, which
 * renderPages later turns into image layout items, and clearAll empties all of this state.
 * saveNews and removeNews change the database and the in-memory news list together. saveObject,
 * loadChannel, loadChannelList and syncChannels all lock on the class, so these file writes and
 * reads do not interleave with one another.
 */
package com.bridefen.android.vcpaper;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.widget.HeaderViewListAdapter;

import com.bridefen.android.db.NewsDao;
import com.bridefen.android.models.Channel;
import com.bridefen.android.models.ChannelList;
import com.bridefen.android.models.NewsItem;
import com.bridefen.android.pad.test.ViewIds2;
import com.bridefen.android.reader.layout.PageMetrics;
import com.bridefen.android.reader.mainfile.ReaderInitializer;
import com.bridefen.android.reader.model.AdNestedSlot;
import com.bridefen.android.reader.model.ChannelFilter;
import android.widget.ImageView;
import com.bridefen.android.reader.view.PaperListView;
import com.bridefen.android.vcpaper.model.TagContent;
import com.bridefen.android.vcpaper.widget.NewsListAdapter;
import com.bridefen.android.vcpaper.widget.PaperImgLayoutItem;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PaperCache
{
    /**
     * Maps a channel id to a map from an item's position in that channel's news list to the
     * PageState holding that item's views. It is created lazily, so read it through getHolderMap
     * because the field may still be null.
     */
    private static Map<String, Map<Integer, PageState>> holderMap;
    /**
     * Image views queued by updateNews or addImageView for renderPages to fill; only clearAll
     * empties it.
     */
    private static List imageViews;
    /**
     * In-memory saved news, with items added by saveNews placed first; stays null until
     * setNewsList or the first successful saveNews.
     */
    private static List newsList;
    /**
     * Maps a channel id to the PaperListView showing that channel; refreshChannels reads it.
     */
    private static Map channelPositions;
    
    /**
     * Creates the map on first use, so callers never get null from here.
     */
    public static Map<String, Map<Integer, PageState>> getHolderMap()
    {
        if (holderMap == null)
        {
            holderMap = new HashMap<String, Map<Integer, PageState>>();
        }
        return holderMap;
    }
    
    /**
     * Collections are emptied in place rather than replaced, so callers still holding the lists or
     * maps also see them empty.
     */
    public static void clearAll()
    {
        if (imageViews != null)
        {
            imageViews.clear();
        }
        if (newsList != null)
        {
            newsList.clear();
        }
        clearMaps();
    }
    
    /**
     * Goes through getHolderMap, so calling this before the map was ever used creates it empty.
     */
    public static void clearMaps()
    {
        // Each inner position map is cleared before the outer map, so a caller still holding an
        // inner map finds it empty as well.
        Iterator iterator = getHolderMap().entrySet().iterator();
        while (iterator.hasNext())
        {
            Map.Entry entry = (Map.Entry) iterator.next();
            ((Map) entry.getValue()).clear();
        }
        // The field can be used directly here because getHolderMap above has already created it.
        holderMap.clear();
        if (channelPositions != null)
        {
            channelPositions.clear();
        }
    }
    
    /**
     * Pushes a channel's current news into the views already registered for it: each position in
     * the channel's holder map that falls inside the news list gets its title, date, summary,
     * source, subtitle and image views refreshed. A channel with no entry in the holder map is
     * left untouched.
     */
    public static void updateNews(Channel channel)
    {
        Log.d("PaperTemp-updateNews", channel.getId());
        if (getHolderMap().containsKey(channel.getId()))
        {
            Map map = (Map) getHolderMap().get(channel.getId());
            Iterator iter = map.keySet().iterator();
            while (iter.hasNext())
            {
                Integer key = (Integer) iter.next();
                // Positions past the end of the news list are skipped, as is every position when
                // the page is missing or its count is 0, so those holders keep their old text.
                if (channel.getNewsPage() != null && channel.getNewsPage().count > 0
                        && key < channel.getNewsPage().getNewsList().size())
                {
                    NewsItem news = (NewsItem) channel.getNewsPage().getNewsList().get(key);
                    if (news != null)
                    {
                        PageState state = (PageState) map.get(key);
                        if (state.getTitleView() != null)
                        {
                            // The tag holds the maximum title length; a value of 0 or less
                            // disables truncation. TextLayoutPaper sets it, as ViewIds2.tag_text_length.
                            Integer size_field = (Integer) state.getTitleView().getTag(ViewIds2.tag_max_length);
                            // Example: with a tag of 10, a title of 30 Latin letters is longer
                            // than 10, and truncate counts each letter as half a unit, so it keeps
                            // 17 letters plus "...". A title no longer than the tag is shown
                            // whole.
                            if (size_field > 0 && news.getTitle().length() > size_field)
                            {
                                state.getTitleView().setText(
                                        truncate(news.getTitle(), size_field));
                            }
                            else
                            {
                                state.getTitleView().setText(news.getTitle());
                            }
                        }
                        if (state.getDateView() != null)
                        {
                            SimpleDateFormat simpleFormat = new SimpleDateFormat(
                                    "yyyy-MM-dd");
                            state.getDateView().setText(simpleFormat.format(news.getDate()));
                        }
                        
                        if (state.getSummaryView() != null)
                        {
                            // The summary follows the same length-tag rule as the title.
                            Integer size_field = (Integer) state.getSummaryView()
                                    .getTag(ViewIds2.tag_max_length);
                            if (size_field > 0 && news.getSummary().length() > size_field)
                            {
                                state.getSummaryView().setText(
                                        truncate(news.getSummary(), size_field));
                            }
                            else
                            {
                                state.getSummaryView().setText(news.getSummary());
                            }
                        }
                        if (state.getSourceView() != null)
                        {
                            state.getSourceView().setText(news.getSource());
                        }
                        if (state.getSubtitleView() != null)
                        {
                            state.getSubtitleView().setText(news.getSubtitle());
                        }
                        // The news id and image path are stored as tags, which renderPages reads
                        // back. The view is queued on every call, so repeated updates can queue
                        // the same view more than once until clearAll runs.
                        if (state.getImageView() != null && news.getImagePath() != null)
                        {
                            state.getImageView().setTag(ViewIds2.tag_id, news.getId());
                            state.getImageView().setTag(ViewIds2.tag_content,
                                    new StringBuilder(String.valueOf(news.getImagePath())).toString());
                            addImageView(state.getImageView());
                        }
                    }
                    
                }
            }
        }
    }
    
    /**
     * Builds an image layout item for each queued view from the id and path tags that updateNews
     * set, and lets it fill that view using the given metrics and filter. The queue is left as it
     * is afterward.
     */
    public static void renderPages(Context context, PageMetrics metrics,
            ChannelFilter filter)
    {
        if (imageViews != null)
        {
            Iterator iter = imageViews.iterator();
            while (iter.hasNext())
            {
                ImageView imageView = (ImageView) iter.next();
                Integer itemId = (Integer) imageView.getTag(ViewIds2.tag_id);
                String contentTag = (String) imageView
                        .getTag(ViewIds2.tag_content);
                AdNestedSlot adItem = new AdNestedSlot();
                adItem.setSrc(contentTag);
                TagContent tagObject = new TagContent();
                tagObject.setItemId(itemId);
                adItem.setTagContent(tagObject);
                PaperImgLayoutItem layoutItem = new PaperImgLayoutItem(adItem);
                layoutItem.setImageView(imageView);
                layoutItem.fillLayout(context, null, metrics, filter);
            }
        }
    }
    
    public static List getImageViews()
    {
        if (imageViews == null)
        {
            imageViews = new ArrayList();
        }
        return imageViews;
    }
    
    /**
     * Creates the queue on first use, just as getImageViews does.
     */
    public static void addImageView(ImageView imageView)
    {
        if (imageViews == null)
        {
            imageViews = new ArrayList();
        }
        imageViews.add(imageView);
    }
    
    /**
     * Despite the name, the result is lines times characters per line, that is, a count for a
     * whole page. Lines come from the width and characters per line come from the height, both
     * scaled by ratio.
     */
    public static int computeCharsPerLine(float textSize, int width, int height,
            float ratio)
    {
        Paint numberPaint = new Paint();
        // The pixel size is textSize × displayDpi / 96 × ratio. For example, dpi 192, size 12 and
        // ratio 1 give 24.
        numberPaint.setTextSize(ReaderInitializer.displayDpi * textSize
                / 96.0f * ratio);
        
        // The width of a single Chinese character stands in for the width of every character.
        float singleCharWidth = numberPaint.measureText("你");
        Paint textPaint = new Paint();
        textPaint.setTextSize(ReaderInitializer.displayDpi * textSize / 96.0f
                * ratio);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        
        // Line height is ceil(descent - top) plus 2. Example: width 600, ratio 1 and a line height
        // of 28 + 2 give 20 lines; height 480 and a character width of 24 give 20 per line, so the
        // method returns 400.
        int lines = (int) Math.floor(width
                * ratio
                / ((float) Math.ceil(fontMetrics.descent - fontMetrics.top) + 2.0f));
        int wordsPerLine = (int) Math.floor(height * ratio / singleCharWidth);
        int maxCharsPerPage = wordsPerLine * lines;
        return maxCharsPerPage;
    }
    
    // Chinese characters count as one unit, all other characters as half a unit
    public static String truncate(String str, int pixels)
    {
        int len = str.length();
        double textLength = 0;
        int count = 0;
        // Counts characters until the accumulated units reach the limit or the string ends. With
        // "abcdefghijkl" and a limit of 3, the loop stops at count 6.
        while (textLength < pixels && count < len)
        {
            String temp = str.substring(count, count + 1);
            if (temp.matches("[一-龥]"))
            {
                textLength += 1;
            }
            else
            {
                textLength += 0.5;
            }
            ++count;
        }
        // The whole string was consumed within the limit, so it is returned unchanged. For
        // example, "abc" with a limit of 3 comes back as "abc".
        if (count >= len)
        {
            return str.substring(0, count);
        }
        else
        {
            // The last three counted characters are replaced by "...", so "abcdefghijkl" with a
            // limit of 3 becomes "abc...".
            return str.substring(0, count - 3) + "...";
        }
    }
    
    /**
     * Deletes the news from the database first, then drops the first item with the same id from
     * the in-memory list, if that list exists.
     */
    public static void removeNews(Context context, int newsId)
    {
        NewsDao newsManager = new NewsDao(context);
        newsManager.delete(newsId);
        if (getNewsList() != null)
        {
            Iterator iter = getNewsList().iterator();
            while (iter.hasNext())
            {
                NewsItem news = (NewsItem) iter.next();
                if (news.getId() == newsId)
                {
                    getNewsList().remove(news);
                    // Leaving the loop right after the removal keeps the iterator from being
                    // advanced over the changed list. It also means only the first item with a
                    // matching id is removed.
                    break;
                }
            }
        }
    }
    
    /**
     * The item goes to the front of the in-memory list only when the DAO reports success, and that
     * result is returned to the caller.
     */
    public static boolean saveNews(Context context, NewsItem news)
    {
        NewsDao newsManager = new NewsDao(context);
        boolean retVal = newsManager.save(news, "");
        if (retVal)
        {
            if (getNewsList() == null)
            {
                setNewsList(new ArrayList());
            }
            getNewsList().add(0, news);
        }
        return retVal;
    }
    
    /**
     * May return null; unlike the other getters, this one does not create the list.
     */
    public static List getNewsList()
    {
        return newsList;
    }
    
    public static void setNewsList(List newslist)
    {
        newsList = newslist;
    }
    
    /**
     * Creates the map on first use, so callers never get null from here.
     */
    public static Map getChannelPositions()
    {
        if (channelPositions == null)
        {
            channelPositions = new HashMap();
        }
        return channelPositions;
    }
    
    /**
     * For each channel with a registered list view, shrinks the adapter's shown count to the
     * number of news the channel's page now holds.
     */
    public static void refreshChannels(PageMetrics metrics)
    {
        if (metrics != null && metrics.getChannelList() != null)
        {
            List<Channel> channels = metrics.getChannelList().getChannels();
            for (Channel channel : channels)
            {
                if (getChannelPositions().containsKey(channel.getId()))
                {
                    PaperListView listView = (PaperListView) getChannelPositions()
                            .get(channel.getId());
                    if (channel.getNewsPage() != null)
                    {
                        // Example: with a shown count of 20 and a page count of 15, the shown
                        // count drops to 15, the list redraws and loading-more is switched off. If
                        // the shown count is at or below the page count, nothing changes.
                        int index = channel.getNewsPage().count;
                        // The list view's adapter has to be a HeaderViewListAdapter wrapping a
                        // NewsListAdapter for these casts to succeed.
                        HeaderViewListAdapter adapterWrapper = (HeaderViewListAdapter) listView
                                .getAdapter();
                        NewsListAdapter adapter = (NewsListAdapter) adapterWrapper
                                .getWrappedAdapter();
                        if (index < adapter.getShownCount())
                        {
                            adapter.setShownCount(index);
                            adapter.notifyDataSetChanged();
                            listView.setLoadingMore(false);
                        }
                        
                    }
                }
                else
                {
                    // Processing stops at the first channel with no registered list view, so later
                    // channels in the list are not refreshed even if they are registered.
                    return;
                }
            }
        }
    }
    
    /**
     * Writes the object with Java serialization into a private app file named by the key. Failures
     * are only printed, and the file stream is always closed.
     */
    public static void saveObject(Context context, String importantTextKey,
            Object impObject)
    {
        // The loaders hold the same class lock, so a file is not read back while this method is
        // still writing it.
        synchronized (PaperCache.class)
        {
            FileOutputStream fos = null;
            try
            {
                fos = context.openFileOutput(importantTextKey,
                        Context.MODE_PRIVATE);
                ObjectOutputStream obOutStream = new ObjectOutputStream(fos);
                obOutStream.writeObject(impObject);
                // Closing the object stream flushes its header and data into fos; the finally
                // block then closes fos as well.
                obOutStream.close();
            } catch (FileNotFoundException e)
            {
                e.printStackTrace();
            } catch (IOException e)
            {
                e.printStackTrace();
            } finally
            {
                if (fos != null)
                {
                    try
                    {
                        fos.close();
                    } catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    
    /**
     * Reads a Channel back from the private file named by the id, the name saveObject uses when it
     * is given the channel id as its key. A missing file, unreadable data or an unknown class is
     * printed and yields null.
     */
    public static Channel loadChannel(Context context, String channelId)
    {
        synchronized (PaperCache.class)
        {
            Channel channel = null;
            try
            {
                FileInputStream fis = context.openFileInput(channelId);
                ObjectInputStream objInStream = new ObjectInputStream(fis);
                channel = (Channel) objInStream.readObject();
            } catch (FileNotFoundException e)
            {
                e.printStackTrace();
            } catch (StreamCorruptedException e)
            {
                e.printStackTrace();
            } catch (IOException e)
            {
                e.printStackTrace();
            } catch (ClassNotFoundException e)
            {
                e.printStackTrace();
            }
            return channel;
        }
    }
    
    /**
     * Works like loadChannel, but the named file holds a ChannelList.
     */
    public static ChannelList loadChannelList(Context context, String listId)
    {
        synchronized (PaperCache.class)
        {
            ChannelList list = null;
            try
            {
                FileInputStream fis = context.openFileInput(listId);
                ObjectInputStream objInStream = new ObjectInputStream(fis);
                list = (ChannelList) objInStream.readObject();
            } catch (FileNotFoundException e)
            {
                e.printStackTrace();
            } catch (StreamCorruptedException e)
            {
                e.printStackTrace();
            } catch (IOException e)
            {
                e.printStackTrace();
            } catch (ClassNotFoundException e)
            {
                e.printStackTrace();
            }
            return list;
        }
    }
    
    /**
     * Copies each channel's saved news page into the matching channel of the given list. Channels
     * with no saved file keep their current page, and a null or empty list does nothing.
     * loadChannel takes the same lock again, which Java monitors allow on the same thread.
     */
    public static void syncChannels(Context context, ChannelList channelList)
    {
        synchronized (PaperCache.class)
        {
            if (channelList != null && channelList.getCount() > 0)
            {
                List channels = channelList.getChannels();
                for (int i = 0; i < channels.size(); ++i)
                {
                    Channel baseChannel = (Channel) channels.get(i);
                    Channel someChannel = loadChannel(context, baseChannel.getId());
                    if (someChannel != null)
                    {
                        baseChannel.setNewsPage(someChannel.getNewsPage());
                    }
                }
            }
        }
    }
}
