/*
 * Gives a web service operation access to its request, repository, session and response writer,
 * and turns names found in the SOAP request header into homes and adaptations. The branch, version
 * and instance lookups each go through getSOAPRequestOrNull and take a name from
 * DsvOperationHandlerHelper. When the name is absent they return null, and when a supplied name
 * matches nothing they throw IllegalArgumentException. The typed value getters all pass through
 * valueOfSubElementAsObjectOrNull, which parses header text with XsFormats and turns a parse
 * failure into an OperationException. Error text is put together from the static strings table,
 * which is filled once when the class loads.
 */
package com.valbenia.dataservices.impl;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationName;
import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.XsFormats;
import com.daldador.base.text.ConversionException;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.dataservices.WebServiceOperationContext;
import com.valbenia.dataservices.XMLStreamWriter;
import com.valbenia.dataservices.serializer.XMLStreamResponseWriterImpl;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.VersionKey;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Session;

import java.math.BigDecimal;
import java.util.Date;

import org.w3c.dom.Element;

/**
 * DscOperationHandler.handleSOAPMessage builds a new instance for each message it handles and
 * passes it to the operation. Every field is final and set in the constructor, so the context
 * never changes while the operation runs.
 */
final class DscOperationContextImpl implements WebServiceOperationContext
{

  // 
  // FIELDS
  // 

  private final DscOperationHandler dscOperationHandler;
  private final SOAPElement request;
  private final XMLStreamWriter writer;
  private final Repository repository;
  private final Session session;
  private final SOAPMessageHelper.Protocol protocol;

  // 
  // CONSTRUCTORS
  // 

  public DscOperationContextImpl(DscOperationHandler dscOperationHandler, SOAPElement request, XMLStreamResponseWriterImpl output, Repository repository,
          Session session, SOAPMessageHelper.Protocol protocol)
  {
    super();
    this.dscOperationHandler = dscOperationHandler;
    this.request = request;
    // Only the serializer's underlying writer is kept. Anything written through getResponseWriter
    // therefore lands between the operation start and end elements that the handler writes around
    // the call to execute.
    this.writer = output.getWriter();
    this.repository = repository;
    this.session = session;
    this.protocol = protocol;
  }

  // 
  // METHODS FROM WebServiceOperationContext
  // 

  @Override
  public ProcedureResult execute(AdaptationHome parameterForExecutionInHome, Procedure procedure) throws IllegalArgumentException
  {
    // The arguments are checked before the session, so a call with a null home reports that first
    // even when the session is also missing. The constructor accepts a null session, which is why
    // the session is checked here.
    if (parameterForExecutionInHome == null)
      throw new IllegalArgumentException(strings[11]);
    if (procedure == null)
      throw new IllegalArgumentException(strings[13]);
    if (session == null)
      throw new IllegalArgumentException(strings[12]);

    // The procedure runs in a programmatic service bound to this request's session and to the
    // given home, and its result is returned as produced.
    ProgrammaticService ps = ProgrammaticService.createForSession(session, parameterForExecutionInHome);
    ProcedureResult procedureResult = ps.execute(procedure);
    return procedureResult;
  }

  @Override
  public AdaptationHome getCommonParameterForBranchOrNull() throws IllegalArgumentException
  {
    // get the SOAP request
    SOAPElement soapRequest = getSOAPRequestOrNull();
    if (soapRequest == null)
      return null;
    // A missing branch name means the parameter was not supplied, so null is returned instead of
    // an error.
    final String branchName = DsvOperationHandlerHelper.getBranchName(soapRequest);
    if (branchName == null)
      return null;

    BranchKey branchKey = HomeKey.forBranchName(branchName);
    AdaptationHome xpHome = this.getRepository().lookupHome(branchKey);
    // A branch name that was supplied but matches no home is treated as a caller error, and the
    // message includes that name.
    if (xpHome == null)
      throw new IllegalArgumentException(strings[5] + branchName + strings[6]);
    else
      return xpHome;
  }

  @Override
  public AdaptationHome getCommonParameterForHomeOrNull()
  {
    // get the SOAP request
    SOAPElement soapRequest = getSOAPRequestOrNull();
    if (soapRequest == null)
      return null;
    final String versionName = DsvOperationHandlerHelper.getVersionName(soapRequest);
    final String branchName = DsvOperationHandlerHelper.getBranchName(soapRequest);
    // If no simple parameter found, return
    if (StringUtils.isEmpty(branchName) && StringUtils.isEmpty(versionName))
      return null;
    // If multiple parameters found, throw an exception
    if (StringUtils.isNotEmpty(branchName) && StringUtils.isNotEmpty(versionName))
      throw new IllegalArgumentException(strings[10]);
    // If a single parameter found, use the corresponding value
    if (StringUtils.isNotEmpty(branchName))
      return this.getCommonParameterForBranchOrNull();
    else
      return this.getCommonParameterForVersionOrNull();
  }

