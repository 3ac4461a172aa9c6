/*
 * Writes UI output to a servlet JspWriter, turning any IOException from writing or flushing into
 * an unchecked EbxRuntimeException so callers need no checked-exception handling.
 */
package com.daldador.core.ui;

import com.daldador.base.misc.EbxRuntimeException;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.jsp.JspWriter;

public final class UIJspWriter extends UIWriter
{
  /**
   * Set by the constructor and returned by getWriter, so the inherited write_cr goes through the
   * same JspWriter.
   */
  protected JspWriter out;

  public UIJspWriter(JspWriter jspwriter)
  {
    this.out = jspwriter;
  }

  @Override
  public void flush()
  {
    try
    {
      this.out.flush();
    }

    catch (IOException ioexception)
    {
      throw new EbxRuntimeException(ioexception);
    }
  }

  @Override
  protected Writer getWriter()
  {
    return this.out;
  }

  @Override
  public final void write(char[] ac, int i, int j)
  {
    try
    {
      this.out.write(ac, i, j);
    }

    catch (IOException ioexception)
    {
      throw new EbxRuntimeException(ioexception);
    }
  }

  @Override
  public final void write(String s)
  {
    try
    {
      this.out.write(s);
    }

    catch (IOException ioexception)
    {
      throw new EbxRuntimeException(ioexception);
    }
  }
}
