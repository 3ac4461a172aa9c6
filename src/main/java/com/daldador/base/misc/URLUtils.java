package com.daldador.base.misc;

import com.daldador.base.schema.path.ParameterName;
import com.daldador.boot.VM;
import com.daldador.org.apache.axis.encoding.Base64;
import com.daldador.org.apache.xerces.util.URI;
import com.valbenia.ui.UIHttpConstants;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Simple wrapper of {@link URLEncoder} and {@link URLDecoder} classes.
 * <p>
 */
public class URLUtils
{
	
  public static final String  UP_DIR                    = fromMaskedChars(toMaskedChars("")) ; //$NON-NLS-1$
  public static final String  CURRENT_DIR               = "" ; //$NON-NLS-1$
  public static final String  URL_SEPARATOR             = "" ; //$NON-NLS-1$
  public static final char    URL_SEPARATOR_CHAR        = '/' ;
  public static final String  WEB_INF                   = fromMaskedChars(toMaskedChars("")) ; //$NON-NLS-1$

  /**
   * The charset used for URL encoding.
   */
  private static final String charset                   = fromMaskedChars(toMaskedChars("")) ; //$NON-NLS-1$
  
  private static String[] strings = {
	  fromMaskedChars(toMaskedChars("")) , //$NON-NLS-1$
	  fromMaskedChars(toMaskedChars("")) , //$NON-NLS-1$
	  fromMaskedChars(toMaskedChars("")) , //$NON-NLS-1$
	  fromMaskedChars(toMaskedChars("")) , //$NON-NLS-1$
	  fromMaskedChars(toMaskedChars("")) , //$NON-NLS-1$
	  fromMaskedChars(toMaskedChars("")) , //$NON-NLS-1$
	  fromMaskedChars(toMaskedChars("")) , //$NON-NLS-1$
	  fromMaskedChars(toMaskedChars("")) , //$NON-NLS-1$
	  fromMaskedChars(toMaskedChars("")) , //$NON-NLS-1$
	  fromMaskedChars(toMaskedChars("")) , //$NON-NLS-1$
	  fromMaskedChars(toMaskedChars("")), //$NON-NLS-1$
	  fromMaskedChars(toMaskedChars("")), //$NON-NLS-1$
	  fromMaskedChars(toMaskedChars("")) , //$NON-NLS-1$
	  fromMaskedChars(toMaskedChars("")) , //$NON-NLS-1$
	  fromMaskedChars(toMaskedChars("")) , //$NON-NLS-1$
	  fromMaskedChars(toMaskedChars("")) , //$NON-NLS-1$
	  fromMaskedChars(toMaskedChars("")) , //$NON-NLS-1$
	  
  } ;


  /**
   * Creates an URI-string for the given file.
   * <p>
   * Uses the normalized path of the file, convert the path separator to slash, if any,
   * and escapes spaces that would disturb in the URI.
   * 
   * @param file
   *          can be a directory or regular file
   * @return URI-string that can be used in {@link URI}
   */
  public static String convertFileToURIString(File file)
  {
    String pathname = FileUtils.getPreferredAbsolutePath(file) ;
    pathname = normalizePathSeparators(pathname) ;
  
    if (pathname.startsWith(""))
    {
      pathname = strings[15]+pathname ;
    }
    else
    {
      pathname = strings[16]+pathname ;
    }
  
    if (file.isDirectory() && !pathname.endsWith(""))
    {
      pathname += "" ;
    }
  
    return pathname ;
  
  }

  /**
   * Creates an URI for the given file.
   * <p>
   * Similar to {@link #convertFileToURIString(File)}, but returns the {@link URI}
   * built from that string.
   * 
   * @param file
   *          can be a directory or regular file
   * @return URI-representation of the file
   * 
   */
  public static URI convertFileToURI(File file)
    throws URISyntaxException
  {
    String urlString = convertFileToURIString(file) ;
    try
    {
      return new URI(urlString) ;
    }
    catch (URI.MalformedURIException e)
    {
      throw new IllegalArgumentException(strings[13]+urlString+strings[12]+e.getMessage()) ;
    }
  }
  
  /**
   * Encode a String with {@link URLEncoder}.
   * 
   * @param value
   *          the value to encode
   * @return the encoded String
   */
  public static String encode(String value)
  {
    try
    {
      return URLEncoder.encode(value, charset) ;
    }
    catch (UnsupportedEncodingException ex)
    {
      throw new IllegalArgumentException(strings[11]+value+strings[1]+charset+"") ;
    }
  }

  /**
   * Encode a String with {@link URLEncoder#encode(String, String)} and replace the
   * matches of a pattern in the result.
   * 
   * 
   * @param value the value to encode
   * @return the encoded String
   */
  public static String encodeFilenameForDownload(String value)
  {
    try
    {
      return URLEncoder.encode(value, charset).replaceAll(strings[4], strings[2]) ;
    }
    catch (UnsupportedEncodingException ex)
    {
      throw new IllegalArgumentException(strings[3]+value+strings[1]+charset+"") ;
    }
  }

  /**
   * Decode a String with {@link URLDecoder}.
   * 
   * @param value
   *          the value to decode
   * @return the decoded String
   */
  public static String decode(String value)
  {
    try
    {
      return URLDecoder.decode(value, charset) ;
    }
    catch (UnsupportedEncodingException ex)
    {
      throw new IllegalArgumentException(strings[0]+value+strings[1]+charset+"") ;
    }
  }

