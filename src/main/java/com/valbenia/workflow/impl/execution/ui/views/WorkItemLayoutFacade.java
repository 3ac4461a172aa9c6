/*
 * A form that draws nothing itself and forwards the header, body and bottom bar to the work item
 * layout held in the session's workflow context. Each define method first returns without output
 * in an admin context. Otherwise it resolves the layout again and skips delegation when the layout
 * is null, which leaves that section empty.
 */
package com.valbenia.workflow.impl.execution.ui.views;

import com.daldador.adaptation.SessionImpl;
import com.valbenia.ui.form.UIForm;
import com.valbenia.ui.form.UIFormBody;
import com.valbenia.ui.form.UIFormBottomBar;
import com.valbenia.ui.form.UIFormContext;
import com.valbenia.ui.form.UIFormHeader;
import com.valbenia.workflow.impl.ui.AbstractManagerEnablingWorkflowContext;

public final class WorkItemLayoutFacade extends UIForm
  {
    @Override
    public final void defineHeader(UIFormHeader header, UIFormContext uiContext)
      {
        // In an admin context this section stays empty, so the workflow's layout is not applied
        // there.
        if(uiContext.isCalledFromAdminContext())
          {
            return;
          }

        UIForm layout = resolveWorkItemLayout(uiContext);
        if(layout != null)
          {
            layout.defineHeader(header, uiContext);
          }
      }

    @Override
    public final void defineBody(UIFormBody body, UIFormContext uiContext)
      {
        if(uiContext.isCalledFromAdminContext())
          {
            return;
          }

        UIForm layout = resolveWorkItemLayout(uiContext);
        if(layout != null)
          {
            layout.defineBody(body, uiContext);
          }
      }

    @Override
    public final void defineBottomBar(UIFormBottomBar bottomBar, UIFormContext uiContext)
      {
        if(uiContext.isCalledFromAdminContext())
          {
            return;
          }

        UIForm layout = resolveWorkItemLayout(uiContext);
        if(layout != null)
          {
            layout.defineBottomBar(bottomBar, uiContext);
          }
      }

    private UIForm resolveWorkItemLayout(UIFormContext uiContext)
      {
        // The session is cast to its implementation class because the workflow context lookup
        // takes that type; any other session type fails the cast.
        SessionImpl sessionImpl = (SessionImpl)uiContext.getSession();

        AbstractManagerEnablingWorkflowContext context = AbstractManagerEnablingWorkflowContext
            .getAbstractManagerEnablingWorkflowContext(sessionImpl);

        return context.getAbstractWorkflowContext().getWorkItemLayout();
      }
  }
