/*
 * Base type for value sources addressed by schema Path: subclasses read and write values and
 * supply a description, which toString wraps with the object's class identity and hash code.
 */
package com.valbenia.persistence;

import com.daldador.base.misc.OToString;
import com.valbenia.schema.Path;

import java.util.Date;

abstract class AbstractDataSource
{
  protected AbstractDataSource() {}
  
  protected abstract void setValue(Object value, Path path);
  
  protected abstract Object getValue(Path path);
  
  protected abstract String describe();
  
  public final String toString()
  {
    OToString out = new OToString(this);
    out.appendItem(describe());
    return out.finishWithHashCode();
  }
  
  public abstract Date getTimeOfLastModification();
  
  public abstract Date getTimeOfCreation();
}