  @Override
  public Adaptation getCommonParameterForInstanceOrNull(AdaptationHome anAdaptationHome)
  {
    // Without a home there is nowhere to look up the instance, so null is returned before the
    // request is even read.
    if (anAdaptationHome == null)
      return null;
    // get the SOAP request
    SOAPElement soapRequest = getSOAPRequestOrNull();
    if (soapRequest == null)
      return null;
    final String instanceName = DsvOperationHandlerHelper.getAdaptationName(soapRequest);
    if (instanceName == null)
      return null;

    AdaptationName adaptationName = AdaptationName.forName(instanceName);
    Adaptation adaptation = anAdaptationHome.findAdaptationOrNull(adaptationName);
    // The message names both the requested instance and the key of the home that was searched, so
    // the caller can tell which lookup failed.
    if (adaptation == null)
      throw new IllegalArgumentException(strings[9] + instanceName + strings[8] + anAdaptationHome.getKey().getName() + strings[7]);
    else
      return adaptation;
  }

  @Override
  public AdaptationHome getCommonParameterForVersionOrNull()
  {
    // get the SOAP request
    SOAPElement soapRequest = getSOAPRequestOrNull();
    if (soapRequest == null)
      return null;
    final String versionName = DsvOperationHandlerHelper.getVersionName(soapRequest);
    if (versionName == null)
      return null;

    // This mirrors the branch lookup, but builds a version key, so the same repository lookup
    // finds a version home instead.
    VersionKey xpVersionKey = HomeKey.forVersionName(versionName);
    AdaptationHome xpVersion = this.getRepository().lookupHome(xpVersionKey);
    if (xpVersion == null)
      throw new IllegalArgumentException(strings[3] + versionName + strings[4]);
    else
      return xpVersion;
  }

  @Override
  public Element getDOMRequest()
  {
    // The request is returned exactly as stored. When it is null or a plain DOM element, every
    // header-based getter in this class returns null.
    return this.request;
  }

  public DscOperationHandler getDscOperationHandler()
  {
    // This lets an operation reach the handler that created this context, for example to read its
    // operation name or namespace.
    return dscOperationHandler;
  }

  public SOAPMessageHelper.Protocol getProtocol()
  {
    return protocol;
  }

  @Override
  public Repository getRepository()
  {
    return this.repository;
  }

  @Override
  public XMLStreamWriter getResponseWriter()
  {
    return this.writer;
  }

  @Override
  public Session getSession()
  {
    return this.session;
  }

  @Override
  public String getSimpleElementOrNull(String simpleElementName)
  {
    // This reads from the header of the context's own request, whereas the getValueAs methods read
    // from whatever element they are given. The text is returned without any type parsing.
    SOAPElement soapRequest = getSOAPRequestOrNull();
    if (soapRequest == null)
      return null;
    // Extract data
    String stringForSimpleDataElement = DsvOperationHandlerHelper.extractDataFromHeader(soapRequest, simpleElementName);
    return stringForSimpleDataElement;
  }

  // 
  // UTILITY METHODS
  // 

  private SOAPElement getSOAPRequestOrNull()
  {
    // Returning null instead of failing when the request is absent or not a SOAP element is what
    // lets every parameter getter treat both cases as a parameter that was not supplied.
    Element request1 = this.getDOMRequest();

    if (request1 == null)
      return null;
    if (!(request1 instanceof SOAPElement))
      return null;

    SOAPElement soapRequest = (SOAPElement) request1;
    return soapRequest;
  }

  @Override
  public Boolean getValueAsBooleanOrNull(Element theSOAPElementOrNull, String simpleElementName) throws OperationException
  {
    return (Boolean) valueOfSubElementAsObjectOrNull(theSOAPElementOrNull, simpleElementName, SchemaTypeName.XS_BOOLEAN);
  }

  @Override
  public Date getValueAsDateOrNull(Element theSOAPElementOrNull, String simpleElementName) throws OperationException
  {
    // Date and date-time values both come back as a Date. The two getters differ only in the
    // schema type used to parse the text.
    return (Date) valueOfSubElementAsObjectOrNull(theSOAPElementOrNull, simpleElementName, SchemaTypeName.XS_DATE);
  }

  @Override
  public Date getValueAsDateTimeOrNull(Element theSOAPElementOrNull, String simpleElementName) throws OperationException
  {
    return (Date) valueOfSubElementAsObjectOrNull(theSOAPElementOrNull, simpleElementName, SchemaTypeName.XS_DATETIME);
  }

  @Override
  public BigDecimal getValueAsDecimalOrNull(Element theSOAPElementOrNull, String simpleElementName) throws OperationException
  {
    return (BigDecimal) valueOfSubElementAsObjectOrNull(theSOAPElementOrNull, simpleElementName, SchemaTypeName.XS_DECIMAL);
  }

