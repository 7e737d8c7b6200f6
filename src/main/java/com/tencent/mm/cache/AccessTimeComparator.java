package com.tencent.mm.cache;

import java.util.Comparator;
import java.util.Map;

class AccessTimeComparator implements Comparator
{
  final LruCache2 cache;

  AccessTimeComparator(LruCache2 paramLruCache2)
  {
    this.cache = paramLruCache2;
  }

  public int compareTimestamps(Map.Entry paramEntry1, Map.Entry paramEntry2)
  {
    return ((CacheEntry)paramEntry1.getValue()).timestamp.compareTo(((CacheEntry)paramEntry2.getValue()).timestamp);
  }

  @Override
  public int compare(Object paramObject1, Object paramObject2)
  {
    return compareTimestamps((Map.Entry)paramObject1, (Map.Entry)paramObject2);
  }
}
