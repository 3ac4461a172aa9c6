/*
 * Matcher for a property with a plain string value, possibly null. The value is written onto beans
 * through JavaBeanUtils and copied as a name and value pair onto a JBSPropertyBean, and both name
 * and value take part in equality and hashing.
 */
package com.daldador.base.misc;

import com.daldador.base.validation.CompilationContext;
import com.valbenia.schema.extensions.JBSPropertyBean;

class StandardPropertyMatcher extends PropertyMatcher
{
  private final String propertyValue;

  protected StandardPropertyMatcher(String name, String propertyValue)
  {
    super(name);
    this.propertyValue = propertyValue;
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
    if (this.propertyValue == null ? localStandardPropertyMatcher.propertyValue == null : this.propertyValue.equals(localStandardPropertyMatcher.propertyValue))
      return true;
    return false;
  }

  @Override
  public int hashCode()
  {
    int i = super.hashCode();
    // Adds the value hash to the name hash, so a null value contributes nothing and the matcher
    // hashes like its name alone.
    if (this.propertyValue != null)
      i += this.propertyValue.hashCode();
    return i;
  }

  protected String getPropertyValue() {
    return this.propertyValue;
  }

  @Override
  protected boolean matches(Object bean, CompilationContext paramCompilationContext) throws Exception {
    // Always reports a match once the write returns; any failure surfaces only as an exception
    // from the write.
    JavaBeanUtils.SINGLETON.writeStandardPropertyOn(getPropertyValue(), bean, getName());
    return true;
  }

  @Override
  protected void applyTo(JBSPropertyBean paramJBSPropertyBean) {
    paramJBSPropertyBean.setParamName(getName());
    paramJBSPropertyBean.setParamValue(this.propertyValue);
  }
}
