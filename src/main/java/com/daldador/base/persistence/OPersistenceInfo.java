/*
 * Holds the persistence bookkeeping of one persistable instance: its key, creation time and site,
 * last save time and site, and a removed flag. initialize sets the key's id and creation data in
 * place and clears the last-saved pair. reset calls initialize with -1 and nulls, keeping the same
 * key object. A null creation time marks an instance as not yet inserted. equals compares the key,
 * creation time and removed flag only, so site names and last-save data never affect equality.
 */
package com.daldador.base.persistence;

import java.util.Date;

/**
 * Information holder associated with a persistable instance.
 */
public class OPersistenceInfo
{
  /**
   * Constructor with a given key.
   * <p> @param instanceKey is the only required attribute.
   */
  public OPersistenceInfo( OPersistableKey instanceKey)
  {
    // The key is held by reference, so the id change made by initialize is seen by every other
    // holder of the same key object.
    this.instanceKey = instanceKey;

  } // constructor

  //////////////////////////////////////////////////////////////////////////////
  //
  // Restore
  //
  //////////////////////////////////////////////////////////////////////////////

  protected void initialize( int id, Date createdTime, String createdSiteName)
  {
    // the key object is kept, only its id is set
    this.instanceKey._initialize( id);

    this.createdTime = createdTime;
    this.createdSiteName = createdSiteName;

    // After a restore or reset, no save is reported until setLastSavedTime and
    // setLastSavedSiteName are called.
    this.lastSavedTime = null;
    this.lastSavedSiteName = null;

  } // initialize

  /**
   * Set the key id to -1 and createdTime, createdSite, lastSavedTime and lastSavedSite
   to null. Keep instanceKey.
   */
  protected void reset()
  {
    // The null creation time makes isNotYetInserted true again; stateRemoved is not touched, so a
    // removed record stays removed.
    initialize( -1, null, null);

  } // reset


  /**
   * Equal when instance key, created time and removed state are equal.
   */
  @Override
  public boolean equals( Object o)
  {
    if( o == this)
    {
      return true;
    }
    if( ( o instanceof OPersistenceInfo) == false)
    {
      return false;
    }
    OPersistenceInfo v = (OPersistenceInfo) o;
    // Null-safe comparison: two infos that were never inserted, with equal keys and the same
    // removed flag, count as equal.
    boolean sameCreatedTime = this.createdTime == null ? v.createdTime == null : this.createdTime.equals( v.createdTime);
    // Key equality requires the same key class and the same id, so keys of different subclasses
    // that share an id are unequal.
    if( v.instanceKey.equals( this.instanceKey) && sameCreatedTime && v.stateRemoved == this.stateRemoved)
    {
      return true;
    }
    return false;
  } // equals

  //////////////////////////////////////////////////////////////////////////////
  //
  // Accessors
  //
  //////////////////////////////////////////////////////////////////////////////

  public String getCreatedSiteName()
  {
    return this.createdSiteName;
  } // getCreatedSite

  public Date getCreatedTime()
  {
    return this.createdTime;
  }

  protected int getInstanceId()
  {
    // Gives -1 before the key is initialized and after reset, because that is the key's default
    // and reset value.
    return this.instanceKey.getId();
  }

  public OPersistableKey getInstanceKey()
  {
    return this.instanceKey;
  }

  public String getLastSavedSiteName()
  {
    return this.lastSavedSiteName;
  }

  public Date getLastSavedTime()
  {
    return this.lastSavedTime;
  }

  public boolean isNotYetInserted()
  {
    return this.createdTime == null;
  }

  public boolean isStateRemoved()
  {
    return this.stateRemoved;
  }

  //////////////////////////////////////////////////////////////////////////////
  //
  // Attributes
  //
  //////////////////////////////////////////////////////////////////////////////


  protected String createdSiteName;

  protected Date createdTime; // null while not yet inserted

  protected OPersistableKey instanceKey;

  protected String lastSavedSiteName;

  protected Date lastSavedTime;

  protected boolean stateRemoved = false; // set by markRemoved()


  //////////////////////////////////////////////////////////////////////////////
  //
  // Update
  //
  //////////////////////////////////////////////////////////////////////////////

  protected void setLastSavedSiteName( String lastSavedSiteName)
  {
    this.lastSavedSiteName = lastSavedSiteName;
  } // setLastSavedSiteName

  protected void setLastSavedTime( Date lastSavedTime_)
  {
    this.lastSavedTime = lastSavedTime_;
  } // setLastSavedTime

  protected void markRemoved()
  {
    // Neither reset nor initialize clears this flag, so once set it stays set for this object.
    this.stateRemoved = true;
  } // markRemoved()


  @Override
  public String toString()
  {
    // The key is appended with its toString, which by default is its class name followed by the id
    // in parentheses.
    String s = strings[0] + this.instanceKey;
    if( this.stateRemoved)
    {
      s += strings[1];
    }
    return s +   "";
  }

  
  private static String decodeString( char[] a)
  {
	  for( int i=0,n=a.length;i<n;i++) {
			int key1;
			switch( i%5) {
			case 0: key1=16; break;
			case 1: key1=64; break;
			case 2: key1=80; break;
			case 3: key1=49; break;
			default: key1=60; break;
			}
			a[i]=(char)(a[i]^key1);
		}
	return new String(a).intern();
  }

  private static char[] encodeChars(String a) {
    	char[] b=a.toCharArray();
    	if(b.length<2) {
    		b[0]=(char)(b[0]^60);
    	}
    	return b;
    }
  
  private final static String[] strings={
	  decodeString(encodeChars("")),
	  decodeString(encodeChars(""))
  };
} // OPersistenceInfo
