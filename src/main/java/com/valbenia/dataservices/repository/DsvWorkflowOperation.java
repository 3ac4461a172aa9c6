/*
 * Provides the request reading and WSDL declaration shared by the workflow operations. It reads an
 * ordered map of named parameters from the request, and declares the matching optional schema
 * fragment for the WSDL. It also builds a process instance key from the published process key and
 * the numeric instance identifier. These operations are offered only in the full repository WSDL
 * mode and the workflow WSDL mode.
 */
package com.valbenia.dataservices.repository;

import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.dataservices.WSDLStreamWriter;
import com.valbenia.dataservices.impl.DsvOperationHandlerHelper;
import com.valbenia.dataservices.serializer.WSDLStreamWriterImpl;
import com.valbenia.service.OperationException;
import com.valbenia.workflow.ProcessInstanceKey;
import com.valbenia.workflow.PublishedProcessKey;
import com.valbenia.workflow.WorkflowBridge;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.execution.WfiProcessPublication;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base class of the data services operations on workflow process instances (start, resume, end):
 * reads and declares the parameters of the process and the key of a process instance.
 */
public abstract class DsvWorkflowOperation extends DsvRepositoryOperationHandler
{
  /**
   * Element names read from the request and declared in the WSDL, so the reading and the declaring
   * stay in step.
   */
  protected static final String ELEMENT_PARAMETERS = "parameters";
  protected static final String ELEMENT_PARAMETER = "parameter";
  protected static final String ELEMENT_PARAMETER_NAME = "name";
  protected static final String ELEMENT_PARAMETER_VALUE = "value";
  protected static final String PUBLISHED_PROCESS_KEY = "publishedProcessKey";
  protected static final String PROCESS_INSTANCE_ID = "processInstanceId";

  /**
   * Prefix and local names of the XML Schema elements written by writeParametersType.
   */
  private static final String XS = "xs";
  private static final String XS_ELEMENT = "element";
  private static final String XS_COMPLEX_TYPE = "complexType";
  private static final String XS_SEQUENCE = "sequence";

  /** The workflow operations are described by the WSDL of the whole repository and by the one of the workflows. */
  @Override
  public boolean isAvailable(DsvWSDLRepositoryMode mode)
  {
    return mode.isAll() || mode.isWorkflow();
  }

  /**
   * Reads the parameters of the request, in their order, or <code>null</code> if there are none.
   */
  protected final Map<String, String> extractParameters(SOAPElement call)
  {
    SOAPElement parametersElement = DsvOperationHandlerHelper.getChildElement(call, ELEMENT_PARAMETERS);
    if (parametersElement == null)
      return null;
    // An empty list gives null, the same result as a missing parameters element, never an empty
    // map.
    List<?> parameters = DsvOperationHandlerHelper.extractList(parametersElement, ELEMENT_PARAMETER);
    if (parameters == null || parameters.isEmpty())
      return null;
    // Insertion order keeps the request's order. With a duplicate name, the later value replaces
    // the earlier one but keeps the first position, and a missing value element is stored as null.
    Map<String, String> result = new LinkedHashMap<String, String>();
    for (Iterator<?> iterator = parameters.iterator(); iterator.hasNext();)
    {
      SOAPElement parameterElement = (SOAPElement) iterator.next();
      String name = DsvOperationHandlerHelper.extractDataFromHeader(parameterElement, ELEMENT_PARAMETER_NAME);
      if (name == null || name.length() == 0)
        throw new IllegalArgumentException("A parameter of the request has no name");
      result.put(name, DsvOperationHandlerHelper.extractDataFromHeader(parameterElement, ELEMENT_PARAMETER_VALUE));
    }
    return result;
  }

  /**
   * Declares the optional list of parameters of the request.
   */
  protected final void writeParametersType(WSDLStreamWriter writer) throws OperationException
  {
    // Each attribute set is attached to the element started just after it, so the name and
    // minOccurs here belong to the outer parameters element.
    writer.addAttribute("name", ELEMENT_PARAMETERS);
    writer.addAttribute("minOccurs", "0");
    writer.writeStart(XS_ELEMENT, XS);
    writer.writeStart(XS_COMPLEX_TYPE, XS);
    writer.writeStart(XS_SEQUENCE, XS);
    // The repeated parameter element may occur zero or more times, inside an optional parameters
    // element.
    writer.addAttribute("name", ELEMENT_PARAMETER);
    writer.addAttribute("minOccurs", "0");
    writer.addAttribute("maxOccurs", "unbounded");
    writer.writeStart(XS_ELEMENT, XS);
    writer.writeStart(XS_COMPLEX_TYPE, XS);
    writer.writeStart(XS_SEQUENCE, XS);
    writeSimpleElement(writer, ELEMENT_PARAMETER_NAME, false, null, WSDLStreamWriterImpl.XS_STRING, null);
    writeSimpleElement(writer, ELEMENT_PARAMETER_VALUE, true, null, WSDLStreamWriterImpl.XS_STRING, null);
    // The six elements are closed in the reverse order of opening, so the schema nesting stays
    // balanced.
    writer.writeEnd(XS_SEQUENCE, XS);
    writer.writeEnd(XS_COMPLEX_TYPE, XS);
    writer.writeEnd(XS_ELEMENT, XS);
    writer.writeEnd(XS_SEQUENCE, XS);
    writer.writeEnd(XS_COMPLEX_TYPE, XS);
    writer.writeEnd(XS_ELEMENT, XS);
  }

  /**
   * Reads the key of the process instance named by the request: the published process key and
   * the identifier of the instance.
   */
  protected final ProcessInstanceKey getProcessInstanceKeyFromRequest(WorkflowRepository workflowRepository, SOAPElement request)
    throws DataServicesException, OperationException
  {
    String publishedKey = DsvOperationHandlerHelper.extractDataFromHeader(request, PUBLISHED_PROCESS_KEY);
    String id = DsvOperationHandlerHelper.extractDataFromHeader(request, PROCESS_INSTANCE_ID);
    // Both values are required; each check names the missing one.
    if (publishedKey == null || publishedKey.length() == 0)
      throw new DataServicesException("The published process key is missing");
    if (id == null || id.length() == 0)
      throw new DataServicesException("The process instance identifier is missing");
    WfiProcessPublication publication =
      workflowRepository.getProcessPublicationHelper().newProcessPublicationForRead(PublishedProcessKey.forName(publishedKey));
    // The id must be a decimal integer, otherwise Integer.parseInt throws a NumberFormatException.
    // The key joins the id with the formatted primary key of the publication found for the
    // published key.
    return WorkflowBridge.forIdAndProcessDefinitionPublishedPrimaryKey(Integer.parseInt(id), publication.getPrimaryKey().format());
  }
}
