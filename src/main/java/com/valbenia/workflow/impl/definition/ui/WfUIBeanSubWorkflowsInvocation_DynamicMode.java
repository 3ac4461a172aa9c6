/*
 * Renders the dynamic part of a sub-workflows invocation as the best matching component in both
 * display and edit modes. Its input is checked only when the parent invocation reports dynamic
 * mode. A missing value or an empty dependency list adds a mandatory-field message on the matching
 * node. When neither error occurs, the sibling static invocation under the same parent is set to
 * null.
 */
package com.valbenia.workflow.impl.definition.ui;

import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.workflow.impl.definition.WfbDynamicSubWorkflowsInvocation;
import com.valbenia.workflow.impl.definition.WfbSubWorkflowsInvocation;
import com.valbenia.workflow.impl.definition.WfsPaths;

import java.util.List;

/*
* Displays the dynamic sub-workflows invocation; its input is validated only in dynamic mode.
*/
public class WfUIBeanSubWorkflowsInvocation_DynamicMode extends UIBeanEditor
{
  @Override
  public void addForDisplay(UIResponseContext uiContext)
  {
    display(uiContext);
  }

  @Override
  public void addForEdit(UIResponseContext uiContext)
  {
    display(uiContext);
  }

  public void display(UIResponseContext uiContext)
  {
    uiContext.addUIBestMatchingComponent(Path.SELF, "");
  }

  @Override
  public boolean shallValidateInput(UIRequestContext uiContext)
  {
    // The parent is read through Path.PARENT and cast, so this bean assumes it sits directly under
    // a WfbSubWorkflowsInvocation node.
    WfbSubWorkflowsInvocation subWorkflowsInvocation = (WfbSubWorkflowsInvocation)uiContext.getValue(Path.PARENT);

    return subWorkflowsInvocation.isDynamicMode();
  }

  @Override
  public void validateInput(UIRequestContext uiContext)
  {
    boolean hasError = false;
    WfbDynamicSubWorkflowsInvocation dbWfDynamicSubWorkflowsInvocation = (WfbDynamicSubWorkflowsInvocation)uiContext.getValue();
    Session session = uiContext.getSession();

    // A missing value is reported on the node itself, and in that case the dependencies are not
    // checked.
    if (dbWfDynamicSubWorkflowsInvocation == null)
    {
      uiContext.getValueContext(Path.SELF).addMessage(WorkflowErrorMessages.get_Workflow_Mandatory_Field(uiContext.getNode(Path.SELF).getLabel(session)));
      hasError = true;
    }
    else
    {
      List dependencies = dbWfDynamicSubWorkflowsInvocation.getDependencies();
      // A null list and an empty list both count as missing dependencies and produce the same
      // message.
      if ((dependencies == null) || (dependencies.isEmpty()))
      {
        uiContext.getValueContext(dependenciesPath).addMessage(WorkflowErrorMessages.get_Workflow_Mandatory_Field(uiContext.getNode(dependenciesPath).getLabel(session)));
        hasError = true;
      }
    }

    // The static sibling is cleared only after the checks pass. Invalid dynamic input therefore
    // leaves the static configuration untouched.
    if (!hasError)
      uiContext.getValueContext(parentStaticPath).setNewValue(null);
  }

  /**
   * These paths are static and initialised at class loading, before any validateInput call, even
   * though they are declared after the methods. parentStaticPath climbs to the parent and then to
   * its static child.
   */
  private static final Path parentStaticPath = Path.PARENT.add(WfsPaths._Pnode._SubWorkflowsInvocation_StaticSubWorkflowsInvocation.getLastStep());
  private static final Path dependenciesPath = Path.SELF.add(WfsPaths._Pnode._SubWorkflowsInvocation_DynamicSubWorkflowsInvocation_Dependencies.getLastStep());
}
