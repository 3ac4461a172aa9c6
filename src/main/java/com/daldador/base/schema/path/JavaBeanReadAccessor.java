/*
 * Reads a property by reflectively invoking a no-argument getter on the target and turns every
 * failure into a BasicAccessException, keeping the original cause where one exists.
 */
package com.daldador.base.schema.path;

import com.daldador.base.misc.OToString;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class JavaBeanReadAccessor extends ReadAccessor {
   private final Method method;

   public JavaBeanReadAccessor(Method read) {
      this.method = read;
   }

   public final Object executeRead(Object target) {
      try {
         // Method.invoke accepts a null argument array for a method that takes no parameters.
         return this.method.invoke(target, (Object[]) null);
      } catch (IllegalAccessException e) {
         throw BasicAccessException.readIllegalAccess(target, e);
      } catch (InvocationTargetException e) {
         // Unwraps the reflection wrapper so the getter's own exception becomes the cause.
         throw BasicAccessException.readInvocationError(target, e.getTargetException());
      } catch (Exception e) {
         // Catches the remaining failures, such as a target of the wrong class or a null target
         // for an instance method.
         throw BasicAccessException.readError(target, this.method, e);
      }
   }

   public Object executeTolerantRead(Object target) {
      // A null target yields null instead of going into the failure handling above.
      return target == null ? null : this.executeRead(target);
   }

   public final String toString() {
      return (new OToString(this)).appendItem(this.method).finish();
   }
}
