/*
 * Models the paging state of a get-changes operation and carries it from the SOAP request, through
 * the handler, into the SOAP response and the WSDL schema. extractFromOperation reads the request
 * and picks one of three states: deactivated when no pagination element is present, creation when
 * a table call supplies a page size, or continuation built from an identifier, page number and
 * total pages. The handler then reads the getters and may call setIdentifier, and
 * writePaginationInResponse emits either the size or the next-page context.
 * writePaginationRequestType and writePaginationResponseType emit the matching schema through the
 * shared writeContextElementType. Identifiers are Dates carried on the wire as base-16 text of
 * their millisecond time, and -1 marks an undefined size, page number or total pages.
 */
package com.valbenia.dataservices.impl;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.SchemaConstants;
import com.daldador.base.text.UserMessage;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.dataservices.WSDLStreamWriter;
import com.valbenia.dataservices.XMLStreamWriter;
import com.valbenia.dataservices.serializer.XMLStreamResponseWriterImpl;
import com.valbenia.dataservices.util.wsdl.DsvWSDLSchemaDependantGenerator;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.service.OperationException;

import java.util.Date;

public final class DsvGetChangesPaginationContext
{
  /**
   * Gives a context whose isActivated is false, so writePaginationInResponse writes nothing for it
   * and every numeric field reads -1.
   */
  public static DsvGetChangesPaginationContext buildDeactivate()
  {
    return new DsvGetChangesPaginationContext();
  }

  /**
   * Starts a fresh pagination with the client's page size; the constructor enforces
   * PAGINATION_MIN_SIZE, so a size of 49 throws while 50 is accepted.
   */
  public static DsvGetChangesPaginationContext buildForCreation(int requestedPageSize)
    throws DataServicesException
  {
    return new DsvGetChangesPaginationContext(requestedPageSize);
  }

  /**
   * Builds the context for the page that follows. For a non-table call that has reached its final
   * page, for example pageNumber 5 with totalPageNumber 5, the identifier is dropped, so the
   * constructor marks the context as the last page unless breakLoop is set.
   */
  public static DsvGetChangesPaginationContext buildForNext(boolean oldIsTableOperation, Date identifier, int pageNumber, int totalPageNumber)
  {
    if ((!oldIsTableOperation) && (pageNumber == totalPageNumber))
      identifier = null;
    return new DsvGetChangesPaginationContext(oldIsTableOperation, identifier, pageNumber, totalPageNumber);
  }

  /**
   * Parses a continuation request from its global context element. A table call must carry an
   * identifier, and only non-table calls parse page number and total pages, so for table calls
   * both stay -1.
   */
  private static DsvGetChangesPaginationContext extractFromContext(boolean oldIsTableOperation, SOAPElement globalContextElement)
    throws DataServicesException
  {
    boolean breakLoop = DsaOperationHandler.breakLoop;
    String identifierAsString = DsvOperationHandlerHelper.extractDataFromHeader(globalContextElement, encodedStrings[26]);
    if ((oldIsTableOperation) && (StringUtils.isEmpty(identifierAsString)))
      throw new DataServicesException(encodedStrings[24]);
    String pageNumberAsString = DsvOperationHandlerHelper.extractDataFromHeader(globalContextElement, encodedStrings[22]);
    int pageNumber = PAGE_NUMBER_UNDEFINED;
    if (!oldIsTableOperation)
    {
      // Integer.valueOf throws NumberFormatException on a missing or non-numeric value, and this
      // method does not catch it, so it reaches the caller unwrapped.
      pageNumber = Integer.valueOf(pageNumberAsString);
      // When breakLoop is set, the parsed value still has to parse cleanly but is then replaced by
      // the undefined marker.
      if (breakLoop)
        pageNumber = PAGE_NUMBER_UNDEFINED;
    }
    String totalPagesAsString = DsvOperationHandlerHelper.extractDataFromHeader(globalContextElement, encodedStrings[23]);

    int totalPages = TOTAL_PAGES_UNDEFINED;
    if (!oldIsTableOperation)
    {
      totalPages = Integer.valueOf(totalPagesAsString);
      if (breakLoop)
        totalPages = TOTAL_PAGES_UNDEFINED;
    }

    Date identifier = null;
    if (StringUtils.isNotEmpty(identifierAsString))
    {
      try
      {
        // Long.decode failures arrive as NumberFormatException and are turned into a
        // DataServicesException, so a malformed identifier gives a service error instead of a
        // runtime exception.
        identifier = extractIdentifierFromString(identifierAsString);
      }
      catch (NumberFormatException e)
      {
        throw new DataServicesException(encodedStrings[25]);
      }
    }

    return new DsvGetChangesPaginationContext(oldIsTableOperation, identifier, pageNumber, totalPages);
  }

