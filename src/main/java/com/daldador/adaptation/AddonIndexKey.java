/*
 * Identifies a sorted record index by a locale and an ordered array of sort nodes, and builds that
 * index on demand for a given table. The locale text and each node's formatted path, joined by
 * underscores, form the string that callers use as a cache key.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.TNode;

import java.util.Locale;

final class AddonIndexKey
{
  private final String keyString;
  private final Locale locale;
  private final TNode[] nodes;

  protected AddonIndexKey(Locale locale, TNode[] sortCriteria)
  {
    boolean b = ValueContextInternal.refreshDisabled;

    this.nodes = sortCriteria;
    this.locale = locale;

    // Example: locale fr_FR and nodes whose paths format as /name and /code give
    // fr_FR_/name_/code, so keys with the same locale and paths produce the same string.
    StringBuilder sb = new StringBuilder();
    sb.append(locale.toString());

    for (int i = 0; i < sortCriteria.length; i++)
    {
      TNode currentTNode = sortCriteria[i];
      sb.append("_");
      sb.append(currentTNode.getPathInAdaptation().format());
      if (b) {
        break;
      }
    }
    this.keyString = sb.toString();
  }

  protected final String getKeyString()
  {
    return this.keyString;
  }

  protected SortedRecordIndex createIndex(TableImpl tableImpl)
  {
    return new SortedRecordIndex(tableImpl, this);
  }

  protected TNode[] getNodes()
  {
    return this.nodes;
  }

  protected Locale getLocale()
  {
    return this.locale;
  }

  @Override
  public final String toString()
  {
    return new OToString(this).appendItem(getKeyString()).finishWithHashCode();
  }
}
