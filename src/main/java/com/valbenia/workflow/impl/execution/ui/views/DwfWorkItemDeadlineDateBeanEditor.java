/*
 * Renders a work item's deadline date field through the best matching component, then appends two
 * fixed text pieces when the item's deadline has been reached.
 */
package com.valbenia.workflow.impl.execution.ui.views;

import com.daldador.adaptation.Adaptation;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.execution.WfiWorkItem;

/**
 * Bean editor used to display Deadline date of the work item
 */
@SuppressWarnings("javadoc")
public class DwfWorkItemDeadlineDateBeanEditor extends DwfBeanEditor 
{
/**
 * Text pieces appended after the field, piece 1 first and then piece 0.
 */
private static final String[] encodedStrings = {
  decodeToString(decodeToChars("")),
  decodeToString(decodeToChars(""))
}
;
  
  
  @Override
  protected void addContent(UIResponseContext responseContext, boolean escapeSpaces)
  {
    Adaptation workItemRecord = (Adaptation) responseContext.getValue(Path.PARENT);
    // The repository is located from the home of the value context.
    WorkflowRepository wfRepository=WorkflowRepository.getRepositoryForHome( responseContext.getValueContext().getHome()  ); 

    WfiWorkItem workItem = wfRepository.getWorkItemHelper().newWorkItemForKey(workItemRecord.getOccurrencePrimaryKey());
    // The field itself is rendered first, even when no work item matches the key.
    responseContext.addUIBestMatchingComponent(Path.SELF, "");
    
    // The extra text appears only when the work item exists and its deadline is reached; a missing
    // item leaves just the field.
    if(workItem != null && workItem.isReachedDeadline())
    {
      responseContext.add(encodedStrings[1]);
      responseContext.add(encodedStrings[0]);
    }
  }
  
final private static char[] decodeToChars(String encrypted) {char[] chars = encrypted.toCharArray(); if (chars.length < 2) {chars[0] ^= 43;} return chars;}
/**
 * XORs each character at index i with one of five keys chosen by i modulo 5, then interns the
 * resulting string.
 */
final private static String decodeToString(char[] chars) {for (int i = 0, length = chars.length; i < length; i++) {chars[i] ^= (i % 5) == 0 ? 79 : (i % 5) == 1 ? 121 : (i % 5) == 2 ? 19 : (i % 5) == 3 ? 59 : 43;} return new String(chars).intern();}
}
