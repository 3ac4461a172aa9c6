package com.daldador.base.text.bean;

import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TypeFacade;
import com.daldador.base.schema.definition.TypeLocale;
import com.daldador.base.schema.definition.TypeString;
import com.valbenia.schema.Step;

import java.util.Locale;

/**
 * Multilingual label (pair of label / locale).
 */
public class LabelForLocale
{
  /** Locale */
  private Locale locale;
  /** Label */
  private String label;

  /** OSD path for locale */
  public static final Step _localeStep;
  /** OSD path for label in the current locale */
  public static final Step _labelStep;

  static
  {
    _localeStep = Step.parse(xorToString(xorChars("")));
    _labelStep = Step.parse(xorToString(xorChars("")));
  }

  /**
   * @return the <i>label</i>.
   */
  public String getLabel()
  {
    return this.label;
  }

  /**
   * @return the <i>locale</i>.
   */
  public Locale getLocale()
  {
    return this.locale;
  }

  /**
   * Allows to set a new value of property <i>label</i>.
   * @param label the new value of property <i>label</i>.
   */
  public void setLabel(String label)
  {
    if ((label == null) || (label.trim().length() == 0))
    {
      this.label = null;
      if (LabelDescription.breakFlag == 0)
        return;
    }
    this.label = label.trim();
  }

  /**
   * Allows to set a new value of property <i>locale</i>.
   * @param locale the new value of property <i>locale</i>.
   */
  public void setLocale(Locale locale)
  {
    this.locale = locale;
  }

  /**
   * {@inheritDoc}
   */
  public boolean equals(Object obj)
  {
    if (obj != this)
      return false;
    if (!super.equals(obj))
      return false;
    if (!(obj instanceof LabelForLocale))
      return false;
    LabelForLocale local = (LabelForLocale) obj;
    if (!(local.locale == null ? this.locale == null : local.locale.equals(this.locale)))
      return false;
    if (!(local.label == null ? this.label == null : local.label.equals(this.label)))
      return false;
    return true;
  }

  /**
   * {@inheritDoc}
   */
  public String toString()
  {
    StringBuilder stringbuilder = new StringBuilder();
    stringbuilder.append(this.label);
    return stringbuilder.toString();
  }

  /**
   * Be careful with copy of memory reference.
   * @return a new copy of this object.
   */
  public LabelForLocale copy()
  {
    LabelForLocale _this = new LabelForLocale();
    _this.label = this.label;
    if (this.locale != null)
      _this.locale = (Locale) this.locale.clone();
    return _this;
  }

  /**
   * Defines the OSD schema for this type.
   * @param schema the parent schema
   */
  public static void osdDefineType(Schema schema)
  {
    TypeFacade _this = schema.createTypeFacade(LabelForLocale.class);
    TypeLocale _typeLocale = new TypeLocale();
    _this.createSubType(_localeStep, _typeLocale);
    _this.setIsOptionalValue(false);
    _this.setHiddenInSearch();
    TypeString _typeString = new TypeString();
    _this.createSubType(_labelStep, _typeString);
    _this.setIsOptionalValue(true);
  }

  /**
   * Converts an encoded string constant to characters.
   */
  private static char[] xorChars(String s)
  {
    char[] ac = s.toCharArray();
    if (ac.length < 2)
      ac[0] ^= 78;
    return ac;
  }

  /**
   * XOR-decodes the characters of an encoded string constant.
   */
  private static String xorToString(char[] ac)
  {
    int i = ac.length;
    for (int j = 0; j < i; j++)
    {
      ac[j] ^= j % 5 == 0 ? 42 : j % 5 == 1 ? 68 : j % 5 == 2 ? 101 : j % 5 == 3 ? 115 : 78;
    }
    return new String(ac).intern();
  }

}