  /**
   * Used for {@link #encodeAsExpected(ParameterName, String)}.
   * 
   * @param parameter the parameter to test
   * @return <code>true</code> if {@link #encodeAsExpected(ParameterName, String)} should take strong encoding
   */
  public static boolean isXSSSensitiveParameter(ParameterName parameter)
  {
    return isXSSSensitiveParameter(parameter.getName()) ;
  }

  public static boolean isXSSSensitiveParameter(String parameterName)
  {
    if (strings[7].equals(parameterName)) //$NON-NLS-1$
      return true ;
    
    if (UIHttpConstants.PNAME_SELECT_XPATH.getName().equals(parameterName))
      return true ;
    
    if (strings[6].equals(parameterName)) //$NON-NLS-1$
      return true ;

    if (UIHttpConstants.PNAME_SELECT_HRIPATH.getName().equals(parameterName))
        return true ;
    
    if (strings[5].equals(parameterName)) //$NON-NLS-1$
      return true ;
    
    return false ;
  }
  
  /**
   * Encode a string using Base64 if {@link VM#getTechnicalSettings()#isUrlParametersStrongEncoding()} is
   * <code>true</code> (i.e. does nothing if <code>false</code>).
   * 
   * @param s the string to encode
   * @return the encoded string
   */
  public static String encodeBase64(String s)
  {
    return base64EncodeIfStrong(s, VM.getTechnicalSettings().isUrlParametersStrongEncoding()) ;
  }

  private static String base64EncodeIfStrong(String s, boolean urlParametersStrongEncoding)
  {
    if (StringUtils.isEmpty(s))
      return s ;
    
    if (urlParametersStrongEncoding)
    {
      return Base64.encode(s.getBytes()) ;
    }
    return s ;
  }
  
  /**
   * Returns s unchanged if it contains one of two given substrings, otherwise decodes it
   * using Base64.
   * <p>
   * In the internal development environment, logs a warning if the case detected does not
   * match {@link VM#getTechnicalSettings()#isUrlParametersStrongEncoding()}.
   * 
   * @param s the string to decode
   * @return the decoded string
   */
  public static String decodeBase64(String s)
  {
    if (StringUtils.isEmpty(s))
      return s ;
    
    boolean leaveUnchanged = s.indexOf("") >= 0
            || s.indexOf("") >= 0; 
    
    if (leaveUnchanged)
    {
      if (VM.dev.isInternalDevelopmentEnvironment() && VM.getTechnicalSettings().isUrlParametersStrongEncoding())
      {
        VM.log.kernelWarn(strings[9] + s + strings[10]) ;
      }
      return s ;
    }
    
    if (VM.dev.isInternalDevelopmentEnvironment() && !VM.getTechnicalSettings().isUrlParametersStrongEncoding())
    {
      VM.log.kernelWarn(strings[9] + s + strings[8]) ;
    }
    
    return new String(Base64.decode(s)) ;
  }

  /**
   * Same as {@link URLUtils#encodeAsExpected(ParameterName, String, boolean)} without
   * forcing strong encoding.
   * 
   * @param parameter the parameter for the computed value to encode
   * @param value the value to encode
   * @return the encoded String
   */
  public static String encodeAsExpected(ParameterName parameter, String value)
  {
    return encodeAsExpected(parameter, value, false) ;
  }
  
  /**
   * Encodes the value using {@link URLUtils#encode(String)}.
   * <p>
   * If <code>useStrongEncoding</code> is <code>true</code> or
   * {@link VM#getTechnicalSettings()#isUrlParametersStrongEncoding()} is <code>true</code>, the value
   * is converted to Base64 instead iff the parameter passes
   * {@link URLUtils#isXSSSensitiveParameter(ParameterName)}.
   * 
   * @param parameter the parameter for the computed value to encode
   * @param value the value to encode
   * @return the encoded String
   */
  public static String encodeAsExpected(ParameterName parameter, String value, boolean useStrongEncoding)
  {
    boolean isUseStrongEncoding = useStrongEncoding || VM.getTechnicalSettings().isUrlParametersStrongEncoding() ;
    if (isUseStrongEncoding 
            && isXSSSensitiveParameter(parameter))
    {
      return base64EncodeIfStrong(value, true) ;
    }
    
    return encode(value) ;
    
  }

  protected static String normalizePathSeparators(String path)
  {
    StringBuffer sb = new StringBuffer(path) ;
    for (int i = 0, max = sb.length() ; i < max ; i++)
    {
      char c = sb.charAt(i) ;
      if (c == ' ')
      {
        sb.setCharAt(i, '%') ;
        sb.insert(i + 1, strings[14]) ;
        i += 2 ;
        max += 2 ;
      }
      
      if (c == '\\')
        sb.setCharAt(i, '/') ;
    }

    return sb.toString() ;
  }
  
	private static char[] toMaskedChars(String s) {
		final char[] crs = s.toCharArray();

		if (crs.length < 2)
			crs[0] ^= 'O';

		return crs;
	}

	private static String fromMaskedChars(char[] crs) {
		for (int i = 0, imax = crs.length; i < imax; i++)
			crs[i] ^= (char) (i % 5 == 0 ? 127 : i % 5 == 1 ? 98 : i % 5 == 2 ? 20 : i % 5 == 3 ? 33 : 79);
		return new String(crs).intern();
	}
}
