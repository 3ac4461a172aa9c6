package com.valbenia.addon;

import com.daldador.base.misc.LocaleUtils;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.boot._ProductInfo;
import com.valbenia.schema.SchemaTypeName;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Locale;

/**
* A collection of helper methods for Addons.
* */
public final class AddonDisplayPolicy
{

  /**
  * Format the content of the given value as a String.
  * The parameter <code>typeName</code> is the type of the value.
  */
  public static String formatType(Object value, SchemaTypeName typeName, Locale locale)
  {

    return
      DisplayPolicyFactory.getPolicyForLocale(locale).formatType(value, typeName);
  }

  /**
  * Format the content of the given value as a String.
  */
  public static String formatTypeBoolean(boolean value, Locale locale)
  {

    return
      DisplayPolicyFactory.getPolicyForLocale(locale).formatTypeBoolean(value);
  }

  /**
  * Format the content of the given value as a String.
  */
  public static String formatTypeBoolean(Boolean value, Locale locale)
  {

    return
      DisplayPolicyFactory.getPolicyForLocale(locale).formatTypeBoolean(value);
  }

  /**
  * Format the content of the given value as a String.
  */
  public static String formatTypeDate(Date value, Locale locale)
  {

    return
      DisplayPolicyFactory.getPolicyForLocale(locale).formatTypeDate(value);
  }

  /**
  * Format the content of the given value as a String.
  */
  public static String formatTypeDateTime(Date value, Locale locale)
  {

    return
      DisplayPolicyFactory.getPolicyForLocale(locale).formatTypeDateTime(value);
  }

  /**
  * Format the content of the given value as a String.
  */
  public static String formatTypeDecimal(BigDecimal value, Locale locale)
  {

    return
      DisplayPolicyFactory.getPolicyForLocale(locale).formatTypeDecimal(value);
  }

  /**
  * Format the content of the given value as a String.
  */
  public static String formatTypeDouble(double value, Locale locale)
  {

    return
      DisplayPolicyFactory.getPolicyForLocale(locale).formatTypeDouble(value);
  }

  /**
  * Format the content of the given value as a String.
  */
  public static String formatTypeDouble(Double value, Locale locale)
  {

    return
      DisplayPolicyFactory.getPolicyForLocale(locale).formatTypeDouble(value);
  }

  /**
  * Format the content of the given value as a String.
  */
  public static String formatTypeFloat(float value, Locale locale)
  {

    return
      DisplayPolicyFactory.getPolicyForLocale(locale).formatTypeFloat(value);
  }

  /**
  * Format the content of the given value as a String.
  */
  public static String formatTypeFloat(Float value, Locale locale)
  {

    return
      DisplayPolicyFactory.getPolicyForLocale(locale).formatTypeFloat(value);
  }

  /**
  * Format the content of the given value as a String.
  */
  public static String formatTypeInt(int value, Locale locale)
  {

    return
      DisplayPolicyFactory.getPolicyForLocale(locale).formatTypeInt(value);
  }

  /**
  * Format the content of the given value as a String.
  */
  public static String formatTypeInteger(Integer value, Locale locale)
  {

    return
      DisplayPolicyFactory.getPolicyForLocale(locale).formatTypeInteger(value);
  }

  /**
  * Format the content of the given value as a String.
  */
  public static String formatTypeTime(Date value, Locale locale)
  {

    return
      DisplayPolicyFactory.getPolicyForLocale(locale).formatTypeTime(value);
  }

  /**
  * Get the localized label of the given boolean value.
  */
  public static String getBooleanLabel(boolean value, Locale locale)
  {

    return
      DisplayPolicyFactory.getPolicyForLocale(locale).getBooleanLabel(value);
  }

  /**
  * Parse a locale as a string in the XML Schema notation or the Java notation.
  */
  public static Locale parseLocaleFromXMLSchemaOrJava(String localeArg)
  {

    return
      LocaleUtils.parseLocaleFromXMLSchemaOrJava(localeArg);
  }

  /**
  * Returns the product name.
  */
  public static String getProductName()
  {

    return
      _ProductInfo.getProductName();
  }
}
