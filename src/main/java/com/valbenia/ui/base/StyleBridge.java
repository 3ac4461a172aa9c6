/*
 * Exposes a Size's amount, unit and CSS text through public static helpers. The nested CSSProperty
 * type wraps a property name. Its forName method returns the shared HEIGHT or WIDTH constant for
 * those two names and a new instance for any other name. Size does the actual formatting, given
 * the chosen property.
 */
package com.valbenia.ui.base;

public final class StyleBridge
{

  /**
   * A CSS property that a {@link Size} can be the value of.
   */
  public static final class CSSProperty
  {
    public static final CSSProperty HEIGHT = new CSSProperty("height");
    public static final CSSProperty WIDTH = new CSSProperty("width");

    private final String propertyName;

    private CSSProperty(String propertyName)
    {
      this.propertyName = propertyName;
    }

    /**
     * Matches by String.equals on the stored names, so a null name matches neither constant and
     * yields a new instance holding null.
     */
    static CSSProperty forName(String propertyName)
    {
      if (HEIGHT.propertyName.equals(propertyName))
        return HEIGHT;
      if (WIDTH.propertyName.equals(propertyName))
        return WIDTH;
      return new CSSProperty(propertyName);
    }

    public String getPropertyName()
    {
      return this.propertyName;
    }
  }

  public static String buildValueWithUnit(Size size) {
    // Always formats against WIDTH, whatever property the caller has in mind; use
    // buildCSSAttribute to choose the property.
    return size.computeCssValue(CSSProperty.WIDTH);
  }

  public static String buildCSSAttribute(Size size, String param)
  {
    return size.formatProperty(CSSProperty.forName(param));
  }

  public static int getValue(Size size) {
    return size.getAmount();
  }

  public static Size.Unit getUnit(Size size)
  {
    return size.getUnit();
  }

}
