/*
 * Wraps a cached value with its last-touched time in milliseconds, stamped at creation and updated
 * by touch.
 */
package com.tencent.mm.cache;

public class CacheEntry
{
  final LruCache2 cache;
  public Long timestamp;
  public Object value;

  public CacheEntry(LruCache2 cache, Object value)
  {
    this.cache = cache;
    this.value = value;
    touch();
  }

  public void touch()
  {
    this.timestamp = Long.valueOf(System.currentTimeMillis());
  }
}
