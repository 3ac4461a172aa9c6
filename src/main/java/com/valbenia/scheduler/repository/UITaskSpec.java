/*
 * Lays out the form for a task specification. When the class name and module fields name a system
 * task known to ScheduledTaskUtils, only the parameters field is shown. Otherwise each child node
 * gets a form row inside a bordered table, and nodes are left out when the session's permissions
 * on the resolved record mark them hidden. The user-name node gets a row built by hand with its
 * documentation and a mandatory indicator.
 */
package com.valbenia.scheduler.repository;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.valbenia.scheduler.ScheduledSystemTask;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIResponseContext;

public class UITaskSpec extends UIBeanEditor
{
  /**
   * Absolute from the root, unlike the three SELF-relative paths below, which address fields of
   * this bean.
   */
  private static final Path userNamePath = Path.ROOT.add(SchedulerAdaptationPaths._userNamePath);
  private static final Path parametersPath = Path.SELF.add(SchedulerAdaptationPaths._parametersKey);
  private static final Path classNamePath = Path.SELF.add(SchedulerAdaptationPaths._classNameKey);
  private static final Path modulePath = Path.SELF.add(SchedulerAdaptationPaths._moduleKey);
  
  @Override
  public void addForDisplay(UIResponseContext context)
  {
    addFormRows(context);
  }

  @Override
  public void addForEdit(UIResponseContext context)
  {
    addFormRows(context);
  }
  
  private void addFormRows(UIResponseContext context)
  {
    boolean flag = TaskSpec.countingEnabled;
    
    // A system task needs only its parameters, so the generic rows are skipped.
    ScheduledSystemTask systemTask = getSystemTask(context);
    if (systemTask != null)
    {
      context.addUIBestMatchingComponent(parametersPath, null);
      return;
    }
    
    SchemaNode[] nodeChildren = context.getNode().getNodeChildren();
    Adaptation record = resolveAdaptation(context);
    context.startBorder(true);
    context.startTableFormRow();
    for(int i = 0; i < nodeChildren.length; i++)
    {
      SchemaNode schemaNode = nodeChildren[i];
      // Visibility is checked against the record from resolveAdaptation, or against the table's
      // container when no record is found.
      if (context.getSession().getPermissions().getNodeAccessPermission(schemaNode, record).isHidden() && !flag)
      {
        continue;
      }
      if (userNamePath == schemaNode.getPathInAdaptation())
      {
        // Built by hand so that the label shows the node's documentation and a mandatory marker.
        UIFormLabelSpec.DocumentationPane documentation = new UIFormLabelSpec.DocumentationPane(schemaNode.getPathInSchema(), false);
        UIFormLabelSpec labelSpec = new UIFormLabelSpec(documentation, schemaNode.getLabel(context.getSession()));
        labelSpec.setMandatoryIndicator();
        context.startFormRow(labelSpec);
        context.addUIBestMatchingComponent(Path.SELF.add(schemaNode.getPathInAdaptation().getLastStep()), null);
        context.endFormRow();
        
        if (flag)
        {
          context.addFormRowBestMatchingComponent(Path.SELF.add(schemaNode.getPathInAdaptation().getLastStep()));
        }
      }
      else
      {
        context.addFormRowBestMatchingComponent(Path.SELF.add(schemaNode.getPathInAdaptation().getLastStep()));
      }
      if (flag)
      {
        break;
      }
    }
    context.endTableFormRow();
    context.endBorder();
  }

  /**
   * Looks up the record by its primary key from the value context. When the name read from the
   * parent is null, or no record matches, it returns the table's container adaptation instead, so
   * permissions can still be evaluated.
   */
  private Adaptation resolveAdaptation(UIResponseContext context)
  {
    AdaptationTable table = UIContextBridge.getValidationContext(context).getAdaptationTable();
    String userName = (String) context.getValue(Path.PARENT.add(SchedulerAdaptationPaths._namePath.getLastStep()));
    if (userName == null)
    {
      return table.getContainerAdaptation();
    }
    Adaptation record = table.lookupAdaptationByPrimaryKey(context.getValueContext());
    if (record == null)
    {
      return table.getContainerAdaptation();
    }
    return record;
  }

  private ScheduledSystemTask getSystemTask(UIResponseContext context)
  {
    // Both values are cast to String; either may be null, and is passed to getSystemTaskOrNull as
    // it is.
    String className = (String) context.getValue(classNamePath);
    String moduleId = (String) context.getValue(modulePath);
    return ScheduledTaskUtils.getSystemTaskOrNull(className, moduleId);
  }
}
