package com.daldador.base.misc;

import com.daldador.base.validation.CompilationContext;
import com.valbenia.schema.extensions.JBSPropertyBean;

class StandardPropertyMatcher extends PropertyMatcher
{
  private final String propertyName;

  protected StandardPropertyMatcher(String name, String propertyName)
  {
    super(name);
    this.propertyName = propertyName;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (obj == null)
      return false;
    if (!super.equals(obj))
      return false;
    if (!StandardPropertyMatcher.class.isInstance(obj))
      return false;
    StandardPropertyMatcher localStandardPropertyMatcher = (StandardPropertyMatcher)obj;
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
  protected boolean matches(Object bean, CompilationContext paramCompilationContext) throws Exception {
    JavaBeanUtils.SINGLETON.writeStandardPropertyOn(getPropertyName(), bean, getName());
    return true;
  }

  @Override
  protected void applyTo(JBSPropertyBean paramJBSPropertyBean) {
    paramJBSPropertyBean.setParamName(getName());
    paramJBSPropertyBean.setParamValue(this.propertyName);
  }
}
