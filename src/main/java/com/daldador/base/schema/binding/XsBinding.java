/*
 * Contract for a binding that writes its generated output into a unit-of-work context.
 */
package com.daldador.base.schema.binding;

import com.daldador.adaptation.UowXsBindingGenerate;

import java.io.IOException;

public interface XsBinding {
   void executeGeneration(UowXsBindingGenerate uowContext) throws IOException;
}
