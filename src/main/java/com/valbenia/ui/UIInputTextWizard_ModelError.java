/*
 * Tree-mode wizard with REPLACE insertion that ignores its init context. It shows one element with
 * a fixed label and no children, created as non-clickable, so no click action or value is rendered
 * for it.
 */
package com.valbenia.ui;

import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;

/**
 * Tree wizard showing a single, non-clickable element.
 */
public final class UIInputTextWizard_ModelError extends UIInputTextWizard
{
  private static final String treeLabel = decodeString(prepareChars(""));
  
  public final UserMessage getLabel()
  {
    return CoreMessages.get_Wizard_DataSet_Label();
  }
  
  public DisplayMode getDisplayMode()
  {
    return DisplayMode.TREE;
  }
    
  public void init(WizardParametersMap context)
  {
  }
    
  public TreeElement getTree()
  {
    // A new element is built on every call, with an empty value, tooltip and CSS class.
    return new TreeElement(treeLabel,"","","",false);
  }

  public InsertionMode getInsertionMode()
  {
    return InsertionMode.REPLACE;
  }

/**
 * Same single-character XOR step as the base class, here with 0xc; decodeString below cycles its
 * five keys by index modulo 5.
 */
private static char[] prepareChars(String data)
{
  char[] d = data.toCharArray();
  if (d.length < 2)
  {
    d[0] = (char)(0xc ^ d[0]);
  }
  return d;
}

private static String decodeString(char[] data)
{
  for (int i = 0; i < data.length; i++)
  {
    int key;
    switch (i % 5)
    {
      case 0: key = 65; break;
      case 1: key = 31; break;
      case 2: key = 120; break;
      case 3: key = 57; break;
      default: key = 12; break;
    }
    data[i] = (char)(key ^ data[i]);
  }
  return new String(data).intern();        
}
}
