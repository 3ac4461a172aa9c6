package com.valbenia.schema;

import com.daldador.base.text.UserMessage;

/**
 * 
 * The context of a schema element.
 * <p>
 * Through this interface, messages can be reported about a particular schema node.
 * 
 * 
 */
public interface SchemaNodeContext
{
  /**
   * Adds a user message.
   * 
   * @param errorMessage
   *          The message to report.
   */
  void addMessage(UserMessage errorMessage);

  /**
   * Adds an error message.
   * 
   * @param errorMessage
   *          The message to report.
   */
  void addError(String errorMessage);

  /**
   * Adds an error message with its cause.
   * 
   * @param errorMessage
   *          The message to report
   * @param cause
   *          the causing exception.
   */
  void addError(String errorMessage,
	           Exception cause);
  
  /**
   * Adds an informational message.
   * 
   * @param infoMessage
   *          The message to report.
   */
  void addInfo(String infoMessage);
  
  /**
   * Adds a warning message.
   * 
   * @param warningMessage
   *          The message to report.
   */
  void addWarning(String warningMessage);
  
  /**
   * The node to which the context refers.
   * 
   * @return Returns the SchemaNode that represents the context for the message report.
   */
  SchemaNode getSchemaNode();  
}
