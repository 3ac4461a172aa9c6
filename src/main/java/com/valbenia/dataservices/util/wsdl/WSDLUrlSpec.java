package com.valbenia.dataservices.util.wsdl;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.base.misc.StringUtils;
import com.valbenia.instance.DataLineageHomeSpec;
import com.valbenia.instance.Repository;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;

import javax.servlet.http.HttpServletRequest;

/**
 * Protocol, host, port and path used to build the urls of a wsdl.
 */
public final class WSDLUrlSpec 
{
  public final static String BASE_URL = xorDecode(xorChars(""));
  
  private final static String[] lookupStrings;
  
  static 
  {
    String temp[];
    String tempS;
    
    temp=new String[3];
    
    tempS="";
    temp[0]=WSDLUrlSpec.xorDecode(WSDLUrlSpec.xorChars(tempS));

    tempS="";
    temp[1]=WSDLUrlSpec.xorDecode(WSDLUrlSpec.xorChars(tempS));

    tempS="";
    temp[2]=WSDLUrlSpec.xorDecode(WSDLUrlSpec.xorChars(tempS));

    lookupStrings=temp;
  }
  
  final private String protocol;
  final private String host;
  final private String port;
  final private String path;
  
 
  /**
   * <b>WSDLUrlSpec</b> 
   * Takes the url parts from the request. A url given as request parameter replaces them;
   * without such a parameter, the base url configured in the repository replaces them.
   *           
   * @param httpServletRequest
   *   servlet request containing the source host and port for SOAP endpoint generation
   * 
   * @param repository
   *   access to EBX repository
   */
  public WSDLUrlSpec(HttpServletRequest httpServletRequest,Repository repository)
  {
    String protocol = httpServletRequest.getScheme().toLowerCase();       //get protocol from request
    String host = httpServletRequest.getServerName();           //get host from request
    int port=httpServletRequest.getServerPort();                //get port from request
    String path=WSDLUrlSpec.lookupStrings[1];

    // base url given as request parameter
    String str_url = httpServletRequest.getParameter(WSDLUrlSpec.lookupStrings[2]);
    
    if (!StringUtils.isEmpty(str_url)) 
    {
      try 
      {
        URL base = new URL(str_url);
        
        // get value of request related to base url
        protocol = base.getProtocol().toLowerCase();
        host = base.getHost();
        port = base.getPort();
        path = base.getPath();
      } 
      catch (MalformedURLException e) 
      {
        // the values of the request are kept
      }
    }
    else
    {
      // base url configured in the repository, if any
      URL base = getBaseUrlConfigured(repository);

      if (base != null) 
      {
        // get value of config related to base url
        protocol = base.getProtocol().toLowerCase();
        host = base.getHost();
        port = base.getPort();
        path = base.getPath();
      }
    }

    // drop the leading character of the path
    if (path.startsWith(""))
    {
      path = path.substring(1);
    }
    
    String outPort = null;
    
    if (port > 0)
    {
      outPort=""+port;
    }

    this.protocol=protocol.toLowerCase();
    this.host=host;
    this.port=outPort;

    this.path=path; 
  }
  

  private URL getBaseUrlConfigured(Repository repository)
  {
    if (repository == null)
    {
      return null;
    }
    
    // lookup DataLineage into branch
    AdaptationHome branch = repository.lookupHome(DataLineageHomeSpec.BRANCH);
    if (branch == null)
    {
      return null;
    }
    
    Adaptation config = branch.findAdaptationOrNull(DataLineageHomeSpec.INSTANCE);
    if (config == null)
    {
      return null;
    }
    
    // get baseURL property as URI
    URI uri = (URI) config.get(DataLineage_1_0._Lineage_BaseURL);
    if (uri == null)
    {
      return null;
    }
    
    // get baseURL as URL
    URL result = null;
    try
    {
      result = uri.toURL();
    } 
    catch (MalformedURLException e) 
    {
      return null;
    }
    
    return result;
  }  
  
  // Getter
  public String getProtocol()
  {
    return this.protocol;
  }

  public String getHost()
  {
    return this.host;
  }

  public String getPort()
  {
    return this.port;
  }
  
  public String getPath()
  {
    return this.path;
  }

  public boolean isSSL()
  {
    return this.getProtocol().startsWith(WSDLUrlSpec.lookupStrings[0]);
  }
  
  private static char[] xorChars(String s)
  {
    char[] chars=s.toCharArray();
    
    if(chars.length<2)
    {
      chars[0]=(char) (chars[0] ^ '\u001c');
    }
    
    return chars;
  }

  private static String xorDecode(char[] chars)
  {
    for(int i=0,to=chars.length;i<to;i++)
    {
      int c=0;
      
      switch(i%5)
      {
        case 0:
          c=')';
          break;
          
        case 1:
          c='?';
          break;
          
        case 2:
          c='J';
          break;
          
        case 3:
          c='k';
          break;

        default:
          c='\u001c';
          break;
      }
      
      chars[i]=(char) (chars[i] ^ c);
    }
    
    return (new String(chars)).intern();
  }  
}
