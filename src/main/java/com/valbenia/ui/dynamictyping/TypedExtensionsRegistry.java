/*
 * Caches one TypedExtensionEntry per extension key in a HashMap. getOrCreateEntry builds and
 * stores a new entry when none exists or when the cached entry holds a different bean.
 */
package com.valbenia.ui.dynamictyping;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.base.repository.ModuleName;

import java.util.HashMap;
import java.util.Map;

public final class TypedExtensionsRegistry {
  private final Map entries = new HashMap();

  public final TypedExtensionEntry lookupEntry(String extensionKey) {
    return (TypedExtensionEntry) entries.get(extensionKey);
  }

  protected final TypedExtensionEntry getOrCreateEntry(String extensionKey, TypedObject bean,
    ModuleName moduleName, AdaptationHome home) {

    TypedExtensionEntry entry = lookupEntry(extensionKey);

    // Beans are compared by identity, so an equal but distinct bean instance still causes a
    // recompilation.
    if (entry == null || entry.getBean() != bean) {

      entry = new TypedExtensionEntry(extensionKey, bean, moduleName, home);

      entries.put(extensionKey, entry);
    }

    return entry;
  }
}
