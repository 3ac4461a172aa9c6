package com.valbenia.ui.base;

public final class StyleBridge
{

  public static String buildValueWithUnit(Size size) {
    return size.toValueWithUnit();
  }

  public static String buildCSSAttribute(Size size, String param)
  {
    return size.toCSSAttribute(param);
  }

  public static int getValue(Size size) {
    return size.getValue();
  }

  public static Size.Unit getUnit(Size size)
  {
    return size.getUnit();
  }

}
