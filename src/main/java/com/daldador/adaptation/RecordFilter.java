package com.daldador.adaptation;

/**
 * The differences between the records of two tables.
 */
public final class RecordFilter
{
  public RecordFilter()
  {
  }
}
