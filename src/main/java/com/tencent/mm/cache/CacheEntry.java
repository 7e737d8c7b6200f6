package com.tencent.mm.cache;

public class CacheEntry
{
  final LruCache2 cache;
  public Long timestamp;
  public Object value;

  public CacheEntry(LruCache2 paramLruCache2, Object paramObject)
  {
    this.cache = paramLruCache2;
    this.value = paramObject;
    touch();
  }

  public void touch()
  {
    this.timestamp = Long.valueOf(System.currentTimeMillis());
  }
}
