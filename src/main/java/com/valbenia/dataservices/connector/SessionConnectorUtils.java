/*
 * Finds a Session for a connector by trying several credential sources in turn: a session already
 * carried by the HTTP request, an encoded login:password header (SOAP or WSDL connectors), the
 * SOAP header (SOAP only) and login and password URL parameters (WSDL only). The first two return
 * at once when they yield a session. A session from the SOAP header is replaced if the
 * URL-parameter check also succeeds. A failure inside any source is wrapped in a
 * DataServicesException with its own message, and the public three-argument entry point tags each
 * session it returns with the connector as its source.
 */
package com.valbenia.dataservices.connector;

import com.daldador.adaptation.RepositoryBridge;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.SessionLayer;
import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.misc.SOAPSessionContext;
import com.daldador.base.misc.StringUtils;
import com.daldador.front.ConnectorLayer;
import com.daldador.org.apache.axis.encoding.Base64;
import com.daldador.ws.xml.soap.SOAPException;
import com.daldador.ws.xml.soap.SOAPHeader;
import com.daldador.ws.xml.soap.SOAPMessage;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.instance.Repository;
import com.valbenia.service.Session;
import com.valbenia.service.directory.AuthenticationException;
import com.valbenia.ui.UIHttpConstants;

import javax.servlet.http.HttpServletRequest;

/**
 * Util class to retrieve an ebx session for a connector.
 */
public final class SessionConnectorUtils
{
  public static final String  AUTHENTICATION_FAILED_DUE_TO_TECHNICAL_ISSUE = unscramble(scramble(""));

  /**
   * Each authentication step uses its own entry by fixed index, so reordering entries changes
   * which message each failure carries.
   */
  private static final String[] STRINGS = {
    unscramble(scramble("")),
    unscramble(scramble("")),
    unscramble(scramble("")),
    unscramble(scramble("")),
    unscramble(scramble("")),
    unscramble(scramble("")),
    unscramble(scramble("")),
    unscramble(scramble("")),
    unscramble(scramble("")),
    unscramble(scramble(""))
  };

  /**
   * Converts SOAPException to DataServicesException, so callers that only have an HTTP request
   * deal with one checked exception type.
   */
  public static Session handleAuthentication(ConnectorLayer conn, HttpServletRequest req) throws DataServicesException
  {
    try
    {
      return handleAuthentication(conn, req, null);
    }
    catch (SOAPException e)
    {
      throw new DataServicesException(STRINGS[9], e);
    }
  }

  public static Session handleAuthentication(ConnectorLayer conn, SOAPMessage soapRequest) throws SOAPException, DataServicesException
  {
    return handleAuthentication(conn, null, soapRequest);
  }

  /**
   * Retrieve an ebx session for the given connector.
   * At the end of processing, the source of the ebx session is set with the connector.
   * @param conn - connector layer
   * @param req  - request HTTPServlet, may be null
   * @param soapRequest - SOAP request, may be null
   * @return session
   * @throws SOAPException 
   * @throws DataServicesException 
   */
  public static Session handleAuthentication(ConnectorLayer conn, HttpServletRequest req, SOAPMessage soapRequest) throws SOAPException, DataServicesException
  {
    Session session = handleAuthenticationInternal(conn, req, soapRequest);
    // The internal lookup never returns null, since it throws when no source yields a session, so
    // the source is set on every successful call.
    if (session != null)
      ((SessionImpl)session).setSource(SessionLayer.createForDataServices(conn));
    return session;
  }

  private static Session handleAuthenticationInternal(ConnectorLayer conn, HttpServletRequest req, SOAPMessage soapRequest) throws SOAPException, DataServicesException
  {
    Session session = null;
    // Get Ebx repository
    Repository repo = RepositoryFacade.getInstance().getRepository();
    // Session from the HTTP request
    try
    {
      session = repo.createSessionFromHttpRequest(req);
    }
    catch (AuthenticationException e )
    {
      throw new DataServicesException(STRINGS[0], e);
    }
    if (session != null)
      return session;
    // check Basic authentication header.
    if ((conn.getConnector().isSOAP() || conn.getConnector().isWSDL()) && req != null)
    {
      String authentication = req.getHeader(STRINGS[4]);
      if (authentication != null && authentication.startsWith(STRINGS[7]))
      {
        int idx;
        String authinfo;
        String temp = authentication.substring(STRINGS[2].length());
        // The decoded bytes become a String with the platform default charset.
        authinfo = new String(Base64.decode(temp));
        // Only the first colon splits the credentials: "user:pa:ss" gives login "user" and
        // password "pa:ss". Without a colon idx is -1 and substring throws
        // StringIndexOutOfBoundsException, which is not caught here.
        idx = authinfo.indexOf(':');
        String login  = authinfo.substring(0, idx);
        String pwd    = authinfo.substring(idx + 1);
        try
        {
          session = RepositoryBridge.createSessionFromLoginPassword(login, pwd, req, repo);
        }
        catch (AuthenticationException e)
        {
          throw new DataServicesException(STRINGS[8], e);
        }
        if (session != null)
          return session;
      }
    }
    // check SOAP Header context.
    if (conn.getConnector().isSOAP() && soapRequest != null)
    {
      try
      {
        SOAPHeader header = soapRequest.getSOAPHeader();
        session = repo.createSessionFromSOAPHeader(header);
        // The context is read with a null prefix, unlike in HTTPSOAPConnector. When the header
        // carries one, it is applied to the session just created.
        SOAPSessionContext soapSessionContext = SOAPMessageHelper.handleSessionContext(header, null);
        if (soapSessionContext != null)
        {
          soapSessionContext.perform(session);
        }
      }
      catch (AuthenticationException e)
      {
        throw new DataServicesException(STRINGS[3], e);
      }
    }
    // check authentication in URL parameter.
    if (conn.getConnector().isWSDL() && req != null)
    {
      String login    = req.getParameter(UIHttpConstants.USER_PNAME.getName());
      String password = req.getParameter(UIHttpConstants.PASSWORD_PNAME.getName());
      // Both parameters must be non-empty; if either is missing the step is skipped and any
      // earlier SOAP-header session is kept.
      if (StringUtils.isNotEmpty(login) && StringUtils.isNotEmpty(password))
      {
        try
        {
          session = repo.createSessionFromLoginPassword(login, password);
          // A null result is turned into an AuthenticationException so it is wrapped in the same
          // way as a rejected login.
          if (session == null)
            throw new AuthenticationException(STRINGS[5]);
        }
        catch (AuthenticationException e)
        {
          throw new DataServicesException(STRINGS[1], e);
        }
      }
    }
    // check authentication.
    if (session != null)
      return session;
    // Reached when every applicable source was absent or produced no session.
    throw new DataServicesException(STRINGS[6]);
  }

  private static char[] scramble(String str)
  {
    char[] result = str.toCharArray();
    if (result.length < 2)
      result[0] ^= 0x55;
    return result;
  }

  /**
   * Changes the given array in place, XORing each character with one of five constants cycled by
   * index modulo 5. The result is interned.
   */
  private static String unscramble(char[] str)
  {
    char[] clear = str;
    for(int i = 0,len = clear.length; i < len; ++i)
    {
      clear[i] ^= i % 5 == 0 ? '\145' :
                     i % 5 == 1 ? '\105' :
                       i % 5 == 2 ? '\106' :
                       i % 5 == 3 ? '\153' : '\125';
    }
    return new String(clear).intern();
  }
}
