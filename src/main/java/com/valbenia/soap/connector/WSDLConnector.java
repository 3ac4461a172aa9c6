/*
 * Servlet that serves WSDL documents over GET or POST once the authenticated user is shown to have
 * access to the WSDL connector. When a data set parameter comes with a branch or release
 * parameter, it resolves that data space and data set through RepositoryFacade and streams a WSDL
 * for the data set. Otherwise it streams a WSDL for the whole repository, with service and schema
 * URLs taken from the request. Any exception is printed and turned into a redirect whose URL
 * carries the encoded message. getConnector reports this layer as Connector.WSDL.
 */
package com.valbenia.soap.connector;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.misc.URLUtils;
import com.daldador.boot.VM;
import com.valbenia.instance.HomeKey;
import com.daldador.adaptation.SessionImpl;
import com.daldador.front.Connector;
import com.daldador.front.ConnectorLayer;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.dataservices.connector.DsvWSDLDataGenerator;
import com.valbenia.dataservices.connector.RepositoryFacade;
import com.valbenia.dataservices.connector.SessionConnectorUtils;
import com.valbenia.dataservices.util.wsdl.DsvWSDLRepositoryGenerator;
import com.valbenia.dataservices.util.wsdl.WSDLGeneratorHelper;
import com.valbenia.dataservices.util.wsdl.WSDLUrlSpec;
import com.valbenia.permissions.SPRGlobalPermissionsInstance;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WSDLConnector
  extends HttpServlet implements ConnectorLayer
{
  public Connector getConnector()
  {
    return Connector.WSDL;
  }
  
  /**
   * Fourteen strings built at class load and used below by index as parameter names, a header name
   * and values, content types, message parts and the redirect prefix.
   */
  private static String[] wsdlStrings = { 
    decodeChars(toMaskedChars("")), decodeChars(toMaskedChars("")), decodeChars(toMaskedChars("")), decodeChars(toMaskedChars("")), decodeChars(toMaskedChars("")), decodeChars(toMaskedChars("")), decodeChars(toMaskedChars("")), decodeChars(toMaskedChars("")), decodeChars(toMaskedChars("")), decodeChars(toMaskedChars("")), 
    decodeChars(toMaskedChars("")), decodeChars(toMaskedChars("")), decodeChars(toMaskedChars("")), decodeChars(toMaskedChars("")) };
  
  protected void doGet(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    handleRequest(request, response);
  }
  
  protected void doPost(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    handleRequest(request, response);
  }
  
  private void handleError(HttpServletRequest request, HttpServletResponse response, Exception e)
    throws IOException
  {
    e.printStackTrace();
    response.setContentType(wsdlStrings[12]);
    // String.valueOf turns a null message into the text "null", so encode always receives a
    // string.
    response.sendRedirect(wsdlStrings[13] + URLUtils.encode(String.valueOf(e.getMessage())));
  }
  
  private void handleRequest(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    try
    {
      // The cast expects the session returned for this connector to be a SessionImpl.
      SessionImpl session = (SessionImpl) SessionConnectorUtils.handleAuthentication(this, request);
      SPRGlobalPermissionsInstance spr = session.getReferenceBranch().getGlobalPermissionsInstance();
      // A missing permissions instance and hidden access are both refused; the exception becomes
      // an error redirect in the catch below.
      if (spr == null || spr.getDataServicesWSDLConnectorAccessForUser(session).isHidden())
        throw new DataServicesException("The user has no access to the WSDL connector");
      handleOldCompatibilityMode(request, response);
    }
    catch (Exception e)
    {
      handleError(request, response, e);
    }
  }
  
  private void handleOldCompatibilityMode(HttpServletRequest request, HttpServletResponse response)
    throws Exception
  {
    // Built from the request and used by both branches to form the service and schema URLs.
    WSDLUrlSpec wsdlUrlSpec = new WSDLUrlSpec(request, null);
    String branch = request.getParameter(wsdlStrings[5]);
    String release = request.getParameter(wsdlStrings[10]);
    String ccd = request.getParameter(wsdlStrings[6]);
    // Empty parameters count as absent, exactly like missing ones.
    boolean hasBranch = (branch != null) && (branch.length() > 0);
    boolean hasRelease = (release != null) && (release.length() > 0);
    boolean hasCCD = (ccd != null) && (ccd.length() > 0);
    // A data set value is required along with a branch or release value; when both branch and
    // release are present, the branch value wins.
    if (((hasBranch) || (hasRelease)) && (hasCCD))
    {
      HomeKey homeKey;
      if (hasBranch) {
        homeKey = HomeKey.forBranchName(branch);
      } else if (hasRelease) {
        homeKey = HomeKey.forVersionName(release);
      } else {
        throw new IllegalArgumentException(wsdlStrings[2]);
      }
      AdaptationHome dataSpaceImpl = RepositoryFacade.getInstance().getRepository().lookupHome(homeKey);
      // Failed lookups become IllegalArgumentException messages, which handleRequest turns into
      // the error redirect.
      if (dataSpaceImpl == null) {
        throw new IllegalArgumentException(homeKey.toDisplayString(VM.getLocalization().getEnglish()) + wsdlStrings[1]);
      }
      Adaptation dataSetImpl = dataSpaceImpl.findAdaptationOrNull(AdaptationReference.forPersistentName(ccd));
      if (dataSetImpl == null) {
        throw new IllegalArgumentException(wsdlStrings[4] + ccd + wsdlStrings[1]);
      }
      // Checked before any header or output is set, so a failing data set can still be answered
      // with the redirect.
      WSDLGeneratorHelper.checkConsistency(dataSetImpl);
      response.setContentType(wsdlStrings[11]);
      response.setHeader(wsdlStrings[0], wsdlStrings[9] + ccd + wsdlStrings[3]);
      // Streams the data set WSDL directly into the response body.
      DsvWSDLDataGenerator.createFromDirectory(dataSpaceImpl, dataSetImpl, true, request, wsdlUrlSpec, response.getOutputStream()).doSerialization();
      return;
    }
    // Fallback when the parameters do not name a data set: a WSDL for the whole repository, with
    // service and schema URLs from the helper.
    WSDLGeneratorHelper helper = new WSDLGeneratorHelper(wsdlUrlSpec);
    DsvWSDLRepositoryGenerator wsdlGenerator = new DsvWSDLRepositoryGenerator(response.getOutputStream());
    wsdlGenerator.setUrlWebService(helper.getURL());
    wsdlGenerator.setXsdURL(helper.getSchemaLocation());
    response.setContentType(wsdlStrings[11]);
    response.setHeader(wsdlStrings[0], wsdlStrings[7]);
    wsdlGenerator.doSerialization();
  }
  
  private static char[] toMaskedChars(String s)
  {
    // When s has fewer than two characters, its first character is XORed with 0x34 before
    // decodeChars applies its own key.
    char[] chs = s.toCharArray();
    if (chs.length < 2) {
      chs[0] = ((char)(chs[0] ^ 0x34));
    }
    return chs;
  }
  
  // XOR-decodes an obfuscated string constant with a five-value key cycle
  private static String decodeChars(char[] chs)
  {
    int cst = 112;
    for (int i = 0; i < chs.length; i++)
    {
      // The key cycles 112, 68, 106, 69, 52 by index modulo five; index 4 uses 52 and index 5
      // starts over at 112.
      switch (i % 5)
      {
      case 0: 
        cst = 112;
        break;
      case 1: 
        cst = 68;
        break;
      case 2: 
        cst = 106;
        break;
      case 3: 
        cst = 69;
        break;
      default: 
        cst = 52;
      }
      chs[i] = ((char)(chs[i] ^ cst));
    }
    return new String(chs).intern();
  }
}
