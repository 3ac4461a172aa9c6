package com.daldador.adaptation;

/**
 * Holds a SAX parser for reuse by one thread.
 */
public final class SaxReaderHolder
{
  public SaxReaderHolder()
  {
  }
}
