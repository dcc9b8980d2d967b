/*
 * Supplies each calling thread its own Random, created lazily by a kind-0 PerThreadResource the
 * first time that thread calls getRandom.
 */
package app.crypto;

import java.util.Random;

import app.runtime.DebugLog;

public final class ThreadRandomSource
extends RandomSourceBase
{
  public final PerThreadResource randomHolder = new PerThreadResource(0);

  @Override
  public final Random getRandom()
  {
    Object obj = this.randomHolder.get();
    DebugLog.checkNotNull(obj, "get(...)");
    return (Random)obj;
  }
}
