package com.valbenia.dataservices;

import com.daldador.base.text.UserMessage;
import com.valbenia.service.OperationException;

/**
 * Base class for Web service operation.
 */
public abstract class WebServiceOperation
{

  /**
   * Returns the name of the operation.
   *
   * @return The name of this operation.
   */
  public abstract String getOperationName();

  /**
   * Retrieves the documentation attached to this operation.
   *
   * @return The operation associated documentation, default value is null.
   */
  public UserMessage getDocumentation()
  {
    return null;
  }

  /**
   * Writes in WSDL the XMLSchema corresponding to the input/request type of this operation.
   * <p>
   * The actual implementation is typically a suite of calls to :
   *   {@link WSDLStreamWriter#writeStart}
   *   {@link WSDLStreamWriter#writeSimpleElement}
   *   {@link WSDLStreamWriter#writeEnd}
   * <p>
   *
   * @param writer
   *            The {@link WSDLStreamWriter} to write the XMLSchema.
   *
   * @throws Exception if an error occurs.
   *
   */
  public abstract void writeInputType(WSDLStreamWriter writer)
      throws Exception;

  /**
   * Writes in WSDL the XMLSchema corresponding to the output/response type of this operation.
   * <p>
   * The actual implementation is typically a suite of calls to :
   *   {@link WSDLStreamWriter#writeStart}
   *   {@link WSDLStreamWriter#writeSimpleElement}
   *   {@link WSDLStreamWriter#writeEnd}
   *
   * @param writer
   *            The {@link WSDLStreamWriter} to write the XMLSchema. This writer extends
   *            {@link XMLStreamWriter} but is dedicated to the generation of WSDLs.
   *
   * @throws Exception if an error occurs.
   */
  public abstract void writeOutputType(WSDLStreamWriter writer)
      throws Exception;

  /**
   * Executes this operation with parameters provided by <code>context</code>.
   *
   * @param operationContext
   *            The input/output context for this operation to execute.
   *
   * @throws OperationException if an error occurs.
   */
  public abstract void execute(WebServiceOperationContext operationContext)
      throws OperationException;

}
