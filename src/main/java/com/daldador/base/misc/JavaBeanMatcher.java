/*
 * Property matcher whose value is described by a JavaBeanSpecification instead of a plain string.
 * Matching hands the spec, bean, name and compilation context to JavaBeanUtils, and applyTo turns
 * the spec into a JBSJavaBeanSpec attached to the property bean.
 */
package com.daldador.base.misc;

import com.daldador.base.validation.CompilationContext;
import com.valbenia.schema.extensions.JBSJavaBeanSpec;
import com.valbenia.schema.extensions.JBSPropertyBean;

final class JavaBeanMatcher extends PropertyMatcher
{
  private final JavaBeanSpecification spec;

  protected JavaBeanMatcher(String name, JavaBeanSpecification paramJavaBeanSpecification)
  {
    super(name);
    this.spec = paramJavaBeanSpecification;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (obj == null)
      return false;
    // The name check in PropertyMatcher must pass before the spec is compared; a null spec equals
    // only another null spec.
    if (!super.equals(obj))
      return false;
    if (!JavaBeanMatcher.class.isInstance(obj))
      return false;
    JavaBeanMatcher localJavaBeanMatcher = (JavaBeanMatcher)obj;
    if (this.spec == null ? localJavaBeanMatcher.spec == null : this.spec.equals(localJavaBeanMatcher.spec))
      return true;
    return false;
  }

  @Override
  public int hashCode()
  {
    // Hashes the name alone; matchers equal under equals share a name, so this stays consistent
    // even though the spec is not hashed.
    return super.hashCode();
  }

  @Override
  protected boolean matches(Object bean, CompilationContext paramCompilationContext) throws Exception {
    return JavaBeanUtils.SINGLETON.writeSpecificationPropertyOn(this.spec, bean, getName(), paramCompilationContext);
  }

  public JavaBeanSpecification getSpec() {
    return this.spec;
  }

  @Override
  protected void applyTo(JBSPropertyBean paramJBSPropertyBean) {
    paramJBSPropertyBean.setParamName(getName());
    JBSJavaBeanSpec localJBSJavaBeanSpec = new JBSJavaBeanSpec();
    JavaBeanSpecification localJavaBeanSpecification = getSpec();
    // The spec must be non-null here: its bean class name is set first, then the spec fills in the
    // rest of the new JBSJavaBeanSpec.
    localJBSJavaBeanSpec.setOsdClass(localJavaBeanSpecification.getBeanClassName());
    localJavaBeanSpecification.feedJBSJavaBeanSpec(localJBSJavaBeanSpec);
    paramJBSPropertyBean.setSpec(localJBSJavaBeanSpec);
  }
}
