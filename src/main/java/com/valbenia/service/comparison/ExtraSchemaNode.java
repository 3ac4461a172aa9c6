/*
 * Describes a schema node entry through its Path, its value and two side flags, isOnLeft and
 * isOnRight.
 */
package com.valbenia.service.comparison;

import com.valbenia.schema.Path;

public abstract interface ExtraSchemaNode
{
  public abstract boolean isOnRight();

  public abstract Object getExtraNodeValue();

  public abstract Path getExtraNodePath();

  public abstract boolean isOnLeft();
}
