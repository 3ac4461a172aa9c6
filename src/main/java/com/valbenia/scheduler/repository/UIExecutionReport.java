/*
 * Renders a list of ExecutionReport values read from the UI context. Each report's timestamp and
 * information are shown through the display of their schema nodes, with fixed text placed between
 * the two and a separator between consecutive reports. Edit mode shows the same display as view
 * mode, and a null value renders nothing.
 */
package com.valbenia.scheduler.repository;

import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

import java.util.Iterator;
import java.util.List;

public class UIExecutionReport extends UIBeanEditor
{
  /**
   * Built once when the class loads. Index 1 is added before each report's information, and
   * indexes 0 and 2 are added together between reports.
   */
  private static final String[] cellTexts = new String[] { decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")) };
  
  @Override
  public void addForDisplay(UIResponseContext context)
  {
    context.addUIBestMatchingDisplay(Path.SELF, null);
  }

  @Override
  public void addForEdit(UIResponseContext context)
  {
    addForDisplay(context);
  }

  @Override
  public void addForDisplayInTable(UIResponseContext context)
  {
    super.addForDisplayInTable(context);
  }

  @Override
  public void addList(UIResponseContext context)
  {
    boolean flag = TaskSpec.countingEnabled;

    // The value is cast unchecked, so a list holding other types fails only when an element is
    // read.
    List<ExecutionReport> list = (List<ExecutionReport>) context.getValue();
    
    if (list == null)
    {
      return;
    }
    
    SchemaNode timeStampNode = context.getNode(ExecutionReport._timeStampKey.toSelfPath());
    SchemaNode informationNode = context.getNode(ExecutionReport._informationKey.toSelfPath());
    Iterator<ExecutionReport> iterator = list.iterator();
    ExecutionReport report;
    while (iterator.hasNext())
    {
      report = iterator.next();
      context.add("");
      context.add(timeStampNode.displayOccurrence(report.getTimeStamp(), false, context.getValueContext(), context.getLocale()));
      context.add("");
      context.add(cellTexts[1]);
      context.add(informationNode.displayOccurrence(report.getInformation(), false, context.getValueContext(), context.getLocale()));
      
      // The separator is skipped after the last report, so none trails the list.
      if (iterator.hasNext())
      {
        context.add(cellTexts[0]).add(cellTexts[2]);
      }
      
      if (flag)
      {
        break;
      }
    }
  }

  @Override
  public void addForNullInTable(UIResponseContext context)
  {
  }

  @Override
  public void addForNull(UIResponseContext context) {
  }

  
  private static char[] prepareChars(String input) {
    char[] cipher = input.toCharArray();
    if (cipher.length < 2) {
      cipher[0] ^= 125;
    }
    return cipher;
  }

  /**
   * XORs each character in place with one of five keys chosen by its index modulo 5, then interns
   * the resulting string.
   */
  private static String decodeString(char[] cipher) {
    for (int i = 0, n = cipher.length; i < n; i++) {
      switch (i%5) {
      case 0: cipher[i] ^= 10; break;
      case 1: cipher[i] ^= 70; break;
      case 2: cipher[i] ^= 48; break;
      case 3: cipher[i] ^= 67; break;
      default: cipher[i] ^= 125;
      }
    }
    return new String(cipher).intern();
  }
}
