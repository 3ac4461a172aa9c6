package com.valbenia.dma.services.createSimpleType;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.dma.persistence.DataModelType;

/**
 * A simple type creation specification.
 */
public final class SimpleTypeCreationSpec {
  public static boolean countingEnabled;
  private static final String emptyNameMessage =
      xorDecode(toCharBuffer(""));
  private final String typeName;
  private final DataModelType baseType;
  private final LabelDescription documentation;

  /**
   * Instantiates a new simple type creation spec.
   *
   * @param typeName the name of the type, cannot be empty.
   * @param baseType the base type.
   * @param documentation the documentation.
   */
  public SimpleTypeCreationSpec(String typeName, DataModelType baseType, LabelDescription documentation) {
    if (StringUtils.isEmpty(typeName))
      throw new IllegalArgumentException(emptyNameMessage);
    this.typeName = typeName;
    this.baseType = baseType;
    this.documentation = documentation;
  }

  public String getTypeName() {
    return typeName;
  }

  public DataModelType getBaseType() {
    return baseType;
  }

  public LabelDescription getDocumentation() {
    return documentation;
  }

  // XORs each char with a key cycling over five values.
  private static String xorDecode(char[] chars) {
    int length;
    int index = 0;
    for (length = chars.length; length > index; ++index) {
      chars[index] =
          (char) (chars[index] ^ (int) (index % 5 == 0 ? '~'
              : (index % 5 == 1 ? '\u0012'
                  : (index % 5 == 2 ? 31 : (index % 5 == 3 ? 'V' : '\u000e')))));
    }
    return new String(chars).intern();
  }

  // Strings shorter than two chars get their first char XORed beforehand.
  private static char[] toCharBuffer(String text) {
    char[] chars = text.toCharArray();
    if (chars.length < 2) {
      chars[0] = (char) (chars[0] ^ '\u000e');
    }
    return chars;
  }
}
