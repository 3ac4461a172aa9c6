package com.valbenia.schema;

import com.daldador.base.text.UserMessageLocalized;

import java.util.Locale;

/**
 * The context of a table reference.
 * <p>
 * This interface can be used through method parameters.
 * <p>
 * Through this interface the developer can declare a dynamic filter on a table reference.
 * 
 * 
 */
public interface TableRefFilterContext extends DependenciesDefinitionContext
{
  /**
   * Registers a dynamic filter error message on a table reference for the given <code>locale</code>.
   * 
   * @param errorMessage
   *          The filter error message.
   * @param locale
   *          The language of the message.
   *        
   */
  void addFilterErrorMessage(String errorMessage, Locale locale);
  
  /**
   * Registers a dynamic filter error message on a table reference.
   * 
   * @param errorMessage
   *          The filter error message.
   *        
   */
  void addFilterErrorMessage(String errorMessage);
  
  /**
   * Registers a dynamic filter error message on a table reference.
   * 
   * @param userMessage
   *          The filter localized error message.
   *        
   */
  void setFilterValidationMessage(UserMessageLocalized userMessage);
  
}
