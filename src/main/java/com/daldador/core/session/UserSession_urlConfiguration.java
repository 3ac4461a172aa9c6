/*
 * Resolves host, port and path for servlet URLs and external-resource URLs over HTTP and HTTPS,
 * then caches the resulting URL strings for lookup by security mode. initializeURL has to run
 * first: initServerPaths layers values from the incoming request, then from VM.resourceLocator,
 * then from this object's own configured paths, fills the remaining gaps across each HTTP/HTTPS
 * pair and with default ports, and stores the four results. computeUrlStrings then derives the
 * string fields that the get...UrlString methods return. Whether HTTPS exists is read from
 * VM.resourceLocator on every call, so the HTTPS getters return null when the platform does not
 * provide it.
 */
package com.daldador.core.session;

import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TypeFacade;
import com.daldador.base.schema.instance.StaticallyTypedObject;
import com.daldador.base.schema.path.AspectKey;
import com.daldador.boot.ResourcesLocator;
import com.daldador.boot.VM;
import com.valbenia.i18n.CoreSchemasMessages;

import javax.servlet.http.HttpServletRequest;

public final class UserSession_urlConfiguration
    extends StaticallyTypedObject
{
	

  /**
   * The order matters: computeUrlStrings reads the four paths that initServerPaths stores through
   * the setters.
   */
  public void initializeURL(HttpServletRequest request)
  {
	// initialize server paths from the request, the resource locator and this configuration
    initServerPaths(request);
    // compute URL strings from server paths
    computeUrlStrings();
  }

  /**
   * Each later layer overrides the earlier ones, but only with non-null values, so a null host,
   * port or path in a later layer keeps the earlier value; for example, request port 8080, locator
   * port null and configured port 9090 end as 9090.
   */
  private void initServerPaths(HttpServletRequest request)
  {	  

  ServerPathHttp serverPathHttpTmp = new ServerPathHttp();
  ServerPathHttps serverPathHttpsTmp = new ServerPathHttps();
  // The labeled block lets the HTTPS branch break out, so the request fills only the path that
  // matches its scheme, compared case-insensitively with valueAccessSpecs[0]; a null request
  // leaves both paths empty for the later layers.
  sessionInfo :
  {
  if (request != null)
  {
    if (valueAccessSpecs[0].equalsIgnoreCase(request.getScheme()))
    {
      // If https then initialize Https with session informations
      serverPathHttpsTmp.setHost(request.getServerName());
      // The port is boxed because ports are carried as Integer, and null means not set throughout
      // this method.
      serverPathHttpsTmp.setPort(new Integer(request.getServerPort()));
      serverPathHttpsTmp.setPath(request.getContextPath());
      break sessionInfo;
    }
    serverPathHttpTmp.setHost(request.getServerName());
    serverPathHttpTmp.setPort(new Integer(request.getServerPort()));
    serverPathHttpTmp.setPath(request.getContextPath());
  }
  }
  // then copy Servlet servers path
  wwwServlet:
  {
	 if (VM.resourceLocator.wwwServletHttp.getHost() != null)
	 {
	   serverPathHttpTmp.setHost(VM.resourceLocator.wwwServletHttp.getHost());
	 }
	 if (VM.resourceLocator.wwwServletHttp.getPort() != null)
	 {
	   serverPathHttpTmp.setPort(VM.resourceLocator.wwwServletHttp.getPort());
	 }
	 if (VM.resourceLocator.wwwServletHttp.getPath() != null)
	 {
	   serverPathHttpTmp.setPath(VM.resourceLocator.wwwServletHttp.getPath());
	 }
	
	
	 if (VM.resourceLocator.wwwServletHttps.getHost() != null)
	 {
	   serverPathHttpsTmp.setHost(VM.resourceLocator.wwwServletHttps.getHost());
	 }
	 if (VM.resourceLocator.wwwServletHttps.getPort() != null)
	 {
	   serverPathHttpsTmp.setPort(VM.resourceLocator.wwwServletHttps.getPort());
	 }
	 if (VM.resourceLocator.wwwServletHttps.getPath() != null)
	 {
	   serverPathHttpsTmp.setPath(VM.resourceLocator.wwwServletHttps.getPath());
	 }
	
	 // Unlike host, port and path, the local-url flag is overwritten without a null check, so the
	 // locator's value always replaces anything set before.
	 serverPathHttpTmp.setUseLocalUrl(VM.resourceLocator.wwwServletLocalUrl);
	 serverPathHttpsTmp.setUseLocalUrl(VM.resourceLocator.wwwServletLocalUrl);
  }
  // copy from this configuration
  ServerPathHttp serverPathHttpModule = getServletHttp();
  if (serverPathHttpModule != null)
  {
    if (serverPathHttpModule.getHost() != null)
    {
      serverPathHttpTmp.setHost(serverPathHttpModule.getHost());
    }
    if (serverPathHttpModule.getPort() != null)
    {
      serverPathHttpTmp.setPort(serverPathHttpModule.getPort());
    }
    if (serverPathHttpModule.getPath() != null)
    {
      serverPathHttpTmp.setPath(serverPathHttpModule.getPath());
    }
    // Both flags are copied even when false, replacing the locator's local-url setting.
    serverPathHttpTmp.setUseLocalUrl(serverPathHttpModule.getUseLocalUrl());
    // Only the HTTP path carries the use-HTTPS-settings flag; the HTTPS copy below sets just the
    // local-url flag.
    serverPathHttpTmp.setUseHttpsSettings(serverPathHttpModule.getUseHttpsSettings());
  }
  // getServletHttps returns null when the platform provides no HTTPS, so no configured HTTPS layer
  // is applied then.
  ServerPathHttps serverPathHttpsModule = getServletHttps();
  if (serverPathHttpsModule != null)
  {
    if (serverPathHttpsModule.getHost() != null)
    {
      serverPathHttpsTmp.setHost(serverPathHttpsModule.getHost());
    }
    if (serverPathHttpsModule.getPort() != null)
    {
      serverPathHttpsTmp.setPort(serverPathHttpsModule.getPort());
    }
    if (serverPathHttpsModule.getPath() != null)
    {
      serverPathHttpsTmp.setPath(serverPathHttpsModule.getPath());
    }
    serverPathHttpsTmp.setUseLocalUrl(serverPathHttpsModule.getUseLocalUrl());
  }
  // Host and path are filled across the pair, HTTPS from HTTP first and then HTTP from HTTPS; with
  // HTTP host "a" and HTTPS host null, both end as "a". Ports are not shared here and fall back to
  // the scheme defaults further down.
  if (serverPathHttpsTmp.getHost() == null)
  {
    serverPathHttpsTmp.setHost(serverPathHttpTmp.getHost());
  }
  if (serverPathHttpsTmp.getPath() == null)
  {
    serverPathHttpsTmp.setPath(serverPathHttpTmp.getPath());
  }
  if (serverPathHttpTmp.getHost() == null)
  {
    serverPathHttpTmp.setHost(serverPathHttpsTmp.getHost());
  }
  if (serverPathHttpTmp.getPath() == null)
  {
    serverPathHttpTmp.setPath(serverPathHttpsTmp.getPath());
  }
  // External-resource paths go through the same three layers and the same pairing as the servlet
  // paths above.
  ServerPathHttp serverExtPathHttpTmp = new ServerPathHttp();
  ServerPathHttps serverExtPathHttpsTmp = new ServerPathHttps();
  extSessionInfo :
  {
  // init ExternalResource
  if (request != null)
  {
    // The scheme test here uses valueAccessSpecs[1], a separate constant from the servlet case.
    if (valueAccessSpecs[1].equalsIgnoreCase(request.getScheme()))
    {
      // If https then initialize Https with session informations
      serverExtPathHttpsTmp.setHost(request.getServerName());
      serverExtPathHttpsTmp.setPort(new Integer(request.getServerPort()));
      serverExtPathHttpsTmp.setPath(request.getContextPath());
      break extSessionInfo;
    }
    serverExtPathHttpTmp.setHost(request.getServerName());
    serverExtPathHttpTmp.setPort(new Integer(request.getServerPort()));
    serverExtPathHttpTmp.setPath(request.getContextPath());
  }
  }
  // then copy ExternalResource paths from the resource locator
  extWebXml :
  {
	if (VM.resourceLocator.wwwExternalResourceHttp.getHost() != null)
	{
	  serverExtPathHttpTmp.setHost(VM.resourceLocator.wwwExternalResourceHttp
	      .getHost());
	}
	
	if (VM.resourceLocator.wwwExternalResourceHttp.getPort() != null)
	{
	  serverExtPathHttpTmp.setPort(VM.resourceLocator.wwwExternalResourceHttp
	      .getPort());
	}
	
	if (VM.resourceLocator.wwwExternalResourceHttp.getPath() != null)
	{
	  serverExtPathHttpTmp.setPath(VM.resourceLocator.wwwExternalResourceHttp
	      .getPath());
	}
	
	if (VM.resourceLocator.wwwExternalResourceHttps.getHost() != null)
	{
	  serverExtPathHttpsTmp.setHost(VM.resourceLocator.wwwExternalResourceHttps
	      .getHost());
	}
	
	if (VM.resourceLocator.wwwExternalResourceHttps.getPort() != null)
	{
	  serverExtPathHttpsTmp.setPort(VM.resourceLocator.wwwExternalResourceHttps
	      .getPort());
	}
	
	if (VM.resourceLocator.wwwExternalResourceHttps.getPath() != null)
	{
	  serverExtPathHttpsTmp.setPath(VM.resourceLocator.wwwExternalResourceHttps
	      .getPath());
	}
	
	serverExtPathHttpTmp.setUseLocalUrl(VM.resourceLocator.wwwExternalResourceLocalUrl);
	serverExtPathHttpsTmp.setUseLocalUrl(VM.resourceLocator.wwwExternalResourceLocalUrl);
  }
  // then copy ExternalResource paths from this configuration
  ServerPathHttp serverExtPathHttpModule = getExternalResourceHttp();
  if (serverExtPathHttpModule != null)
  {
    if (serverExtPathHttpModule.getHost() != null)
    {
      serverExtPathHttpTmp.setHost(serverExtPathHttpModule.getHost());
    }
    if (serverExtPathHttpModule.getPort() != null)
    {
      serverExtPathHttpTmp.setPort(serverExtPathHttpModule.getPort());
    }
    if (serverExtPathHttpModule.getPath() != null)
    {
      serverExtPathHttpTmp.setPath(serverExtPathHttpModule.getPath());
    }
    serverExtPathHttpTmp.setUseLocalUrl(serverExtPathHttpModule.getUseLocalUrl());
    serverExtPathHttpTmp.setUseHttpsSettings(serverExtPathHttpModule.getUseHttpsSettings());
  }
  ServerPathHttps serverExtPathHttpsModule = getExternalResourceHttps();
  if (serverExtPathHttpsModule != null)
  {
    if (serverExtPathHttpsModule.getHost() != null)
    {
      serverExtPathHttpsTmp.setHost(serverExtPathHttpsModule.getHost());
    }
    if (serverExtPathHttpsModule.getPort() != null)
    {
      serverExtPathHttpsTmp.setPort(serverExtPathHttpsModule.getPort());
    }
    if (serverExtPathHttpsModule.getPath() != null)
    {
      serverExtPathHttpsTmp.setPath(serverExtPathHttpsModule.getPath());
    }
    serverExtPathHttpsTmp.setUseLocalUrl(serverExtPathHttpsModule.getUseLocalUrl());
  }
  if (serverExtPathHttpsTmp.getHost() == null)
  {
    serverExtPathHttpsTmp.setHost(serverExtPathHttpTmp.getHost());
  }
  if (serverExtPathHttpsTmp.getPath() == null)
  {
    serverExtPathHttpsTmp.setPath(serverExtPathHttpTmp.getPath());
  }
  if (serverExtPathHttpTmp.getHost() == null)
  {
    serverExtPathHttpTmp.setHost(serverExtPathHttpsTmp.getHost());
  }
  if (serverExtPathHttpTmp.getPath() == null)
  {
    serverExtPathHttpTmp.setPath(serverExtPathHttpsTmp.getPath());
  }
  // fall back on the servlet host and port
  if (serverExtPathHttpTmp.getHost() == null)
  {
    // External paths that still lack a host or port inherit the servlet values resolved above, but
    // the path is not inherited and may stay null; for example, a servlet HTTP port of 8080 from
    // the request gives the external HTTP path port 8080.
    serverExtPathHttpTmp.setHost(serverPathHttpTmp.getHost());
  }
  if (serverExtPathHttpTmp.getPort() == null)
  {
    serverExtPathHttpTmp.setPort(serverPathHttpTmp.getPort());
  }
  if (serverExtPathHttpsTmp.getHost() == null)
  {
    serverExtPathHttpsTmp.setHost(serverPathHttpsTmp.getHost());
  }
  if (serverExtPathHttpsTmp.getPort() == null)
  {
    serverExtPathHttpsTmp.setPort(serverPathHttpsTmp.getPort());
  }
  // Default ports come last, so a port still null at this point gets the scheme default, and each
  // of the four paths leaves with a non-null port.
  if (serverPathHttpTmp.getPort() == null)
  {
    serverPathHttpTmp.setPort(ResourcesLocator.HTTP_DEFAULT_PORT);
  }
  if (serverPathHttpsTmp.getPort() == null)
  {
    serverPathHttpsTmp.setPort(ResourcesLocator.HTTPS_DEFAULT_PORT);
  }
  if (serverExtPathHttpTmp.getPort() == null)
  {
    serverExtPathHttpTmp.setPort(ResourcesLocator.HTTP_DEFAULT_PORT);
  }
  if (serverExtPathHttpsTmp.getPort() == null)
  {
    serverExtPathHttpsTmp.setPort(ResourcesLocator.HTTPS_DEFAULT_PORT);
  }
  // The setters flag each path as defined, which lets the getters return them afterwards (the
  // HTTPS ones only when the platform provides HTTPS).
  setServletHttp(serverPathHttpTmp);
  setServletHttps(serverPathHttpsTmp);
  setExternalResourceHttp(serverExtPathHttpTmp);
  setExternalResourceHttps(serverExtPathHttpsTmp);
}

  private void computeUrlStrings()
  {
  // compute servletUrl 

  if (getServletHttps() != null)
  {
    servletUrlStringHttps = getServletHttps().getUrl();
  }

  // compute external resource URL
  if (getExternalResourceHttps() != null)
  {
    externalResourceUrlStringHttps = getExternalResourceHttps().getUrl();
  }

  // When the HTTP path asks for HTTPS settings, the plain string copies the HTTPS string, which is
  // null if the platform provides no HTTPS.
  if (getServletHttp().getUseHttpsSettings())
  {
    servletUrlString = servletUrlStringHttps;
  } else
  {
    servletUrlString = getServletHttp().getUrl();
  }

  if (getExternalResourceHttp().getUseHttpsSettings())
  {
    externalResourceUrlString = externalResourceUrlStringHttps;
  } else
  {
    externalResourceUrlString = getExternalResourceHttp().getUrl();
  }

  }

  /**
   * Returns null both when no path is set and when the stored path is not flagged as defined; the
   * setters further down set that flag for any non-null path.
   */
  public ServerPathHttp getExternalResourceHttp()
  {
    if (externalResourceHttp == null)
    {
      return null;
    }
    if (externalResourceHttp.getIsBeanValueDefined())
    {
      return externalResourceHttp;
    }
    return null;
  }

  /**
   * The platform check comes before the field checks, so a stored HTTPS path is hidden whenever
   * HTTPS is not provided.
   */
  public ServerPathHttps getExternalResourceHttps()
  {
    // no HTTPS path when the platform does not provide HTTPS
    if (VM.resourceLocator.isPlatformProvidingHttps() == false)
    {
      return null;
    }
    if (externalResourceHttps == null)
    {
      return null;
    }
    if (externalResourceHttps.getIsBeanValueDefined())
    {
      return externalResourceHttps;
    }
    return null;
  }

  /**
   * With HTTPS provided, a secured call gets the HTTPS string, an unsecured call gets it too
   * through one recursive call with true when the HTTP path uses HTTPS settings, and any other
   * call gets the plain string; without HTTPS, isSecured is ignored.
   */
  public String getExternalResourceUrlString(boolean isSecured)
  {
    if (VM.resourceLocator.isPlatformProvidingHttps() == true)
    {
      // the platform provides HTTPS
      if (isSecured)
      {
        return externalResourceUrlStringHttps;
      }

      if (getExternalResourceHttp().getUseHttpsSettings())
      {
        return getExternalResourceUrlString(true);
      }

      return externalResourceUrlString;
    }

    return externalResourceUrlString;
  }

  /**
   * Follows the same choice as getExternalResourceUrlString but reads the local-url flag from the
   * path objects themselves instead of from a cached string.
   */
  public boolean getExternalResourceUseLocalUrl(boolean isSecured)
  {
    if (VM.resourceLocator.isPlatformProvidingHttps() == true)
    {
      // the platform provides HTTPS
      if (isSecured)
      {
        return getExternalResourceHttps().getUseLocalUrl();

      }

      if (getExternalResourceHttp().getUseHttpsSettings())
      {
        return getExternalResourceHttps().getUseLocalUrl();
      }

    }

    return getExternalResourceHttp().getUseLocalUrl();
  }

  public ServerPathHttp getServletHttp()
  {
    if (servletHttp == null)
    {
      return null;
    }
    if (servletHttp.getIsBeanValueDefined())
    {
      return servletHttp;
    }
    return null;
  }

  public ServerPathHttps getServletHttps()
  {
    // no HTTPS path when the platform does not provide HTTPS
    if (VM.resourceLocator.isPlatformProvidingHttps() == false)
    {
      return null;
    }

    if (servletHttps == null)
    {
      return null;
    }
    if (servletHttps.getIsBeanValueDefined())
    {
      return servletHttps;
    }
    return null;
  }

  /**
   * Same decision as getExternalResourceUrlString, applied to the servlet strings; the recursion
   * with true ends at the first branch because the platform check still holds.
   */
  public String getServletUrlString(boolean isSecured)
  {
    if (VM.resourceLocator.isPlatformProvidingHttps() == true)
    {
      // the platform provides HTTPS
      if (isSecured)
      {
        return servletUrlStringHttps;
      }

      if (getServletHttp().getUseHttpsSettings())
      {
        return getServletUrlString(true);
      }

      return servletUrlString;
    }

    return servletUrlString;
  }

  /**
   * Same decision as getExternalResourceUseLocalUrl, for the servlet paths; here the
   * HTTPS-settings case recurses with true instead of reading the HTTPS path directly.
   */
  public boolean getServletUseLocalUrl(boolean isSecured)
  {
	 if (VM.resourceLocator.isPlatformProvidingHttps() == true)
	{
      // the platform provides HTTPS
      if (isSecured)
      {
        return getServletHttps().getUseLocalUrl();

      }

      if (getServletHttp().getUseHttpsSettings())
      {
        return getServletUseLocalUrl(true);
      }

    }
    return getServletHttp().getUseLocalUrl();
  }

  /**
   * Declares a non-persistent, customizable type with four path sub-types; each one gets its own
   * value-access spec (indices 4, 5, 3 and 2 of valueAccessSpecs) and a minimum occurrence of 0.
   */
  public static void osdDefineType(final Schema schemaInstance)
  {

    TypeFacade welcomePageFacade = schemaInstance
        .createTypeFacade(UserSession_urlConfiguration.class);

    welcomePageFacade.setIsPersistent(false);
    welcomePageFacade.setIsCustomizable(true);

    welcomePageFacade.createSubType(_servletHttp, ServerPathHttp.class);
    welcomePageFacade.setLabel(CoreSchemasMessages
        .get_UserSession_urlConfiguration_ServletHttp_Label());
    welcomePageFacade.setDescription(CoreSchemasMessages
        .get_UserSession_urlConfiguration_ServletHttp_Description());
    welcomePageFacade.setValueAccessSpecString(valueAccessSpecs[4]);
    welcomePageFacade.setMinOccurs(0);

    welcomePageFacade.createSubType(_servletHttps, ServerPathHttps.class);
    welcomePageFacade.setLabel(CoreSchemasMessages
        .get_UserSession_urlConfiguration_ServletHttps_Label());
    welcomePageFacade.setDescription(CoreSchemasMessages
        .get_UserSession_urlConfiguration_ServletHttps_Description());
    welcomePageFacade.setValueAccessSpecString(valueAccessSpecs[5]);
    welcomePageFacade.setMinOccurs(0);

    welcomePageFacade.createSubType(_externalResourceHttp, ServerPathHttp.class);
    welcomePageFacade.setLabel(CoreSchemasMessages
        .get_UserSession_urlConfiguration_ExternalResourceHttp_Label());
    welcomePageFacade.setDescription(CoreSchemasMessages
        .get_UserSession_urlConfiguration_ExternalResourceHttp_Description());
    welcomePageFacade.setValueAccessSpecString(valueAccessSpecs[3]);
    welcomePageFacade.setMinOccurs(0);

    welcomePageFacade.createSubType(_externalResourceHttps, ServerPathHttps.class);
    welcomePageFacade.setLabel(CoreSchemasMessages
        .get_UserSession_urlConfiguration_ExternalResourceHttps_Label());
    welcomePageFacade.setDescription(CoreSchemasMessages
        .get_UserSession_urlConfiguration_ExternalResourceHttps_Description());
    welcomePageFacade.setValueAccessSpecString(valueAccessSpecs[2]);
    welcomePageFacade.setMinOccurs(0);

  }

  /**
   * Each setter flags a non-null path as defined before storing it; passing null stores null, and
   * the getter then returns null.
   */
  public void setExternalResourceHttp(ServerPathHttp p)
  {
    if (p != null)
    {
      p.setIsBeanValueDefined(true);
    }
    externalResourceHttp = p;
  }

  public void setExternalResourceHttps(ServerPathHttps p)
  {
    if (p != null)
    {
      p.setIsBeanValueDefined(true);
    }
    externalResourceHttps = p;
  }

  public void setServletHttp(ServerPathHttp p)
  {
    if (p != null)
    {
      p.setIsBeanValueDefined(true);
    }
    servletHttp = p;
  }

  public void setServletHttps(ServerPathHttps p)
  {
    if (p != null)
    {
      p.setIsBeanValueDefined(true);
    }
    servletHttps = p;
  }

  /**
   * The paths start as empty objects rather than null, but the getters still return them only once
   * they are flagged as defined.
   */
  protected ServerPathHttp                                 servletHttp        =
                                                                                  new ServerPathHttp();
  protected ServerPathHttps                                servletHttps       =
                                                                                  new ServerPathHttps();
  protected ServerPathHttp                                 externalResourceHttp =
                                                                                  new ServerPathHttp();
  protected ServerPathHttps                                externalResourceHttps =
                                                                                   new ServerPathHttps();
  /**
   * These URL strings stay null until computeUrlStrings runs, which happens through initializeURL.
   */
  private String                                           servletUrlString;
  private String                                           servletUrlStringHttps;
  private String                                           externalResourceUrlString;
  private String                                           externalResourceUrlStringHttps;

  // *********************************************************************
  // Constants
  // *********************************************************************

  public final static AspectKey                            _servletHttp         =
                                                                                    AspectKey
                                                                                        .forName(decodeToString(decodeToChars("")));
  public final static AspectKey                            _servletHttps        =
                                                                                    AspectKey
                                                                                        .forName(decodeToString(decodeToChars("")));
  public final static AspectKey                            _externalResourceHttp =
                                                                                    AspectKey
                                                                                        .forName(decodeToString(decodeToChars("")));
  public final static AspectKey                            _externalResourceHttps =
                                                                                     AspectKey
                                                                                         .forName(decodeToString(decodeToChars("")));
  public final static AspectKey                            _urlLabel            =
                                                                                    AspectKey
                                                                                        .forName(decodeToString(decodeToChars("")));


/**
 * Indices 0 and 1 are compared with the request scheme in initServerPaths; indices 2 to 5 are
 * passed as value-access specs in osdDefineType.
 */
private static final String[] valueAccessSpecs = {
	decodeToString(decodeToChars("")),
	decodeToString(decodeToChars("")),
	decodeToString(decodeToChars("")),
	decodeToString(decodeToChars("")),
	decodeToString(decodeToChars("")),
	decodeToString(decodeToChars(""))
};
  
  
  // First step of decoding an encoded string constant
  private static char[] decodeToChars(String string) {
      // Returns the chars of the given string; only an array shorter than two chars has its first
      // char XORed here.
      char[] decodeAsCharArray = string.toCharArray();
      if (decodeAsCharArray.length < 2)
          decodeAsCharArray[0] ^= 0x17;
      return decodeAsCharArray;
  }

  // XORs each char with a five-byte rolling key and interns the result
  private static String decodeToString(char[] encodedAsCharArray) {
      int i = encodedAsCharArray.length;
      // The loop writes the results back into the caller's array, so the array passed in ends up
      // holding the XORed chars; the key for each position is picked by position % 5.
      char[] decodeAsCharArray = encodedAsCharArray;
      for (int bitset_pos = 0; bitset_pos < i; ++bitset_pos) {
          char value = decodeAsCharArray[bitset_pos];
          switch(bitset_pos % 5){
              case 0: value ^= 0x52; break;
              case 1: value ^= 0x2C; break;
              case 2: value ^= 0x58; break;
              case 3: value ^= 0x38; break;
              default: value ^= 0x17;
          } //end of case
          decodeAsCharArray[bitset_pos] = value;
      } //end of for
      return new String(decodeAsCharArray).intern();
  }

}
