package com.valbenia.dma.ui;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.UserMessageString;
import com.valbenia.dma.beans.TableRefBean;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIResponseContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TableRefUIBeanAdvanced extends TableRefUIBeanAbstractImpl
{
   private static final String[] advancedStrings = new String[]
   {
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars(""))
   };

   /**
    * Creates the filter section: the predicate filter and the programmatic filter.
    * @param p_context            The context used to display the user interface.
    * @param p_tableRefBean       The current values of the table reference.
    * @param p_restrictTableModel Not used by this implementation.
    */
   @Override
   protected void displayTableRefFilterPart(final UIResponseContext p_context,
      final TableRefBean p_tableRefBean, final boolean p_restrictTableModel)
   {
      //-- An extra field to enter the XPath expression to apply
      p_context.startBorder(true, DMAMessages.get_Dma_Uibean_OsdTableRef_XpathExpression_Label());

      // We delegate the display of the predicate filter.
      displayPredicateFilter(p_context);


      p_context.endBorder();

      p_context.add(advancedStrings[0]);

      final TNode filterNode = (TNode) p_context.getNode(TableRefBean.Paths.FILTER_PROGRAMMATIC);
      final DisplayPolicyImpl displayPolicy = UIContextBridge.getBuilder(p_context)
         .getDisplayPolicy();

      // Display the node (we only want the specific widget)
      p_context.startBorder(true, UserMessageString.createInfo(displayPolicy
         .getSchemaNodeLabelOrName(filterNode)));
      p_context.addUIBestMatchingEditor(TableRefBean.Paths.FILTER_PROGRAMMATIC, ""); //$NON-NLS-1$
      p_context.endBorder();
   }

   /**
    * Creates the label fields, that is the label paths, the localized label, the programmatic
    * label and whether the key is displayed.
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

      // label path
      p_context.startBorder(true, DMAMessages.get_Dma_Uibean_OsdTableRef_XpathExpression_Label());

      // The label paths as a table
      p_context.startTableFormRow();

      p_context.startFormRow(TableRefBean.Paths.LABEL_LABEL);

      // Here we display the path without the ajax toggle button.
      p_context.addUIBestMatchingEditor(TableRefBean.Paths.LABEL_LABEL, ""); //$NON-NLS-1$


      // Display a toggle button
      final Map<String, String> dependentPaths = new HashMap<String, String>();
      dependentPaths.put(advancedStrings[1], advancedStrings[7]);
      dependentPaths.put(advancedStrings[5], p_context
         .getWebNameForPath(TableRefBean.Paths.INTERNAL_TABLE_PATH));
      dependentPaths.put(advancedStrings[2], p_context
         .getWebNameForPath(TableRefBean.Paths.EXTERNAL_TABLE_PATH));
      dependentPaths.put(advancedStrings[3], p_context
         .getWebNameForPath(TableRefBean.Paths.CONTAINER_ADAPTATION));
      dependentPaths.put(advancedStrings[6], p_context
         .getWebNameForPath(TableRefBean.Paths.CONTAINER_HOME));

      // Toggle button for the label path, with the web names of its dependent fields
      AjaxWizardHelper.displayAjaxToggleButton(p_context, advancedStrings[4],
         UIContextBridge.getPageIdParameterNameForPath(p_context, TableRefBean.Paths.LABEL_LABEL)
            .getName(), null, dependentPaths);

      p_context.endFormRow();

      p_context.startFormRow(TableRefBean.Paths.LABEL_LABEL_LOCALIZED);
      p_context.addUIBestMatchingEditor(TableRefBean.Paths.LABEL_LABEL_LOCALIZED, ""); //$NON-NLS-1$
      p_context.endFormRow();

      p_context.endTableFormRow();
      p_context.endBorder();

      p_context.add(advancedStrings[8]);

      //-- An extra field to enter the programmatic label
      final TNode programmaticLabelNode = (TNode) p_context.getNode(TableRefBean.Paths.PROGRAMMATIC_LABEL);
      final DisplayPolicyImpl displayPolicy = UIContextBridge.getBuilder(p_context)
         .getDisplayPolicy();
      final UIFormLabelSpec.DocumentationPane docPane = new UIFormLabelSpec.DocumentationPane(displayPolicy
         .getSchemaNodeLabelOrName(programmaticLabelNode));
      docPane.setDescription(displayPolicy.getSchemaNodeDescription(programmaticLabelNode));

      p_context.startBorder(true, new UIFormLabelSpec(docPane, displayPolicy
         .getSchemaNodeLabelOrName(programmaticLabelNode)));
      p_context.addUIBestMatchingEditor(TableRefBean.Paths.PROGRAMMATIC_LABEL, ""); //$NON-NLS-1$
      p_context.endBorder();
   }

   private static char[] decodeChars(String s)
   {
      char[] chars = s.toCharArray();
      if (chars.length < 2)
         chars[0] ^= 97;
      return chars;
   }

   private static final String decodeString(char[] chars)
   {
      for (int len = chars.length, i = 0; i < len; i++)
         chars[i] ^= switch (i % 5)
         {
         case 0 -> 93;
         case 1 -> 30;
         case 2 -> 39;
         case 3 -> 25;
         default -> 97;
         };
      return new String(chars).intern();
   }
}
