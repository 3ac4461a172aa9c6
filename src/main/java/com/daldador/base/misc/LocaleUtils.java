package com.daldador.base.misc;

import com.daldador.base.schema.definition.SchemaConstants;
import com.daldador.base.text.LocaleConversionException;
import com.daldador.boot.VM;
import com.daldador.org.jdom.Attribute;
import com.daldador.org.jdom.Element;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * This class provides some utilities for locales.
 * 这个类主要是提供一个关于Local的实用工具类
 */
public abstract class LocaleUtils
{
  // language separator in Java locales

  private static final String JAVA_LOCALE_SEPARATOR="";

  // language separator in XML Schema locales 

  private static final String XML_LOCALE_SEPARATOR="";

  // iso country codes

  private static final String[] ISO_COUNTRIES=Locale.getISOCountries();

  // iso language codes

  private static final String[] ISO_LANGUAGES=Locale.getISOLanguages();

  /**
   * Returns an ordered list containing all platform's supported locales.
   *  
   * @return An ordered list containing all platform's supported locales.
   * 
   * @param courrent The current locale
   */
  public static List getAllLocales(Locale courrent)
  {
    // We create a list 创建一个List
    
    List unmodifiableLocaleList=new ArrayList();

    // The data is filled manually
    
    Iterator localesIter=VM.getLocalization().getLocalesIterator();
    
    while(localesIter.hasNext())
    {
      unmodifiableLocaleList.add(localesIter.next());
    }

    // Ordering the list
    // 排序一个List

    Collections.sort(unmodifiableLocaleList,new LocaleComparator(courrent));

    return unmodifiableLocaleList;
  }

  /**
   * A convenient method which returns the XML Schema formatted locale 
   * String representation of a locale. 
   * 
   * <p>
   * It can be used to fill the xml:lang attribute in an XML document. 
   * </p>
   *
   * <p>
   * Warning: this method does not check or validates the input locale.
   * A non-ISO 3166 country value could be output in the resulting String.
   * </p>.
   *
   * @param locale a java.util.Locale object which may or may not contain values for the 
   *               country and the variant. If the country and the variant are empty, 
   *               the resulting String coincides with the language code.
   * @return an XML Schema formatted string representing an XML Schema language or 
   *         <code>xml:lang</code>value.
   */  
  public static String xsFormat(Locale locale)
  {
    // gets language, country and variant

    String language=locale.getLanguage();
    String country=locale.getCountry();
    String variant=locale.getVariant();

    // computes validity

    final boolean isCountryValid=(country!=null && country.length()>0);
    final boolean isVariantValid=(variant!=null && variant.length()>0);

    // composes the output string respecting the syntax for locale 
    // "language" [ separator 'country' [ separator variant ] ]

    if(isCountryValid==true)
    {
      // we have country
      
      if(isVariantValid==true)
      {
        // first case, the locale has all the three measures

        return new StringBuffer(language).append(XML_LOCALE_SEPARATOR).append(country).append(XML_LOCALE_SEPARATOR).append(variant).toString();
      }
      else
      {
        // 2nd case, the locale has the country only

        return new StringBuffer(language).append(XML_LOCALE_SEPARATOR).append(country).toString();
      }          
    }
    else
    {
      // no country, then, check variant

      if(isVariantValid==true)
      {
        // 3rd case, the locale has language and variant. The output 
        // string does not contain the country but the variant.

        return new StringBuffer(language).append(XML_LOCALE_SEPARATOR).append(variant).toString();
      }
      else
      {
        // the locale has the language only

        return language;
      }          
    }
  }

  /**
   * A convenient method which parses an XML Schema formatted language 
   * representation to a Java locale. 
   *
   * @param locale an XML Schema formatted string representing an XML Schema language 
   *        or <code>xml:lang</code>value.
   * @return a java.util.Locale object which may or may not contain values for the 
   *         country and the variant.
   * @exception LocaleConversionException if a country or a language code is found 
   *            which is not an ISO code.
   */  
  public static Locale xsParseLocale(final String locale) throws LocaleConversionException
  {
    return parseLocale(locale,XML_LOCALE_SEPARATOR);
  }

  /**
   * This convenient method reads a <b>xml:lang</b> attribute from a JDOM node.
   *
   * @param jdomNode a JDOM node
   *
   * @return null if the element doesn't contain any <b>xml:lang</b> attribute, or a standard Java <code>Locale</code>
   *         instance built with it.
   */
  public static Locale xsParseLocaleFromElement(final Element jdomNode)
  {
    final Attribute attr=SchemaConstants.XML_ATTR_LANG.readAttribute(jdomNode);

    if (attr==null)
    {
      return null;
    }
    return xsParseLocale(attr.getValue());
  }

