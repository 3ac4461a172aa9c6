/*
 * Compiles and keeps the schema for one TypedObject under a key. The constructor wraps an
 * ExtensionSchemaBuilder in a Java-builder schema name, resolves it, and rejects a schema that has
 * errors. It then stores the node at ROOT_PATH_FOR_EXTENSIONS_SCHEMA and the extension path
 * derived from the key. All the work happens in the constructor, and the getters only return what
 * it stored.
 */
package com.valbenia.ui.dynamictyping;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationHomeBridge;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.SchemaOnBuilderName;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;

public final class TypedExtensionEntry {
  private final TypedObject bean;
  private final TNode rootNode;
  private final Path extensionPath;

  protected TypedExtensionEntry(String key, TypedObject bean, ModuleName moduleName,
    AdaptationHome home) {

    // The flag is read once, here, so later changes to TypedExtensionsHelper.guard do not affect
    // this entry.
    boolean useNormalCompilation = TypedExtensionsHelper.guard;

    this.bean = bean;
    final SchemaOnBuilderName schemaOnBuilderName = SchemaName.forJavaBuilder(
      new ExtensionSchemaBuilder(bean), moduleName);

    final Schema schema;
    // With a null home, the schema is first resolved outside the repository. When the flag is set,
    // MdpEntityOnOccurrence.counter is incremented, and a second resolution with full compilation
    // replaces the first result.
    if (home == null) {
      // without a home, the schema is resolved outside the repository
      Schema schemaTmp = schemaOnBuilderName.resolveOutsideRepository();

      if (useNormalCompilation) {
        ++MdpEntityOnOccurrence.counter;
        schemaTmp = schemaOnBuilderName.resolveByEnsuringFullCompilation(AdaptationHomeBridge
          .basicGetHome(home));
      }

      schema = schemaTmp;
    } else {
      // With a home, resolution always ensures full compilation against that home's underlying
      // home.
      schema = schemaOnBuilderName.resolveByEnsuringFullCompilation(AdaptationHomeBridge
        .basicGetHome(home));
    }

    // Any schema error makes the constructor throw a RuntimeException, so the registry never
    // stores an entry for a schema with errors.
    if (schema.hasErrors()) {
      throw new RuntimeException(schemaErrorMessage);
    }

    // This is the node of the global element created in ExtensionSchemaBuilder.buildSchema;
    // TypedExtensionsUIHelper looks up field nodes under it by step.
    rootNode = schema.getRootTNode().getTNode(
            ExtensionSchemaBuilder.ROOT_PATH_FOR_EXTENSIONS_SCHEMA);

    extensionPath = TypedExtensionsHelper.getExtensionPath(key);
  }

  public TypedObject getBean() {
    return bean;
  }

  public TNode getRootNode() {
    return rootNode;
  }

  protected Path getExtensionPath() {
    return extensionPath;
  }

  private static final String schemaErrorMessage = xorToString(toXorChars(""));

  private static char[] toXorChars(String plainText) {
    char[] chars = plainText.toCharArray();
    final int len = chars.length;
    if (len < 2)
      chars[0] = (char) (0x13 ^ (int) chars[0]);
    return chars;
  }

  /**
   * Each character is XORed in place with the key selected by its index mod 5, and the resulting
   * string is interned.
   */
  private static String xorToString(char[] chars) {
    for (int i = 0, len = chars.length; i < len; i++) {
      switch (i % 5) {
        case 0:
          chars[i] = (char) (90 ^ chars[i]);
          break;
        case 1:
          chars[i] = (char) (26 ^ chars[i]);
          break;
        case 2:
          chars[i] = (char) (99 ^ chars[i]);
          break;
        case 3:
          chars[i] = (char) (81 ^ chars[i]);
          break;
        default:
          chars[i] = (char) (19 ^ chars[i]);
      }
    }
    return new String(chars).intern();
  }
}
