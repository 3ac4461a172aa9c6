/*
 * Creates WfcMail views bound to the workflow executions record of the helper's repository, either
 * for reading or switched to update for a session. It also reports whether the VM mail manager
 * exists and is activated.
 */
package com.valbenia.workflow.impl.configuration;

import com.daldador.boot.VM;
import com.valbenia.service.Session;

public final class WfcMailHelper
{
/*0006*/   private final WfcHelper wfcHelper ;

/*0008*/   protected WfcMailHelper(WfcHelper dedicatedConfigurationPublication)
           { super() ;
/*000A*/       this.wfcHelper = dedicatedConfigurationPublication ;
           }

/*000D*/   public WfcMail newWfcMailForRead()
           {
              WfcMail email = new WfcMail() ;
              email.mdpAdapter().initForRead(this.wfcHelper.getContainer().getWorkflowExecutionsAdaptation()) ;
              return email ;
           }

/*0013*/   public WfcMail newWfcMailForUpdate( Session session)
           { WfcMail email = this.newWfcMailForRead() ;
             email.mdpAdapter().switchToUpdate(session) ;
             return email ;
           }

/*0018*/   public boolean isMailManagerActivated()
           { if( VM.mailManager == null)
             { return false ;
             }
             return VM.mailManager.isActivated() ;
           }

}