  /**
   * Entry point for reading pagination from a request's content element. A missing content element
   * or a missing context child gives a deactivated context. For table calls exactly one of page
   * size and global context must be present, and having both or neither throws. A page size leads
   * to creation; anything else goes on to extractFromContext, which for non-table calls happens
   * whether or not a size was sent.
   */
  public static DsvGetChangesPaginationContext extractFromOperation(boolean oldIsTableOperation, SOAPElement inputContentElement)
    throws DataServicesException
  {
    try
    {
      if (inputContentElement == null)
      {
        return buildDeactivate();
      }
    }
    catch (NumberFormatException e)
    {
      throw e;
    }

    SOAPElement contextElement = DsvOperationHandlerHelper.getChildElement(inputContentElement, encodedStrings[3]);
    if (contextElement == null)
    {
      return buildDeactivate();
    }

    String sizeAsString = DsvOperationHandlerHelper.extractDataFromHeader(contextElement, encodedStrings[2]);

    SOAPElement globalContextElement = DsvOperationHandlerHelper.getChildElement(contextElement, encodedStrings[4]);
    if (oldIsTableOperation)
      try
      {
        if ((StringUtils.isNotEmpty(sizeAsString)) && (globalContextElement != null))
          throw new DataServicesException(encodedStrings[1]);
        if ((StringUtils.isEmpty(sizeAsString)) && (globalContextElement == null))
          throw new DataServicesException(encodedStrings[1]);
      }
      catch (NumberFormatException e) {
        throw e;
      }
    if ((oldIsTableOperation) && (StringUtils.isNotEmpty(sizeAsString)))
    {
      try
      {
        // A non-numeric size such as "abc" becomes a DataServicesException that keeps the parse
        // error as its cause; a numeric size under 50 throws from the constructor instead.
        return buildForCreation(Integer.valueOf(sizeAsString));
      }
      catch (NumberFormatException e)
      {
        throw new DataServicesException(encodedStrings[0], e);
      }
    }

    return extractFromContext(oldIsTableOperation, globalContextElement);
  }

  public static boolean isPageNumberUndefined(int pageNumber)
  {
    return pageNumber == PAGE_NUMBER_UNDEFINED;
  }

  public static boolean isSizeUndefined(int size)
  {
    return size == PAGE_SIZE_UNDEFINED;
  }

  /**
   * Emits the schema type of the pagination context. It holds an identifier element that is
   * nillable only in the request form, and in the response form it adds nillable page number and
   * total pages elements. Each writeStart is closed by a writeEnd in reverse order, so the nesting
   * must stay balanced when elements are added.
   */
  private static void writeContextElementType(DsvWSDLSchemaDependantGenerator schemaGenerator, boolean isRequest)
    throws OperationException
  {
    WSDLStreamWriter wsdl = schemaGenerator.getWriter();

     wsdl.addAttribute(encodedStrings[5], encodedStrings[12]);

     wsdl.writeStart(encodedStrings[13], "");

    UserMessage documentation = DataServicesMessages.get_Dataservices_Handler_Table_Pagination_Context();

    wsdl.writeDocumentation(documentation);

     wsdl.writeStart(encodedStrings[10], "");

     wsdl.writeStart(encodedStrings[9], "");

    boolean identifierNillable = false;
    if (isRequest)
      identifierNillable = true;
     documentation = DataServicesMessages.get_Dataservices_Handler_Table_Pagination_Identifier();
    try
    {
      DsaOperationHandler.writeSimpleElement(wsdl, encodedStrings[15], identifierNillable, documentation, encodedStrings[6], null);
      if (!isRequest)
      {
         documentation = DataServicesMessages.get_Dataservices_Handler_Table_Pagination_PageNumber();
         DsaOperationHandler.writeSimpleElement(wsdl, encodedStrings[16], true, documentation, encodedStrings[18], null);
      }

      if (!isRequest)
      {
         documentation = DataServicesMessages.get_Dataservices_Handler_Table_Pagination_TotalPages();
        DsaOperationHandler.writeSimpleElement(wsdl, encodedStrings[11], true, documentation, encodedStrings[7], null);
      }
    }
    catch (OperationException e)
    {
      throw e;
    }

     wsdl.writeEnd(encodedStrings[14], "");

     wsdl.writeEnd(encodedStrings[17], "");

     wsdl.writeEnd(encodedStrings[8], "");
  }

