/*
 * Binds and forwards read and write access for one schema child to the Java object that holds its
 * parent's value. bindAccessors picks a strategy from the parent complex type's bean class.
 * GenericComplexObject gets positional generic accessors, SpecificAccess implementations get
 * key-based accessors, and any other class gets reflection over its bean properties. The chosen
 * strategy fills four accessor fields (plain and indexed, read and write), and the read and write
 * methods delegate to them. Where a bean property cannot be accessed, No* accessors fill the slot
 * and a compilation message is recorded on the compiler.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.schema.instance.GenericComplexObject;
import com.daldador.base.schema.instance.SpecificAccess;
import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.schema.path.GenericReadAccessor;
import com.daldador.base.schema.path.GenericReadWithIndexAccessor;
import com.daldador.base.schema.path.GenericWriteAccessor;
import com.daldador.base.schema.path.GenericWriteWithIndexAccessor;
import com.daldador.base.schema.path.JavaBeanReadAccessor;
import com.daldador.base.schema.path.JavaBeanReadWithIndexAccessor;
import com.daldador.base.schema.path.JavaBeanWriteObjectAccessor;
import com.daldador.base.schema.path.JavaBeanWritePrimitiveAccessor;
import com.daldador.base.schema.path.NoReadAccessor;
import com.daldador.base.schema.path.NoReadWithIndexAccessor;
import com.daldador.base.schema.path.NoWriteAccessor;
import com.daldador.base.schema.path.NoWriteWithIndexAccessor;
import com.daldador.base.schema.path.ReadAccessor;
import com.daldador.base.schema.path.ReadWithIndexAccessor;
import com.daldador.base.schema.path.SpecificReadAccessor;
import com.daldador.base.schema.path.SpecificReadWithIndexAccessor;
import com.daldador.base.schema.path.SpecificWriteAccessor;
import com.daldador.base.schema.path.SpecificWriteWithIndexAccessor;
import com.daldador.base.schema.path.WriteAccessor;
import com.daldador.base.schema.path.WriteWithIndexAccessor;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

public final class ObjectAccessor
{
  /**
   * These fields stay null until bindAccessors runs, and they stay null if the parent type has no
   * bean class. The delegating methods then throw NullPointerException.
   */
  private ReadAccessor readAccessor;
  private WriteAccessor writeAccessor;
  private ReadWithIndexAccessor readWithIndexAccessor;
  private WriteWithIndexAccessor writeWithIndexAccessor;
  /**
   * Two message fragments joined around the setter in the compilation error for setters that don't
   * take exactly one parameter. Index 1 comes first.
   */
  private static final String[] errorTemplates = { decodeChars(encodeChars("")), decodeChars(encodeChars("")) };

  public Object executeRead(Object container)
  {
    return this.readAccessor.executeRead(container);
  }

  protected Object readWithIndex(Object container, int index)
  {
    return this.readWithIndexAccessor.executeReadWithIndex(container, index);
  }

  protected Object tolerantReadWithIndex(Object container, int index)
  {
    return this.readWithIndexAccessor.executeTolerantReadWithIndex(container, index);
  }

  protected Object tolerantRead(Object container)
  {
    return this.readAccessor.executeTolerantRead(container);
  }

  protected void write(Object container, Object value)
  {
    this.writeAccessor.executeWrite(container, value);
  }

  protected void writeWithIndex(Object container, Object value, int index)
  {
    this.writeWithIndexAccessor.executeWriteWithIndex(container, value, index);
  }

  protected ReadAccessor getReadAccessor()
  {
    return this.readAccessor;
  }

  protected ReadWithIndexAccessor getReadWithIndexAccessor()
  {
    return this.readWithIndexAccessor;
  }

  protected WriteAccessor getWriteAccessor()
  {
    return this.writeAccessor;
  }

  protected WriteWithIndexAccessor getWriteWithIndexAccessor()
  {
    return this.writeWithIndexAccessor;
  }

  protected boolean hasWriteAccess()
  {
    // Null-checked, unlike the other methods, so it can be called before any binding. A bound
    // writer can still report that writes are not allowed.
    if (this.writeAccessor == null) return false;
    return this.writeAccessor.isWriteAllowed();
  }

  protected void bindAccessors(SchemaCompiler compiler, TNodeChild child)
  {
    ComplexType parentComplexType = (ComplexType)child.getParent().getType();
    Class beanType = parentComplexType.getJavaBeanClass();
    // No bean class means nothing to bind, so the accessors are left unset.
    if (beanType == null) {
      return;
    }
    // Compared by identity, so only GenericComplexObject itself takes the generic path. Subclasses
    // fall through to the checks below, where SpecificAccess is matched by assignability.
    if (beanType == GenericComplexObject.class) {
      bindGenericAccessors(parentComplexType, compiler, child);
    }
    else if (SpecificAccess.class.isAssignableFrom(beanType)) {
      bindSpecificAccessors(parentComplexType, compiler, child);
    }
    else
      try {
        BeanInfo beanInfo = Introspector.getBeanInfo(beanType);
        bindBeanAccessors(parentComplexType, beanInfo, compiler, child);
      }
      catch (IntrospectionException e) {
        // An introspection failure is reported against the child, and the accessors stay unset.
        compiler.addMessage(child, CompilationMessages.get_ComplexType_JavaBean_Exception(e, beanType));
      }
  }

  private void bindGenericAccessors(ComplexType parentComplexType, SchemaCompiler compiler, TNodeChild child)
  {
    // Generic objects hold values by position, so the child's index in its parent is the address.
    // The writer also receives the child's type.
    this.readAccessor = new GenericReadAccessor(child.getIndexInParent());
    this.writeAccessor = new GenericWriteAccessor(child.getIndexInParent(), child.getType());
    if (child.isList()) {
      this.readWithIndexAccessor = new GenericReadWithIndexAccessor(child.getIndexInParent());
      this.writeWithIndexAccessor = new GenericWriteWithIndexAccessor(child.getIndexInParent());
      if (TNode.controlFlag == 0) return;
    }
    // Non-list children receive the No* variants for indexed access.
    this.readWithIndexAccessor = new NoReadWithIndexAccessor();
    this.writeWithIndexAccessor = new NoWriteWithIndexAccessor();
  }

  private void bindBeanAccessors(ComplexType parentComplexType, BeanInfo beanInfo, SchemaCompiler compiler, TNodeChild child)
  {
    int controlFlag = TNode.controlFlag;
    PropertyDescriptor[] propertyDescriptors = beanInfo.getPropertyDescriptors();
    // The property name is matched first exactly as the last path key, then again after
    // Introspector.decapitalize. A key such as FirstName therefore finds the bean property
    // firstName, while an all-capitals key such as URL is left as it is.
    String key = child.getPathLastKey().format();

    for (int i = 0; i < propertyDescriptors.length; i++) {
      PropertyDescriptor property = propertyDescriptors[i];
      if (key.equals(property.getName())) {
        bindPropertyAccessors(parentComplexType, property, compiler, child);
        return;
      }
      if (controlFlag != 0)
      {
        break;
      }
    }
    key = Introspector.decapitalize(key);
    for (int i = 0; i < propertyDescriptors.length; i++) {
      PropertyDescriptor property = propertyDescriptors[i];
      if (key.equals(property.getName())) {
        bindPropertyAccessors(parentComplexType, property, compiler, child);
        return;
      }
      if (controlFlag != 0)
      {
        break;
      }
    }

    // No property matched under either spelling. An error is recorded, and all four slots get No*
    // accessors, so later calls reach those instead of null.
    compiler.addMessage(child, CompilationMessages.get_Type_Property_NotDefinedByBean(Severity.ERROR, child.getPathLastKey().format(), parentComplexType.getJavaBeanClass().getName()));
    this.readAccessor = new NoReadAccessor();
    this.writeAccessor = new NoWriteAccessor();
    this.readWithIndexAccessor = new NoReadWithIndexAccessor();
    this.writeWithIndexAccessor = new NoWriteWithIndexAccessor();
  }

  private void bindPropertyAccessors(ComplexType parentComplexType, PropertyDescriptor property, SchemaCompiler compiler, TNodeChild child)
  {
    int controlFlag = TNode.controlFlag;
    Method readMethod = property.getReadMethod();
    bindRead:
    {
      // A missing getter is an error only when the child must be readable; otherwise the No*
      // reader stands in without a message.
      if (readMethod == null) {
        this.readAccessor = new NoReadAccessor();
        if (!child.isNodeReadable())
          break bindRead;
        compiler.addMessage(child, CompilationMessages.get_Type_Property_ReadAccess_BeanPropertyNotReadable(Severity.ERROR, child.getPathLastKey().format(), parentComplexType.getJavaBeanClass().getName()));
        if (controlFlag == 0)
          break bindRead;
      }
      this.readAccessor = new JavaBeanReadAccessor(readMethod);
    }
    Method writeMethod = property.getWriteMethod();
    bindWrite:
    {
      // The same rule applies to the setter, keyed on whether the child's value must be writable.
      if (writeMethod == null) {
        this.writeAccessor = new NoWriteAccessor();
        if (!child.isValueWritable())
          break bindWrite;
        compiler.addMessage(child, CompilationMessages.get_Type_Property_WriteAccess_BeanPropertyNotWritable(Severity.ERROR, child.getPathLastKey().format(), parentComplexType.getJavaBeanClass().getName()));
        if (controlFlag == 0)
          break bindWrite;
      }
      Class[] parameterTypes = writeMethod.getParameterTypes();
      if (parameterTypes.length == 1) {
        // A primitive parameter gets the primitive writer, which also takes the type's default
        // value for primitive setters. Object parameters get the plain object writer.
        if (parameterTypes[0].isPrimitive()) {
          this.writeAccessor = new JavaBeanWritePrimitiveAccessor(writeMethod, child.getType().getDefaultValueForPrimitiveSetter());
          if (controlFlag == 0)
            break bindWrite;
        }
        this.writeAccessor = new JavaBeanWriteObjectAccessor(writeMethod);
        if (controlFlag == 0)
          break bindWrite;
      }
      // A setter taking zero or several parameters ends here, with a compilation error naming the
      // method.
      compiler.addSpecificCompilationError(errorTemplates[1] + writeMethod + errorTemplates[0]);
    }
    bindReadWithIndex:
    {
      // Indexed reading reuses the bean getter, so it is built only for list children whose reader
      // is the JavaBean one. Bean-backed children never get an indexed writer.
      if ((child.isList()) && ((this.readAccessor instanceof JavaBeanReadAccessor))) {
        this.readWithIndexAccessor = new JavaBeanReadWithIndexAccessor((JavaBeanReadAccessor)this.readAccessor);
        if (controlFlag == 0)
          break bindReadWithIndex;
      }
      this.readWithIndexAccessor = new NoReadWithIndexAccessor();
    }
    this.writeWithIndexAccessor = new NoWriteWithIndexAccessor();
  }

  private void bindSpecificAccessors(ComplexType parentComplexType, SchemaCompiler compiler, TNodeChild child) {
    AspectKey key = child.getPathLastKey();
    // Specific objects are addressed by the child's last path key rather than by position.
    this.readAccessor = new SpecificReadAccessor(key);
    this.writeAccessor = new SpecificWriteAccessor(key);
    if (child.isList()) {
      this.readWithIndexAccessor = new SpecificReadWithIndexAccessor(key);
      this.writeWithIndexAccessor = new SpecificWriteWithIndexAccessor(key);
      if (TNode.controlFlag == 0) return;
    }
    this.readWithIndexAccessor = new NoReadWithIndexAccessor();
    this.writeWithIndexAccessor = new NoWriteWithIndexAccessor();
  }

  // First step of the string decoding: a single character gets an extra XOR.
  private static char[] encodeChars(String data)
  {
    char[] array = data.toCharArray();
    if (array.length < 2) {
      array[0] = ((char)(array[0] ^ 0x4));
    }
    return array;
  }

  // XORs every character with a key cycling over five values.
  private static String decodeChars(char[] chars) {
    int len = chars.length;
    for (int i = 0; i < len; i++) {
      int switcher = i % 5;
      short mask;
      switch (switcher)
      {
      case 0:
        mask = 114;
        break;
      case 1:
        mask = 118;
        break;
      case 2:
        mask = 44;
        break;
      case 3:
        mask = 86;
        break;
      default:
        mask = 4;
      }

      chars[i] = ((char)(chars[i] ^ mask));
    }

    return new String(chars).intern();
  }
}
