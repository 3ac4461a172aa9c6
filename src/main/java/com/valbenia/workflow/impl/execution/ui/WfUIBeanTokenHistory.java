/*
 * Shows a history token name, and in table views adds a suffix naming the kind of step recorded in
 * the same history row. addForDisplayInTable reads the script, condition and work-item fields of
 * the parent record. The first of these that is not null picks a localized type label. That label
 * goes between a fixed prefix from encodedStrings and a closing parenthesis. Record display and
 * editing pass straight to the standard display and editor.
 */
package com.valbenia.workflow.impl.execution.ui;

import com.daldador.base.text.DisplayPolicy;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.workflow.impl.execution.WfiPaths;

public final class WfUIBeanTokenHistory extends UIBeanEditor
{
  private static final String [] encodedStrings = new String[3];

  /**
   * Called when the bean is displayed inside a record view.
   */
  @Override
  public void addForDisplay(UIResponseContext context)
  {
	context.addUIBestMatchingDisplay(Path.SELF, "");
  }    

  /**
   * Called when the bean is displayed inside a table view.
   */
  @Override
  public void addForDisplayInTable(UIResponseContext context)
  {
    // The display policy formats the type labels as user messages for the current context.
    DisplayPolicy policy = UIContextBridge.getDisplayPolicy(context);
    String name = (String) context.getValue();
	
	// Path.PARENT is used because the bean sits on one field of a history row and reads the
	// sibling fields of that row.
	Object script = context.getValue(Path.PARENT.add(WfiPaths._Execution_History._Script));
	Object condition = context.getValue(Path.PARENT.add(WfiPaths._Execution_History._Condition));
	Object userTask = context.getValue(Path.PARENT.add(WfiPaths._Execution_History._WorkItem));
	context.add(name);
	// Script wins over condition, which wins over work item. A row with none of the three shows
	// only the name.
	if (script != null)
	{
	  context.add(encodedStrings[1]+policy.formatUserMessage(WorkflowMessages.get_Workflow_Type_ScriptTask())+")");
	}
	else if (condition != null)
	{
	  context.add(encodedStrings[0]+policy.formatUserMessage(WorkflowMessages.get_Workflow_Type_Condition())+")");
	}
	else if (userTask != null)
	{
	  context.add(encodedStrings[2]+policy.formatUserMessage(WorkflowMessages.get_Workflow_Type_UserTask())+")");
	}
  }    

  /**
   * Called when the bean is edited inside a record view.
   */
  @Override
  public void addForEdit(UIResponseContext context)
  {
    context.addUIBestMatchingEditor(Path.SELF, "");
  }
  
  /**
   * Entry 0 is the condition prefix, entry 1 the script prefix and entry 2 the user-task prefix.
   */
  static
  {
    encodedStrings[0] = decode(toCharBuffer(""));
    encodedStrings[1] = decode(toCharBuffer(""));
    encodedStrings[2] = decode(toCharBuffer(""));
  }

  private static final char[] toCharBuffer(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x1e;
    return chars;
  }

  // Removes the XOR mask from an embedded string, using a five-character key.
  private static final String decode(char[] s)
  {
    // The key is picked by position modulo 5, so index 8 uses 8 % 5 = 3, which is key 45.
    for (int i = 0; i < s.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0: 
          key = 123;
          break;
        case 1: 
          key = 97;
          break;
        case 2: 
          key = 55;
          break;
        case 3: 
          key = 45;
          break;
        default: 
          key = 30;
          break;
      }
      s[i] = ((char)(s[i] ^ key));
    }
    return new String(s).intern();
  }
}