  /**
   * This convenient methods sets (or replaces) the <code>xml:lang</code> attribute of 
   * an element to the representation of a given locale value. 
   * 
   * <p> 
   * The locale is formatted through <code>LocaleUtils.xsFormat(Locale)</code>.
   * </p>
   * 
   * @param locale a java.util.Locale object which may or may not contain values for the 
   *               country and the variant. If the country and the variant are empty, the
   *               resulting String coincides with the language code.
   * @param element a JDOM element to set attribute.
   */
  public static void xsSetXmlLangAttribute(final Locale locale, Element element) {
    SchemaConstants.XML_ATTR_LANG.writeAttribute(element, xsFormat(locale));
  }
  
  /**
   * A convenient method which parses a Java formatted string representing a 
   * locale into an instance of <code>java.util.Locale</code>. 
   *
   * @see java.util.Locale#toString()
   * @param locale a Java formatted String representing a locale.
   * @return a <code>java.util.Locale</code> object which may or may not 
   *         contain values for the country and the variant.
   * @exception LocaleConversionException if a country or a language code is found 
   *            which is not an ISO code.
   */  
  public static Locale parseLocaleFromJava(final String locale) throws LocaleConversionException
  {
    return parseLocale(locale,JAVA_LOCALE_SEPARATOR);
  }
  
  /**
   * A convenient method which parses a string representing a locale, either
   * under the Java format or under the XML Schema format, into an instance 
   * of <code>java.util.Locale</code>. The Java format is used if the string
   * contains the Java separator.
   *   
   * @param locale a Java or XML Schema formatted String representing a locale.
   * @return a <code>java.util.Locale</code> object which may or may not contain values for
   *         the country and the variant.
   */
  public static Locale parseLocaleFromXMLSchemaOrJava(final String locale){
    if(locale.indexOf(JAVA_LOCALE_SEPARATOR ) > -1)
        return parseLocaleFromJava(locale);
    else
        return xsParseLocale(locale);
  }

  /**
   * A private helper method which parses a formatted string 
   * representing a locale. 
   *
   * @param locale a formatted String representing a locale.
   * @param separator the separator between language, country and variant.
   * @return a <code>java.util.Locale</code> object which may or may not 
   *         contain values for the country and the variant. If the country 
   *         or the variant values are missing, they are set to empty strings.
   * @exception LocaleConversionException if a country or a language code is found 
   *            which is not an ISO code.
   */  
  private static Locale parseLocale(final String locale, final String separator) throws LocaleConversionException
  {
    // checks for nullness the input locale. If a null value 
    // is passed an IllegalArgumentException is thrown.

    if(locale==null)
    {
      throw new IllegalArgumentException(messages[6]);
    }

    // Checks if the string has separators. If the string contains 
    // a language code only returns an instance of Locale built with 
    // just the language

    if(locale.indexOf(separator)==-1)
    {
      return new Locale(locale);
    }

    // initializes variables which will contain language, country and 
    // variant. Fields are set to their default values.

    String currentLanguage="";
    String currentCountry="";
    String currentVariant=null;

    StringTokenizer tokenizer=new StringTokenizer(locale,separator,true);

    // the first non-null element is the language

    String token=null;

    if(tokenizer.hasMoreElements())
    {
      token=tokenizer.nextToken();

      if(!token.equals(separator))
      {
        // The first token is mandatory, should be the language

        if(lookupLanguage(token)==true)
        {
          // assigns the language

          currentLanguage=token;
        }
        else
        {
          // language is not supported

          throw new LocaleConversionException(token+messages[5]);
        }      
      }
      else
      {
        // the second element of the string should be the country

        if(tokenizer.hasMoreElements())
        {
          token=tokenizer.nextToken();

          if(token.equals(separator))
          {
            // Two consecutive separators are not allowed

            throw new LocaleConversionException(messages[1]);
          }
          else if(lookupCountry(token)==true)
          {
            // assigns the country

            currentCountry=token;
          }
          else
          {
            // country is not supported

            throw new LocaleConversionException(token+messages[0]);
          }
        }
        else
        {
          // Here we encounter an error because we parse the locale accordingly 
          // to the syntax "language" [ separator 'country' [ separator variant ] ].
          // yet we have the separator and then we should have the country or the variant

          throw new LocaleConversionException(messages[8]);
        }
      }
    }
    else
    {
      // here we encounter an error because the string contains no token.

      throw new LocaleConversionException(messages[8]);
    }

    // In this case the locale contains a language element or a country element only

    if(!tokenizer.hasMoreElements())
    {
      return new Locale(currentLanguage,currentCountry);
    }

    // Let's ignore the separator and get country or variant

    tokenizer.nextToken();

    if(tokenizer.hasMoreElements())
    {
      token=tokenizer.nextToken();
    }
    else
    {
      // The string ends with a separator

      throw new LocaleConversionException(messages[7]+separator+messages[4]);
    }

    // no language, so the third element may be a variant

    if(currentLanguage.length()==0)
    {
      currentVariant=token;

      // We have no language, a country, and a variant.

      if(tokenizer.hasMoreElements())
      {
        // If we have reached this point we have encountered an error because
        // we parse the  locale accordingly to the syntax 
        // "language" [ separator 'country' [ separator variant ] ]. But there are even more.

        throw new LocaleConversionException(messages[3]+token+messages[2]);
      }

      // Returns the newly created Java Locale

      return new Locale(currentLanguage,currentCountry,currentVariant);
    }

    // Checks the token has separator and no country

    if(token.equals(separator))
    {
      if(tokenizer.hasMoreElements())
      {
        token=tokenizer.nextToken();

        // Checks that even after this token we have no tokens to parse

        if(tokenizer.hasMoreElements())
        {
          // If we have reached this point we have encountered an error because
          // we parse the locale accordingly to the syntax 
          // "language" [ separator 'country' [ separator variant ] ]. But there are even more.

          throw new LocaleConversionException(messages[3]+token+messages[2]);
        }
        else
        {
          // We have a language and a variant

          currentVariant=token;

          // Returns the newly created Java Locale

          return new Locale(currentLanguage,currentCountry,currentVariant);
        }
      }
      else
      {
        // We had language and separators and this is an error

        throw new LocaleConversionException(messages[7]+separator+messages[4]);
      }
    }
    else
    {
      if(lookupCountry(token)==true)
      {
        currentCountry=token;
      }
      else
      {
        throw new LocaleConversionException(token+messages[0]);
      }
    }

    // Checks whether there are tokens left to parse

    if(!tokenizer.hasMoreElements())
    {
      return new Locale(currentLanguage,currentCountry);
    }

    // Ignores the separator and checks the data further

    token=tokenizer.nextToken();

    // The remaining token is the variant

    if(tokenizer.hasMoreElements())
    {
      token=tokenizer.nextToken();

      // Returns the newly created Java Locale

      return new Locale(currentLanguage,currentCountry,token);
    }
    throw new LocaleConversionException(messages[7]+separator+messages[4]);
  }

