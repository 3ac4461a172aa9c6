package com.daldador.core.ui;

import java.io.PrintWriter;
import java.io.Writer;

/**
 * <p>
 * Extension of {@link UIWriter} that writes into a
 * {@link PrintWriter}.
 * </p>
 *
 */
final class PrintWriterUIWriter
  extends UIWriter
{
  /**
   * The writer given at instantiation.
   */
  protected PrintWriter out;

  /**
   * Creates a new <code>UIWriter</code> based on the passed PrintWriter.  
   */
  public PrintWriterUIWriter(PrintWriter out)
  {
    this.out = out;
  }

  /* (non-Javadoc)
   * @see com.daldador.core.ui.UIWriter#flush()
   */
  @Override
  public void flush()
  {
    out.flush();
  }

  /* (non-Javadoc)
   * @see com.daldador.core.ui.UIWriter#write(char[], int, int)
   */
  @Override
  public final void write(char[] buf, int off, int len)
  {
    out.write(buf, off, len);
  }

  /* (non-Javadoc)
   * @see com.daldador.core.ui.UIWriter#write(java.lang.String)
   */
  @Override
  public final void write(String s)
  {
    out.write(s);
  }

  /* (non-Javadoc)
   * @see com.daldador.core.ui.UIWriter#getWriter()
   */
  @Override
  protected Writer getWriter()
  {
    return out;
  }

}
