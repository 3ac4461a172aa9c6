package com.valbenia.schema;

import com.daldador.adaptation.Adaptation;
import com.valbenia.instance.ValueContext;

import java.util.Locale;

/**
 * Defines a dynamic filter for a table reference.
 * <p>
 * Dynamic filters narrow down the list of possible targets of a table reference.
 * 
 * <p>
 * 
 * The implementation of the 
 * {@link com.valbenia.schema.TableRefFilter#accept accept} method indicates if the given record of the targeted table
 * is accepted as a legal value of the table reference or not.
 * 
 */
public interface TableRefFilter
{
  /**
   * Initializes the table reference and defines the filter to apply.
   * 
   * @param context a context which can be used to define a dynamic filter on a table reference.
   * 
   */
  void setup(
      TableRefFilterContext context);
  
  /**
   * Indicates if the given record of the targeted table is accepted as a legal value of the table reference.
   * 
   * @param targetRecord A record of the table reference.
   * @param valueContext The value context of the node storing the selected record.
   * @return <code>true</code> if the given record of the targeted table is accepted as a legal value of the table reference, else <code>false</code>.
   */
  boolean accept(Adaptation targetRecord, ValueContext valueContext);
  
  /**
   * Returns the filter documentation which depends on the selected <code>locale</code>.
   * 
   * @param locale Represents the language of the documentation.
   * @param vc The value context of the node storing the selected record.   
   * @return A summary of the filter in the given <code>locale</code>.
   */
  String toUserDocumentation(Locale locale, ValueContext vc) throws InvalidSchemaException;
  
}
