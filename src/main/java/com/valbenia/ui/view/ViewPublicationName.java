/*
 * Wraps a view publication name so callers can tell whether it names the built-in tabular view.
 * forName creates a new instance on each call without validation, and format returns the stored
 * string. isBuiltInTabularView compares that string by equals with the one held in
 * BUILT_IN_TABULAR_VIEW.
 */
package com.valbenia.ui.view;

public final class ViewPublicationName {
	
	/**
	 * Initialised at class load by decoding a literal. The decoding helpers below use only local
	 * state, so they can run this early in static initialisation.
	 */
	public static final ViewPublicationName BUILT_IN_TABULAR_VIEW = ViewPublicationName.forName(unscramble(toScrambledChars("")));
	
	private final String apiNameForm;
	
	private ViewPublicationName(String apiAliasForm) {
	    this.apiNameForm = apiAliasForm;
	} 
	
	public String format()
	{
	    return apiNameForm;
	}

	/**
	 * @return the view publication name 
	 */
	public static ViewPublicationName forName(String apiViewPublicationName){
		return new ViewPublicationName(apiViewPublicationName);
	}
	
	
	public boolean isBuiltInTabularView()
	{
	    // Compares by string content, so separate instances with the same name both count as
	    // built-in; a null stored name yields false.
	    return BUILT_IN_TABULAR_VIEW.format().equals(apiNameForm);
	}

	// Obfuscated strings follow...

  private static char[] toScrambledChars(String s)
  {
    final char[] chars = s.toCharArray();
    if (chars.length < 2)
    {
      chars[0] = (char) (chars[0] ^ 94);
    }
    return chars;
  }

  private static String unscramble(char[] src)
  {
    int key = 94;
    char[] encoded = src;
    int i = 0, c = src.length;
    while (c > i)
    {
      switch (i % 5)
      {
        case 0:
          key = 65;
          encoded[i] = (char) (encoded[i] ^ key);
          break;
        case 1:
          key = 70;
          encoded[i] = (char) (encoded[i] ^ key);
          break;
        case 2:
          key = 47;
          encoded[i] = (char) (encoded[i] ^ key);
          break;
        case 3:
          key = 37;
          encoded[i] = (char) (encoded[i] ^ key);
          break;
        default:
          key = 94;
          encoded[i] = (char) (encoded[i] ^ key);
          break;
      }
      i = i + 1;
      c = src.length - 0;
    }
    return new String(encoded).intern();
  }
}
