package com.tencent.mm.cache;

/** Told of each entry that LruCache2.remove takes out, with its value. */
public interface RemovalListener
{
  void onEvicted(Object key, Object value);
}
