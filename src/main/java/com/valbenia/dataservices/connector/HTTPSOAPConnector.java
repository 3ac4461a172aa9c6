/*
 * Serves Data Services requests over SOAP. GET and POST both go through handleRequest, which
 * parses the body into a SOAP message, authenticates it through SessionConnectorUtils, and copies
 * session tracking and network details onto the session. It then has EBXSOAPConnector write its
 * answer to a temporary file and streams that file back to the client. Any failure goes to
 * handleErrors, which writes a SOAP fault with status 500. init installs the SOAP client in
 * DsaProvider and destroy takes it down again, so requests are served only between those two
 * calls.
 */
package com.valbenia.dataservices.connector;

import com.daldador.adaptation.RootSessionImpl;
import com.daldador.base.misc.FileUtils;
import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.misc.SOAPSessionContext;
import com.daldador.base.misc.WSDLConstants;
import com.daldador.base.misc.perf.PerformanceEntry;
import com.daldador.base.misc.perf.PerformanceLogHelper;
import com.daldador.boot.VM;
import com.daldador.front.Connector;
import com.daldador.front.ConnectorLayer;
import com.daldador.org.apache.commons.io.IOUtils;
import com.daldador.ws.xml.soap.SOAPBody;
import com.daldador.ws.xml.soap.SOAPElement;
import com.daldador.ws.xml.soap.SOAPException;
import com.daldador.ws.xml.soap.SOAPMessage;
import com.valbenia.dataservices.d3.SOAPClientImpl;
import com.valbenia.dataservices.impl.DsaProvider;
import com.valbenia.dataservices.impl.DsvGetChangesContextRunnable;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * SOAP servlet. It let access the Data Services via the SOAP protocol.
 */
public class HTTPSOAPConnector extends HttpServlet implements ConnectorLayer
{
  /* (non-Javadoc)
   * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
   */
  @Override
  protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
  {
    handleRequest(req, resp);
  }

  /* (non-Javadoc)
   * @see javax.servlet.GenericServlet#init(javax.servlet.ServletConfig)
   */
  @Override
  public void init(ServletConfig config) throws ServletException
  {
    // Installs the client that DsaProvider hands out for the servlet's lifetime; destroy undoes
    // this.
    DsaProvider.setClient(new SOAPClientImpl());
  }

  /* (non-Javadoc)
   * @see javax.servlet.GenericServlet#destroy()
   */
  @Override
  public void destroy()
  {
    // Shuts down the get-changes work before the client is reset, so that work is stopped before
    // its client is removed.
    DsvGetChangesContextRunnable.doShutdown();
    DsaProvider.resetClient();
  }

  /* (non-Javadoc)
   * @see com.daldador.front.ConnectorLayer#getConnector()
   */
  @Override
  public Connector getConnector()
  {
    // SessionConnectorUtils reads this value through isSOAP and isWSDL to decide which
    // authentication checks run for requests arriving here.
    return Connector.SOAP;
  }

  /* (non-Javadoc)
   * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
   */
  @Override
  protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
  {
    handleRequest(req, resp);
  }

