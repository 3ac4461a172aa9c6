package com.valbenia.instance;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.base.text.UserMessage;
import com.valbenia.schema.SchemaNode;

/**
 * Provides information and services to validate the context of a record.
 *
 * This context can be used when writing record constraint validations to validate any node (on the record).
 */
public interface ValueContextForValidationOnRecord
{

  /**
   * Get the table containing this record.
   */
  public AdaptationTable getTable();

  /**
   * Get the record to validate.
   */
  public ValueContext getRecord();

  /**
   * Add a message on a node of the record.
   *
   * @param node The node to concern of the message.
   * @param message The message itself.
   */
  public void addMessage(SchemaNode node, UserMessage message);
  
  /**
   * Add a message on the record.
   * @param message The message itself.
   */
  public void addMessage(UserMessage message);

  /**
   * Remove the messages resulting from the record validation.
   */
  public void removeRecordFromMessages(ValueContext record);
  
    /**
     * Check if the validation is occurring on the user input.
     */
  public boolean isCheckOnUserInput();
}
