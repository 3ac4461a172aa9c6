/*
 * Holds bindings in insertion order and runs generation on each of them against one shared
 * context.
 */
package com.daldador.base.schema.binding;

import com.daldador.adaptation.UowXsBindingGenerate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class XsBindings {
   private final List bindings = new ArrayList();

   public void addBinding(XsBinding b) {
      this.bindings.add(b);
   }

   /**
    * Runs the bindings in the order they were added; an IOException from one binding stops the
    * ones after it.
    */
   public void executeGeneration(UowXsBindingGenerate uowContext) throws IOException {
      int flowState = XsbRootSpec.flowState;
      Iterator iterator = this.bindings.iterator();

      while(iterator.hasNext()) {
         XsBinding binding = (XsBinding)iterator.next();
         binding.executeGeneration(uowContext);
         if (flowState != 0) {
            break;
         }
      }

   }

   /**
    * False until at least one binding has been added.
    */
   public boolean isBindingsDefined() {
      return this.bindings != null && this.bindings.size() > 0;
   }

   public List getBindings() {
      return this.bindings;
   }
}
