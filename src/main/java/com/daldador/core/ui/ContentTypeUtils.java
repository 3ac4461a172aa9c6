package com.daldador.core.ui;

/**
 * UI Content type utils to build a content type value from a mime type and a character encoding.
 */
public final class ContentTypeUtils {
  /** Default character encoding. */
  public static final String ENCODING_DEFAULT;

  /**
   * UI Content type for CSS.
   */
  public static String CSS;

  /**
   * UI Content type for Javascript.
   */
  public static String JAVASCRIPT;

  /**
   * UI Content type for JSON.
   */
  public static String JSON;

  /**
   * UI Content type for HTML.
   */
  public static String HTML;

  /**
   * UI Content type for XHTML.
   */
  public static String XHTML;

  /**
   * UI Content type for MAIL.
   */
  public static String MAIL;

  /**
   * UI Content type for XML.
   */
  public static String XML;

  private static final String contentTypeSeparator;
  static{
    contentTypeSeparator=xorDecode(toXorChars(""));

    ENCODING_DEFAULT=xorDecode(toXorChars(""));
    CSS=getContentType(xorDecode(toXorChars("")),xorDecode(toXorChars("")));
    JAVASCRIPT=getContentType(xorDecode(toXorChars("")),xorDecode(toXorChars("")));
    JSON=getContentType(xorDecode(toXorChars("")),xorDecode(toXorChars("")));
    HTML=getContentType(xorDecode(toXorChars("")),xorDecode(toXorChars("")));
    XHTML=getContentType(xorDecode(toXorChars("")),xorDecode(toXorChars("")));
    MAIL=getContentType(xorDecode(toXorChars("")),xorDecode(toXorChars("")));
    XML=getContentType(xorDecode(toXorChars("")),xorDecode(toXorChars("")));
  }

  private ContentTypeUtils(){
    // Do nothing
  }

  /**
   * Build the content type header.
   *
   * @param mimeType the mime type
   * @param charset the character set
   *
   * @return the content type string
   */
  public static String getContentType(final String mimeType,final String charset){
    return mimeType+contentTypeSeparator+charset;
  }

  /**
   * Content types (MIME types).
   */
  public interface MimeType{
    /** Mime type for HTML. */
    String HTML="";

    /** Mime type for XHTML. */
    String XHTML="";

    /** Mime type for JavaScript. */
    String JAVASCRIPT="";

    /** Mime type for JSON. */
    String JSON="";

    /** Mime type for CSS. */
    String CSS="";

    /** Mime type for mail. */
    String MAIL="";

    /** Mime type for XML. */
    String XML="";

    /** Mime type for CSV. */
    String CSV="";

    /** Mime type for XSD. */
    String XSD="";
  }


  private static char[] toXorChars(String str){
    char[] someChars=str.toCharArray();
    if (someChars.length < 2) someChars[0]^=55;
    return someChars;
  }

  private static String xorDecode(final char[] xorChars){
    for(int i=0,len=xorChars.length;i<len;i++){
      final int mask;
      
      switch(i % 5){
        case 0: mask=109; break;
        case 1: mask=124; break;
        case 2: mask=68; break;
        case 3: mask=117; break;
        default:mask=55; break;
      }
      xorChars[i]^=mask;
    }
    return new String(xorChars).intern();
  }

}
