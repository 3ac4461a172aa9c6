/*
 * String property matcher that also carries a Locale, which takes part in equality and hashing, is
 * passed to JavaBeanUtils when the value is written onto a bean, and is copied onto the
 * JBSPropertyBean.
 */
package com.daldador.base.misc;

import com.daldador.base.validation.CompilationContext;
import com.valbenia.schema.extensions.JBSPropertyBean;

import java.util.Locale;

final class LocalizedPropertyMatcher extends StandardPropertyMatcher
{
  private final Locale locale;

  protected LocalizedPropertyMatcher(String name, String propertyValue, Locale paramLocale)
  {
    super(name, propertyValue);
    this.locale = paramLocale;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (obj == null)
      return false;
    if (!super.equals(obj))
      return false;
    if (!LocalizedPropertyMatcher.class.isInstance(obj))
      return false;
    LocalizedPropertyMatcher localLocalizedPropertyMatcher = (LocalizedPropertyMatcher)obj;
    if (this.locale == null ? localLocalizedPropertyMatcher.locale == null : this.locale.equals(localLocalizedPropertyMatcher.locale))
      return true;
    return false;
  }

  @Override
  public int hashCode()
  {
    int i = super.hashCode();
    // Adds the locale hash to the name-plus-value hash; for example, name hash 7, value hash 4 and
    // locale hash 2 give 13, and a null locale adds nothing. Int sums wrap on overflow.
    if (this.locale != null)
      i += this.locale.hashCode();
    return i;
  }

  @Override
  protected boolean matches(Object bean, CompilationContext paramCompilationContext) throws Exception {
    // Unlike the spec matcher, this one does not pass on the compilation context; it returns the
    // result of the localized write unchanged.
    return JavaBeanUtils.SINGLETON.writeLocalizedPropertyOn(getPropertyValue(), this.locale, bean, getName());
  }

  public Locale getLocale() {
    return this.locale;
  }

  @Override
  protected void applyTo(JBSPropertyBean paramJBSPropertyBean) {
    paramJBSPropertyBean.setParamName(getName());
    paramJBSPropertyBean.setParamValue(getPropertyValue());
    paramJBSPropertyBean.setLocale(this.locale);
  }
}