  /**
   * A convenient method that supports to lookup for a country code.
   * 
   * @param countryCode the country code to lookup for.
   * @return true if the country code is found in the ISO country codes, false otherwise
   */
  public static boolean lookupCountry(String countryCode)
  {
    // Lookup for the country in the ISO country list

    for(int index=0;index<ISO_COUNTRIES.length;index++)
    {
      // Checks whether the input country is a ISO code

      if(countryCode.equals(ISO_COUNTRIES[index]))
      {
        // In this case we shout to the caller method

        return true;
      }
    }

    // Ok, the country was not found in the ISO list

    return false;
  }
  
  /**
   * A convenient method that supports to lookup for a language code.
   * 
   * @param languageCode the language code to lookup for.
   * @return true if the language code is found in the ISO language codes, 
   *         false otherwise.
   */
  public static boolean lookupLanguage(String languageCode)
  {
    // Lookup for the language in the ISO language list

    for(int index=0;index<ISO_LANGUAGES.length;index++)
    {
      // Checks whether the input language is a ISO code

      if(languageCode.equals(ISO_LANGUAGES[index]))
      {
        // In this case we shout to the caller method

        return true;
      }
    }

    // Ok, the language was not found in the ISO list

    return false;
  }
  
  /**
   * This constant indicates the distance of a locale from the default 
   * platform's locale.
   */
  public static final int DISTANCE_OF_DEFAULT=4;

  /**
   * Calculates the distance between two locales. A different variant 
   * adds 1 to the distance, a different country adds 2 and a different 
   * language adds 5.
   * 
   * @param first the first locale.
   * @param second the second locale.
   * @return an integer value, indicating how far two locales are.
   */
  public static int computeDistance(Locale first, Locale second)
  {
    // Initializes the variables keeping the variants, countries and
    // languages composing the two locales (first and second)

    String firstLocaleVariant=first.getVariant();
    String firstLocaleCountry=first.getCountry();
    String firstLocaleLanguage=first.getLanguage();

    String secondLocaleVariant=second.getVariant();
    String secondLocaleCountry=second.getCountry();
    String secondLocaleLanguage=second.getLanguage();


    // Compares the variants, countries and languages composing the 
    // two locales (first and second)

    boolean sameVariant=firstLocaleVariant==null?secondLocaleVariant==null:firstLocaleVariant.equals(secondLocaleVariant);
    boolean sameCountry=firstLocaleCountry==null?secondLocaleCountry==null:firstLocaleCountry.equals(secondLocaleCountry);
    boolean sameLanguage=firstLocaleLanguage==null?secondLocaleLanguage==null:firstLocaleLanguage.equals(secondLocaleLanguage);

    // by default the distance is zero

    int distance=0;

    // notice that, the difference in language takes the precedence over
    // the difference in country which, in turns, takes over a difference
    // in variant.

    if(sameVariant==false)
    {
      // the locales do not have the same variant

      distance+=1;
    }

    if(sameCountry==false)
    {
      // the locales do not have the same country

      distance+=2;
    }

    if(sameLanguage==false)
    {
      // the locales do not have the same language

      distance+=5;
    }

    return distance;
  }