  /**
   * Writes the pagination block into a response, and does nothing for a deactivated context. A
   * creation context writes its size and skips the context part unless breakLoop is set. Otherwise
   * the context omits the identifier on the last page, writes the page number only when it is
   * defined, and always writes total pages, which can therefore be -1.
   */
  public static void writePaginationInResponse(DsvGetChangesPaginationContext paginationContext, XMLStreamResponseWriterImpl outputWriter)
    throws OperationException
  {
    if (!paginationContext.isActivated())
      return;

    XMLStreamWriter writer = outputWriter.getWriter();

     writer.writeStart(encodedStrings[45], "");

    // The context part is skipped once the size has been written
    boolean writeContext = true;
    if (!isSizeUndefined(paginationContext.getSize()))
    {
       writer.writeText(encodedStrings[41], "", String.valueOf(paginationContext.getSize()));
      writeContext = DsaOperationHandler.breakLoop;
    }
    if (writeContext)
    {
      writer.writeStart(encodedStrings[46], "");
      if (!paginationContext.isLastPage())
         writer.writeText(encodedStrings[43], "", paginationContext.getIdentifierAsString());

      if (!isPageNumberUndefined(paginationContext.getPageNumber()))
      {
         writer.writeText(encodedStrings[40], "", String.valueOf(paginationContext.getPageNumber()));
      }

       writer.writeText(encodedStrings[42], "", String.valueOf(paginationContext.getTotalPages()));
    }
    writer.writeEnd(encodedStrings[39], "");

     writer.writeEnd(encodedStrings[44], "");
  }

  /**
   * Emits the request form of the schema: a nillable page size element followed by the context
   * type in its request variant, in which the identifier can be nil and there are no page
   * counters.
   */
  public static void writePaginationRequestType(DsvWSDLSchemaDependantGenerator schemaGenerator)
    throws OperationException
  {
     WSDLStreamWriter wsdl = schemaGenerator.getWriter();

     wsdl.addAttribute(encodedStrings[31], encodedStrings[34]);

     wsdl.addAttribute(SchemaConstants.XSD_ATTR_MIN_OCCURS.getName(), "");

     wsdl.writeStart(encodedStrings[37], "");

     wsdl.writeStart(encodedStrings[28], "");

     wsdl.writeStart(encodedStrings[32], "");

     UserMessage documentation = DataServicesMessages.get_Dataservices_Handler_Table_Pagination_PageSize();
    DsaOperationHandler.writeSimpleElement(wsdl, encodedStrings[30], true, documentation, encodedStrings[36], null);

    writeContextElementType(schemaGenerator, true);

     wsdl.writeEnd(encodedStrings[35], "");

     wsdl.writeEnd(encodedStrings[33], "");

     wsdl.writeEnd(encodedStrings[29], "");
  }

  /**
   * Emits the response form of the schema, which holds only the context type with its page number
   * and total pages elements.
   */
  public static void writePaginationResponseType(DsvWSDLSchemaDependantGenerator schemaGenerator)
    throws OperationException
  {
    WSDLStreamWriter wsdl = schemaGenerator.getWriter();

     wsdl.addAttribute(encodedStrings[58], encodedStrings[55]);

     wsdl.addAttribute(SchemaConstants.XSD_ATTR_MIN_OCCURS.getName(), "");

     wsdl.writeStart(encodedStrings[57], "");

     wsdl.writeStart(encodedStrings[59], "");

     wsdl.writeStart(encodedStrings[54], "");

    writeContextElementType(schemaGenerator, false);

     wsdl.writeEnd(encodedStrings[56], "");

     wsdl.writeEnd(encodedStrings[61], "");

     wsdl.writeEnd(encodedStrings[60], "");
  }

