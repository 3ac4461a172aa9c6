/*
 * Edits a value whose input widget and checks depend on the node's schema type, and shows a sample
 * value as a hint. addForEdit registers a DMABuiltInDataTypesTypedObject with the context,
 * resolves the type, builds the sample text and lets the typed object draw the component.
 * validateInput builds a new typed object, resolves the type the same way and delegates validation
 * to it. getSchemaTypeName maps a null type and OSD_RESOURCE to XS_STRING, so both paths treat
 * those as plain strings. The in-table variants reuse the form rendering.
 */
package com.valbenia.dma.ui;

import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.ui.typedObjects.DMABuiltInDataTypesTypedObject;
import com.valbenia.dma.utils.DMAHelper;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIContext;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

/**
 * User interface of a String field displaying sample values.
 */
public final class UITypedValue
  extends UIBeanEditor
{

  /**
   * Text placed just before the localized sample message in the hint.
   */
  private static final String samplePrefix = unscrambleToString(toScrambledChars(""));

  @Override
  public void addForDisplay(UIResponseContext context)
  {
    context.addUIBestMatchingDisplay(Path.SELF, "");
  }

  @Override
  public void addForEdit(UIResponseContext context)
  {
    // Built for the current path and registered with the context before drawing.
    final DMABuiltInDataTypesTypedObject typedObject = new DMABuiltInDataTypesTypedObject(context.getPathInAdaptation());
    // Register typedObject
    UIContextBridge.registerTypedObject(typedObject, context);

    String sample = "";
    // Get type of field
    final SchemaTypeName schemaTypeName = getSchemaTypeName(context);
    // Get sample
    final String sampleValue = DMAHelper.getSampleValue(schemaTypeName);
    // With no sample for the type, sample stays empty and no hint is shown.
    if (sampleValue != null)
    {
      sample += samplePrefix + DMAMessages.get_Dma_TypedValue_Sample(sampleValue).formatMessage(context.getLocale()) + "";
    }

    // Draw the typedObject
    typedObject.addUIComponentForType((String) context.getValue(Path.SELF), schemaTypeName, Path.SELF, sample, context);
  }

  @Override
  public void addForDisplayInTable(UIResponseContext context)
  {
    // In-table display renders exactly like form display.
    addForDisplay(context);
  }

  @Override
  public void addForEditInTable(UIResponseContext context)
  {
    // In-table editing renders exactly like form editing, including registering the typed object.
    addForEdit(context);
  }

  @Override
  public void validateInput(UIRequestContext context)
  {
    // A new typed object is built here. Validation does not reuse the instance registered in
    // addForEdit.
    final DMABuiltInDataTypesTypedObject typedObject = new DMABuiltInDataTypesTypedObject(context.getPathInAdaptation());
    // Get type of field
    final SchemaTypeName schemaTypeName = getSchemaTypeName(context);
    // Validate value
    typedObject.validateUIComponentForType(schemaTypeName, Path.SELF, context);
  }

  private SchemaTypeName getSchemaTypeName(UIContext context)
  {
    // The type is read from an entity opened for the current validation context, so edit and
    // validate resolve it the same way.
    final SchemaTypeName schemaTypeName = DmpFactory.newEntityForRead(UIContextBridge.getValidationContext(context)).getSchemaTypeName();
    if (schemaTypeName == null)
    {
      return SchemaTypeName.XS_STRING;
    }
    // Compared by identity against the constant. Resources are edited as plain strings, without
    // type validation.
    if (SchemaTypeName.OSD_RESOURCE == schemaTypeName)
    {
      // No validation we display a string
      return SchemaTypeName.XS_STRING;
    }
    return schemaTypeName;
  }
  
  /**
   * Returns the characters of s. When s has exactly one character, that character is XORed with
   * 0x7d; longer strings pass through unchanged.
   */
  static private char[] toScrambledChars(String s)
  {
    char [] chars = s.toCharArray();
    if (chars.length < 2)
    {
      chars[0] = (char) (chars[0] ^ 0x7d);
    }
    return chars;
  }

  /**
   * XORs each character in place with a five-character key that repeats by index modulo 5, then
   * returns the interned string.
   */
  static private String unscrambleToString(final char[] chars)
  {
    for (int i = 0, max = chars.length; i < max; i++)
    {
      chars[i] = (char) (chars[i] ^ ((i % 5 == 0) ? '\016' : (i % 5 == 1) ? '\"' : (i % 5 == 2) ? '4' : (i % 5 == 3) ? '\003' : '}'));
    }
    return (new String(chars)).intern();
  }
  
}
