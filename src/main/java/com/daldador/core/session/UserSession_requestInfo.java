/*
 * Captures the protocol, server port and request path of an HTTP request and describes them to the
 * schema. The capture methods copy values from a servlet request, either directly or through the
 * setters, and isSecureProtocol compares the stored protocol with one constant scheme.
 * osdDefineType adds a string child for the protocol, an int child for the port and a string child
 * for the request path. It switches customizability off after the first two and back on after the
 * last.
 */
package com.daldador.core.session;

import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TypeFacade;
import com.daldador.base.schema.definition.TypeString;
import com.daldador.base.schema.definition.Type_int;
import com.daldador.base.schema.instance.StaticallyTypedObject;
import com.daldador.base.schema.path.AspectKey;

import javax.servlet.http.HttpServletRequest;

public final class UserSession_requestInfo extends StaticallyTypedObject
{
  protected String protocol;
  protected int port;
  protected String requestURI;

  public static final AspectKey _protocol = AspectKey.forName(charsToString(stringToChars("")));

  public static final AspectKey _port = AspectKey.forName(charsToString(stringToChars("")));

  public static final AspectKey _requestURI = AspectKey.forName(charsToString(stringToChars("")));

  private static final String secureScheme = charsToString(stringToChars(""));

  protected void captureRequestURI(HttpServletRequest request)
  {
    // The servlet getRequestURI gives the path up to the query string, without the query.
    this.requestURI = request.getRequestURI();
  }

  protected void captureProtocolAndPort(HttpServletRequest request)
  {
    setProtocol(request.getScheme());
    // The port is the server port the request was sent to. Until captured or set, port is 0 and
    // protocol is null.
    setPort(request.getServerPort());
  }

  public int getPort()
  {
    return this.port;
  }

  public String getProtocol()
  {
    return this.protocol;
  }

  public String getRequestURI()
  {
    return this.requestURI;
  }

  public boolean isSecureProtocol()
  {
    // Case-insensitive, and a null protocol yields false, since the constant is the receiver.
    return secureScheme.equalsIgnoreCase(this.protocol);
  }

  public static void osdDefineType(Schema schema)
  {
    TypeFacade facade = schema.createTypeFacade(UserSession_requestInfo.class);
    // Non-persistent and customizable at the type level; the later setIsCustomizable calls follow
    // each child's createSubType.
    facade.setIsPersistent(false);
    facade.setIsCustomizable(true);

    AspectKey _protocol_Spec = _protocol;
    facade.createSubType(_protocol_Spec, new TypeString());

    facade.setIsCustomizable(false);

    AspectKey _port_Spec = _port;
    facade.createSubType(_port_Spec, new Type_int());

    facade.setIsCustomizable(false);

    AspectKey _requestURI_Spec = _requestURI;
    facade.createSubType(_requestURI_Spec, new TypeString());

    facade.setIsCustomizable(true);
  }
  public void setPort(int paramPort)
  {
    this.port = paramPort;
  }

  public void setProtocol(String paramProtocol)
  {
    this.protocol = paramProtocol;
  }

  public void setRequestURI(String paramRequestURI)
  {
    this.requestURI = paramRequestURI;
  }
  // First decoding step for the encoded constant strings.
  private static char[] stringToChars(java.lang.String s) {
	    	char[] chars = s.toCharArray();
	    	if (chars.length < 2) {
	    		// The XOR with 0x63 applies to one-char inputs only.
	    		chars[0] = (char)(chars[0] ^ 0x63);
	    	}
	    	return chars;
	    }
	  // Second decoding step: XOR with a repeating five-value key.
	  private static java.lang.String charsToString(char[] chars) {
	    int key = 0;
	    for (int i = 0, 
	      l = chars.length; i < l; i++) {
	      switch(i % 5) {
	      case 0:
	        key = 34;
	        break;
	      case 1:
	        key = 36;
	        break;
	      case 2:
	        key = 82;
	        break;
	      case 3:
	        key = 73;
	        break;
	      default:
	        key = 99;
	      }
	      chars[i] = (char)(chars[i] ^ key);
	      }
	    return new String(chars).intern();
	  }
}
