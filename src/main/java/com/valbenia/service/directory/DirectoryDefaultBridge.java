package com.valbenia.service.directory;

import com.daldador.base.schema.definition.TNode;
import com.daldador.boot.VM;
import com.daldador.core.session.UserSession;
import com.valbenia.instance.Repository;
import com.valbenia.service.AccessPermission;
import com.valbenia.ui.ManagerRescue;

/*
Gives access to the dedicated DirectoryDefault instance data.
*/
public final class DirectoryDefaultBridge
{
    public static AccessPermission getSelfEditionPermission(TNode tablePath, Repository repository)
    {
        DirectoryDefault directoryDefault = DirectoryDefault.getInstance(repository);
        if(directoryDefault == null)
        {
            // no directory default, so hidden
            return AccessPermission.getHidden();
        }
        else if(directoryDefault.isSelfEditable(tablePath))
        {
            return AccessPermission.getReadWrite();
        }
        else if(directoryDefault.isSelfReadable(tablePath))
        {
                return AccessPermission.getReadOnly();
            }
        else
        {
            return AccessPermission.getHidden();
        }
    }

    /*
      return false if there is no default directory, the reminder is disabled,
      Mail service has not been activated or the current Session is a rescue
    */
    public static final boolean isPasswordReminderEnabled(final UserSession currentSession)
    {
        DirectoryDefault currentDirectory = DirectoryDefault.getInstance(currentSession.getRepository());
        if(currentDirectory == null)
        {
            return false;
        }
        if(!(currentDirectory.isPasswordReminderActivated()))
        {
            return false;
        }
        return VM.mailManager.isActivated() && !(ManagerRescue.isRescue(currentSession));
    }
}
