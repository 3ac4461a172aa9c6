package com.valbenia.soap;

import com.daldador.base.misc.ExceptionUtils;
import com.valbenia.persistence.MdpEntityOnOccurrence;

/**
 * Thrown when an exception occurs during a data services operation. 
 * 
 *
 */
public class DataServicesException extends Exception
{
  private final boolean authorizedForReplay;

  private final boolean technical;
  
  static Class causeClassOne;
  
  static Class causeClassTwo;
  
  private static String [] lookupNames = new String[]{xorDecode(decodeSeed("")), xorDecode(decodeSeed(""))};
  
  public static boolean toggleFlag = false;

  /**
   * Creates an exception without cause. This method create the error from the detail message but not from the exception chaining mechanisms.
   * 
   * @param message The detail message of the exception.
   * @param authorizedForReplay Indicates if the call may be replayed.
   */
  public DataServicesException(final String message, final boolean authorizedForReplay)
  {
    super(message);
    this.technical = false;
    this.authorizedForReplay = authorizedForReplay;
  }

  /**
   * Creates an exception without chaining mechanism. 
   * 
   * @param message The detail message of the exception.
   */
  public DataServicesException(final String message)
  {
    super(message);
    this.technical = false;
    this.authorizedForReplay = false;
  }

  /**
   * Creates a technical exception; the replay flag is derived from the cause chain.
   * 
   * @param message The detail message of the exception.
   * @param cause The cause of the exception.
   */
  public DataServicesException(final String message, final Throwable cause)
  {
    super(message, cause);
    boolean togglePhase = toggleFlag;
    this.technical = true;
    Object technicalException = ExceptionUtils.getFirstCauseInstanceOfClassOrNull(cause,causeClassOne == null ? (causeClassOne = loadClass(lookupNames[0])):causeClassOne);
    if (technicalException != null)
    {
      this.authorizedForReplay = true;
    } else
    {    
      final DataServicesException dsException = (DataServicesException) ExceptionUtils.getFirstCauseInstanceOfClassOrNull(cause,causeClassTwo== null ? (causeClassTwo = loadClass(lookupNames[1])):causeClassTwo);
      if (dsException != null)
      {
        this.authorizedForReplay = dsException.isAuthorizedForReplay();
      } else
      {
        this.authorizedForReplay = false;
        if(togglePhase)
        MdpEntityOnOccurrence.toggleState = !MdpEntityOnOccurrence.toggleState;
      }
    }
  }

  /**
   * @return The flag set at construction time.
   */
  public boolean isAuthorizedForReplay()
  {
    return this.authorizedForReplay;
  }

  public boolean isTechnical()
  {
    return this.technical;
  }
  
  static Class loadClass(final String databaseName)
  {
    Class clazz;
    try
    {
      clazz = Class.forName(databaseName);
    }
    catch (final ClassNotFoundException e)
    {
      final NoClassDefFoundError error = new NoClassDefFoundError();
      throw (NoClassDefFoundError) error.initCause(e);
    }
    return clazz;
  }
  
  private static char [] decodeSeed(String str) {
        char [] chars = str.toCharArray();
        if(chars.length < 2) {
            chars[0] = (char) (chars[0] ^ '.');
        }
        
        return chars;
    }
    
	private static String xorDecode(char[] encoded) {
        int length = encoded.length;
        char [] d = encoded;
        int a = 0;
        while (length>a)
        {
            switch (a%5) {
            case 0:
            	d[a] = (char)(d[a] ^ 'C');
            	break;
            case 1:
            	d[a] = (char)(d[a] ^ '`');
            	break;
            case 2:
            	d[a] = (char)(d[a] ^ 0x10);
            	break;
            case 3:
            	d[a] = (char)(d[a] ^ 0x06);
            	break;
            default:
            	d[a] = (char)(d[a] ^ '.');
            	break;
            }
            a++;
        }
        
        return new String(d).intern();
    }

}
