package com.valbenia.service;

import java.util.Iterator;
import java.util.Map;

/**
 * Interface to report to the operation caller the list of the values imported and the associated results.
 */
public interface ImportResult 
{
/**
 * Gives access to information relative to the saved records.
 */
Map getImportResults();

/**
 * Returns the iterator on the created records.
 */
Iterator getCreatedRecords();

/**
 * Returns the iterator on the predicate strings of the records that have been created.
 */
Iterator getCreatedRecordsPredicatesStrings();

/**
 * Returns the iterator on the predicate strings of the records that have been deleted.
 */
Iterator getDeletedRecordsPredicatesStrings();

/**
 * Returns the quantity of values created.
 */
int getCreationQty();

/**
 * Returns the quantity of values updated.
 */
int getUpdateQty();

/**
 * Returns the quantity of values not modified.
 */
int getUnchangeQty();

/**
 * Returns the quantity of values deleted.
 */
int getDeletionQty();

}
