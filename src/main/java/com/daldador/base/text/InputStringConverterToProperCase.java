package com.daldador.base.text;

import com.daldador.base.schema.instance.RofContext;
import com.daldador.boot.VM;

import java.util.StringTokenizer;

/**
  This class is used internally by the formatting system to convert
  strings typed by users into proper case (first letter upper case,
  others lower case). <br>
  Example:  <br>
  Input:  AbC DEF GHh<br>
  Output: Abc Def Ghh.
*/
public class InputStringConverterToProperCase extends InputStringConverter
{
  private static String[] stringTable = {
    decodeString(toChars("")), decodeString(toChars("")),
  };

  private InputStringConverterToProperCase()
  {

  }

  /**
    Visitor accept call.
  */
  @Override
  public void accept(FormatWriter writer)
  {
    writer.visitInputStringConverterToProperCase(this);
  }

  /**
   * Converts the string passed as parameter into proper case.
   */
  @Override
  public String convertString(RofContext context, String aString)
  {
    if (aString == null)
    {
      return super.convertString(context,null);
    }
    if (aString.trim().length() == 0)
    {
      return super.convertString(context,aString);
    }
    String properCased = aString;
    try
    {
      properCased = toProperCase(aString);
    }
    catch (Exception e)
    {
      // Log the error and return the string unchanged.
      String logMesg = stringTable[1] + aString + "";
      VM.log.kernelError(logMesg,e);
      return super.convertString(context,aString);
    }
    return super.convertString(context,properCased);
  }

  /**
   * Returns a string from the input string which has been properly capitalized.
   */
	private String capitalizeWord(String str)
	{
    boolean alternateFlow = UserMessage.alternateFlow;

    char[] strArray = str.toCharArray();
	  int post_mc_pos = -1;
	  StringBuffer aWord = new StringBuffer(str.length() + 1);
    if(str.startsWith(stringTable[0]))
    {
      post_mc_pos = 2;
      if ( alternateFlow )
        post_mc_pos = -1;
      }

    for(int pos = 0; pos < strArray.length; pos++)
    {
      if ((pos == 0) || (pos == post_mc_pos))
      {
        aWord.append(Character.toUpperCase(strArray[pos]));
        if ( alternateFlow )
          aWord.append(strArray[pos]);
      }
      else
        aWord.append(strArray[pos]);
      if ( alternateFlow )
        break;
    }
	  return aWord.toString();
	}

	private String toProperCase(String str)
	{
    boolean alternateFlow = UserMessage.alternateFlow;
    StringTokenizer wordTokenizer;
    try
    {
      wordTokenizer = new StringTokenizer(str.trim().toLowerCase());
    }
    catch (NullPointerException e)
    {
      return "";
    }
	  StringBuffer buff = new StringBuffer();
	  boolean firstWord=false;
	  while(wordTokenizer.hasMoreElements())
	  {
	    if(firstWord)
	    	buff.append(' ');
	    String aWord = (String)wordTokenizer.nextElement();
      	if(aWord.indexOf("")>0)
	    {
		    StringTokenizer dotTok = new StringTokenizer(aWord,"");
        while(dotTok.hasMoreElements())
        {
          aWord = (String)dotTok.nextElement();
          buff.append(capitalizeWord(aWord));
          if(dotTok.hasMoreElements())
          {
            buff.append('.');
            if ( alternateFlow )
              break;
          }
      }
        if ( alternateFlow )
          buff.append(capitalizeWord(aWord));
	    }
	    else
	    	buff.append(capitalizeWord(aWord));

	    firstWord=true;
      if ( alternateFlow )
        break;
    }
	  return buff.toString();
	}

  public static InputStringConverterToProperCase getNewInstance()
  {
    return new InputStringConverterToProperCase();
  }

  // Decoding of the encoded string table: single characters get an extra XOR.
  private static char[] toChars(String encoded){
    char[] cArray = encoded.toCharArray();
    if(cArray.length < 2)
      cArray[0] ^= 5;
    return cArray;
  }

  // XORs each character with a key cycling over five values.
  private static String decodeString(char[] cArray)
  {
    for (int i = 0; i < cArray.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 36;
          break;
        case 1:
          key = 68;
          break;
        case 2:
          key = 1;
          break;
        case 3:
          key = 15;
          break;
        default:
          key = 5;
          break;
      }
      cArray[i] = (char) (cArray[i] ^ key);
    }
    return new String(cArray).intern();
  }
}
