package com.valbenia.soap.handlers;

import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Session;

import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Abstract Procedure implementation class for dynamic SOAP API.
 */
public abstract class WebServiceProcedure_Abstract implements Procedure
{
    /**
     * List of SOAPElement to execute.
     */
    private final List allOperations;

    /**
     * Handler for this execution. 
     */
    private final HandlerEnvironment handlerEnvironment;
    /**
     * Result document.
     */
    private Document responseDoc;

    /**
     * Default Constructor.
     * @param allOperations List of SOAPElement to execute. If the list is <code>null</code>, a <code>IllegalArgumentException</code> is thrown.
     * If multi mode is not enabled and the size of the List <i>allOperations</i> is greater than 1, an <code>IllegalArgumentException</code> is thrown as well.
     * @param handlerEnvironment Handler for this execution.
     */
    protected WebServiceProcedure_Abstract(List allOperations, HandlerEnvironment handlerEnvironment)
    {
      if (allOperations==null) {
        throw new IllegalArgumentException(encodedStrings[0]);
      }

      if (handlerEnvironment.isMulti()==false && allOperations.size()>1) {
        throw new IllegalArgumentException(encodedStrings[1]);

      }

      this.allOperations = allOperations;
      this.handlerEnvironment = handlerEnvironment;
    }    
    
    /**
     * {@inheritDoc}
     */
    public final void execute(ProcedureContext procedureContext) throws Exception
    {
      handlerEnvironment.setProcedureContext(procedureContext);
      if (handlerEnvironment.isResponseUsesDOM()) {
        executeInternalUsingDOM(procedureContext, procedureContext.getSession());
      } else {
        executeInternalWithoutDOM(procedureContext, procedureContext.getSession());          
      }
    }
    
  private void executeInternalWithoutDOM(ProcedureContext procedureContext, Session session) throws Exception
  {
    if (handlerEnvironment.isMulti()) {
      throw new IllegalStateException(encodedStrings[2]);
    }

    // caster l'operation en OperationRequiresTransaction

    SOAPElement element = (SOAPElement) allOperations.iterator().next();    
    final OperationRequiresTransaction opTransactional = (OperationRequiresTransaction) OperationHandlerFactory.getInstance().getOperationHandlerForElement(element);
    
    opTransactional.executeSOAPElementInProcedure(element, handlerEnvironment, session);
  }

  private void executeInternalUsingDOM(ProcedureContext procedureContext, Session session) throws Exception
  {
    int i = 0;
    Document doc = null;
    Element rootElt = null;
    String id = null;
    if (handlerEnvironment.isMulti())
    {
      DocumentBuilderFactory dbfactory = DocumentBuilderFactory.newInstance();
      DocumentBuilder docBuilder = dbfactory.newDocumentBuilder();
      responseDoc = docBuilder.newDocument();
      StringBuffer rootEltQName = new StringBuffer();
      rootEltQName.append(encodedStrings[8]);
      rootEltQName.append(encodedStrings[7]);
      rootElt = responseDoc.createElementNS(encodedStrings[11], rootEltQName.toString());
      responseDoc.appendChild(rootElt);

    }

    for (Iterator iter = allOperations.iterator(); iter.hasNext(); )
    {
      Element result_elt = null;
      Node result_item = null;
      SOAPElement element = (SOAPElement) iter.next();
      if (handlerEnvironment.isMulti()) {
    	// in multi mode the operation to run is the first child of the element, which carries the id
    	id= element.getAttribute(encodedStrings[6]);
    	if (id == null) {
    		id= encodedStrings[10]+ String.valueOf(i);
    	}
        element = (SOAPElement) element.getChildElements().next();
      }

      try
      {
        final OperationRequiresTransaction opTransactional = (OperationRequiresTransaction) OperationHandlerFactory.getInstance().getOperationHandlerForElement(element);

        if (handlerEnvironment.isMulti())
        {
          result_elt = responseDoc.createElement(encodedStrings[5]);
          if (rootElt != null) {
            rootElt.appendChild(result_elt);
            result_elt.setAttribute(encodedStrings[6], id);
          }
        }

        doc = opTransactional.executeSOAPElementInProcedure(element,handlerEnvironment, session);

        if (handlerEnvironment.isMulti())
        {
          if (doc != null && result_elt != null) {
            //copy to the responseDoc
            result_item = responseDoc.importNode(doc.getFirstChild(), true);
            result_elt.appendChild(result_item);   
          }
        }
        else {
          responseDoc = doc;         	
        }
      }
      catch (Exception e)
      {
        if (!handlerEnvironment.isMulti()) {
          throw e;
        }
        String id_message = encodedStrings[9] + id;
        throw handlerEnvironment.createOperationException(id_message, e);
      }
      i++;
    }
  }
  /**
   * Gets the response document built by the implementation of this Procedure.
   * Before calling this method, the procedure must have been executed with the ProcedureContext.
   * @return the response document
   */
  protected final Document getResponseDoc()
	{
	return responseDoc;
	}
  