  private Object valueOfSubElementAsObjectOrNull(Element theSOAPElementOrNull, String simpleElementName, SchemaTypeName simpleType)
          throws OperationException
  {

    // If not SOAP element, return null
    if (theSOAPElementOrNull == null)
      return null;
    // The header lookup used below only works on a SOAP element, so any other element type yields
    // null instead of an error.
    if (!(theSOAPElementOrNull instanceof SOAPElement))
      return null;
    SOAPElement soapRequest = (SOAPElement) theSOAPElementOrNull;
    //
    // HEADER
    //

    // Extract data
    String stringValueOfElement = DsvOperationHandlerHelper.extractDataFromHeader(soapRequest, simpleElementName);
    // An absent element returns null before any parsing is tried. This keeps a missing value
    // separate from an unparseable one, and only the unparseable one throws.
    if (stringValueOfElement == null)
      return stringValueOfElement;

    Object o;
    try
    {
      // The text is parsed according to the given schema type, and each public getter casts the
      // returned object to the type it declares.
      o = XsFormats.SINGLETON.parse(stringValueOfElement, simpleType);
    }
    catch (ConversionException e)
    {
      // The message joins the raw text, the element name and the expected type name without its
      // prefix. The conversion error is attached as the cause.
      throw OperationException.createError(strings[1] + stringValueOfElement + strings[2] + simpleElementName + strings[0] + simpleType.getNameWithoutPrefix() + "",
              e);
    }
    return o;
  }

  @Override
  public Integer getValueAsIntegerOrNull(Element theSOAPElementOrNull, String simpleElementName) throws OperationException
  {
    return (Integer) valueOfSubElementAsObjectOrNull(theSOAPElementOrNull, simpleElementName, SchemaTypeName.XS_INTEGER);
  }

  @Override
  public int getValueAsInt(Element theSOAPElementOrNull, String simpleElementName) throws OperationException
  {
    Integer valueAsIntegerOrNull = this.getValueAsIntegerOrNull(theSOAPElementOrNull, simpleElementName);
    // A missing value or a non-SOAP element becomes 0, so callers cannot tell it apart from an
    // explicit zero. Use getValueAsIntegerOrNull when that difference matters.
    if (valueAsIntegerOrNull == null)
      return 0;
    else
      return valueAsIntegerOrNull.intValue();
  }

  @Override
  public String getValueAsStringOrNull(Element theSOAPElementOrNull, String simpleElementName) throws OperationException
  {
    return (String) valueOfSubElementAsObjectOrNull(theSOAPElementOrNull, simpleElementName, SchemaTypeName.XS_STRING);
  }

  @Override
  public Date getValueAsTimeOrNull(Element theSOAPElementOrNull, String simpleElementName) throws OperationException
  {
    // A time value is returned as a Date holding the parsed time.
    Date dateWithTime = (Date) valueOfSubElementAsObjectOrNull(theSOAPElementOrNull, simpleElementName, SchemaTypeName.XS_TIME);
    return dateWithTime;
  }

  private static char[] toScrambledChars(final java.lang.String s)
  {
    final char[] chars = s.toCharArray();
    // An array of a single character gets an extra XOR with the double-quote character before
    // unscrambleString runs. Longer arrays pass through unchanged.
    if (chars.length < 2)
      chars[0] = (char) ((int) chars[0] ^ (int) '"');
    return chars;
  }

  /**
   * Each character is XORed in place with one of five keys chosen by its index modulo 5; for
   * example, index 7 uses the third key because 7 % 5 = 2. The array passed in is overwritten,
   * then turned into a String and interned.
   */
  private static String unscrambleString(final char[] value)
  {
    final int length = value.length;
    final char[] unscrambledChars = value;
    for (int i = 0; i < length; ++i)
    {
      switch (i % 5)
      {
        case 0:
          unscrambledChars[i] = (char) (unscrambledChars[i] ^ 90);
          continue;
        case 1:
          unscrambledChars[i] = (char) (unscrambledChars[i] ^ 76);
          continue;
        case 2:
          unscrambledChars[i] = (char) (unscrambledChars[i] ^ 92);
          continue;
        case 3:
          unscrambledChars[i] = (char) (unscrambledChars[i] ^ 87);
          continue;
        default:
          unscrambledChars[i] = (char) (unscrambledChars[i] ^ 34);
      }
    }
    return new java.lang.String(unscrambledChars).intern();
  }

  /**
   * These message fragments are built once during class initialisation and read by index. Each
   * exception message in this class joins several entries around runtime values.
   */
  private static final String strings[] =
  {
      unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")),
      unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")),
      unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")),
      unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars(""))
  };
}
