/*
 * Servlet that takes SOAP requests over HTTP GET or POST, authenticates the caller and passes the
 * first body element to EBXSOAPConnector. init installs a SOAPClientImpl on SOAPProvider and
 * destroy resets it, so the client lasts as long as the servlet. handleRequest parses the message
 * and resolves a session. It copies tracking information from the SOAP session context onto the
 * performance entry and the session, and chooses D3 mode from the body element's namespace. A
 * failure becomes an HTTP 500 SOAP fault written by handleErrors; both streams are closed in a
 * finally block, and then the measure is logged.
 */
package com.valbenia.soap.connector;

import com.daldador.adaptation.RootSessionImpl;
import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.misc.SOAPSessionContext;
import com.daldador.base.misc.perf.PerformanceEntry;
import com.daldador.base.misc.perf.PerformanceLogHelper;
import com.daldador.boot.VM;
import com.daldador.org.apache.axis.encoding.Base64;
import com.daldador.ws.xml.soap.SOAPElement;
import com.daldador.ws.xml.soap.SOAPException;
import com.daldador.ws.xml.soap.SOAPHeader;
import com.daldador.ws.xml.soap.SOAPMessage;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.AuthenticationException;
import com.valbenia.soap.DataServicesException;
import com.valbenia.soap.SOAPProvider;
import com.valbenia.soap.handlers.d3.SOAPClientImpl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class HTTPSOAPConnector
  extends HttpServlet
{
  /**
   * Header name, credential prefix and failure message used by handleAuthentication, plus six
   * further strings used by index; all are built once in the static block.
   */
  private static final String AUTHORIZATION;
  private static final String BASIC_AUTH;
  public static final String AUTHENTICATION_FAILED_DUE_TO_TECHNICAL_ISSUE;
  private static String[] constantStrings = new String[6];
  
  static
  {
    AUTHORIZATION = decodeChars(toMaskedChars(""));
    
    AUTHENTICATION_FAILED_DUE_TO_TECHNICAL_ISSUE = decodeChars(toMaskedChars(""));
    
    BASIC_AUTH = decodeChars(toMaskedChars(""));
    
    constantStrings[0] = decodeChars(toMaskedChars(""));
    
    constantStrings[1] = decodeChars(toMaskedChars(""));
    
    constantStrings[2] = decodeChars(toMaskedChars(""));
    
    constantStrings[3] = decodeChars(toMaskedChars(""));
    
    constantStrings[4] = decodeChars(toMaskedChars(""));
    
    constantStrings[5] = decodeChars(toMaskedChars(""));
  }
  
  protected void doGet(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    handleRequest(request, response);
  }
  
  public void init(ServletConfig config)
    throws ServletException
  {
    // Runs once when the container starts the servlet; the client stays registered until destroy
    // resets it.
    SOAPProvider.setClient(new SOAPClientImpl());
  }
  
  public void destroy()
  {
    SOAPProvider.resetClient();
  }
  
  protected void doPost(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    handleRequest(request, response);
  }
  
  private void handleRequest(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    // Both start null so that handleErrors can tell how far the request got before it failed.
    SOAPMessage soapRequest = null;Session session = null;
    // Started before parsing so the timing covers the whole request, failures included.
    PerformanceEntry measure = PerformanceLogHelper.startDataService();
    ServletInputStream is = request.getInputStream();
    // Set before anything is written, because the content type cannot change once the response is
    // committed.
    response.setContentType(constantStrings[1]);
    try
    {
      soapRequest = readSOAPMessage(is);
      // handleAuthentication either returns a non-null session or throws, so session is usable in
      // the debug log below.
      session = handleAuthentication(request, soapRequest);
      if (VM.log.dataServicesIsDebug())
      {
        String sout = SOAPMessageHelper.soapToString(soapRequest);
        VM.log.dataServicesDebug(sout, request.getRemoteAddr(), session.getUserReference());
      }
      // The cast expects the repository's sessions to be RootSessionImpl; any other type raises
      // ClassCastException, which goes to the fault path.
      RootSessionImpl imp = (RootSessionImpl)session;
      String soapPrefix = SOAPMessageHelper.getPrefix(soapRequest.getSOAPPart().getEnvelope(), constantStrings[2]);
      // The context is looked up with the envelope's own prefix; its tracking text is stored both
      // for performance logging and on the session.
      SOAPSessionContext ctx = SOAPMessageHelper.handleSessionContext(soapRequest.getSOAPHeader(), soapPrefix);
      if (ctx != null)
      {
        String trackingInformation = ctx.getTrackingInformation();
        measure.setInfo1(trackingInformation);
        imp.setTrackingInfo(trackingInformation);
      }
      imp.setIpAdress(request);
      
      // Only the first child element of the body is used; an empty body makes next() throw
      // NoSuchElementException, which ends in a fault.
      SOAPElement bodyElt = (SOAPElement)soapRequest.getSOAPBody().getChildElements().next();
      boolean d3OperationMode = false;
      // D3 mode needs a prefixed body element whose namespace URI equals constantStrings[0];
      // unprefixed elements always go to the regular handlers.
      String prefix = bodyElt.getPrefix();
      if (prefix != null)
      {
        String uri = bodyElt.getNamespaceURI(prefix);
        d3OperationMode = uri.equals(constantStrings[0]);
      }
      EBXSOAPConnector.getInstance().onSOAPMessage(response.getOutputStream(), bodyElt, session, request.getRemoteAddr(), measure, d3OperationMode, SOAPMessageHelper.Protocol.HTTP);
    }
    catch (Exception e)
    {
      // The fault is written first; only then is the exception text recorded on the measure.
      handleErrors(request, response, session, soapRequest, e);
      measure.setErrorMessage(e.toString());
    }
    finally
    {
      is = request.getInputStream();
      // The streams are closed even after a fault, so the written reply or fault is completed.
      is.close();
      OutputStream outputStream = response.getOutputStream();
      outputStream.close();
    }
    measure.endMeasureAndLog();
  }
  
  /**
   * Protected so a subclass can change how the request body is parsed.
   */
  protected SOAPMessage readSOAPMessage(InputStream is)
    throws UnsupportedEncodingException, IOException, SOAPException
  {
    return SOAPMessageHelper.fromInputStreamToSoap(is);
  }
  
  /**
   * Tries three sources in order: a session built from the HTTP request, Basic credentials in the
   * Authorization header, then the SOAP header. The first non-null session is returned. An
   * AuthenticationException from any source is wrapped in a DataServicesException with the same
   * message, and a null result from the SOAP header also throws.
   */
  protected Session handleAuthentication(HttpServletRequest httpRequest, SOAPMessage soapRequest)
    throws SOAPException, DataServicesException
  {
    Session authenticationFail = null;
    try
    {
      authenticationFail = RepositoryFacade.getInstance().getRepository().createSessionFromHttpRequest(httpRequest);
    }
    catch (AuthenticationException e)
    {
      throw new DataServicesException(AUTHENTICATION_FAILED_DUE_TO_TECHNICAL_ISSUE, e);
    }
    if (authenticationFail != null) {
      return authenticationFail;
    }
    String authentication;
    if (httpRequest != null)
    {
      authentication = httpRequest.getHeader(AUTHORIZATION);
      if ((authentication != null) && (authentication.startsWith(BASIC_AUTH)))
      {
        int start = BASIC_AUTH.length();
        // The text after the prefix is Base64 decoded using the platform default charset, then
        // split at the first colon, so a password may itself contain colons.
        String encoded = authentication.substring(start);
        byte[] bytesDecoded = Base64.decode(encoded);
        String decoded = new String(bytesDecoded);
        int index = decoded.indexOf(':');
        String login = decoded.substring(0, index);
        String password = decoded.substring(index + 1);
        try
        {
          Session session = RepositoryFacade.getInstance().getRepository().createSessionFromLoginPassword(login, password);
          // A null session from the credentials falls through to SOAP header authentication.
          if (session != null) {
            return session;
          }
        }
        catch (AuthenticationException e)
        {
          throw new DataServicesException(AUTHENTICATION_FAILED_DUE_TO_TECHNICAL_ISSUE, e);
        }
      }
    }
    try
    {
      SOAPHeader hdr = soapRequest.getSOAPHeader();
      Session session = RepositoryFacade.getInstance().getRepository().createSessionFromSOAPHeader(hdr);
      // Any session context in the header is applied to the session just created before the result
      // is checked.
      SOAPSessionContext ctx = SOAPMessageHelper.handleSessionContext(hdr, null);
      if (ctx != null) {
        ctx.perform(session);
      }
      if (session == null) {
        throw new DataServicesException(AUTHENTICATION_FAILED_DUE_TO_TECHNICAL_ISSUE);
      }
      return session;
    }
    catch (AuthenticationException e)
    {
      throw new DataServicesException(AUTHENTICATION_FAILED_DUE_TO_TECHNICAL_ISSUE, e);
    }
  }
  
  /**
   * Answers with status 500 and a SOAP fault built from the exception. session is null when the
   * failure came before authentication, and the log then carries no user. Errors while building or
   * writing the fault are only logged, so this method does not rethrow the original exception.
   */
  protected void handleErrors(HttpServletRequest httpRequest, HttpServletResponse httpResponse, Session session, SOAPMessage soapRequest, Exception e)
    throws ServletException, IOException
  {
    UserReference user = null;
    if (session != null) {
      user = session.getUserReference();
    }
    try
    {
      httpResponse.setStatus(500);
      
      SOAPMessage soap_fault_msg = SOAPMessageHelper.addFaultToSoap(SOAPMessageHelper.Protocol.HTTP, httpRequest, session, e);
      soap_fault_msg.setProperty(constantStrings[5], constantStrings[4]);
      
      soap_fault_msg.writeTo(httpResponse.getOutputStream());
      if (VM.log.dataServicesIsDebug())
      {
        String sout = SOAPMessageHelper.soapToString(soap_fault_msg);
        VM.log.dataServicesDebug(sout, httpRequest.getRemoteAddr(), user);
      }
    }
    catch (Exception ex)
    {
      VM.log.dataServicesError(constantStrings[3], ex, httpRequest.getRemoteAddr(), user);
    }
  }
  
  /**
   * When s has fewer than two characters, its first character is XORed with 0x49 before
   * decodeChars applies its own key.
   */
  private static char[] toMaskedChars(String s)
  {
    char[] chs = s.toCharArray();
    if (chs.length < 2) {
      chs[0] = ((char)(chs[0] ^ 0x49));
    }
    return chs;
  }
  
  // XOR-decodes an obfuscated string constant with a five-value key cycle
  private static String decodeChars(char[] chs)
  {
    int cst = 81;
    for (int i = 0; i < chs.length; i++)
    {
      // The key cycles 81, 109, 94, 121, 73 by index modulo five; index 3 uses 121 and index 9
      // uses 73.
      switch (i % 5)
      {
      case 0: 
        cst = 81;
        break;
      case 1: 
        cst = 109;
        break;
      case 2: 
        cst = 94;
        break;
      case 3: 
        cst = 121;
        break;
      default: 
        cst = 73;
      }
      chs[i] = ((char)(chs[i] ^ cst));
    }
    return new String(chs).intern();
  }
}
