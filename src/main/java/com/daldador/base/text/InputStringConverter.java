/*
 * Base of a singly linked chain of string converters. A subclass transforms the value and then
 * calls super.convertString, which passes the result to nextConverter. As a result, the steps run
 * in the order they were appended. accept lets a FormatWriter visit each concrete converter type.
 */
package com.daldador.base.text;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.ShouldNotBeThrownException;
import com.daldador.base.schema.instance.RofContext;

public abstract class InputStringConverter
  implements Cloneable
{
  protected InputStringConverter nextConverter = null;

  public abstract void accept(FormatWriter paramFormatWriter);

  /**
   * Walks recursively to the tail and attaches the argument there. Appending costs time in
   * proportion to chain length, and appending a chain attaches all of it.
   */
  public void appendConverter(InputStringConverter inputStringConverter)
  {
    if (this.nextConverter == null)
      this.nextConverter = inputStringConverter;
    else
      this.nextConverter.appendConverter(inputStringConverter);
  }

  /**
   * Clones the chain link by link, so appending to the copy never changes the original's chain.
   */
  public Object clone()
  {
    InputStringConverter clone = null;
    try {
      clone = (InputStringConverter)super.clone();
    } catch (CloneNotSupportedException e) {
      throw new ShouldNotBeThrownException(e);
    }

    if (this.nextConverter != null)
    {
      clone.nextConverter = ((InputStringConverter)this.nextConverter.clone());
    }
    return clone;
  }

  /**
   * With no next converter, the value comes back unchanged, null included.
   */
  public String convertString(RofContext context, String value) {
    String result = value; if (this.nextConverter != null)
    {
      result = this.nextConverter.convertString(context, value);
    }
    return result;
  }

  public InputStringConverter getConverterAfter()
  {
    return this.nextConverter;
  }

  /**
   * Final and empty, so subclasses cannot hook compilation through it.
   */
  public final void setup(FormatCompiler formatCompiler)
  {
  }

  public String toString()
  {
    return new OToString(this).finish();
  }
}
