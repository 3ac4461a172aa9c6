package com.valbenia.schema;

import com.daldador.adaptation.Adaptation;

import java.util.Locale;

/**
 * Defines a custom table reference display mode.
 * 
 * <p>
 * The implementation of the 
 * {@link com.valbenia.schema.TableRefDisplay#displayOccurrence displayOccurrence} method is expected to return the label of the record.
 * </p>
 * 
 */
public interface TableRefDisplay
{
  /**
   * Initializes the table reference and customizes the display mode of the table reference.
   * 
   * @param context a context which can be used to customize a table reference.
   * For example, this context can be used to set the sort order of the linked table.
   * 
   */
  void setup(TableRefDisplayContext context);
  
  /**
   * Displays records of the table reference.
   * 
   * @param targetRecord A record of the table reference.
   * @param locale Represents the language used to display records.
   * @return The label of the given record.
   *          
   * @throws InvalidSchemaException if the schema is invalid.
   */
  String displayOccurrence(Adaptation targetRecord, Locale locale) throws InvalidSchemaException;
}
