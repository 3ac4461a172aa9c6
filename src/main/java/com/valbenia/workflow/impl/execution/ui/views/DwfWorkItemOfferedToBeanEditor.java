/*
 * Displays who a work item is offered to. The stored value is parsed as a profile, and the
 * directory renders that profile as the label text. When the profile is a role, the users in that
 * role are listed in a documentation pane attached to the label. An empty value gets the
 * empty-label rendering instead.
 */
package com.valbenia.workflow.impl.execution.ui.views;

import com.daldador.base.misc.StringUtils;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.service.Profile;
import com.valbenia.service.Role;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIResponseContext;

import java.util.Iterator;
import java.util.List;

public class DwfWorkItemOfferedToBeanEditor extends DwfBeanEditor
  {

    @Override
    protected void addContent(UIResponseContext context, boolean autoFocus)
      {
        String value = (String)context.getValue();
        if (StringUtils.isEmpty(value))
          {
            addEmptyLabel(context, autoFocus);
          }
        else
          {
            Profile profile = Profile.parse(value);

            DirectoryHandler dir = context.getSession().getDirectory();
            // Stays null for a single user reference, so buildUsersPane returns no pane and the
            // label shows alone.
            List users = null;
            if (profile.isUserReference() == false)
              {
                // Any profile that is not a user reference is treated as a role here, and the cast
                // fails otherwise.
                Role role = (Role)profile;
                users = dir.getUsersInRole(role);
              }

            context.addUILabel(new UIFormLabelSpec(buildUsersPane(context, users), dir.displayProfile(profile,
                context.getLocale())));
          }
      }

    private UIFormLabelSpec.DocumentationPane buildUsersPane(UIResponseContext context, List usersInRole)
      {

          // No list for a single user; nobody in this role.
          if (usersInRole == null || usersInRole.isEmpty()) return null;

          UIFormLabelSpec.DocumentationPane pane = new UIFormLabelSpec.DocumentationPane(
            WorkflowMessages.get_Workflow_UiBean_WixOfferedToBeanEditor_UsersInRole_Title());

          Session session = context.getSession();
          Iterator i = usersInRole.iterator();
          do
            {
              // The loop ends once the iterator is exhausted; each user adds one block, shown with
              // salutation in the session's locale.
              if (i.hasNext() == false) break;
              UserReference user = (UserReference)i.next();
              pane.addBlock(session.getDirectory().displayUserWithSalutation(user, session.getLocale()));
            }
          while (DwfBeanEditor.counter == 0);
          return pane;
      }


  }
