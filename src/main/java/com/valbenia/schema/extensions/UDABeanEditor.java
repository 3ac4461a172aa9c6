/*
 * Renders and validates a UDA value made of an attribute name plus one value slot per supported
 * type. The display, edit and table views first check whether the node repeats (maxOccurs > 1) and
 * the path has no index. If so, they hand the whole node to the best-matching widget. Otherwise
 * they resolve the attribute's type through UDACatalogDefinition.getTypeName and emit one block
 * per entry of SUPPORTED_TYPE_NAMES, using the KEYS entry at the same index as the value path. In
 * edit mode, a combo box on the attribute calls a client-side function on a zone, and a JSON map
 * from attribute names to type names feeds that function. Input validation then sets to null every
 * value slot except the one matching the resolved type.
 */
package com.valbenia.schema.extensions;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TypeName;
import com.daldador.base.text.Severity;
import com.daldador.org.json.JSONObject;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.Step;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.widget.UIComboBox;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class UDABeanEditor
    extends UIBeanEditor
{
  /**
   * Path of the attribute name within the current UDAAttribute node; it is also used to fetch the
   * node that carries the catalog table reference.
   */
  public static final Path ATTRIBUTE = Path.SELF.add(UDAAttribute._attribute);
  /**
   * Base path of the value slots; each slot is VALUE plus one entry of UDACatalogDefinition.KEYS.
   */
  public static final Path VALUE = Path.SELF.add(UDAAttribute._value);
  /**
   * Markup and script fragments used by position in the methods below, so an index names a
   * specific fragment; inserting or reordering entries changes what each call emits.
   */
  private static final String[] labels = { decodeString(toXorChars("")),
                                           decodeString(toXorChars("")),
                                           decodeString(toXorChars("")),
                                           decodeString(toXorChars("")),
                                           decodeString(toXorChars("")),
                                           decodeString(toXorChars("")),
                                           decodeString(toXorChars("")),
                                           decodeString(toXorChars("")),
                                           decodeString(toXorChars("")),
                                           decodeString(toXorChars("")),
                                           decodeString(toXorChars("")),
                                           decodeString(toXorChars("")),
                                           decodeString(toXorChars("")),
                                           decodeString(toXorChars("")),
                                           decodeString(toXorChars("")) };

  @Override
  public void addForDisplay(UIResponseContext aContext)
  {
    addAttributeFields(aContext, true);
  }

  @Override
  public void addForDisplayInTable(UIResponseContext aContext)
  {
    SchemaNode schemaNode = aContext.getNode();
    // A repeated node is a list, and a path to it without an index denotes the whole list rather
    // than one element.
    boolean bIsMultipleOccurrence = schemaNode.getMaxOccurs() > 1;

    Step lastStep =
                  aContext.getPathInAdaptation()
                          .getLastStep();
    // For the whole list, the default display for the node is emitted and no per-element rendering
    // happens.
    if (bIsMultipleOccurrence && !lastStep.isIndexed())
    {
      aContext.addUIBestMatchingDisplay(Path.SELF,
                                        "");
      return;
    }

    // A single-occurrence node gets index 0, so it is treated like the first element and gets no
    // separator.
    int index = bIsMultipleOccurrence ? lastStep.getIndex() : 0;

    UDAAttribute udaAttribute = (UDAAttribute) aContext.getValue();

    String attributeName = udaAttribute.getAttribute();
    if (attributeName == null)
    {
      return;
    }

    // The separator labels[12] is written only before the second and later elements: index 2 gets
    // it, index 0 does not.
    if (index > 0)
    {
      aContext.add(labels[12]);
    }

    // Returns null when the attribute name has no record in the catalog table; the error message
    // then takes the place of the value.
    TypeName typeName = resolveTypeName(attributeName,
                                        aContext);
    if (typeName == null)
    {
      aContext.add(CompilationMessages.get_Types_Uda_Missing_Attribute(Severity.ERROR,
                                                                       attributeName));
      return;
    }

    aContext.addUIBestMatchingDisplay(ATTRIBUTE,
                                      "");
    // labels[11] sits between the attribute display and the formatted value.
    aContext.add(labels[11]);

    UDAAttributeValue value = udaAttribute.getValue();
    if (value == null)
    {
      return;
    }

    // The locale chosen for this schema node selects both the module's front-end formatting policy
    // and the locale passed to the value formatter.
    Locale locale = aContext.getSession()
                            .getLocaleForSchemaNode(schemaNode);
    String stringValue = value.getFormattedValueForTable(typeName,
                                                         ((TNode) schemaNode).getSchema()
                                                                             .getModule()
                                                                             .getFrontEndFormattingPolicy(locale),
                                                         locale);

    aContext.add(stringValue);
  }

  /**
   * Looks up the type of the named attribute in the catalog referenced by the ATTRIBUTE node,
   * using the current value context; returns null when there is no matching record.
   */
  private static TypeName resolveTypeName(String attributeName,
                                          UIResponseContext aContext)
  {
    ValueContextForValidation valueContext = aContext.getValueContext();
    SchemaNode node = aContext.getNode(ATTRIBUTE);
    TypeName typeName = UDACatalogDefinition.getTypeName(attributeName,
                                                         (TNode) node,
                                                         valueContext);
    return typeName;
  }

  @Override
  public void addForEdit(UIResponseContext aContext)
  {
    addAttributeFields(aContext, false);
  }

  /**
   * Shared body of addForDisplay and addForEdit; bIsDisplayMode picks display widgets over editors
   * for both the attribute and each value slot.
   */
  private void addAttributeFields(UIResponseContext aContext,
                                  boolean bIsDisplayMode)
  {
    SchemaNode schemaNode = aContext.getNode();

    boolean bIsMultipleOccurrence = schemaNode.getMaxOccurs() > 1;

    Step lastStep =
                  aContext.getPathInAdaptation()
                          .getLastStep();
    // Same whole-list case as in addForDisplayInTable, but the delegate is a display or an editor
    // depending on the mode.
    if (bIsMultipleOccurrence && !lastStep.isIndexed())
    {
      if (bIsDisplayMode)
      {
        aContext.addUIBestMatchingDisplay(Path.SELF,
                                          "");
        return;
      }
      aContext.addUIBestMatchingEditor(Path.SELF,
                                       "");
      return;
    }

    // A null attribute name makes getTypeName return null, so no type block below is marked as
    // selected.
    String attributeName = (String) aContext.getValue(ATTRIBUTE);
    TypeName typeName = UDACatalogDefinition.getTypeName(attributeName,
                                                         (TNode) aContext.getNode(ATTRIBUTE),
                                                         aContext.getValueContext());

    // The zone id appears both in the emitted markup and in the script calls, so the client can
    // find the zone only if both use this same value.
    String zoneId = aContext.getWebNameFor(labels[9]);

    // Drop-down list box.
    if (bIsDisplayMode)
    {
      aContext.addUIBestMatchingDisplay(ATTRIBUTE,
                                        "");
    }
    else
    {
      UIComboBox widget = aContext.newComboBox(ATTRIBUTE);
      widget.setCreateButtonDisplayable(false);
      // When the attribute value changes, call a JavaScript function on the zone.
      widget.setActionOnAfterValueChanged(JsFunctionCall.on(labels[10],
                                                            zoneId));
      // The widget has to be added before the script that defines the type map, which refers to
      // the same zone.
      aContext.addWidget(widget);

      // Define a mapping between a value of the drop-down list and the corresponding data type.
      addTypeMapScript(aContext,
                       zoneId);
    }

    // labels[7] is written before the per-type blocks and labels[5] after them.
    aContext.add(labels[7]);

    {
      // The zone id is wrapped between labels[4] and an empty string to form part of the container
      // markup.
      aContext.add(labels[4]).add(zoneId).add("");

      aContext.add(labels[6]).add(labels[8]).add("");

      aContext.add("");

      // SUPPORTED_TYPE_NAMES and KEYS are parallel arrays with 14 entries each. For example, j = 2
      // pairs XS_DECIMAL with the _decimal value slot.
      for (int j = 0; j < UDACatalogDefinition.SUPPORTED_TYPE_NAMES.length; ++j)
      {
        Path valuePath = VALUE.add(UDACatalogDefinition.KEYS[j]);
        // Compares each supported type with the resolved one; a null typeName matches none, so
        // every block is emitted as unselected.
        boolean bIsSelected = UDACatalogDefinition.SUPPORTED_TYPE_NAMES[j].equals(typeName);
        addTypeOption(valuePath,
                      bIsSelected,
                      UDACatalogDefinition.SUPPORTED_TYPE_NAMES[j],
                      aContext,
                      bIsDisplayMode);
      }
    }

    aContext.add(labels[5]);
  }

  /**
   * Emits a script that passes the zone id and the JSON-encoded attribute-to-type map to client
   * code.
   */
  private void addTypeMapScript(UIResponseContext aContext,
                                String zoneId)
  {
    ValueContext valueContext = aContext.getValueContext();

    Map attributeTypeMap = buildTypeLabelMap(valueContext);

    JSONObject attributeTypeMapJsonObject = new JSONObject(
                                                           attributeTypeMap);

    // The script text is labels[14], the zone id, labels[13], the JSON text and an empty string,
    // in that order.
    aContext.addJS(labels[14])
            .addJS(zoneId)
            .addJS(labels[13])
            .addJS(attributeTypeMapJsonObject.toString())
            .addJS("");
  }

  /**
   * @return a <code>Map</code> associating the value of the drop-down list to the corresponding data
   *         type.
   */
  private Map buildTypeLabelMap(ValueContext valueContext)
  {
    int i;
    int j;

    // Keys come from the catalog names for each type. A name returned for more than one type keeps
    // the type that comes last in SUPPORTED_TYPE_NAMES, because HashMap.put overwrites.
    Map attributeTypeMap = new HashMap();
    for (i = 0; i < UDACatalogDefinition.SUPPORTED_TYPE_NAMES.length; ++i)
    {
      TypeName tn = (TypeName) UDACatalogDefinition.SUPPORTED_TYPE_NAMES[i];
      List names = UDACatalogDefinition.getNames(valueContext,
                                                 tn.getName(),
                                                 (TNode) valueContext.getNode(ATTRIBUTE));
      for (j = 0; j < names.size(); ++j)
      {
        // String.valueOf turns a null name into the text "null" rather than failing.
        attributeTypeMap.put(String.valueOf(names.get(j)),
                             tn.getNameWithoutPrefix());
      }
    }
    return attributeTypeMap;
  }

  /**
   * Emits the block for one type, tagged with the type name without its prefix, holding either a
   * display or an editor for that type's value slot.
   */
  private void addTypeOption(Path valueAdditionPath,
                             boolean bIsSelected,
                             SchemaTypeName schemaTypeName,
                             UIResponseContext aContext,
                             boolean bIsDisplayMode)
  {
    aContext.add(labels[1]);

    aContext.add(labels[0]).add(schemaTypeName.getNameWithoutPrefix()).add("");

    // Only the block of the attribute's resolved type omits labels[3], which makes it the block
    // marked as selected.
    if (!bIsSelected)
    {
      aContext.add(labels[3]);
    }

    aContext.add("");

    if (bIsDisplayMode)
    {
      aContext.addUIBestMatchingDisplay(valueAdditionPath,
                                        "");
    }
    else
    {
      aContext.addUIBestMatchingEditor(valueAdditionPath,
                                       "");
    }

    aContext.add(labels[2]);
  }

  /**
   * Runs the default input validation, then clears every value slot that does not belong to the
   * selected attribute's type.
   */
  @Override
  public void validateInput(UIRequestContext aContext)
  {
    int i;

    SchemaNode schemaNode = aContext.getNode();
    boolean bIsMultipleOccurrence = schemaNode.getMaxOccurs() > 1;

    Step lastStep =
                  aContext.getPathInAdaptation()
                          .getLastStep();
    // For the whole list, only the default validation applies, since there is no single element
    // whose slots could be cleared.
    if (bIsMultipleOccurrence && !lastStep.isIndexed())
    {
      super.validateInput(aContext);
      return;
    }

    // Default validation runs before the clearing so that the clearing sees the submitted
    // attribute value.
    super.validateInput(aContext);

    UDAAttribute udaAttribute = (UDAAttribute) aContext.getValueContext()
                                                       .getValue();
    // An absent UDA value has no slots to clear.
    if (udaAttribute == null)
    {
      return;
    }

    String attribute = (String) aContext.getValueContext(ATTRIBUTE)
                                        .getValue();

    // A null or unknown attribute gives a null type, which equals no supported type, so all 14
    // slots are cleared.
    TypeName supportedTypeName = UDACatalogDefinition.getTypeName(attribute,
                                                                  (TNode) aContext.getNode(ATTRIBUTE),
                                                                  aContext.getValueContext());

    // Clear the values of every type other than the type of the selected attribute.
    for (i = 0; i < UDACatalogDefinition.SUPPORTED_TYPE_NAMES.length; ++i)
    {
      if (!UDACatalogDefinition.SUPPORTED_TYPE_NAMES[i].equals(supportedTypeName))
      {
        Path valueAdditionalPath = VALUE.add(UDACatalogDefinition.KEYS[i]);

        // Setting the new value to null drops any input the user left in a slot of another type.
        aContext.getValueContext(valueAdditionalPath)
                .setNewValue(null);
      }
    }
  }

  /**
   * Returns the characters of the input; when the input has one character, that character is first
   * XORed with 5.
   */
  private static char[] toXorChars(String input) {
     final char[] carr = input.toCharArray();
     if (carr.length < 2) 
       carr[0] = (char)(carr[0] ^ 5);
     return carr;
  }

  /**
   * XORs each character in place with a key that cycles with position modulo 5 through 42, 36, 71,
   * 45, 5 (position 7 gives 7 % 5 = 2, so 71), then interns the result; the argument array is
   * modified.
   */
  private static String decodeString(char[] chars) {
    for (int i = 0; i < chars.length; i++)
        chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? 42 : i % 5 == 1 ? 36 : i % 5 == 2 ? 71 : i % 5 == 3 ? 45 : 5));
    return new String(chars).intern();
}
}
