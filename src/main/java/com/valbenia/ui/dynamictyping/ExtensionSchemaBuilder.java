/*
 * Builds the transient schema that describes one TypedObject. buildSchema creates a type facade on
 * the global element named by the last step of ROOT_PATH_FOR_EXTENSIONS_SCHEMA and sets its value
 * access spec and instantiated class. It then wraps the facade in a DataModelBuilder and passes it
 * to the object's buildDataModel, so the object declares its own fields.
 */
package com.valbenia.ui.dynamictyping;

import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaBuilderOnTransientSchema;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TypeFacade;
import com.valbenia.schema.Path;

final class ExtensionSchemaBuilder implements SchemaBuilderOnTransientSchema {
  final private TypedObject typedObject;

  private static final String[] literals = {
          xorToString(toXorChars("")),
          xorToString(toXorChars(""))
    };

  public static final Path ROOT_PATH_FOR_EXTENSIONS_SCHEMA = Path.parse(xorToString(toXorChars("")));

  protected ExtensionSchemaBuilder(TypedObject bean) {
    this.typedObject = bean;
  }

  public String getNameForSchemaLocation() {
    // The name is built from String.valueOf(typedObject), so two objects with equal toString
    // results get the same schema location name.
    return literals[1] + String.valueOf(typedObject) + "";
  }

  public void buildSchema(Schema targetSchema, SchemaCompiler compiler) {
    TypeFacade typeFacade = targetSchema
            .createTypeFacadeOnGlobalElementDeclaration(ExtensionSchemaBuilder.ROOT_PATH_FOR_EXTENSIONS_SCHEMA
                .getLastStep());
    typeFacade.setValueAccessSpecString(literals[0]);
    // The root element instantiates the object's runtime class, not the TypedObject interface.
    typeFacade.setClassToInstantiate(typedObject.getClass());

    DataModelBuilder context = new DataModelBuilder(typeFacade, compiler);

    typedObject.buildDataModel(context);
  }

  private static char[] toXorChars(String plainText) {
    char[] chars = plainText.toCharArray();
    final int len = chars.length;
    if (len < 2)
      chars[0] = (char) (0x3f ^ (int) chars[0]);
    return chars;
  }

  /**
   * Each character is XORed in place with one of five keys chosen by index mod 5; for example,
   * index 7 uses the key for case 2. The result is interned, so equal results share one instance.
   */
  private static String xorToString(char[] chars) {
    for (int i = 0, len = chars.length; i < len; i++) {
      switch (i % 5) {
        case 0:
          chars[i] = (char) (106 ^ chars[i]);
          break;
        case 1:
          chars[i] = (char) (40 ^ chars[i]);
          break;
        case 2:
          chars[i] = (char) (6 ^ chars[i]);
          break;
        case 3:
          chars[i] = (char) (67 ^ chars[i]);
          break;
        default:
          chars[i] = (char) (63 ^ chars[i]);
      }
    }
    return new String(chars).intern();
  }

}
