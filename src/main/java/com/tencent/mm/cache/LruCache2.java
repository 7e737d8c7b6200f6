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
  private int trimCount;

  public LruCache2(int paramInt)
  {
    this(paramInt, null);
  }

  public LruCache2(int paramInt, RemovalListener paramRemovalListener)
  {
    this.maxSize = paramInt;
    this.trimCount = 0;
    this.listener = paramRemovalListener;
    this.map = new HashMap();
  }

  public int size()
  {
    return this.map.size();
  }

  public void setMaxSize(int paramInt)
  {
    if (paramInt > 0)
      this.maxSize = paramInt;
  }

  public void evictAll(EntryVisitor paramEntryVisitor)
  {
    if (this.map != null)
    {
      if (paramEntryVisitor != null)
      {
        Iterator localIterator = this.map.entrySet().iterator();
        while (localIterator.hasNext())
        {
          Map.Entry localEntry = (Map.Entry)localIterator.next();
          paramEntryVisitor.visit(localEntry.getKey(), ((CacheEntry)localEntry.getValue()).value);
        }
      }
      this.map.clear();
    }
  }

  public void put(Object paramObject1, Object paramObject2)
  {
    if (this.map.get(paramObject1) == null)
    {
      CacheEntry localCacheEntry = new CacheEntry(this, paramObject2);
      this.map.put(paramObject1, localCacheEntry);
      if (this.map.size() > this.maxSize)
      {
        ArrayList localList = new ArrayList(this.map.entrySet());
        Collections.sort(localList, new AccessTimeComparator(this));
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
        Iterator localIterator = localList.iterator();
        do
        {
          if (!localIterator.hasNext())
            return;
          remove(((Map.Entry)localIterator.next()).getKey());
          i--;
        }
        while (i > 0);
      }
    }
    else
    {
      ((CacheEntry)this.map.get(paramObject1)).touch();
      ((CacheEntry)this.map.get(paramObject1)).value = paramObject2;
    }
  }

  public boolean contains(Object paramObject)
  {
    return this.map.containsKey(paramObject);
  }

  public void clear()
  {
    this.map.clear();
  }

  public void setTrimCount(int paramInt)
  {
    if (paramInt > 0)
      this.trimCount = paramInt;
  }

  public boolean refresh(Object paramObject)
  {
    boolean bool = this.map.containsKey(paramObject);
    if (bool)
      ((CacheEntry)this.map.get(paramObject)).touch();
    return bool;
  }

  public Object get(Object paramObject)
  {
    CacheEntry localCacheEntry = (CacheEntry)this.map.get(paramObject);
    Object localObject = null;
    if (localCacheEntry != null)
      localObject = localCacheEntry.value;
    return localObject;
  }

  public Object getAndRefresh(Object paramObject)
  {
    CacheEntry localCacheEntry = (CacheEntry)this.map.get(paramObject);
    Object localObject = null;
    if (localCacheEntry != null)
    {
      localCacheEntry.touch();
      localObject = localCacheEntry.value;
    }
    return localObject;
  }

  public void remove(Object paramObject)
  {
    if (this.map.containsKey(paramObject))
    {
      if (this.listener != null)
        this.listener.onEvicted(paramObject, ((CacheEntry)this.map.get(paramObject)).value);
      this.map.remove(paramObject);
    }
  }
}
