/*
 * Pull-style cursor: nextContent hands out one content item per call and getSize reports a size.
 */
package com.daldador.adaptation;

public interface CfContentCursor {
  public abstract CfContent nextContent();

  public abstract int getSize();
}
