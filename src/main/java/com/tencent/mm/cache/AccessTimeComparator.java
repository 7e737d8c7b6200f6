/*
 * Orders cache map entries by their CacheEntry timestamp, oldest first, so LruCache2.put evicts
 * the least recently touched entries; both arguments must be Map.Entry objects with CacheEntry
 * values.
 */
package com.tencent.mm.cache;

import java.util.Comparator;
import java.util.Map;

class AccessTimeComparator implements Comparator
{
  final LruCache2 cache;

  AccessTimeComparator(LruCache2 cache)
  {
    this.cache = cache;
  }

  public int compareTimestamps(Map.Entry first, Map.Entry second)
  {
    return ((CacheEntry)first.getValue()).timestamp.compareTo(((CacheEntry)second.getValue()).timestamp);
  }

  @Override
  public int compare(Object first, Object second)
  {
    return compareTimestamps((Map.Entry)first, (Map.Entry)second);
  }
}
