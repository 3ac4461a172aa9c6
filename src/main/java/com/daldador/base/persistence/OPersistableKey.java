package com.daldador.base.persistence;

import java.text.NumberFormat;

/**
 * Primary and unique key of a {@link FCPersistable FCPersistable}.
 * 
 * <br>
 * 
 * By default, the key is an integer value. It is possible to override the format method if you need another type.
 */
public abstract class OPersistableKey implements Comparable
{
  protected int id = -1;

  /**
   * To initialize the key with its id.
   */
  public void _initialize( int id)
  {
    this.id = id;
  }

  /**
   * Typical the method to find the FCPersistable given this key.
   */
  public abstract FCPersistable findInstance( PersistenceReader loader);

  ////////////////
  //

  /**
   * Unique identifier extracted from the key; -1 while not initialized.
   */
  public int getId()
  {
    return this.id;
  }

  /**
   * To use in sql query for example.
   */
  public String format()
  {
    return String.valueOf( this.id);
  }

  public String getPaddedId()
  {
    return PaddingFormat.format( this.id);
  }

  /**
   * Comparison is the id comparison.
   */
  public int compareTo( Object o)
  {
    int otherId = ( (OPersistableKey) o).id;
    return this.id < otherId ? -1 : ( this.id == otherId ? 0 : 1);
  }

  /** hashCode implementation: the id */
  @Override
  public int hashCode()
  {
    return this.id;
  }

  /**
   * Check equality by comparing the class and the id values.
   */
  @Override
  public boolean equals( Object o)
  {
    if( o == this) // same reference
    {
      return true;
    }
    if( o == null)
    {
      return false;
    }
    if( o.getClass() != getClass())
    {
      return false;
    }
    if( ( (OPersistableKey) o).id == this.id) // same id value
    {
      return true;
    }
    return false;
  }

  @Override
  public String toString()
  {
    return getClass().getName() + "(" + this.id + ")";
  }

  ///////////////////

  public static final NumberFormat PaddingFormat = NumberFormat.getInstance();
  static
  {
    PaddingFormat.setGroupingUsed( false); // remove thousand point separator
    PaddingFormat.setMinimumIntegerDigits( 6);
  }
}
