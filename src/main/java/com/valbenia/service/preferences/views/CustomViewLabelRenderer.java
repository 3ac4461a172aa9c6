/*
 * Renders the label of an occurrence record by looking up a table view definition for it through a
 * factory built on the record's repository. It writes either the view's label or the record's own
 * label as inner HTML. When a definition exists but gives an empty view label, it writes the
 * record label instead and, if the view editor's static counting flag is on, increments a shared
 * counter.
 */
package com.valbenia.service.preferences.views;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.preferences.TableViewDefinition;
import com.valbenia.service.preferences.TableViewFactory;
import com.valbenia.ui.UILabelRenderer;
import com.valbenia.ui.UILabelRendererContext;
import com.valbenia.ui.UILabelRendererContextBridge;

public class CustomViewLabelRenderer
  implements UILabelRenderer
{
  public void displayLabel(UILabelRendererContext uiContext)
  {
    // Copied into a local once, so a change to the flag while this call runs has no effect on it.
    boolean countingEnabled = UIBeanViewPreferences_ViewID.countingEnabled;
    DisplayPolicyImpl displayInNodePolicy = (DisplayPolicyImpl)UILabelRendererContextBridge.getDisplayPolicy(uiContext);
    Adaptation record = uiContext.getOccurrence();
    TableViewDefinition def = new TableViewFactory(record.getHome().getRepository()).findTableViewDefinition(record);
    // Without a definition there is no view label to prefer, so only the record label is written.
    if (def == null)
    {
      String recordLabel = displayInNodePolicy.getRecordLabel(record, false);
      uiContext.addSafeInnerHTML(recordLabel);
    }
    else
    {
      String viewLabel = displayInNodePolicy.getViewLabel(record, def);
      if (!(StringUtils.isEmpty(viewLabel)))
      {
        uiContext.addSafeInnerHTML(viewLabel);
      }
      else
      {
        String recordLabel = displayInNodePolicy.getRecordLabel(record, false);
        uiContext.addSafeInnerHTML(recordLabel);
        // Counting happens only on this fallback branch, where a definition exists but its view
        // label is empty.
        if (countingEnabled)
        {
          MdpEntityOnOccurrence.counter++;
        }
      }
    }
  }
}
