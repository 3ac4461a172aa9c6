package com.daldador.base.misc;

/**
 * Simple automata of escaping. Not to be used in case of complex customization.
 */
public abstract class ValueToHTMLEscaping
{
  //
  // Basic escaping
  //

  /** No escaping: the value is returned as is. */
  public static ValueToHTMLEscaping NONE = new ValueToHTMLEscaping()
  {
    private static final String label = decodeString(decodeChars(""));

    @Override
    public String escape(String value) { return value; }

    @Override
    public String toString()
    {
      OToString string = new OToString(this);
      string.appendBasic(label);
      return string.finishWithHashCode();
    }

    /** Decodes an obfuscated string, first step. */
    private static char[] decodeChars(String s)
    {
      char[] characters = s.toCharArray();
      if (characters.length < 2)
        characters[0] ^= 0x4c;
      return characters;
    }

    /** Decodes an obfuscated string, second step. */
    private static String decodeString(char[] characters)
    {
      for (int i = 0, nb = characters.length; i < nb; ++i)
      {
        int key;
        switch (i % 5)
        {
          case 0: key = 15; break;
          case 1: key = 25; break;
          case 2: key = 37; break;
          case 3: key = 35; break;
          default: key = 76; break;
        }
        characters[i] ^= key;
      }
      return new String(characters).intern();
    }
  };

  /** The string will just be converted to a safe HTML string. */
  public static ValueToHTMLEscaping INNER_HTML = new ValueToHTMLEscaping()
  {
    private static final String label = decodeString(decodeChars(""));

    @Override
    public String escape(String value) { return TextUtils.formatToSafeHTML(value); }

    @Override
    public String toString()
    {
      OToString string = new OToString(this);
      string.appendBasic(label);
      return string.finishWithHashCode();
    }

    /** Decodes an obfuscated string, first step. */
    private static char[] decodeChars(String s)
    {
      char[] characters = s.toCharArray();
      if (characters.length < 2)
        characters[0] ^= 0x15;
      return characters;
    }

    /** Decodes an obfuscated string, second step. */
    private static String decodeString(char[] characters)
    {
      for (int i = 0, nb = characters.length; i < nb; ++i)
      {
        int key;
        switch (i % 5)
        {
          case 0: key = 57; break;
          case 1: key = 8; break;
          case 2: key = 46; break;
          case 3: key = 81; break;
          default: key = 21; break;
        }
        characters[i] ^= key;
      }
      return new String(characters).intern();
    }
  };

  /** Ampersands are replaced by their entity, then the string is converted to a safe HTML string. */
  public static ValueToHTMLEscaping INNER_HTML_WITH_AMPERSAND = new ValueToHTMLEscaping()
  {
    private static final String label = decodeString(decodeChars(""));

    @Override
    public String escape(String value) { return TextUtils.formatToSafeHTML(TextUtils.replaceAmpersandByHtmlEntity(value)); }

    @Override
    public String toString()
    {
      OToString string = new OToString(this);
      string.appendBasic(label);
      return string.finishWithHashCode();
    }

    /** Decodes an obfuscated string, first step. */
    private static char[] decodeChars(String s)
    {
      char[] characters = s.toCharArray();
      if (characters.length < 2)
        characters[0] ^= 0x5b;
      return characters;
    }

    /** Decodes an obfuscated string, second step. */
    private static String decodeString(char[] characters)
    {
      for (int i = 0, nb = characters.length; i < nb; ++i)
      {
        int key;
        switch (i % 5)
        {
          case 0: key = 85; break;
          case 1: key = 99; break;
          case 2: key = 77; break;
          case 3: key = 112; break;
          default: key = 91; break;
        }
        characters[i] ^= key;
      }
      return new String(characters).intern();
    }
  };

