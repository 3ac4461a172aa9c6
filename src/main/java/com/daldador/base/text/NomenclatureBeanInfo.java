/*
 * Supplies JavaBeans introspection data for Nomenclature: a single property built from a
 * no-argument getter and a List-taking setter found by reflection. It also names
 * UINomenclatureEditor as the customizer class.
 */
package com.daldador.base.text;

import com.daldador.base.misc.ShouldNotBeThrownException;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.util.List;

public class NomenclatureBeanInfo extends SimpleBeanInfo
{
  private static final String[] strings = { 
    decode(toCharBuffer("")), decode(toCharBuffer("")), decode(toCharBuffer("")) };


  @Override
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    try {
      // Reflection runs on every call, and any failure, such as a missing method or a rejected
      // descriptor, is rethrown as ShouldNotBeThrownException.
      Method localMethod1 = Nomenclature.class.getMethod(strings[2], (Class[])null);
      Method localMethod2 = Nomenclature.class.getMethod(strings[0], new Class[] { List.class });
      PropertyDescriptor localPropertyDescriptor = new PropertyDescriptor(strings[1], localMethod1, localMethod2);
      // Introspectors see only this one property and no others.
      return new PropertyDescriptor[] { localPropertyDescriptor };
    } catch (Exception localException) { throw new ShouldNotBeThrownException(localException); }
  }

  @Override
  public BeanDescriptor getBeanDescriptor()
  {
    // The second argument registers UINomenclatureEditor as the bean's customizer.
    return new BeanDescriptor(Nomenclature.class, UINomenclatureEditor.class);
  }





  /**
   * A one-character input is XORed with '^' before decode applies its key.
   */
  private static char[] toCharBuffer(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    if (arrayOfChar.length < 2)
      arrayOfChar[0] = ((char)(arrayOfChar[0] ^ '^'));
    return arrayOfChar;
  }
  // Decodes an encoded string constant with a repeating five-character XOR key.
  private static String decode(char[] paramArrayOfChar) {
    int i = paramArrayOfChar.length;
    for (int j = 0; i > j; j++) {
      // The key position wraps at five, and the in-place result is interned.
      paramArrayOfChar[j] = ((char)(paramArrayOfChar[j] ^ "\036kX\026^".charAt(j % 5)));
    }
    return new String(paramArrayOfChar).intern();
  }
}
