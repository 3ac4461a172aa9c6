/*
 * Describes one generated Java type: its name and the ordered root specs whose paths it covers.
 */
package com.daldador.base.schema.binding;

import java.util.ArrayList;
import java.util.List;

public class XsbJavaPathConstants {
   private String typeName;
   private final List rootSpecs = new ArrayList();

   public List getRootSpecs() {
      return this.rootSpecs;
   }

   public String getTypeName() {
      return this.typeName;
   }

   public void setTypeName(String typeName) {
      this.typeName = typeName;
   }

   /**
    * Returns the list's add result, which ArrayList always reports as true.
    */
   public boolean addRootSpec(XsbRootSpec spec) {
      return this.rootSpecs.add(spec);
   }
}
