package com.valbenia.instance;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.base.text.UserMessage;
import com.valbenia.schema.SchemaNode;

import java.util.List;

/**
 * Provides information on the context of a value and give access to other data of the same instance (record).
 * This context can be used when writing table constraint validations to validate any node (on a table) or any record.
 *
 */
public interface ValueContextForValidationOnTable
{
  /**
   * Get the table containing the records.
   */
  public AdaptationTable getTable();
  
  /**
   * Add a message to the record identified by a path in the table.
   *
   * @param xPathPredicate
   * 		The XPath predicate of a record in the current table.
   * 
   * @param message
   * 		The message
   */
  public void addMessage(String xPathPredicate, UserMessage message);
  
  /**
   * Add a message to the record identified by the key of a table.
   *
   * @param key
   *   The key of the record concerned
   * 
   * @param message
   * 		The message
   */
  public void addMessage(List key, UserMessage message);
  
  /**
   * Add a message to the record.
   *
   * @param record
   *   The record to concern
   * 
   * @param message
   * 		The message
   */
  public void addMessage(Adaptation record, UserMessage message);

  /**
   * Add a message on a node of the record.
  *
   * @param record
   *   The record to concern
   *   
   * @param node
   * 	The field or node of the record to concern.
   * 
   * @param message
   * 		The message
   */
  public void addMessage(Adaptation record, SchemaNode node, UserMessage message);

  /**
   * Add a message on the whole table.
   *
   * @param message
   *   The message
   */
  public void addMessage(UserMessage message);
  
}
