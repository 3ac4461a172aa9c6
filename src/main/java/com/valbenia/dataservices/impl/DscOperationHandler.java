/*
 * Runs one web service operation inside a SOAP response. handleSOAPMessage writes the envelope
 * header and the operation start element, builds a DscOperationContextImpl, lets the operation
 * write its body, and then closes the element and the envelope. The web service context supplies
 * the repository, namespace and module name, and the operation supplies its name and
 * documentation. Success is logged with the elapsed time and the user label. Any Throwable is
 * wrapped in a DataServicesException whose message describes the call through fmtContext. Log and
 * error text come from a static strings table built when the class loads.
 */
package com.valbenia.dataservices.impl;

import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.daldador.org.apache.axis.utils.StringUtils;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.dataservices.WebServiceOperation;
import com.valbenia.dataservices.serializer.XMLStreamResponseWriterImpl;
import com.valbenia.service.Session;

import java.io.OutputStream;
import java.net.URI;

/**
 * Handler for web service operations. The handler initializes the operation context
 * and delegates processing to the operation.
 */
public final class DscOperationHandler extends DsaOperationHandler implements DsaOperationRequiresTransaction
{

  // 
  // FIELDS
  // 

  private final DscContextImpl webServiceContext;
  /**
   * The constructor requires both collaborators to be non-null, and neither is ever reassigned.
   */
  private final WebServiceOperation webServiceOperation;

  // 
  // CONSTRUCTORS
  // 

  /**
   * Initialize <CODE>this</CODE> with the specified {@code webServiceContext} and {@code webServiceOperation}.
   *
   * @param webServiceContext the current web service context.
   * @param webServiceOperation the web service operation.
   * @throws IllegalArgumentException if any argument is {@code null}.
   */
  protected DscOperationHandler(DscContextImpl webServiceContext, WebServiceOperation webServiceOperation)
  {
    super();
    // Both checks run before any field is set, so a handler never exists with a missing context or
    // operation.
    if (webServiceContext == null)
      throw new IllegalArgumentException(strings[13]);
    if (webServiceOperation == null)
      throw new IllegalArgumentException(strings[12]);
    this.webServiceContext = webServiceContext;
    this.webServiceOperation = webServiceOperation;
  }

  // 
  // METHODS
  // 

  public void executeInProcedure(SOAPElement request, DsaContextForRequest dsaContext, Session session) throws Exception
  {
    // nothing to do
  }

  /**
   * The description is built as the service name, or the namespace name as a fallback, then the
   * operation label, then the module name only when the flag is true. forLog passes true and
   * forExceptionMessage passes false.
   */
  private String fmtContext(boolean justNoParenIfParen)
  {
    StringBuilder s = new StringBuilder();
    // When the context has no web service, only the label part and the optional module part are
    // appended.
    if (this.webServiceContext.getWebService() != null)
    {
      String wsn = this.webServiceContext.getWebService().getServiceName();
      // An empty service name falls back to the namespace name, so the description still says
      // where the operation belongs.
      if (StringUtils.isEmpty(wsn))
      {
        s.append("").append(this.getNamespaceName()).append(strings[1]);
      }
      else
      {
        s.append("").append(wsn).append(strings[4]);
      }
    }
    else
    {
      s.append("");
    }
    s.append(this.getLabelForLog());
    s.append(strings[0]);
    if (justNoParenIfParen)
      s.append(strings[2]).append(this.webServiceContext.getModuleName().getStringName()).append(strings[3]);
    return s.toString();
  }

  protected String forExceptionMessage()
  {
    return this.fmtContext(false);
  }

  /**
   * @return the operation context information written to the data services log, including the module name.
   */
  protected String forLog()
  {
    return this.fmtContext(true);
  }

  @Override
  public UserMessage getDocumentation(Object locale)
  {
    return this.webServiceOperation.getDocumentation();
  }

  @Override
  public URI getNamespaceNameURI()
  {
    return this.webServiceContext.getNamespaceURI();
  }

  @Override
  public String getNamespacePrefix()
  {
    return this.webServiceContext.getWebService().getNamespacePrefix();
  }

