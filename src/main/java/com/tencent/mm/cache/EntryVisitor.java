package com.tencent.mm.cache;

/** Shown each entry of LruCache2.evictAll before the cache is cleared. */
public interface EntryVisitor
{
  void visit(Object key, Object value);
}
