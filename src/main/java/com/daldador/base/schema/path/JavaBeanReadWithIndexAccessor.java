/*
 * Reads element i by first getting the whole property through the wrapped getter accessor, then
 * passing that value and i to the inherited direct-parent read. The tolerant form uses tolerant
 * reads for both steps.
 */
package com.daldador.base.schema.path;

public final class JavaBeanReadWithIndexAccessor extends ReadWithIndexAccessor {
   private final JavaBeanReadAccessor accessor;

   public JavaBeanReadWithIndexAccessor(JavaBeanReadAccessor r) {
      this.accessor = r;
   }

   public Object executeReadWithIndex(Object target, int i) {
      return this.executeReadOnDirectParent(this.accessor.executeRead(target), i);
   }

   public Object executeTolerantReadWithIndex(Object target, int i) {
      return this.executeTolerantReadOnDirectParent(this.accessor.executeTolerantRead(target), i);
   }
}
