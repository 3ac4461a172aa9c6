package com.valbenia.schema;

import com.daldador.adaptation.RequestSortCriteria;

import java.util.Locale;

/**
 * The context of a table reference display.
 * <p>
 * Through this interface, the developer can define a sort order of records of the linked table.
 * 
 * 
 */
public interface TableRefDisplayContext extends SchemaNodeContext
{
  /**
   * Defines a sort order of records of the linked table.
   * 
   * @param sortCriteria
   *          the criteria sorting selected columns and order.
   *        
   */
  void setSortCriteria(RequestSortCriteria sortCriteria);
  
  /**
   * Defines a sort order of records of the linked table for the given locale. 
   * 
   * @param sortCriteria
   *          the criteria sorting selected columns and order.
   * @param locale
   *          the language to sort records.
   */
  void setSortCriteria(RequestSortCriteria sortCriteria, Locale locale);
}
