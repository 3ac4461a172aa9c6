package com.valbenia.ui;

import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;

/**
 * The UIRequestContext is passed to a component when it handles a user request.
 * <p/>
 * The UIRequestContext gives access to the parameters sent by the user and allows to read the value of the
 * requested node.
 */
public interface UIRequestContext extends UIContext
{


  /**
   * Return the ValueContext the request is attached to.
   * 
   * @return {@link ValueContextForInputValidation} the request focuses.
   */
  public ValueContextForInputValidation getValueContext();

  /**
   * Return the ValueContext attached to the given local path. The local path is relative to the ValueContext returned by
   * {@link #getValueContext()}.
   * 
   * @return {@link ValueContextForInputValidation} for the given local path.
   */
  public ValueContextForInputValidation getValueContext(Path localPath);

  /**
   * Retrieves the value of a parameter sent with the request.
   * 
   * @param parameterName
   *          the name of the parameter searched.
   * 
   * @return parameterValue the value associated to the parameter name.
   */
  public String getOptionalRequestParameterValue(String parameterName);

  /**
   * Retrieves the values of a parameter sent with the request.
   * 
   * @param parameterName
   *          the name of the parameter searched.
   * 
   * @return parameterValues the array of values associated to the name of the parameter.
   */
  public String[] getOptionalRequestParameterValues(String parameterName);

}
