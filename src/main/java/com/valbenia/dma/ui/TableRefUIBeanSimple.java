package com.valbenia.dma.ui;

import com.valbenia.dma.beans.TableRefBean;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.form.UIFormRow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TableRefUIBeanSimple extends TableRefUIBeanAbstractImpl
{
   private static final String[] simpleStrings = new String[]
   {
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars(""))
   };

   /**
    * Creates the filter section with the predicate filter.
    * @param p_context            The context used to display the user interface.
    * @param p_tableRefBean       The current values of the table reference.
    * @param p_restrictTableModel Not used by this implementation.
    */
   @Override
   protected void displayTableRefFilterPart(final UIResponseContext p_context,
      final TableRefBean p_tableRefBean, final boolean p_restrictTableModel)
   {
      final boolean table = true;
      p_context.startTableFormRow();

      //-- An extra field to enter the XPath expression to apply
      // Form row without its own label
      final UIFormRow formRow = p_context.newFormRow();
      formRow.setLabelDisplayed(false);

      p_context.startFormRow(formRow);
      p_context.startBorder(table, DMAMessages.get_Dma_Uibean_OsdTableRef_XpathExpression_Label());

      // We delegate the display of the predicate filter.
      displayPredicateFilter(p_context);


      p_context.endBorder();

      p_context.endFormRow();
      p_context.endTableFormRow();
   }

   /**
    * Creates the label fields, that is the label paths, the localized label and whether the key
    * is displayed.
    * @param p_context      The context used to display the user interface.
    * @param p_tableRefBean The current values of the table reference, may be null.
    */
   @Override
   protected void displayLabellingFeatures(final UIResponseContext p_context,
      final TableRefBean p_tableRefBean)
   {
      boolean anyLabelExists;

      // An external container uses its own label paths
      if (p_tableRefBean != null && p_tableRefBean.isExternalContainer())
      {
         anyLabelExists = p_context.getValue(TableRefBean.Paths.EXTERNAL_LABEL_PATHS) != null;
      }
      else
      {
         final List<?> labelPaths = p_tableRefBean == null ? null : p_tableRefBean.getLabelPaths();
         anyLabelExists = labelPaths != null && !labelPaths.isEmpty();
      }

      // The display key option is also shown when it is already set
      Boolean hasDisplayKey = p_tableRefBean == null ? null : p_tableRefBean.getDisplayKey();
      if (hasDisplayKey != null)
      {
         if (hasDisplayKey.booleanValue())
         {
            anyLabelExists = true;
         }
      }
      if (anyLabelExists)
         p_context.addFormRowBestMatchingEditor(TableRefBean.Paths.DISPLAYKEY);

      // The label paths as a table
      p_context.startTableFormRow();

      p_context.startFormRow(TableRefBean.Paths.LABEL_LABEL);

      p_context.addUIBestMatchingEditor(TableRefBean.Paths.LABEL_LABEL, ""); //$NON-NLS-1$


      // Display a toggle button
      final Map<String, String> dependentPaths = new HashMap<String, String>();
      dependentPaths.put(simpleStrings[2], simpleStrings[5]);
      dependentPaths.put(simpleStrings[1], p_context
         .getWebNameForPath(TableRefBean.Paths.INTERNAL_TABLE_PATH));
      dependentPaths.put(simpleStrings[6], p_context
         .getWebNameForPath(TableRefBean.Paths.EXTERNAL_TABLE_PATH));
      dependentPaths.put(simpleStrings[0], p_context
         .getWebNameForPath(TableRefBean.Paths.CONTAINER_ADAPTATION));
      dependentPaths.put(simpleStrings[4], p_context
         .getWebNameForPath(TableRefBean.Paths.CONTAINER_HOME));

      // Toggle button for the label path, with the web names of its dependent fields
      AjaxWizardHelper.displayAjaxToggleButton(p_context, simpleStrings[3],
         UIContextBridge.getPageIdParameterNameForPath(p_context, TableRefBean.Paths.LABEL_LABEL)
            .getName(), null, dependentPaths);

      p_context.endFormRow();

      p_context.startFormRow(TableRefBean.Paths.LABEL_LABEL_LOCALIZED);
      p_context.addUIBestMatchingEditor(TableRefBean.Paths.LABEL_LABEL_LOCALIZED, ""); //$NON-NLS-1$
      p_context.endFormRow();

      p_context.endTableFormRow();
   }

   private static char[] decodeChars(String s)
   {
      char[] chars = s.toCharArray();
      if (chars.length < 2)
         chars[0] ^= 26;
      return chars;
   }

   private static final String decodeString(char[] chars)
   {
      for (int len = chars.length, i = 0; i < len; i++)
         chars[i] ^= switch (i % 5)
         {
         case 0 -> '5';
         case 1 -> '$';
         case 2 -> 97;
         case 3 -> ' ';
         default -> 26;
         };
      return new String(chars).intern();
   }
}
