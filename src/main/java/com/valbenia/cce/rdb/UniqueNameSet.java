/*
 * Holds database object names in the form produced by the dialect's convertCase, so two names that
 * differ only in what that conversion changes count as the same name. containsName and addName
 * both convert before touching the set. addName returns the converted form, which
 * TableNameBuilder.makeUniqueName hands back as the final name. The LinkedHashSet keeps insertion
 * order, so the iterator and toString list names in the order they were added.
 */
package com.valbenia.cce.rdb;

import com.daldador.base.misc.OToString;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 *
 * This class contains a set of unique names, such as table names, index names or column names.
 *
 * All names are converted with the case conversion of the given dialect before being stored or looked up.
 * 
**/
public final class UniqueNameSet
{
  // ..............................................................................................

  public UniqueNameSet (DatabaseDialect2 factory)
  { 
    // The dialect is used only for its convertCase method.
    converter = factory;     
  } 

  // ..............................................................................................

  public Iterator getNamesIterator ()
  { return names.iterator (); }
  
  // ..............................................................................................

  protected boolean containsName (String tableName)
  { 
    // The name is converted the same way as in addName, so a lookup matches what was stored.
    tableName = convertName (tableName);     
    return names.contains (tableName);
  } 

  // ..............................................................................................

  private String convertName (String namePattern)
  { return converter.convertCase (namePattern); }

  // ..............................................................................................
  // ..............................................................................................

  public String addName (String tableName)
  {
    // Adding a name that is already present leaves the set unchanged and still returns the
    // converted name.
    tableName = convertName (tableName);     
    names.add (tableName);
    return tableName;
  }
  
  // ..............................................................................................
  // ..................                 INTERNALS                              .....................
  // ..............................................................................................
  
  private final DatabaseDialect2 converter;
  /**
   * The iterator from getNamesIterator is backed by this set, so changes to the set are visible
   * through it.
   */
  private final Set names = new LinkedHashSet ();

  // ..............................................................................................    

  @Override
  public String toString ()
  {
    OToString   result;
    result      = new OToString (this);
    result.appendItem (names);
    return result.finishWithHashCode ();
  }

  // ..............................................................................................

}
