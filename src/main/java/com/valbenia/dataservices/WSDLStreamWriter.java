package com.valbenia.dataservices;

import com.daldador.base.text.UserMessage;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.OperationException;

/**
 * Stream-oriented API for writing WSDL types.
 * <p>
 * The goal of this API is the WSDL generation of the input and output types. It is used by the
 * {@link WebServiceOperation#writeInputType(WSDLStreamWriter)} and 
 * {@link WebServiceOperation#writeOutputType(WSDLStreamWriter)} methods.
 * <p>
 * It offers convenience methods for writing WSDL elements.
 * <p>
 * {@link XMLStreamWriter} methods can also be used directly.
 * <p>
 * Elements can be nested. The WSDL structure generated with 
 * {@link XMLStreamWriter#writeStart} must be closed with {@link XMLStreamWriter#writeEnd}.
 * <p>
 * The "element" methods are:
 * <ul>
 *   <li>{@link WSDLStreamWriter#writeSimpleElement}</li>
 *   <li>{@link WSDLStreamWriter#writeSimpleElementWithDefaultValue}</li>
 *   <li>{@link WSDLStreamWriter#writeElement}</li>
 *   <li>{@link WSDLStreamWriter#writeElementWithDefaultValue}</li>
 * </ul>
 * <p>
 * <b>Note:</b> all write* methods throw OperationException.
 */
public interface WSDLStreamWriter extends XMLStreamWriter
{
  /**
   * Writes a optional or mandatory type to retrieve the current branch.
   *
   */
  void writeCommonParameterForBranch(boolean mandatory)
      throws OperationException;

  /**
   * Writes a optional or mandatory type to retrieve the current data set.
   *
   */
  void writeCommonParameterForInstance(boolean mandatory)
      throws OperationException;

  /**
   * Writes a optional or mandatory type to retrieve the current version.
   *
   */
  void writeCommonParameterForVersion(boolean mandatory)
      throws OperationException;

  /**
   * Writes a documentation tag.
   *
   */
  void writeDocumentation(UserMessage documentation)
      throws OperationException;
  
  /**
   * Writes a element of a simple (primitive) type.
   *
   */
  void writeSimpleElement(boolean mandatory,
                          String elementName,
                          UserMessage documentation)
      throws OperationException;

  /**
   * Writes a element of a simple (primitive) type, along with a default value.
   *
   */
  void writeSimpleElementWithDefaultValue(boolean mandatory,
                                          String elementName,
                                          UserMessage documentation,
                                          String defaultValue)
      throws OperationException;

  /**
   * Writes a element of the given type.
   *
   */
  void writeElement(boolean mandatory,
                    String elementName,
                    SchemaTypeName theType,
                    UserMessage documentation)
      throws OperationException;

  /**
   * Writes a element of the given type, along with a default value.
   *
   */
  void writeElementWithDefaultValue(boolean mandatory,
                                    String elementName,
                                    SchemaTypeName theType,
                                    UserMessage documentation,
                                    String defaultValue)
      throws OperationException;

}
