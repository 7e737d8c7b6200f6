/*
 * A size-bounded key-value cache that evicts the least recently touched entries when an insert
 * pushes it over maxSize. Each value is wrapped in a CacheEntry, whose timestamp is refreshed by
 * put on an existing key, refresh and getAndRefresh, but not by plain get. Evictions go through
 * remove, which notifies the optional listener; clear and evictAll drop entries without it.
 */
package com.tencent.mm.cache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class LruCache2
{
  private RemovalListener listener = null;
  private Map map = null;
  private int maxSize;
  /**
   * A value of 0 means each overflow evicts a tenth of maxSize, at least 1; setTrimCount sets a
   * fixed count instead.
   */
  private int trimCount;

  public LruCache2(int maxSize)
  {
    this(maxSize, null);
  }

  public LruCache2(int maxSize, RemovalListener listener)
  {
    this.maxSize = maxSize;
    this.trimCount = 0;
    this.listener = listener;
    this.map = new HashMap();
  }

  public int size()
  {
    return this.map.size();
  }

  public void setMaxSize(int maxSize)
  {
    // Non-positive values are ignored, and shrinking does not evict until the next new key.
    if (maxSize > 0)
      this.maxSize = maxSize;
  }

  public void evictAll(EntryVisitor visitor)
  {
    if (this.map != null)
    {
      if (visitor != null)
      {
        Iterator iterator = this.map.entrySet().iterator();
        while (iterator.hasNext())
        {
          Map.Entry entry = (Map.Entry)iterator.next();
          // The visitor sees each key and value before the map is cleared; the removal listener is
          // not called.
          visitor.visit(entry.getKey(), ((CacheEntry)entry.getValue()).value);
        }
      }
      this.map.clear();
    }
  }

  public void put(Object key, Object value)
  {
    // Stored values are never null CacheEntry objects, so this is true only for a new key; an
    // existing key gets its value replaced and its timestamp touched, without an eviction check.
    if (this.map.get(key) == null)
    {
      CacheEntry entry = new CacheEntry(this, value);
      this.map.put(key, entry);
      if (this.map.size() > this.maxSize)
      {
        // For example, with maxSize 20 and trimCount 0, the 21st key sorts all 21 entries and
        // removes the 2 oldest, leaving 19; with maxSize 5, 5/10 is 0, so 1 is removed.
        ArrayList entries = new ArrayList(this.map.entrySet());
        Collections.sort(entries, new AccessTimeComparator(this));
        int i;
        if (this.trimCount <= 0)
        {
          i = this.maxSize / 10;
          if (i <= 0)
            i = 1;
        }
        else
        {
          i = this.trimCount;
        }
        // evict the least recently touched entries first
        Iterator iterator = entries.iterator();
        do
        {
          // Stops early if there are fewer entries than the eviction count.
          if (!iterator.hasNext())
            return;
          remove(((Map.Entry)iterator.next()).getKey());
          i--;
        }
        while (i > 0);
      }
    }
    else
    {
      ((CacheEntry)this.map.get(key)).touch();
      ((CacheEntry)this.map.get(key)).value = value;
    }
  }

  public boolean contains(Object key)
  {
    return this.map.containsKey(key);
  }

  public void clear()
  {
    this.map.clear();
  }

  public void setTrimCount(int trimCount)
  {
    // Non-positive values are ignored, so once set, trimCount cannot return to the
    // tenth-of-maxSize default.
    if (trimCount > 0)
      this.trimCount = trimCount;
  }

  public boolean refresh(Object key)
  {
    // Returns whether the key was present; an absent key is not added.
    boolean bool = this.map.containsKey(key);
    if (bool)
      ((CacheEntry)this.map.get(key)).touch();
    return bool;
  }

  public Object get(Object key)
  {
    CacheEntry entry = (CacheEntry)this.map.get(key);
    Object value = null;
    if (entry != null)
      value = entry.value;
    return value;
  }

  public Object getAndRefresh(Object key)
  {
    CacheEntry entry = (CacheEntry)this.map.get(key);
    Object value = null;
    if (entry != null)
    {
      entry.touch();
      value = entry.value;
    }
    return value;
  }

  public void remove(Object key)
  {
    // The listener gets the value before it leaves the map; an absent key is ignored.
    if (this.map.containsKey(key))
    {
      if (this.listener != null)
        this.listener.onEvicted(key, ((CacheEntry)this.map.get(key)).value);
      this.map.remove(key);
    }
  }
}