  /**
   * The string will be converted to a safe attribute.
   * Also the double quote will be format with the entity <code>&amp;quot;</code>.<br>
 */
  public static ValueToHTMLEscaping ATTRIBUTE_WITH_DOUBLE_QUOTES = new ValueToHTMLEscaping()
  {
    private static final String label = decodeString(decodeChars(""));

    @Override
    public String escape(String value)
    {
      value = TextUtils.replaceAllLineSeparatorsBySpace(value);
      value = TextUtils.replaceAmpersandByHtmlEntity(value);
      value = TextUtils.replaceDoubleQuoteByHtmlQuote(value);
      return value;
    }

    @Override
    public String toString()
    {
      OToString string = new OToString(this);
      string.appendBasic(label);
      return string.finishWithHashCode();
    }

    /** Decodes an obfuscated string, first step. */
    private static char[] decodeChars(String s)
    {
      char[] characters = s.toCharArray();
      if (characters.length < 2)
        characters[0] ^= 0x18;
      return characters;
    }

    /** Decodes an obfuscated string, second step. */
    private static String decodeString(char[] characters)
    {
      for (int i = 0, nb = characters.length; i < nb; ++i)
      {
        int key;
        switch (i % 5)
        {
          case 0: key = 56; break;
          case 1: key = 98; break;
          case 2: key = 92; break;
          case 3: key = 89; break;
          default: key = 24; break;
        }
        characters[i] ^= key;
      }
      return new String(characters).intern();
    }
  };

  /**
   * The string will be converted to a safe attribute that will be inserted inside a JS String delimited
   * by double quotes Also the double quote will be format with the entity <code>&amp;quot;</code>.<br>
 */
  public static ValueToHTMLEscaping JS_WITH_DOUBLE_QUOTES = new ValueToHTMLEscaping()
  {
    private static final String label = decodeString(decodeChars(""));

    @Override
    public String escape(String value)
    {
      value = TextUtils.replaceAllLineSeparatorsBySpace(value);
      value = TextUtils.formatToSafeHTML(value);
      value = TextUtils.replaceDoubleQuoteByHtmlQuote(value);
      return value;
    }

    @Override
    public String toString()
    {
      OToString string = new OToString(this);
      string.appendBasic(label);
      return string.finishWithHashCode();
    }

    /** Decodes an obfuscated string, first step. */
    private static char[] decodeChars(String s)
    {
      char[] characters = s.toCharArray();
      if (characters.length < 2)
        characters[0] ^= 0x32;
      return characters;
    }

    /** Decodes an obfuscated string, second step. */
    private static String decodeString(char[] characters)
    {
      for (int i = 0, nb = characters.length; i < nb; ++i)
      {
        int key;
        switch (i % 5)
        {
          case 0: key = 8; break;
          case 1: key = 35; break;
          case 2: key = 122; break;
          case 3: key = 20; break;
          default: key = 50; break;
        }
        characters[i] ^= key;
      }
      return new String(characters).intern();
    }
  };

  /**
   * Replaces some special characters of the string by regular expression replacements.
 */
  public static ValueToHTMLEscaping JS_IN_JS_BUFFER = new ValueToHTMLEscaping()
  {
    private static final String[] labels = {
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars(""))
    };

    @Override
    public String escape(String value)
    {
      String result = value;
      result = result.replaceAll(labels[4], labels[2]);
      result = result.replaceAll(labels[1], labels[3]);

      return result;
    }

    @Override
    public String toString()
    {
      OToString string = new OToString(this);
      string.appendBasic(labels[0]);
      return string.finishWithHashCode();
    }

    /** Decodes an obfuscated string, first step. */
    private static char[] decodeChars(String s)
    {
      char[] characters = s.toCharArray();
      if (characters.length < 2)
        characters[0] ^= 0x69;
      return characters;
    }

    /** Decodes an obfuscated string, second step. */
    private static String decodeString(char[] characters)
    {
      for (int i = 0, nb = characters.length; i < nb; ++i)
      {
        int key;
        switch (i % 5)
        {
          case 0: key = 75; break;
          case 1: key = 127; break;
          case 2: key = 6; break;
          case 3: key = 44; break;
          default: key = 105; break;
        }
        characters[i] ^= key;
      }
      return new String(characters).intern();
    }
  };

  /**
   * Escape the given String according to the current Escaping.
   *
 */
  public abstract String escape(String value);
}
