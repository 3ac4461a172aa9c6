/*
 * Base of the DDL tree. Each node adds itself to an accumulator and renders an indented
 * description of itself. toString puts a line separator before that description and wraps it with
 * a hash code.
 */
package com.valbenia.cce.rdb.ddl;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.TextUtils;

import java.util.List;

abstract class DdlNode
{

  protected abstract void collect(List accumulator);
  
  /**
   * The int is the indentation depth; toString starts at 0.
   */
  protected abstract void appendTo(int i, StringBuilder builder);

  @Override
  public final String toString()
  {
    final OToString o = new OToString(this);
    final StringBuilder text = new StringBuilder();
    text.append(TextUtils.LINE_SEPARATOR);
    appendTo(0, text);
    o.appendItem(text.toString());
    return (o.finishWithHashCode());
  }
 
}
