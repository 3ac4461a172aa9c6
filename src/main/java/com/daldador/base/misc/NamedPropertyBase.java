/*
 * Base for a named property that a subclass pushes into a holder through updateValue; toString
 * shows the property name paired with the subclass's target name.
 */
package com.daldador.base.misc;

abstract class NamedPropertyBase {
   private final String propertyName;

   protected NamedPropertyBase(String propertyName) {
      this.propertyName = propertyName;
   }

   public final String getPropertyName() {
      return this.propertyName;
   }

   public abstract void updateValue(AbstractPropertiesHolder holder);

   protected abstract String getTargetName();

   @Override
   public final String toString() {
      return (new OToString(this)).appendKeyValue(this.propertyName, this.getTargetName()).finish();
   }
}
