/*
 * Looks up or compiles the entry for a typed object in the registry of the builder's manager
 * context, keyed by the object's bean key and resolved against the current home.
 */
package com.valbenia.ui.dynamictyping;

import com.daldador.core.ui.UIBuilder;

public class TypedExtensionsRegistryBridge {
  public static TypedExtensionEntry registerAndCompileEntry(TypedObject bean, UIBuilder builder) {
    TypedExtensionsRegistry extensions = builder.getManagerContext().getExtensions();
    return extensions.getOrCreateEntry(bean.getTypedObjectBeanKey(), bean, bean
      .getModuleName(), builder.getManagerContext().getCurrentHome());

  }
}