  /**
   * Deactivated state: the context counts as the last page and has no identifier, so callers that
   * check isLastPage see no further page.
   */
  private DsvGetChangesPaginationContext()
  {
    this.isActivated = false;
    this.isCreation = false;
    this.isLastPage = true;

    this.size = PAGE_SIZE_UNDEFINED;
    this.pageNumber = PAGE_NUMBER_UNDEFINED;
    this.totalPages = TOTAL_PAGES_UNDEFINED;
  }

  /**
   * Continuation state. A null identifier means the last page unless breakLoop is set; in every
   * other case identifierAsString is computed now, and a null identifier then goes through
   * getIdentifierAsLong as 0 and yields the base-16 text of 0.
   */
  private DsvGetChangesPaginationContext(boolean oldIsTableOperation, Date identifier, int pageNumber, int totalPages)
  {
    this.isActivated = true;
    this.isCreation = false;
    this.size = PAGE_SIZE_UNDEFINED;
    this.pageNumber = pageNumber;
    this.identifier = identifier;
    if ((this.identifier == null) && (!DsaOperationHandler.breakLoop))
    {
      this.isLastPage = true;
    }
    else
    {
      buildIdentifierAsString();
      this.isLastPage = false;
    }

    this.totalPages = totalPages;
  }

  /**
   * Creation state: the context is not the last page, and the page number and total pages stay
   * undefined until a later buildForNext supplies them.
   */
  private DsvGetChangesPaginationContext(int requestSize)
    throws DataServicesException
  {
    this.isActivated = true;

    if (requestSize < PAGINATION_MIN_SIZE)
      throw new DataServicesException(encodedStrings[38]);
    this.isCreation = true;
    this.isLastPage = false;
    this.size = requestSize;
    this.pageNumber = PAGE_NUMBER_UNDEFINED;
    this.totalPages = TOTAL_PAGES_UNDEFINED;
  }

  /**
   * The smallest page size a client may ask for; the check is made only in the creation
   * constructor.
   */
  private static final int PAGINATION_MIN_SIZE = 50;
  private static final int PAGE_SIZE_UNDEFINED = -1;
  private static final int PAGE_NUMBER_UNDEFINED = -1;
  private static final int TOTAL_PAGES_UNDEFINED = -1;
  private final boolean isActivated;
  private final boolean isCreation;
  private final boolean isLastPage;
  private final int size;
  private final int pageNumber;
  private final int totalPages;
  /**
   * Only these two fields can change after construction, and setIdentifier updates both together
   * so the text always matches the Date.
   */
  private Date identifier = null;
  private String identifierAsString = null;

  public Date getIdentifier()
  {
    return this.identifier;
  }

  /**
   * A null identifier counts as 0 milliseconds, so the text form is built even without a Date.
   */
  private long getIdentifierAsLong()
  {
    try {
      if (this.identifier == null)
        return 0L;
    }
    catch (NumberFormatException e) {
      throw e;
    }
    return this.identifier.getTime();
  }

  private void buildIdentifierAsString()
  {
    this.identifierAsString = buildIdentifierAsStringFromLong(getIdentifierAsLong());
  }

  /**
   * Public form used when a caller has a Date outside any context; it rejects null explicitly
   * rather than falling back to 0 as the private path does.
   */
  public static String buildIdentifierAsString(Date date)
  {
    if (date == null)
      throw new NullPointerException(encodedStrings[27]);
    return buildIdentifierAsStringFromLong(date.getTime());
  }

  /**
   * Both identifier paths go through here, so the text form of an identifier is defined in one
   * place.
   */
  private static String buildIdentifierAsStringFromLong(long value)
  {
    return StringUtils.toBase16String(value, 12);
  }

  public String getIdentifierAsString()
  {
    return this.identifierAsString;
  }

