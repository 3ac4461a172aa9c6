/*
 * Renders the parameter panel for a service declaration named by a key string. The panel can hold
 * an optional description, one block per declaration error, warnings when certain properties are
 * not defined, then an input table and an output table. doAjaxResponse reads the bean id,
 * read-only flag and key from request parameters and calls displayServiceDeclarationParameters
 * with no stored values; other callers can pass stored value lists.
 * displayServiceDeclarationParameters resolves the key across all modules and hands each parameter
 * list to displayParameterTable. That method writes one form row per declared parameter and flags
 * stored values whose names no longer match a declared parameter.
 */
package com.valbenia.workflow.impl.definition.ui;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageRef;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.schema.extensions.JBSDeclaration;
import com.valbenia.schema.extensions.JBSHelper;
import com.valbenia.schema.extensions.JBSPropertyDeclaration;
import com.valbenia.schema.extensions.JBSServiceDeclaration;
import com.valbenia.schema.extensions.JBSServiceDeclarationKey;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIAjaxBridge;
import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.workflow.impl.definition.WfbVariableValue;
import com.valbenia.workflow.impl.ui.WfUIBeanUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class WfAjaxComponentDisplayServiceParameters extends UIAjaxComponent {
   public static final String COMPONENT_NAME;
   public static final String PARAMETER_UIBEAN_ID;
   public static final String PARAMETER_READONLY;
   public static final String PARAMETER_SERVICE_KEY;
   /**
    * Fixed markup fragments and request parameter names shared by both rendering methods, filled
    * once by the static initializer; doAjaxResponse uses indexes 1, 2 and 0 as the names of the
    * read-only, service key and bean id request parameters.
    */
   private static final String[] encodedStrings;

   @Override
   public void doAjaxResponse(UIAjaxContext uia) {
      // Boolean.valueOf yields false for a missing or unrecognised value, so the panel is editable
      // unless the parameter is present and true.
      boolean readOnly = Boolean.valueOf(uia.getOptionalRequestParameterValue(encodedStrings[1]));
      String serviceKey = uia.getOptionalRequestParameterValue(encodedStrings[2]);
      String id = uia.getOptionalRequestParameterValue(encodedStrings[0]);
      // Both value lists are passed as null, so the deleted-parameter rows in
      // displayParameterTable are never produced for this request.
      displayServiceDeclarationParameters(id, uia, uia.getCurrentDataSet(), UIAjaxBridge.getBuilder(uia), serviceKey, readOnly, (List)null, (List)null);
   }

   /**
    * Writes the whole panel to out. An empty key writes nothing, and a key that resolves to no
    * declaration in the builder's repository writes only a single space. beanParamValues and
    * ctxtVarSetParamValues may be null.
    */
   public static void displayServiceDeclarationParameters(String id, UIComponentWriter out, Adaptation task, UIBuilder b, String serviceDeclarationKeyS, boolean readOnly, List beanParamValues, List ctxtVarSetParamValues) {
      int n = WfsAbstractService.singleItemFlag;
      DisplayPolicyImpl policy = b.getDisplayPolicy();
      if (StringUtils.isEmpty(serviceDeclarationKeyS)) {
         return;
      } else {
         List beanParams = new ArrayList();
         List ctxtVarSetParams = new ArrayList();
         JBSServiceDeclarationKey declKey = JBSServiceDeclarationKey.parse(serviceDeclarationKeyS);
         JBSServiceDeclaration serviceDeclaration = JBSHelper.lookUpServiceDeclarationInAllModules(declKey, b.getRepository());
         if (serviceDeclaration == null) {
            out.add(" ");
            return;
         } else {
            String serviceDeclarationDescription = policy.getServiceDeclarationDescription(serviceDeclaration);
            // The description block appears only in editable mode and only when the display policy
            // returns a non-empty description.
            if (!readOnly && !StringUtils.isEmpty(serviceDeclarationDescription)) {
               out.add(encodedStrings[14]);
               out.add(encodedStrings[17]).add(encodedStrings[27]).add("");
               out.add(encodedStrings[21]);
               out.add("");
               out.add(serviceDeclarationDescription);
               out.add(encodedStrings[26]);
            }

            JBSDeclaration progDecl = serviceDeclaration.getDeclaration();
            // Each error message gets its own block; the loop ends once the iterator is exhausted,
            // and when n is nonzero it also exits after the first message.
            if (serviceDeclaration.hasErrors()) {
               Iterator i = serviceDeclaration.getErrors().iterator();

               do {
                  if (!i.hasNext()) {
                     break;
                  }

                  UserMessage title = (UserMessage)i.next();
                  out.add(encodedStrings[16]);
                  out.add(encodedStrings[15]).add(encodedStrings[8]).add(" ").add(encodedStrings[7]).add("");
                  out.add(encodedStrings[12]);
                  out.add("");
                  out.add(title);
                  out.add(encodedStrings[10]);
               } while(n == 0);
            }

            // Both lookups pass the same flag pair; the branch-or-version warning appears only
            // when neither property is defined, so defining either one suppresses it.
            boolean branchOrVersionPropertyDefined = progDecl.isPropertyDefined(encodedStrings[6], true, false);
            boolean alternatePropertyDefined = progDecl.isPropertyDefined(encodedStrings[25], true, false);
            if (!branchOrVersionPropertyDefined && !alternatePropertyDefined) {
               out.add(encodedStrings[3]);
               out.add(encodedStrings[23]).add(encodedStrings[11]).add(" ").add(encodedStrings[18]).add("");
               out.add(encodedStrings[28]);
               out.add("");
               out.add(WorkflowMessages.get_Workflow_UiBean_UserTaskDefinition_Service_Warning_BranchOrVersion(policy.getServiceDeclarationLabel(serviceDeclaration)));
               out.add(encodedStrings[19]);
            }

            // Only keys that denote a schema service get the instance-property check and its
            // warning.
            if (declKey.isServiceSchema()) {
               boolean instancePropertyDefined = progDecl.isPropertyDefined(encodedStrings[20], true, false);
               if (!instancePropertyDefined) {
                  out.add(encodedStrings[13]);
                  out.add(encodedStrings[22]).add(encodedStrings[4]).add(" ").add(encodedStrings[9]).add("");
                  out.add(encodedStrings[24]);
                  out.add("");
                  out.add(WorkflowMessages.get_Workflow_UiBean_UserTaskDefinition_Service_Warning_Instance(policy.getServiceDeclarationLabel(serviceDeclaration)));
                  out.add(encodedStrings[5]);
               }
            }

            // collectBeanParameters fills the two empty lists from the declaration. The first
            // table, titled as input, shows ctxtVarSetParams with beanParamValues; the second,
            // titled as output, shows beanParams with ctxtVarSetParamValues.
            WfUIBeanUtils.collectBeanParameters(serviceDeclaration.getDeclaration(), ctxtVarSetParams, beanParams);
            displayParameterTable(id, out, task, b, readOnly, serviceDeclaration, ctxtVarSetParams, beanParamValues, true);
            displayParameterTable(id, out, task, b, readOnly, serviceDeclaration, beanParams, ctxtVarSetParamValues, false);
         }
      }
   }

   /**
    * Writes one bordered form table for a parameter list, or nothing when the list is empty and
    * there are no stored values. isInput chooses the title, the kind of control per row and the
    * component id built by getIdForParameter.
    */
   private static void displayParameterTable(String id, UIComponentWriter out, Adaptation task, UIBuilder b, boolean readOnly, JBSServiceDeclaration serviceDeclaration, List paramsToDisplay, List paramValues, boolean isInput) {
      int n = WfsAbstractService.singleItemFlag;
      String serviceDeclarationKeyS = serviceDeclaration.getServiceDeclarationKey().format();
      if (paramsToDisplay.isEmpty() && (paramValues == null || paramValues.isEmpty())) {
         return;
      } else {
         DisplayPolicyImpl policy = b.getDisplayPolicy();
         UserMessageRef fieldSetTitle;
         if (isInput) {
            fieldSetTitle = WorkflowMessages.get_Workflow_UiBean_InputParameters();
         } else {
            fieldSetTitle = WorkflowMessages.get_Workflow_UiBean_OutputParameters();
         }

         out.add_cr(encodedStrings[42]);
         out.startBorder(true, fieldSetTitle);
         out.startTableFormRow();
         // Names of declared parameters gathered during the row loop; afterwards they are used to
         // find stored values whose parameter is no longer declared.
         Set declaredParamNames = new HashSet();
         Iterator i = paramsToDisplay.iterator();

         while(i.hasNext()) {
            JBSPropertyDeclaration paramDecl = (JBSPropertyDeclaration)i.next();
            declaredParamNames.add(paramDecl.getName());
            String paramLabel = policy.getPropertyBeanLabel(paramDecl);
            // Falls back to the raw property name when the policy has no label; a documentation
            // pane is attached only when a description exists.
            if (paramLabel == null) {
               paramLabel = paramDecl.getName();
            }

            String paramDesc = policy.getPropertyBeanDescription(paramDecl);
            UIFormLabelSpec.DocumentationPane pane = null;
            if (!StringUtils.isEmpty(paramDesc)) {
               pane = new UIFormLabelSpec.DocumentationPane(paramLabel);
               pane.setDescription(paramDesc);
            }

            UIFormLabelSpec fls = new UIFormLabelSpec(pane, paramLabel);
            out.startFormRow(fls);
            // The stored value matching this declaration, looked up in paramValues.
            String paramValue = WfUIBeanUtils.getServiceDeclarationParameterValue(paramValues, paramDecl);
            valueCell: {
               // Read-only rows show the stored value as text; when n is zero the rest of the cell
               // is skipped.
               if (readOnly) {
                  WfUIBeanUtils.displayReadOnlyValue(out, paramValue);
                  if (n == 0) {
                     break valueCell;
                  }
               }

               String compId = WfUIBeanUserTaskDefinitionService.getIdForParameter(id, serviceDeclarationKeyS, paramDecl.getName(), isInput);
               if (isInput) {
                  String serviceDefaultValue = paramDecl.getValue();
                  inputCell: {
                     // An input with a service default shows that default as text and writes it,
                     // with double quotes replaced by the HTML quote entity, into a fragment keyed
                     // by compId. When n is zero the editable field below is then skipped;
                     // otherwise the field is written and pre-filled with the escaped stored value
                     // if there is one.
                     if (!StringUtils.isEmpty(serviceDefaultValue)) {
                        out.add(serviceDefaultValue).add_cr();
                        out.add(encodedStrings[38]).add(compId).add(encodedStrings[52]).add(compId).add(encodedStrings[30]).add(TextUtils.replaceDoubleQuoteByHtmlQuote(serviceDefaultValue)).add(encodedStrings[49]);
                        if (n == 0) {
                           break inputCell;
                        }
                     }

                     out.add(encodedStrings[48]).add(compId).add(encodedStrings[44]).add(compId).add(encodedStrings[35]);
                     if (!StringUtils.isEmpty(paramValue)) {
                        out.add(encodedStrings[32]).add(TextUtils.replaceDoubleQuoteByHtmlQuote(paramValue)).add(encodedStrings[50]);
                     }

                     out.add_cr(encodedStrings[46]);
                     // A wizard toggle button is added only when the declaration lists wizard
                     // classes, and it carries the service key and the parameter name as
                     // parameters.
                     if (!paramDecl.getWizardClassNames().isEmpty()) {
                        Map<String, String> parameters = new HashMap();
                        parameters.put(encodedStrings[33], serviceDeclarationKeyS);
                        parameters.put(encodedStrings[39], paramDecl.getName());
                        AjaxWizardHelper.displayAjaxToggleButton(b, encodedStrings[51], compId, parameters);
                     }
                  }

                  // Reached for input rows only when n is nonzero, in which case the
                  // output-variable selector is written after the input field.
                  if (n != 0) {
                     out.add(encodedStrings[45]).add(compId).add(encodedStrings[47]);
                     WfUIBeanUtils.addHtmlOptionsForOutputDataContextVariables(out, task, paramValue);
                     out.add(encodedStrings[36]);
                  }
               } else {
                  // Output parameters get a selector whose options come from the task's output
                  // data-context variables; the stored value is passed along with them.
                  out.add(encodedStrings[45]).add(compId).add(encodedStrings[47]);
                  WfUIBeanUtils.addHtmlOptionsForOutputDataContextVariables(out, task, paramValue);
                  out.add(encodedStrings[36]);
               }
            }

            out.endFormRow();
            // When n is nonzero the loop stops after the first parameter row.
            if (n != 0) {
               break;
            }
         }

         // Stale stored values are reported only when the declaration has no errors and values
         // were supplied. Each one gets its own row with a message naming the value's name and
         // value.
         if (!serviceDeclaration.hasErrors() && paramValues != null) {
            List deletedValues = WfUIBeanUtils.getDeletedServiceParameters(paramValues, declaredParamNames);
            if (!deletedValues.isEmpty()) {
               Iterator deletedIterator = deletedValues.iterator();

               while(true) {
                  if (!deletedIterator.hasNext()) {
                     break;
                  }

                  WfbVariableValue deletedValue = (WfbVariableValue)deletedIterator.next();
                  out.startFormRow(out.newFormRow());
                  out.add(encodedStrings[31]);
                  out.add(encodedStrings[29]).add(encodedStrings[41]).add(" ").add(encodedStrings[40]).add("");
                  out.add(encodedStrings[37]);
                  out.add("");
                  out.add(WorkflowErrorMessages.get_Workflow_Parameter_Deleted(deletedValue.getName(), deletedValue.getValue()));
                  out.add(encodedStrings[34]);
                  out.endFormRow();
                  if (n != 0) {
                     break;
                  }
               }
            }
         }

         // Closes the table row and border opened before the loop, then writes the closing
         // fragment.
         out.endTableFormRow();
         out.endBorder();
         out.add_cr(encodedStrings[43]);
      }
   }

   /**
    * Only a one-character input is altered here, with its character XORed with 50; longer strings
    * come back as their raw character array for decodeString.
    */
   private static char[] prepareChars(String s) {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 50);
      }

      return chars;
   }

   // Undoes the XOR masking of the string constants.
   private static String decodeString(char[] chars) {
      int n = chars.length;

      for(int i = 0; n > i; ++i) {
         // The key cycles by position with period five: 5, 3, 71, 14 and 50 for i % 5 equal to 0
         // through 4. For example, index 7 has i % 5 == 2 and is XORed with 71.
         chars[i] = (char)(chars[i] ^ (i % 5 != 0 ? (i % 5 != 1 ? (i % 5 != 2 ? (i % 5 != 3 ? 50 : 14) : 71) : 3) : 5));
      }

      // Interning makes equal constants share one String instance.
      return (new String(chars)).intern();
   }

   static {
      // Size 53 covers the highest index, 52, read by displayParameterTable; the four public names
      // are set before the array is stored in encodedStrings.
      String[] e = new String[53];
      COMPONENT_NAME = decodeString(prepareChars(""));
      PARAMETER_UIBEAN_ID = decodeString(prepareChars(""));
      PARAMETER_READONLY = decodeString(prepareChars(""));
      PARAMETER_SERVICE_KEY = decodeString(prepareChars(""));
      e[0] = decodeString(prepareChars(""));
      e[1] = decodeString(prepareChars(""));
      e[2] = decodeString(prepareChars(""));
      e[3] = decodeString(prepareChars(""));
      e[4] = decodeString(prepareChars(""));
      e[5] = decodeString(prepareChars(""));
      e[6] = decodeString(prepareChars(""));
      e[7] = decodeString(prepareChars(""));
      e[8] = decodeString(prepareChars(""));
      e[9] = decodeString(prepareChars(""));
      e[10] = decodeString(prepareChars(""));
      e[11] = decodeString(prepareChars(""));
      e[12] = decodeString(prepareChars(""));
      e[13] = decodeString(prepareChars(""));
      e[14] = decodeString(prepareChars(""));
      e[15] = decodeString(prepareChars(""));
      e[16] = decodeString(prepareChars(""));
      e[17] = decodeString(prepareChars(""));
      e[18] = decodeString(prepareChars(""));
      e[19] = decodeString(prepareChars(""));
      e[20] = decodeString(prepareChars(""));
      e[21] = decodeString(prepareChars(""));
      e[22] = decodeString(prepareChars(""));
      e[23] = decodeString(prepareChars(""));
      e[24] = decodeString(prepareChars(""));
      e[25] = decodeString(prepareChars(""));
      e[26] = decodeString(prepareChars(""));
      e[27] = decodeString(prepareChars(""));
      e[28] = decodeString(prepareChars(""));
      e[29] = decodeString(prepareChars(""));
      e[30] = decodeString(prepareChars(""));
      e[31] = decodeString(prepareChars(""));
      e[32] = decodeString(prepareChars(""));
      e[33] = decodeString(prepareChars(""));
      e[34] = decodeString(prepareChars(""));
      e[35] = decodeString(prepareChars(""));
      e[36] = decodeString(prepareChars(""));
      e[37] = decodeString(prepareChars(""));
      e[38] = decodeString(prepareChars(""));
      e[39] = decodeString(prepareChars(""));
      e[40] = decodeString(prepareChars(""));
      e[41] = decodeString(prepareChars(""));
      e[42] = decodeString(prepareChars(""));
      e[43] = decodeString(prepareChars(""));
      e[44] = decodeString(prepareChars(""));
      e[45] = decodeString(prepareChars(""));
      e[46] = decodeString(prepareChars(""));
      e[47] = decodeString(prepareChars(""));
      e[48] = decodeString(prepareChars(""));
      e[49] = decodeString(prepareChars(""));
      e[50] = decodeString(prepareChars(""));
      e[51] = decodeString(prepareChars(""));
      e[52] = decodeString(prepareChars(""));
      encodedStrings = e;
   }
}