  @Override
  protected String getLabelForLog()
  {
    return this.webServiceOperation.getOperationName();
  }

  @Override
  public String getOperationName()
  {
    return this.webServiceOperation.getOperationName();
  }

  @Override
  public XMLStreamResponseWriterImpl getResponseSerializer(OutputStream output)
  {
    // Each call returns a new serializer bound to this handler, which writes to the given stream.
    return new XMLStreamResponseWriterImpl(output, this);
  }

  public WebServiceOperation getWebServiceOperation()
  {
    return webServiceOperation;
  }

  @Override
  public void handleSOAPMessage(XMLStreamResponseWriterImpl output, SOAPElement requestOrNull, Session dscSession, SOAPMessageHelper.Protocol protocol)
          throws Exception
  {
    // The start time is taken before the header is written, so the logged duration covers both
    // serialization and the operation itself.
    long start = System.currentTimeMillis();

    try
    {
      // Serialize message
      output.writeHeaderSOAPMessage();
      // Serialize BODY
      output.writeStartOperationResponse(this.webServiceOperation.getOperationName(), null);
      // The context is created after the start element has been written, so whatever the operation
      // writes appears inside the operation response element.
      DscOperationContextImpl ctx = new DscOperationContextImpl(this, requestOrNull, output, this.webServiceContext.getRepository(), dscSession, protocol);
      this.webServiceOperation.execute(ctx);
      output.writeEndOperationResponse(this.webServiceOperation.getOperationName(), null);
      output.writeFooterSOAPMessage();

      // Logging happens only after the footer has been written, so only fully completed responses
      // are recorded as successful.
      VM.log.dataServicesInfo(strings[8] + this.forLog() + strings[5] + (System.currentTimeMillis() - start) + strings[9]
              + dscSession.getUserReference().getLabel() + strings[11]);
    }
    catch (Throwable t)
    {
      // Catching Throwable means Errors are wrapped too. The original failure stays available as
      // the cause of the DataServicesException.
      throw new DataServicesException(strings[7] + this.forExceptionMessage() + strings[10] + dscSession.getUserReference().getLabel() + strings[6], t);
    }
  }

  /**
   * @return {@code false}.
   */
  public boolean isModifyOperation()
  {
    // Reporting false here marks this operation as one that does not change data.
    return false;
  }

  @Override
  public boolean needsContext()
  {
    // Returning true declares that this handler needs a context.
    return true;
  }

  @Override
  public UserMessage getLabel()
  {
    // always null
    return null;
  }

  private static char[] stringToChars(final java.lang.String s)
  {
    // An array of a single character gets an extra XOR with the unit separator character before
    // decodeString runs. Longer arrays pass through unchanged.
    final char[] chars = s.toCharArray();
    if (chars.length < 2)
      chars[0] = (char) ((int) chars[0] ^ (int) '\037');
    return chars;
  }

  /**
   * This uses the same five-key XOR cycle as in the context class, with different keys. The array
   * passed in is overwritten in place before the interned String is returned.
   */
  private static String decodeString(final char[] value)
  {
    final int length = value.length;
    final char[] decodeChars = value;
    for (int i = 0; i < length; ++i)
    {
      switch (i % 5)
      {
        case 0:
          decodeChars[i] = (char) (decodeChars[i] ^ 21);
          continue;
        case 1:
          decodeChars[i] = (char) (decodeChars[i] ^ 108);
          continue;
        case 2:
          decodeChars[i] = (char) (decodeChars[i] ^ 63);
          continue;
        case 3:
          decodeChars[i] = (char) (decodeChars[i] ^ 63);
          continue;
        default:
          decodeChars[i] = (char) (decodeChars[i] ^ 31);
      }
    }
    return new java.lang.String(decodeChars).intern();
  }

  /**
   * These log and exception message fragments are built once during class initialisation.
   * handleSOAPMessage, fmtContext and the constructor read them by index.
   */
  private static final String strings[] =
  {
      decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")),
      decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")),
      decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")),
      decodeString(stringToChars("")), decodeString(stringToChars(""))
  };
}
