/*
 * Gives code outside this package static access to members that are protected in Nomenclature and
 * the item classes: item checks, type definition, display text, message items, item messages and
 * item copies. Each method is a single forwarding call.
 */
package com.daldador.base.text;

import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.Type;

import java.util.Locale;

public final class NomenclatureBridge
{
  public static void checkTypeCompatibility(Nomenclature paramNomenclature, TNode paramTNode, SchemaCompiler paramSchemaCompiler)
  {
    paramNomenclature.checkItems(paramTNode, paramSchemaCompiler);
  }

  public static void osdDefineAllTypes(Schema paramSchema) {
    Nomenclature.defineAllTypes(paramSchema);
  }

  /**
   * Returns the entire builder content, not only the text appended by this call.
   */
  public static String toDisplayString(Nomenclature paramNomenclature, Type paramType, StringBuilder paramStringBuilder, Locale paramLocale) {
    return paramNomenclature.appendDisplayString(paramType, paramStringBuilder, paramLocale);
  }

  /**
   * Returns the same nomenclature, so calls can be chained.
   */
  public static Nomenclature addItemWithMessage(Nomenclature paramNomenclature, Object paramObject, UserMessage paramUserMessage) {
    return paramNomenclature.addMessageItem(paramObject, paramUserMessage);
  }

  public static UserMessage getNomenclatureItemMessage(NomenclatureItemWithMessage paramNomenclatureItemWithMessage) {
    return paramNomenclatureItemWithMessage.getMessage();
  }

  public static NomenclatureItem copyNomenclatureItem(NomenclatureItem paramNomenclatureItem) {
    return paramNomenclatureItem.copy();
  }
}
