/*
 * Handles a read-only count request on a table. It resolves the table named in the SOAP element,
 * runs the optional predicate to get a request result, and returns a small DOM document holding
 * the result size. It also describes the count request and response types to the WSDL generator.
 * For access checks, it reports read-only permission and defers to the context's read check. It
 * supplies no streaming serializer, so the returned document is the response.
 */
package com.valbenia.soap.handlers.tables;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.RequestResult;
import com.daldador.base.schema.definition.TNode;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;
import com.valbenia.soap.handlers.HandlerEnvironment;
import com.valbenia.soap.handlers.OperationHandlerHelper;
import com.valbenia.soap.handlers.serializer.OperationResponseSerializer;
import com.valbenia.soap.util.wsdl.DataLineageContext;
import com.valbenia.soap.util.wsdl.WSDLTableGenerator;

import java.io.OutputStream;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public final class CountOperationHandler extends TableAtomicOperationHandler
{

  /**
   * Count element name shared by the DOM response, the request type name and the response schema,
   * so all three agree.
   */
  private static final String COUNT_ELEMENT = decodeString(toCharCodes(""));

  public boolean isModifyOperation()
  {
    return false;
  }

  /**
   * No serializer is supplied, because count builds the whole response as a Document.
   */
  public OperationResponseSerializer getResponseSerializer(OutputStream output)
  {
    return null;
  }

  public Document executeSOAPElementInProcedure(SOAPElement rootElement, HandlerEnvironment ioHandlerEnv,
      Session session) throws Exception
  {
    String tableName = OperationHandlerHelper.getTable(rootElement);
    // The resolved table is stored in the environment first, because count reads it back from
    // there rather than from tableName.
    ioHandlerEnv.setTable(getTable(ioHandlerEnv.getAdaptation(), tableName));
    String query = OperationHandlerHelper.getPredicate(rootElement);
    return count(session, ioHandlerEnv, tableName, query);

  }

  private Document count(Session session, HandlerEnvironment handlerEnv, String tableName, String query)
      throws OperationException, ParserConfigurationException
  {
    RequestResult result;
    DocumentBuilderFactory factory;
    DocumentBuilder builder;
    result = null;
    // A null or empty predicate both pass a null query, so a missing predicate and an empty one
    // are handled alike. Any other text is passed as given.
    if (query == null || query.length() == 0)
    {
      result = handlerEnv.getTable().createRequestResult((String) null);
    }
    else
    {
      result = handlerEnv.getTable().createRequestResult(query);
    }

    // A new factory and builder are created on every call, only to hold the small response tree.
    factory = DocumentBuilderFactory.newInstance();
    builder = factory.newDocumentBuilder();
    Document countResponse = builder.newDocument();

    // The root name is the table name between two message fragments, in the namespace from
    // messages[9]. For a table named Orders, the root is messages[8] + "Orders" + messages[7].
    Element root = countResponse.createElementNS(messages[9], messages[8] + tableName + messages[7]);
    Element count = countResponse.createElement(COUNT_ELEMENT);
    // The size becomes text through concatenation. For example, a result of 42 rows gives the
    // element text "42".
    count.appendChild(countResponse.createTextNode("" + result.getSize()));
    root.appendChild(count);
    countResponse.appendChild(root);
    // The log message, which includes the user's label, is built only when info logging is on.
    if (handlerEnv.isLogInfo())
    {
      handlerEnv.logInfo(messages[6] + tableName + messages[5]
          + session.getUserReference().getLabel() + messages[4]);
    }
    return countResponse;
  }

  /**
   * The type name combines encodeInstanceLocation, the count element name and the table. When the
   * instance location is not encoded in the name, the common instance selection part and the
   * redirection switch are written around the predicate element.
   */
  public void writeRequestType(WSDLTableGenerator generator, boolean encodeInstanceLocation, String tableName,
      TNode tableTNode) throws SAXException
  {
    generator.addAttribute(messages[0], getRequestComplexTypeName(encodeInstanceLocation, COUNT_ELEMENT,
        tableName));
    generator.writeStart(messages[1], ""); //$NON-NLS-1$
    generator.writeStart(messages[2], ""); //$NON-NLS-1$
    if (!encodeInstanceLocation)
    {
      writeCommonInstanceSelectionPart(generator);
    }
    writePredicateRequest(generator);
    if (!encodeInstanceLocation)
    {
      writeDisableRedirectionToLastBroadcast(generator);
    }
    // Ends are written in reverse order of the starts, so the nesting closes properly.
    generator.writeEnd(messages[2], ""); //$NON-NLS-1$
    generator.writeEnd(messages[1], ""); //$NON-NLS-1$
  }

  public void writeResponseType(WSDLTableGenerator generator, String tableName, TNode tableTNode)
      throws SAXException
  {
    // The response type name uses the same leading fragment, messages[8], as the DOM root,
    // followed by the table name and messages[10]. It holds one count element whose type comes
    // from messages[11].
    generator.addAttribute(messages[0], messages[8] + tableName + messages[10]);
    generator.writeStart(messages[1], ""); //$NON-NLS-1$
    generator.writeStart(messages[2], ""); //$NON-NLS-1$
    writeSimpleElement(generator, COUNT_ELEMENT, true, null, messages[11], null);
    generator.writeEnd(messages[2], ""); //$NON-NLS-1$
    generator.writeEnd(messages[1], ""); //$NON-NLS-1$
  }

  protected String getDescription()
  {
    return messages[3];
  }

  public boolean needsContext()
  {
    return false;
  }

  public String getDocumentation(Locale locale, Object businessView)
  {
    return DataServicesMessages.get_Dataservices_Handler_Count_MessagePattern(businessView)
        .formatMessage(locale);
  }

  public AccessPermission getExpectedPermission()
  {
    return AccessPermission.getReadOnly();
  }

  public boolean isAllowed(AdaptationTable table, DataLineageContext context)
  {
    // Access follows the context's read check on the table, matching the read-only permission
    // above.
    return context.isReadAllowed(table);
  }

  public boolean visitTypeTableContent()
  {
    return false;
  }

  public boolean visitTypeTableAccessRights()
  {
    return false;
  }

  /**
   * Although declared after the methods that use it, this static array is filled when the class
   * loads, before any of those methods run.
   */
  private static String[] messages = {
    decodeString(toCharCodes("")), decodeString(toCharCodes("")), //$NON-NLS-1$ //$NON-NLS-2$
    decodeString(toCharCodes("")), decodeString(toCharCodes("")), //$NON-NLS-1$ //$NON-NLS-2$
    decodeString(toCharCodes("")), decodeString(toCharCodes("")), //$NON-NLS-1$ //$NON-NLS-2$
    decodeString(toCharCodes("")), decodeString(toCharCodes("")), //$NON-NLS-1$ //$NON-NLS-2$
    decodeString(toCharCodes("")), decodeString(toCharCodes("")), //$NON-NLS-1$ //$NON-NLS-2$
    decodeString(toCharCodes("")), decodeString(toCharCodes("")), //$NON-NLS-1$ //$NON-NLS-2$
  };

  /**
   * Strings of two or more chars come back as their char array unchanged. A shorter one has its
   * first char XORed before decodeString runs.
   */
  private static char[] toCharCodes(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length >= 2)
    {
      return chars;
    }
    chars[0] ^= 0x4E;
    return chars;
  }

  private static String decodeString(char[] chars)
  {
    for (int i = 0, length = chars.length; i < length; i++)
    {
      // Same scheme as the serializers: a per-index XOR constant chosen by index modulo 5, then
      // interning.
      chars[i] ^= ((i % 5) == 3 ? 0x1F : (i % 5) == 2 ? 0x3B : (i % 5) == 1 ? 0xC : (i % 5) == 0 ? 0x11 : 0x4E);
    }
    return new String(chars).intern();
  }

}
