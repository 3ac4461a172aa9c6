package com.valbenia.dataservices;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.Session;

import java.math.BigDecimal;
import java.util.Date;

import org.w3c.dom.Element;

/**
 * Input/Output context that is passed to a {@link WebServiceOperation} invocation.
 */
public interface WebServiceOperationContext
{
  /**
   * Returns the {@link Repository} where this operation is running.
   *
   * @return The {@link Repository}.
   */
  Repository getRepository();

  /**
   * Returns the session used to perform operation.
   *
   * @return The session.
   */
  Session getSession();

  /**
   * Returns the raw DOM request.
   *
   * @return the DOM tree of the request.
   */
  Element getDOMRequest();

  /**
   * Get the {@link XMLStreamWriter} on for the response
   *
   * @return an {@link XMLStreamWriter} writer for the response.
   */
  XMLStreamWriter getResponseWriter()
      throws OperationException;

  /**
   * Returns the value of a simple element of the operation input type.
   *
   * @param elementName
   *           The name of the (simple) element in the operation input type.
   *
   * @return The value of the element named <code>elementName</code>,
   *         or <code>null</code>.
   */
  String getSimpleElementOrNull(String elementName);

  /**
   * Returns the {@link AdaptationHome} instance corresponding to the branch parameter.
   *
   * @return The {@link AdaptationHome} instance or <code>null</code>.
   *
   * @throws IllegalArgumentException
   *            if the value is invalid.
   */
  AdaptationHome getCommonParameterForBranchOrNull()
      throws IllegalArgumentException;

  /**
   * Returns the {@link Adaptation} instance corresponding to the data set parameter
   * in the given home.
   *
   * @return The {@link Adaptation} instance or <code>null</code>.
   */
  Adaptation getCommonParameterForInstanceOrNull(AdaptationHome labeledHome);

  /**
   * Returns the {@link AdaptationHome} instance corresponding to the home parameter.
   *
   * @return The {@link AdaptationHome} instance or <code>null</code>.
   *
   * @throws IllegalArgumentException
   *            if the value is invalid.
   */
  AdaptationHome getCommonParameterForHomeOrNull()
      throws IllegalArgumentException;

  /**
   * Returns the {@link AdaptationHome} instance corresponding to the version parameter.
   *
   * @return The {@link AdaptationHome} instance or <code>null</code>.
   */
  AdaptationHome getCommonParameterForVersionOrNull();

  /**
   * Executes the specified <code>procedure</code> in this context.
   *
   * @param adaptationHomeOrNull
   *        The target {@link AdaptationHome} home or <code>null</code>.
   * @param procedure
   *        The {@link Procedure} to execute.
   *
   * @return The {@link ProcedureResult} object.
   *
   * @throws IllegalArgumentException if the procedure cannot be executed.
   */
  ProcedureResult execute(AdaptationHome adaptationHomeOrNull,
                          Procedure procedure)
      throws IllegalArgumentException;

  /**
   * Read the text of an element as an int.
   *
   * @param element
   *        the element to read as int.
   * @param errorMessage
   *        the business message to be turned into {@link OperationException} if it fails.
   * @return an int value with the text of the node.
   * @throws OperationException
   *         in case of problem of parsing.
   */
  int getValueAsInt(Element element,
                    String errorMessage)
      throws OperationException;

  /**
   * Reads the text of an element as an {@link Integer}.
   *
   * @param element
   *        the element to read as {@link Integer}.
   * @param errorMessage
   *        the business message to be turned into {@link OperationException} if it fails.
   * @return an {@link Integer} value with the text of the node or <code>null</code>.
   * @throws OperationException in case of problem of parsing.
   */
  Integer getValueAsIntegerOrNull(Element element,
                                  String errorMessage)
      throws OperationException;

  /**
   * Reads the text of an element as a {@link String}.
   *
   * @param element
   *        the element to read as {@link String}.
   * @param errorMessage
   *        the business message to be turned into {@link OperationException} if it fails.
   *
   * @return a {@link String} value with the text of the node, or <code>null</code>.
   *
   * @throws OperationException in case of problem of parsing.
   */
  String getValueAsStringOrNull(Element element,
                                String errorMessage)
      throws OperationException;

  /**
   * Reads the text of an element as a {@link Date}.
   *
   * @param element
   *        the element to read as {@link Date}.
   * @param errorMessage
   *        the business message to be turned into {@link OperationException} if it fails.
   *
   * @return a {@link Date} value with the text of the node or <code>null</code>.
   *
   * @throws OperationException in case of problem of parsing.
   */
  Date getValueAsDateOrNull(Element element,
                            String errorMessage)
      throws OperationException;

  /**
   * Reads the text of an element as a dateTime.
   *
   * @param element
   *        the element to read as dateTime.
   * @param errorMessage
   *        the business message to be turned into {@link OperationException} if it fails.
   *
   * @return a dateTime {@link Date} value with the text of the node or <code>null</code>.
   *
   * @throws OperationException in case of problem of parsing.
   */
  Date getValueAsDateTimeOrNull(Element element,
                                String errorMessage)
      throws OperationException;

  /**
   * Reads the text of an element as a {@link Boolean} value.
   * @param element
   *        the element to read as {@link Boolean}.
   * @param errorMessage
   *        the business message to be turned into {@link OperationException} if it fails.
   *
   * @return a {@link Boolean} value with the content of the node, or <code>null</code>.
   *
   * @throws OperationException in case of problem of parsing.
   */
  Boolean getValueAsBooleanOrNull(Element element,
                                  String errorMessage)
      throws OperationException;

  /**
   * Reads the text of an element as a {@link BigDecimal} value.
   *
   * @param element
   *        the element to read as {@link BigDecimal}.
   * @param errorMessage
   *        the business message to be turned into {@link OperationException} if it fails.
   *
   * @return a {@link BigDecimal} value with the content of the node, or <code>null</code>.
   *
   * @throws OperationException in case of problem of parsing.
   */
  BigDecimal getValueAsDecimalOrNull(Element element,
                                     String errorMessage)
      throws OperationException;

  /**
   * Reads the text of an element as a <code>Date</code> that represents a time.
   *
   * @param element
   *        the element to read as {@link Date}.
   * @param errorMessage
   *        the business message to be turned into {@link OperationException} if it fails.
   *
   * @return a {@link Date} value with the text of the node or <code>null</code>.
   *
   * @throws OperationException in case of problem of parsing.
   */
  Date getValueAsTimeOrNull(Element element,
                            String errorMessage)
      throws OperationException;

}