  /**
   * Calculates the distance of a String representation of a locale from the 
   * default. If the string is null the method returns 
   * <code>Integer.MAX_VALUE</code>. In any other case the method returns 
   * the default distance.
   *
   * @param s the locale
   * @return an integer value, indicating how far the locale is from the default.
   */
  public static int computeDistanceFromDefaultString(final String s)
  {
    if(s==null)
    {
      return Integer.MAX_VALUE;
    }
    return DISTANCE_OF_DEFAULT;
  }

  /**
   * Returns the display name of a locale, localized for the target locale.
   */
  public static String toDisplayString(Locale locale, Locale target_locale)
  {
    StringBuffer buffer = new StringBuffer(locale.getDisplayLanguage(target_locale));
    if(locale.getCountry() != null && locale.getCountry().length() > 0)
    {
      buffer.append(messages[10]).append(locale.getDisplayCountry(target_locale));
      if(locale.getVariant() != null && locale.getVariant().length() > 0)
        buffer.append(messages[9]).append(locale.getDisplayVariant(target_locale));
      buffer.append("");
    }
    return buffer.toString();
  }
  
  /**
   * Returns true if the given locales are not all supported by the system localization.
   * 
   * @param locales allowed locales of a node (schema or instance).
   * @return true if the locales are not supported by the system localization.
   */
  public static boolean determineIfLocalesOutsideEBX(final List locales)
  {
    return !VM.getLocalization().supportsLocales(locales);
  }
  
  /**
   * Determines if the collection contains a locale with the language of the given locale.
   * @param locale the locale that has been given 
   * @param expectedLocales the locales to search
   * @return true if one of the locales has the same language
   */
  public static boolean containsLocaleWithExpectedLanguage(final Locale locale, final Collection expectedLocales)
  {
    final String localeLang=locale.getLanguage();
    
    for(final Iterator it=expectedLocales.iterator();it.hasNext();)
    {
      final Locale expectedLocale=(Locale)it.next();
      
      if(localeLang.equals(expectedLocale.getLanguage())==true)
      {
        return true;
      }
    }
    
    // returns false if no available locale contains the language
    return false;
  }  
 
  /**
   * First step of decoding a String hidden in the code.
   * 
   * @param toBeHiddenInBinaries the String hidden in the code.
   * @return the characters of the String.
   */
  private static char[] toScrambledChars(String toBeHiddenInBinaries)
  {
    char[] strChars=toBeHiddenInBinaries.toCharArray();
    
    // when the length of the String is too small
    // 当String的长度小于2的时候
    
    if(strChars.length<2)
    {
      // 0x29 = dec 41
      
      strChars[0]^=0x29;
    }
    
    return strChars;
  }

  /**
   * Decodes the characters of a String hidden in the code.
   * 
   * @param scrambledChars the scrambled characters.
   * @return the unscrambled String.
   */
  private static String unscramble(char[] scrambledChars)
  {
    int scrambledCharsLength=scrambledChars.length;
    
    for(int count=0;count<scrambledCharsLength;count++)
    {
      switch(count%5)
      {
        case 0:
          scrambledChars[count]^=0x17;
          break;
        case 1:
          scrambledChars[count]^=0x32;
          break;
        case 2:
          scrambledChars[count]^=0x44;
          break;
        case 3:
          scrambledChars[count]^=0x0c;
          break;
        default:
        	scrambledChars[count]^=0x29;
          break;
      }
    }
    
    return new String(scrambledChars).intern();
  }
  
  
  /**
   * The scrambled message strings of this class, decoded at class initialization.
   */
  private static String[] messages={
          unscramble(toScrambledChars("")),
          unscramble(toScrambledChars("")),
          unscramble(toScrambledChars("")),
          unscramble(toScrambledChars("")),
          unscramble(toScrambledChars("")),
          unscramble(toScrambledChars("")),
          unscramble(toScrambledChars("")),
          unscramble(toScrambledChars("")),
          unscramble(toScrambledChars("")),
          unscramble(toScrambledChars("")),
          unscramble(toScrambledChars(""))
  };
}
