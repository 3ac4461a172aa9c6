/*
 * Renders a LabelDescription field value by evaluating its label and description as workflow
 * expressions against the process instance whose record is the parent of the current value.
 * Outside tables, both parts are written, each wrapped in two fixed fragments. In tables, only the
 * label is written, with no wrapping. Evaluation failures are logged with the text that failed,
 * not rethrown.
 */
package com.valbenia.workflow.impl.execution.ui;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.workflow.WorkflowError;
import com.valbenia.workflow.WorkflowLanguageContext;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.execution.WfiProcessInstance;
import com.valbenia.workflow.impl.execution.WfiToken;

public final class WfUIBeanProcessInstanceDocumentationEvaluation extends UIBeanEditor
{




  /**
   * Implementation
   */
  private void evaluateDocumentation(UIResponseContext uiResponseContext, boolean inTable)
  {
    DisplayPolicyImpl displayPolicy = UIContextBridge.getBuilder(uiResponseContext).getDisplayPolicy();

    // The value must be a LabelDescription, or the cast fails; a null value renders nothing.
    LabelDescription labelDescription = (LabelDescription)uiResponseContext.getValue();
    if (labelDescription == null)
      return;

    UserMessage labelUserMessage = labelDescription.getLabelAsUserMessage();
    UserMessage descriptionUserMessage = labelDescription.getDescriptionAsUserMessage();

    // Empty defaults let a missing message count as absent in the checks below, so no null reaches
    // evaluate.
    String label = "";
    String description = "";
    if (labelUserMessage != null)
      label = displayPolicy.formatUserMessage(labelUserMessage);
    if (descriptionUserMessage != null)
      description = displayPolicy.formatUserMessage(descriptionUserMessage);

    boolean hasLabel = !StringUtils.isEmpty(label);
    boolean hasDescription = !StringUtils.isEmpty(description);

    // Tables show only the label, so a description without a label renders nothing there.
    if (hasLabel == false && inTable)
      return;
    if (hasLabel == false && hasDescription == false)
      return;

    // Begin process
    WorkflowRepository repository = WorkflowRepository.getRepositoryForHome(uiResponseContext.getValueContext().getHome());
    // The parent value is taken as the process instance record, and its primary key is used to
    // build the instance.
    Adaptation adaptation = (Adaptation)uiResponseContext.getValue(Path.PARENT);
    WfiProcessInstance processInstance = repository.getProcessInstanceHelper().newProcessInstanceForKey(adaptation.getOccurrencePrimaryKey());
    // Without a token there is no context to evaluate against, so nothing is written.
    WfiToken token = processInstance.getTokenOrNull();
    if (token == null)
      return;

    // Build context
    WorkflowLanguageContext processContext = new WorkflowLanguageContext(processInstance,displayPolicy,token);

    // Action
    String evaluatePart = label;
    // evaluatePart is reassigned before the description is evaluated, so the logged error names
    // whichever text was being evaluated when the exception was thrown.
    try
    {
      // Evaluate line
      if (hasLabel)
      {
        // Outside tables, strings[1] opens and strings[0] closes the evaluated label.
        if (!inTable) uiResponseContext.add(strings[1]);
        uiResponseContext.add(processContext.evaluate(label,uiResponseContext.getSession().getUserReference())).add("");
        if (!inTable) uiResponseContext.add(strings[0]);
      }

      // Evaluate description
      evaluatePart = description;
      if (!inTable && hasDescription)
        uiResponseContext.add(strings[1]).add(processContext.evaluate(description,uiResponseContext.getSession().getUserReference())).add(strings[0]);
    }
    catch (Exception ex)
    {
      // Output already appended before the failure stays in the response, because the exception is
      // logged and swallowed.
      new WorkflowError(WorkflowErrorMessages.get_Ebx_TextEvaluation(evaluatePart),ex).log();
    }
  }




  /**
   * Display and edit render the same read-only evaluated text.
   */
  @Override
  public void addForDisplay(UIResponseContext uiResponseContext)
  {
    evaluateDocumentation(uiResponseContext,false);
  }




  @Override
  public void addForEdit(UIResponseContext uiResponseContext)
  {
    evaluateDocumentation(uiResponseContext,false);
  }




  /**
   * Table variants pass true, which drops the description and the wrapping fragments.
   */
  @Override
  public void addForDisplayInTable(UIResponseContext uiResponseContext)
  {
    evaluateDocumentation(uiResponseContext,true);
  }


  @Override
  public void addForEditInTable(UIResponseContext uiResponseContext)
  {
    evaluateDocumentation(uiResponseContext,true);
  }


  static
  {
    String[] result = null;
    result = new String[2];
    result[0] = decodeString(decodeChars(""));
    result[1] = decodeString(decodeChars(""));
    strings = result;
  }
  private static char[] decodeChars(String s)
  {
    char[] result = s.toCharArray();
    if (result.length < 2)
    {
      result[0] = (char)(((int)result[0])^34);
    }
    return result;
  }
  private static String decodeString(char[] result)
  {
    for (int i = 0, len = result.length; len > i; i++)
    {
      // Each character is XORed with a five-entry key chosen by position modulo five, so index 7
      // uses entry 2, which is 55.
      result[i] = (char)(((int)result[i])^new int[]{47,75,55,80,34}[i%5]);
    }
    // The result is interned, so equal decoded strings share one instance.
    return new String(result).intern();
  }


  // All string used by this class
  private static String[] strings;

}
