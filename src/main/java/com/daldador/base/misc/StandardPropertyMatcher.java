package com.daldador.base.misc;

import com.daldador.base.validation.CompilationContext;
import com.valbenia.schema.extensions.JBSPropertyBean;

class StandardPropertyMatcher extends PropertyMatcher
{
  private final String propertyName;

  protected StandardPropertyMatcher(String paramString1, String paramString2)
  {
    super(paramString1);
    this.propertyName = paramString2;
  }

  @Override
  public boolean equals(Object paramObject)
  {
    if (paramObject == null)
      return false;
    if (!super.equals(paramObject))
      return false;
    if (!StandardPropertyMatcher.class.isInstance(paramObject))
      return false;
    StandardPropertyMatcher localStandardPropertyMatcher = (StandardPropertyMatcher)paramObject;
    if (this.propertyName == null ? localStandardPropertyMatcher.propertyName == null : this.propertyName.equals(localStandardPropertyMatcher.propertyName))
      return true;
    return false;
  }

  @Override
  public int hashCode()
  {
    int i = super.hashCode();
    if (this.propertyName != null)
      i += this.propertyName.hashCode();
    return i;
  }

  protected String getPropertyName() {
    return this.propertyName;
  }

  @Override
  protected boolean matches(Object paramObject, CompilationContext paramCompilationContext) throws Exception {
    JavaBeanUtils.SINGLETON.writeStandardPropertyOn(getPropertyName(), paramObject, getName());
    return true;
  }

  @Override
  protected void applyTo(JBSPropertyBean paramJBSPropertyBean) {
    paramJBSPropertyBean.setParamName(getName());
    paramJBSPropertyBean.setParamValue(this.propertyName);
  }
}