  public int getPageNumber() {
    return this.pageNumber; } 
  public int getSize() { return this.size; } 
  public int getTotalPages() { return this.totalPages; } 
  public boolean isActivated() { return this.isActivated; } 
  public boolean isCreation() { return this.isCreation; } 
  public boolean isLastPage() { return this.isLastPage; } 
  public boolean isPageNumerDefined() {
    try { return PAGE_NUMBER_UNDEFINED != this.pageNumber; }
    catch (NumberFormatException e)
    {
      throw e;
    }
  }

  public boolean isPageSizeDefined() {
    try { return PAGE_SIZE_UNDEFINED != this.size;
    }
    catch (NumberFormatException e) {
      throw e;
    }
  }

  public boolean isTotalPagesNumberDefined() {
    try
    {
      return TOTAL_PAGES_UNDEFINED != this.totalPages;
    }
    catch (NumberFormatException e) {
      throw e;
    }
  }

  /**
   * Recomputes the text form at once; passing null leaves the Date null but sets the text to the
   * base-16 form of 0.
   */
  public void setIdentifier(Date identifier) {
    this.identifier = identifier;
    buildIdentifierAsString();
  }

  /**
   * Reverses buildIdentifierAsString. The text is given the prefix from encodedStrings[21] unless
   * it already starts with encodedStrings[20], and Long.decode picks its radix from that leading
   * prefix. Malformed text throws NumberFormatException, which extractFromContext turns into a
   * service error.
   */
  public static Date extractIdentifierFromString(String identifierAsString)
  {
    if (identifierAsString == null)
      throw new IllegalArgumentException(encodedStrings[19]);
    String localIdentifierAsString = identifierAsString;
    if (!localIdentifierAsString.startsWith(encodedStrings[20])) {
      localIdentifierAsString = encodedStrings[21] + localIdentifierAsString;
    }

    long timeAsLong = Long.decode(localIdentifierAsString).longValue();

    Date date = new Date(timeAsLong);

    return date;
  }

  /**
   * Builds a one-line summary: the size for creation contexts, markers for the last or a following
   * page, then the identifier, page number and total pages when defined. When breakLoop is set
   * both branches run, so both markers can appear together.
   */
  @Override
  public String toString()
  {
    boolean breakLoop = DsaOperationHandler.breakLoop;
    try {
      if (!isActivated())
        return encodedStrings[47];
    }
    catch (NumberFormatException e) {
      throw e;
    }

    StringBuilder result = new StringBuilder();
    if (isCreation())
      result.append(encodedStrings[49]).append(getSize());
    if ((!isCreation()) || (breakLoop))
    {
      if (isLastPage())
        result.append(encodedStrings[51]);
      if ((!isLastPage()) || (breakLoop))
        result.append(encodedStrings[53]);
    }
    try
    {
      if (getIdentifier() != null)
        result.append(encodedStrings[52] + getIdentifierAsString() + "");
    }
    catch (NumberFormatException e) {
      throw e;
    }
    try
    {
      if (isPageNumerDefined())
        result.append(encodedStrings[50] + getPageNumber());
    }
    catch (NumberFormatException e) {
      throw e;
    }
    try
    {
      if (isTotalPagesNumberDefined())
        result.append(encodedStrings[48]).append(this.totalPages);
    }
    catch (NumberFormatException e) {
      throw e;
    }

    return result.toString();
  }

  /**
   * Applies a single XOR with 75 only to strings shorter than two characters; longer strings are
   * passed on unchanged.
   */
  private static char[] toXorChars(String s)
  {
    char[] cs = s.toCharArray();
    if (cs.length < 2)
      cs[0] ^= 75;
    return cs;
  }

  /**
   * XORs each character with a key that repeats every five positions and interns the result, so
   * equal decoded strings share one instance.
   */
  private static String decodeString(char[] decodedChars)
  {
    char[] cs = decodedChars;
    int length = cs.length;
    for (int i = 0; (length = length) > i; ) { cs[i] = (char)(cs[i] ^ switch (i % 5) {
      case 0:
        yield 83;
      case 1:
        yield 70;
      case 2:
        yield 90;
      case 3:
        yield 25;
      default:
        yield 75;
      }
      ) ;

      i++;
    }

    return new String(cs).intern();
  }

  /**
   * Decoded once when the class is initialized; every message and element name above is fetched by
   * index, so entries must keep their order.
   */
  private static final String[] encodedStrings = { decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")) };
}