  private void handleRequest(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
  {
    SOAPMessage soapRequest = null;
    Session session = null;
    // Measurement starts before the body is read, so the logged time covers parsing and
    // authentication as well as the operation.
    PerformanceEntry entry = PerformanceLogHelper.startDataService();	// monitoring : start
    // service call
    ServletInputStream in = req.getInputStream();
    // The content type is set before anything is written to the response, because it cannot be
    // changed once output is committed.
    resp.setContentType(STRINGS[3]);
    FileOutputStream soapResponseOut = null;
    FileInputStream soapResponseIn = null;
    File soapResponse = null;
    try
    {
      // Create a SOAP message from the input stream
      soapRequest = readSOAPMessage(in);
      // Check authentication and create session
      session = SessionConnectorUtils.handleAuthentication(this, req, soapRequest);
      // Use of log.dataServicesDebug()
      try
      {
        if (VM.log.dataServicesIsDebug())
        {
          VM.log.dataServicesDebug(SOAPMessageHelper.soapToString(soapRequest), req.getRemoteAddr(), session.getUserReference());
        }
      } catch (Exception e)
      {
        throw e;
      }
      RootSessionImpl sessionImpl = (RootSessionImpl) session;
      // Finds the namespace prefix the envelope binds to the data services URN, so the
      // session-context header can be found under that prefix.
      String prefix = SOAPMessageHelper.getPrefix(soapRequest.getSOAPPart().getEnvelope(), WSDLConstants.URN_EBX_DATASERVICES.format());
      SOAPSessionContext sessionCtx = SOAPMessageHelper.handleSessionContext(soapRequest.getSOAPHeader(), prefix);
      // The tracking string is stored both on the performance entry, for monitoring, and on the
      // session, for the operation that runs next.
      if (sessionCtx!=null)
      {
        String trackingInformation = sessionCtx.getTrackingInformation();
        entry.setInfo1(trackingInformation);
        sessionImpl.setTrackingInfo(trackingInformation);
      }
      sessionImpl.setNetworkInfo(req);
      SOAPBody soapBody = soapRequest.getSOAPBody();
      SOAPElement firstChild = SOAPMessageHelper.getFirstChildSOAPElementOrNull(soapBody);
      // Call the associated operation (run the right public service)
      soapResponse = File.createTempFile(STRINGS[5], STRINGS[4], FileUtils.getTemporaryRoot(false));
      soapResponseOut = new FileOutputStream(soapResponse);
      EBXSOAPConnector.getInstance().onSOAPMessage(soapResponseOut, firstChild, session,req.getRemoteAddr(),entry,SOAPMessageHelper.Protocol.parse(req.getScheme()));

      soapResponseIn = new FileInputStream(soapResponse);
      // Copying starts only after the operation has returned, so the client receives either the
      // complete answer or a fault.
      IOUtils.copy(soapResponseIn,resp.getOutputStream());

    } catch (Exception e)
    {
      // handleErrors catches its own write failures and logs them, so the error message below is
      // recorded even when the fault could not be sent.
      handleErrors(req, resp, session, soapRequest, e);
      entry.setErrorMessage(e.toString());	// monitoring : error
    } 
    finally 
    {
      try
      {
        // Close streams
    	  if (soapResponseIn!=null)
    	    soapResponseIn.close();
    	  if (soapResponseOut!=null)
          soapResponseOut.close();
        req.getInputStream().close();
        resp.getOutputStream().close();
        // The temporary file is deleted only after both file streams are closed. It is removed
        // whether the operation succeeded or failed.
        if (soapResponse!=null)
          soapResponse.delete();
      }
      catch(Exception e)
      {
        throw e;
      }
    }
    // Runs on success and after a handled failure, because the catch block does not rethrow. It is
    // skipped only if closing the streams throws.
    entry.endMeasureAndLog();	// monitoring : end
  }

  /**
   * @param in
   * @return La requête SOAP transporté par l'objet InputStream ie javax.servlet.ServletInputStream (HttpServletRequest.getInputStream()).
   * @throws UnsupportedEncodingException
   * @throws IOException
   * @throws SOAPException
   */
  protected SOAPMessage readSOAPMessage(InputStream in) throws UnsupportedEncodingException, IOException, SOAPException
  {
    return SOAPMessageHelper.fromInputStreamToSoap(in);
  }

  /**
   * Writes a SOAP fault built from the given exception to the response, with status 500.
   *
   * @param session session of the request, may be null
   * @param soapRequest the SOAP request, may be null
   * @param e the exception to report
   * @throws ServletException
   * @throws IOException
   */
  protected void handleErrors(HttpServletRequest req, HttpServletResponse resp, Session session, SOAPMessage soapRequest, Exception e) throws ServletException, IOException
  {
    // The user is looked up before the fault is built, so the error log below can name the user
    // even when building or writing the fault fails.
    UserReference user = null;
    try
    {
      user = session == null ? null : session.getUserReference();
    }
    catch(Exception _e)
    {
      throw _e;
    }
    try
    {
      // The status must be set before the fault is written, because writing may commit the
      // response.
      resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
      SOAPMessage soapError = SOAPMessageHelper.addFaultToSoap(SOAPMessageHelper.Protocol.parse(req.getScheme()), req, session, e);
      try
      {
        soapError.setProperty(STRINGS[0], STRINGS[1]);
        soapError.writeTo(resp.getOutputStream());
        // Use of log.dataServicesDebug()
        if (VM.log.dataServicesIsDebug())
        {
          VM.log.dataServicesDebug(SOAPMessageHelper.soapToString(soapError),req.getRemoteAddr(), user);
        }
      }
      catch (Exception _e)
      {
        throw _e;
      }
    }
    catch (Exception _e)
    {
      // Use of log.dataServicesError()
      VM.log.dataServicesError(STRINGS[2], _e,req.getRemoteAddr(), user);
    }
  }

	static final String AUTHORIZATION        = unscramble(scramble(""));
	static final String BASIC_AUTH           = unscramble(scramble(""));

	/**
	 * Accessed only by fixed index in this class, so the order of entries must stay in step with
	 * those indexes.
	 */
	private static final String[] STRINGS = {
	    unscramble(scramble("")),
	    unscramble(scramble("")),
	    unscramble(scramble("")),
	    unscramble(scramble("")),
	    unscramble(scramble("")),
	    unscramble(scramble(""))
	};

  private static char[] scramble(String str)
  {
    char[] result = str.toCharArray();
    if (result.length < 2)
      result[0] ^= 0x3E;
    return result;
  }

  /**
   * Changes the given array in place, XORing each character with one of five constants chosen by
   * its index modulo 5. The result is interned, so equal constants share one instance.
   */
  private static String unscramble(char[] str)
  {
    char[] clear = str;
    for(int i = 0,len = clear.length; i < len; ++i)
    {
      clear[i] ^= i % 5 == 0 ? '\157' :
                  i % 5 == 1 ? '\127' :
                    i % 5 == 2 ? '\72' :
                    i % 5 == 3 ? '\54' : '\76';
    }
    return new String(clear).intern();
  }
}
