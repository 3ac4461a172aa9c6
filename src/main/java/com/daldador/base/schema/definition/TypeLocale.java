/*
 * Schema type for java.util.Locale values. It starts from the JVM default locale and offers the
 * localization's locale list for display. Values are ordered by their toString text.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.schema.instance.RofContext;
import com.daldador.base.text.DisplayCursor;
import com.daldador.base.text.DisplayCursorOnList_Boolean;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.FormattingPolicy;
import com.daldador.base.text.MessageId;
import com.daldador.base.text.OFormat;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.UserMessages;
import com.valbenia.schema.SchemaTypeName;

import java.util.Locale;

public final class TypeLocale
  extends SimpleType
{
  @Override
  public Object cloneRecursivelyObject(Object nodeValue)
  {
    // Locale instances are immutable, so the same object is returned instead of a copy.
    return nodeValue;
  }
  
  @Override
  public SchemaTypeName getXsTypeName()
  {
    return SchemaTypeName.OSD_LOCALE;
  }
  
  @Override
  public OFormat getCoreFormatFromPolicy(FormattingPolicy policy)
  {
    return policy.getLocaleFormat();
  }
  
  public Object getInitialValue()
  {
    // Reads Locale.getDefault() at each call, so a change to the JVM default affects later initial
    // values.
    return Locale.getDefault();
  }
  
  @Override
  protected Class getJavaClass()
  {
    return Locale.class;
  }
  
  @Override
  public boolean isXSDefined()
  {
    return false;
  }
  
  protected DisplayCursor createDisplayCursor(OFormat fmt, RofContext rofContext, DisplayPolicyImpl displayPolicy)
  {
    return new DisplayCursorOnList_Boolean(VM.getLocalization().getLocales(), fmt, rofContext, displayPolicy);
  }
  
  @Override
  public void accept(SimpleTypeVisitor visitor)
  {
    visitor.visitTypeLocale();
  }
  
  @Override
  public UserMessage getUserLabel()
  {
    return CompilationMessages.get_Types_TypeLocale(Severity.INFO);
  }
  
  @Override
  protected MessageId getConversionMessageId()
  {
    return MessageId.forName(UserMessages.get_Type_Locale_Conversion(null).getInternalId());
  }
  
  @Override
  public boolean isValueStrictlyLessThan(Object value1, Object value2)
  {
    // Null sorts first. Otherwise the ordering is lexicographic on toString, so "de_DE" comes
    // before "en_US".
    if ((value1 == null) && (value2 == null)) {
      return false;
    }
    if (value1 == null) {
      return true;
    }
    if (value2 == null) {
      return false;
    }
    Locale locale1 = (Locale)value1;
    Locale locale2 = (Locale)value2;
    
    return locale1.toString().compareTo(locale2.toString()) < 0;
  }
}
