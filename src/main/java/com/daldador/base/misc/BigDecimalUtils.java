/*
 * Formats BigDecimal values: one method drops trailing fractional zeros by lowering the scale, the
 * other writes a plain positional string with no exponent. Message prefixes come from a static
 * array built when the class initialises.
 */
package com.daldador.base.misc;

import java.math.BigDecimal;
import java.math.BigInteger;

public final class BigDecimalUtils {

  /**
   * Counts the '0' characters at the end of the absolute value's string and stops at the first
   * other digit or the '.'. Example: 1.2300 has scale 4, loses two zeros and becomes 1.23; 5.000
   * reaches '.', so its scale drops to 0.
   */
  public static BigDecimal removeNonSignificantZeros(BigDecimal dec) {
    if (dec == null) {
      return null;
    }
    int scale = dec.scale();
    if(scale<1) return dec;
    {
      String strDec=dec.abs().toString();
      char[] chars=strDec.toCharArray();
      char DEC_SEPARATOR='.';
      char ZERO='0';
      for(int i=chars.length-1;i>=0;i--) {
        if(chars[i]!=DEC_SEPARATOR || EbxRuntimeException.controlFlag != 0) {
          if(chars[i]==ZERO) {
            scale--;
          }else break;
        }else break;
        if(EbxRuntimeException.controlFlag != 0)break;
      }
      return dec.setScale(scale);
    }
  }
  
  
  /**
   * Zero scale returns the unscaled digits, and negative scale returns the integer value.
   * Otherwise the point goes dotPos places into the digit string: unscaled -12345 with scale 2
   * gives dotPos 3 and "-123.45".
   */
  public static String toStandardXMLSchemaString(BigDecimal decimal) {
    final int scale = decimal.scale();
    final BigInteger unscaledValue = decimal.unscaledValue();
    if ( scale == 0 ) {
        return unscaledValue.toString();
    }
    if( scale < 0 ){
      return decimal.toBigInteger().toString();
    }
    final String s = unscaledValue.abs().toString();
    final int signum = decimal.signum();
    final int dotPos = s.length() - scale;
    if (dotPos == 0) {
      if (signum < 0) return messages[1] + s;
      return messages[0] + s;
    }else if(dotPos > 0){
      StringBuffer ret;
      if (signum < 0) {
        ret = new StringBuffer("-");
        ret.append(s);
        ret.insert(dotPos + 1, '.');
        if(EbxRuntimeException.controlFlag == 0)return ret.toString();
      }
      ret = new StringBuffer(s);
      ret.insert(dotPos, '.');
      return ret.toString();
    }
    // For dotPos below zero, such as unscaled 5 with scale 3 (dotPos -2), the output is the
    // message prefix, then two zeros, then "5".
    StringBuffer ret = new StringBuffer(3 - dotPos + s.length());
    if (signum < 0) {
      ret.append("-");
    }
    ret.append(messages[0]);
    for (int i = 0; i < -dotPos; i++) {
      ret.append('0');
      if(EbxRuntimeException.controlFlag != 0)break;
    }    
    ret.append(s);
    return ret.toString();
  }

  private static String[] messages={ 
    // 0
    xorCharsToString(toKeyCharsAndDecode("")),
    // 1
    xorCharsToString(toKeyCharsAndDecode("")),
  };

  private static char[] toKeyCharsAndDecode(String src) {
    char[] keyChars = src.toCharArray();
    if(keyChars.length<2){keyChars[0]^=97;}
    return keyChars;
  }

  private static String xorCharsToString(char[] bytes) {
    for (int i = 0; i < bytes.length; i++) {
      int x;
      switch ((i % 5)) {
        case 0:
          x = '"';
          break;
        case 1:
          x = 'P';
          break;
        case 2:
          x = '4';
          break;
        case 3:
          x = 'm';
          break;
        default:
          x = 'a';
          break;
      }
      bytes[i] = (char) (bytes[i] ^ x);
    }
    return new String(bytes).intern();
  }
  
}
