package com.daldador.base.misc;

import com.daldador.base.validation.CompilationContext;
import com.valbenia.schema.extensions.JBSPropertyBean;

import java.util.Locale;

final class LocalizedPropertyMatcher extends StandardPropertyMatcher
{
  private final Locale locale;

  protected LocalizedPropertyMatcher(String paramString1, String paramString2, Locale paramLocale)
  {
    super(paramString1, paramString2);
    this.locale = paramLocale;
  }

  @Override
  public boolean equals(Object paramObject)
  {
    if (paramObject == null)
      return false;
    if (!super.equals(paramObject))
      return false;
    if (!LocalizedPropertyMatcher.class.isInstance(paramObject))
      return false;
    LocalizedPropertyMatcher localLocalizedPropertyMatcher = (LocalizedPropertyMatcher)paramObject;
    if (this.locale == null ? localLocalizedPropertyMatcher.locale == null : this.locale.equals(localLocalizedPropertyMatcher.locale))
      return true;
    return false;
  }

  @Override
  public int hashCode()
  {
    int i = super.hashCode();
    if (this.locale != null)
      i += this.locale.hashCode();
    return i;
  }

  @Override
  protected boolean matches(Object paramObject, CompilationContext paramCompilationContext) throws Exception {
    return JavaBeanUtils.SINGLETON.writeLocalizedPropertyOn(getPropertyName(), this.locale, paramObject, getName());
  }

  public Locale getLocale() {
    return this.locale;
  }

  @Override
  protected void applyTo(JBSPropertyBean paramJBSPropertyBean) {
    paramJBSPropertyBean.setParamName(getName());
    paramJBSPropertyBean.setParamValue(getPropertyName());
    paramJBSPropertyBean.setLocale(this.locale);
  }
}