  private static boolean hasModifyOperation(List operations, HandlerEnvironment env) throws OperationException
  {
    for (Iterator iter = operations.iterator(); iter.hasNext();)
    {
      SOAPElement element = (SOAPElement) iter.next();
      if (env.isMulti()) {
        element = (SOAPElement) element.getChildElements().next();
      }
      OperationHandler handler = OperationHandlerFactory.getInstance().getOperationHandlerForElement(element);
      if (!(handler instanceof OperationRequiresTransaction)) throw env.createOperationException(encodedStrings[4] + OperationHandlerHelper.getAction(element) + encodedStrings[3]);

      final OperationRequiresTransaction opTransactional = (OperationRequiresTransaction) handler;
      if (opTransactional.isModifyOperation()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Executes Operations in an instance of {@link Procedure} constructed with the <i>operations</i> list.
   * The {@link Session} used to run the <code>Procedure</code> is the <i>session</i> parameter.
   * The transaction mode is computed using the <i>env</i> parameter and the operation's list.
   * @param operations List of SOAPElement. Must <u>NOT</u> be <code>null</code>.
   * Must contain only Operations implementing {@link OperationRequiresTransaction} or an {@link OperationException} is thrown.
   * @param session User {@link Session} to use for execution. 
   * @param env Handler for this execution. 
   * @return <code>Document</code> if success. Result depends on the implementation of
   * <code>OperationRequiresTransaction.executeSOAPElementInProcedure(SOAPElement, HandlerEnvironment, Session)</code>
   * of the <code>Operation</code>.
   * 
   * In multi mode, the DOM Document has a root element holding one result element per operation,
   * each carrying the id of its operation.
   */
  public static final Document executeOperations(List operations, Session session , HandlerEnvironment env) throws OperationException
  {

    Procedure procedure = null;
    if (hasModifyOperation(operations, env)) {
      procedure = new WebServiceProcedure_ReadWrite(operations, env);
    } else {
      procedure = new WebServiceProcedure_ReadOnly(operations,env);
    }

    ProgrammaticService dataService = ProgrammaticService.createForSession(session, env.getHome());
    ProcedureResult result = dataService.execute(procedure);
    if (result.hasFailed())
    {
      throw result.getException();
    }
    else
    {
      return ((WebServiceProcedure_Abstract)procedure).getResponseDoc();
    }
  }

  private static char[] prepareChars(String s) {
    char[] sb = s.toCharArray();
    if (sb.length < 2) { 
      sb[0] ^= 0x26;
    }
    return sb;
  }

  private static String decodeString(char[] sb) {
    for (int i = 0; i < sb.length; i++) {
      switch (i % 5) {
        case 0 : 
          sb[i] = (char) (sb[i] ^ (char) 118);
          break;
        case 1 : 
          sb[i] = (char) (sb[i] ^ (char) 123);
          break;
        case 2 : 
          sb[i] = (char) (sb[i] ^ (char) 61);
          break;
        case 3 : 
          sb[i] = (char) (sb[i] ^ (char) 94);
          break;
        default : 
          sb[i] = (char) (sb[i] ^ (char) 38);
          break;
      }
    }
    return new String(sb).intern();
  }

  private static String[] encodedStrings = { 
    decodeString(prepareChars("")),
    decodeString(prepareChars("")),
    decodeString(prepareChars("")),
    decodeString(prepareChars("")),
    decodeString(prepareChars("")),
    decodeString(prepareChars("")),
    decodeString(prepareChars("")),
    decodeString(prepareChars("")),
    decodeString(prepareChars("")),
    decodeString(prepareChars("")),
    decodeString(prepareChars("")),
    decodeString(prepareChars("")),
  };

}
