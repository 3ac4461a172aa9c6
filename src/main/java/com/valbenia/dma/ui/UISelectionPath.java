/*
 * Edits one string value that joins a target table path and a bracketed predicate, using two form
 * rows. addForEdit splits the stored value with XPathExpressionUtils into a table part and a
 * predicate part, and pre-fills one input with each. Each input has an AJAX toggle button.
 * validateInput reads both posted inputs back and joins them into the new value, recording errors
 * on the value context. getTargetTableInputFieldId builds the table field's id from the web name,
 * and both methods call it, so the rendered id and the posted parameter name match. Attribute
 * names and markup pieces come from the labels array, which the static initializer fills once.
 */
package com.valbenia.dma.ui;

import com.daldador.base.misc.StringUtils;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.view.xpath.utils.XPathExpressionUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * User Interface to enter a Select path defining a target table as well as an XPath
 * expression.
 */
public final class UISelectionPath
  extends UIBeanEditor
{

  private static final String XPATH_INPUT_FIELD_ID = unscrambleToString(toScrambledChars(""));
  private static final String TARGET_TABLE_INPUT_FIELD_ID = unscrambleToString(toScrambledChars(""));
  /**
   * Attribute names and markup pieces, looked up by position in addForEdit, validateInput and
   * getTargetTableInputFieldId. The indexes do not follow rendering order, so changing one entry
   * affects every place that uses that index.
   */
  private static final String[] labels;

  static
  {
    // The array is fully filled before it is published through the static final labels field, so
    // no method can see a half-filled table.
    final String[] buffer = new String[22];
    buffer[0] = unscrambleToString(toScrambledChars(""));
    buffer[1] = unscrambleToString(toScrambledChars(""));
    buffer[2] = unscrambleToString(toScrambledChars(""));
    buffer[3] = unscrambleToString(toScrambledChars(""));
    buffer[4] = unscrambleToString(toScrambledChars(""));
    buffer[5] = unscrambleToString(toScrambledChars(""));
    buffer[6] = unscrambleToString(toScrambledChars(""));
    buffer[7] = unscrambleToString(toScrambledChars(""));
    buffer[8] = unscrambleToString(toScrambledChars(""));
    buffer[9] = unscrambleToString(toScrambledChars(""));
    buffer[10] = unscrambleToString(toScrambledChars(""));
    buffer[11] = unscrambleToString(toScrambledChars(""));
    buffer[12] = unscrambleToString(toScrambledChars(""));
    buffer[13] = unscrambleToString(toScrambledChars(""));
    buffer[14] = unscrambleToString(toScrambledChars(""));
    buffer[15] = unscrambleToString(toScrambledChars(""));
    buffer[16] = unscrambleToString(toScrambledChars(""));
    buffer[17] = unscrambleToString(toScrambledChars(""));
    buffer[18] = unscrambleToString(toScrambledChars(""));
    buffer[19] = unscrambleToString(toScrambledChars(""));
    buffer[20] = unscrambleToString(toScrambledChars(""));
    buffer[21] = unscrambleToString(toScrambledChars(""));

    labels = buffer;
  }

  @Override
  public void addForDisplay(UIResponseContext context)
  {
    // Always display the self path as we compute xpath expression
    // by collecting data from two diffrent fields.
    context.addUIBestMatchingDisplay(Path.SELF, "");
  }

  @Override
  public void addForEdit(UIResponseContext context)
  {
    // A null or empty value skips the split below, so both inputs render with empty strings
    // instead of failing.
    final String value = (String) context.getValue();

    String parentXpathExpression = "";
    String containingKeyFieldExpression = "";
    if (!StringUtils.isEmpty(value))
    {
      // Decompose 'Xpath expression'
      parentXpathExpression = XPathExpressionUtils.extractTablePathExpression(value);
      containingKeyFieldExpression = XPathExpressionUtils.extractPredicateExpression(value);
    }

    context.startTableFormRow();

    // Computed once and reused as the input's id and name attributes and as the first toggle
    // button's target. It is also passed to the second button so that wizard knows the table
    // field.
    final String tableInputFieldId = getTargetTableInputFieldId(context.getWebName());

    {
      final String label = DMAMessages.get_Dma_Uibean_OsdSelect_TargetTable_Label().formatMessage(context.getLocale());
      final UIFormLabelSpec.DocumentationPane labelDoc = new UIFormLabelSpec.DocumentationPane(label);
      String description = DMAMessages.get_Dma_Uibean_OsdSelect_TargetTable_Description().formatMessage(context.getLocale());
      labelDoc.setDescription(description);
      context.startFormRow(new UIFormLabelSpec(labelDoc, label));
      context.add(labels[15]);

      // Input field
      {
        context.addSafeAttribute(labels[0], labels[8]);
        context.addSafeAttribute(labels[5], tableInputFieldId);
        context.addSafeAttribute(labels[10], tableInputFieldId);
        // Pre-fills the table input with only the table part of the stored value. The predicate
        // goes into the second row.
        context.addSafeAttribute(labels[18], parentXpathExpression);
        context.add(labels[19]);
      }

      final Map<String, String> extraParameters = new HashMap<String, String>();
      // Passes the web name of the sibling container-adaptation property, reached from the parent
      // path, so the table wizard can use it.
      extraParameters.put(labels[7], context.getWebNameForPath(Path.PARENT.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdSelect_ContainerAdaptation.getLastStep().toSelfPath())));
      AjaxWizardHelper.displayAjaxToggleButton(context, labels[16], tableInputFieldId, null, extraParameters);
      context.endFormRow();
    }

    {
      final String label = DMAMessages.get_Dma_Uibean_OsdSelect_XpathExpression_Label().formatMessage(context.getLocale());
      final UIFormLabelSpec.DocumentationPane labelDoc = new UIFormLabelSpec.DocumentationPane(label);
      labelDoc.setDescription(DMAMessages.get_Dma_Uibean_OsdSelect_XpathExpression_Description().formatMessage(context.getLocale()));
      context.startFormRow(new UIFormLabelSpec(labelDoc, label));

      // The expression input's name comes from getWebNameFor with labels[4]. The same name is used
      // for the name and id attributes and as the toggle button's target.
      final String inputName = context.getWebNameFor(labels[4]);
      context.add(labels[1]);

      // Input field
      {
        context.addSafeAttribute(labels[2], labels[11]);
        context.addSafeAttribute(labels[14], inputName);
        context.addSafeAttribute(labels[3], inputName);
        context.addSafeAttribute(labels[13], containingKeyFieldExpression);
        context.add(labels[12]);
      }

      final Map<String, String> extraParameters = new HashMap<String, String>();
      extraParameters.put(labels[17], context.getWebNameForPath(Path.PARENT.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdSelect_ContainerAdaptation.getLastStep().toSelfPath())));
      // Links the expression wizard to the target table input, so it can read which table has been
      // chosen.
      extraParameters.put(labels[6], tableInputFieldId);

      AjaxWizardHelper.displayAjaxToggleButton(context, labels[9], inputName, null, extraParameters);
      context.endFormRow();
    }

    // End table
    context.endTableFormRow();

    // The validation message is rendered only when the node already carries errors, such as those
    // recorded by validateInput.
    if (context.getValueContext().hasErrorsOnNode())
    {
      context.addUIValidationMessage(Path.SELF);
    }
  }

  @Override
  public void validateInput(UIRequestContext context)
  {

    final String inputName = context.getWebNameFor(labels[20]);
    final String pathToContainer = context.getOptionalRequestParameterValue(getTargetTableInputFieldId(context.getWebName()));
    final String containingKeyFieldExpression = context.getOptionalRequestParameterValue(inputName);

    // A missing table is always an error. The predicate is still kept, so the user's input is not
    // lost. An expression "a=1" with no table is stored as "[a=1]".
    if (StringUtils.isEmpty(pathToContainer))
    {
      // Target table is mandatory
      context.getValueContext().addError(DMAErrorMessages.get_Dma_TableRef_Target_Undefined().formatMessage(context.getLocale()));
      if (StringUtils.isEmpty(containingKeyFieldExpression))
      {
        // With both inputs empty there is nothing to keep, so the value is cleared to null.
        context.getValueContext().setNewValue(null);
      }
      else
      {
        context.getValueContext().setNewValue("[" + containingKeyFieldExpression + "]");
      }
    }
    else
    {
      // Target table is defined
      if (StringUtils.isEmpty(containingKeyFieldExpression))
      {
        // A table without a predicate is stored with empty brackets, for example "T" becomes
        // "T[]", and the missing expression is reported.
        context.getValueContext().setNewValue(pathToContainer + "[" + "" + "]");
        context.getValueContext().addError(DMAErrorMessages.get_Dma_Errors_Select_Xpath_Undefined().formatMessage(context.getLocale()));
      }
      else
      {
        final String xpathExpression;
        try
        {
          // Only this branch produces a checked expression. If building it throws, the raw pieces
          // are stored joined as "table[expr]" and the exception message becomes the error. The
          // return skips the normal assignment below.
          xpathExpression = XPathExpressionUtils.buildXPathExpression(pathToContainer, containingKeyFieldExpression);
        }
        catch (final Exception e)
        {
          context.getValueContext().setNewValue(pathToContainer + "[" + containingKeyFieldExpression + "]");
          context.getValueContext().addError(e.getMessage());
          return;
        }

        context.getValueContext().setNewValue(xpathExpression);
      }
    }
  }

  /*
   * The id of the target table input field for the given web name.
   */
  protected static String getTargetTableInputFieldId(final String webName)
  {
    // The id is a fixed prefix followed by the web name, so each editor instance on a page gets
    // its own id.
    return labels[21] + webName;
  }
  
  /**
   * Returns the characters of s. When s has exactly one character, that character is XORed with
   * 0x30; longer strings pass through unchanged.
   */
  static private char[] toScrambledChars(String s)
  {
    char [] chars = s.toCharArray();
    if (chars.length < 2)
    {
      chars[0] = (char) (chars[0] ^ 0x30);
    }
    return chars;
  }
  
  /**
   * XORs each character in place with one of five key characters, chosen by the index modulo 5, so
   * the key repeats every five positions. The passed array is modified. The result is interned, so
   * equal results share one instance.
   */
  static private String unscrambleToString(final char[] chars)
  {
    for (int i = 0, max = chars.length; i < max; i++)
    {
      chars[i] = (char) (chars[i] ^ ((i % 5 == 0) ? '\r' : (i % 5 == 1) ? 'F' : (i % 5 == 2) ? 'h' : (i % 5 == 3) ? 'V' : '0'));
    }
    return (new String(chars)).intern();
  }
  
}
