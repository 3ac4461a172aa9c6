/*
 * Builds JavaScript snippets that read or write a schema node's value by appending fixed text
 * fragments around a formatted Path to a UIJavaScriptWriter. Both methods take their fragments
 * from the static strings table, which decodeChars fills once, when the class is initialized.
 */
package com.valbenia.ui;

import com.valbenia.schema.Path;

/**
 * Helper to write JavaScript script.
 */
public final class UIJavaScriptWriterHelper {

  /**
   * Adds Javascript code to get the value of a node.
   * 
   */
  public static final void addJS_getNodeValue(Path path, UIJavaScriptWriter ret) {
    // Fragments 0 and 1 enclose the formatted path.
    ret.addJS(strings[0]).addJS(path.format()).addJS(strings[1]);
  }

  /**
   * Adds JavaScript code to set the value of a node.
   * 
   */
  public static final void addJS_setNodeValue(Path path, String value, UIJavaScriptWriter ret) {                 
	ret.addJS_cr();
	// Begins on a new line, then writes fragment 4, the path, fragment 2, the value as passed in,
	// and fragment 3.
	ret.addJS(strings[4]).addJS(path.format()).addJS(strings[2]).addJS(value).addJS(strings[3]);
  }
  
  private static final String[] strings =
  {
    decodeChars(toObfuscatedChars("")), 
    decodeChars(toObfuscatedChars("")), 
    decodeChars(toObfuscatedChars("")), 
    decodeChars(toObfuscatedChars("")), 
    decodeChars(toObfuscatedChars("")) 
  };
  
  private static char[] toObfuscatedChars(final String in)
  {
    char[] ret = in.toCharArray(); 
    if (ret.length < 2) 
      ret[0] = (char) (((int) ret[0]) ^ 0x79);
    return ret;
  } 

  private static String decodeChars(final char[] in)
  {
    for (int i = 0; i < in.length; i++) 
    {
      // Each char is XORed in place with a key chosen by its index mod 5: index 7 gives 7 % 5 = 2,
      // so key 0x4E.
      switch (i % 5)
    {
        case 0 : in[i] = (char) (((int) in[i]) ^ 0x1A); break;
        case 1 : in[i] = (char) (((int) in[i]) ^ 0x4A); break;
        case 2 : in[i] = (char) (((int) in[i]) ^ 0x4E); break;
        case 3 : in[i] = (char) (((int) in[i]) ^ 0x1A); break;
        default: in[i] = (char) (((int) in[i]) ^ 0x79);
    }
  }
    String ret = new String(in);                                        
    return ret.intern();                                                                 
  }
}
