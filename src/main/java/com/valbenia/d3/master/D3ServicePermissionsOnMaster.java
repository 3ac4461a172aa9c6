package com.valbenia.d3.master;

import com.daldador.adaptation.Adaptation;
import com.daldador.boot.VM;
import com.valbenia.d3.D3Repository;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.ServicePermission;
import com.valbenia.service.Session;

/**
 * <p>
 * If the current dispatcher is master and at least one broadcast has been recorded on the master repository,
 * this service is enabled.
 * Useful for actions such as deleting a broadcast, for which at least one broadcast must exist, otherwise
 * (if no broadcast even exists), the service is disabled and a disabled message is shown.
 * </p>
 * 
 * @see com.valbenia.service.ServicePermission
 */
public final class D3ServicePermissionsOnMaster implements ServicePermission
{
  /**
   * Is this permission enabled when performing a broadcast ?
   */
  private Boolean enableDuringBroadcast;

  /**
   * If the dispatcher is not the master, then return {@link ActionPermission#getHidden()}.<br />
   * Else, if no broadcast has ever been run on the current master repository (thus to the current dispatcher(s)),
   * then return {@link ActionPermission#getDisabled()},<br />
   * else return {@link ActionPermission#getEnabled()}. 
   *
   */
  public ActionPermission getPermission(final SchemaNode node, final Adaptation adaptation, final Session session)
  {
    ActionPermission result;

    if(VM.properties.getD3Properties().getMode().isMaster())
    {
       if(!this.enableDuringBroadcast)
       {
        if(D3Repository.getD3Repository().getMasterRepository() == null)
          result = ActionPermission.getDisabled();
        else
        {
          if(BroadcastStatus.getInstance().hasBroadcast())
            result = ActionPermission.getEnabled();
          else
            result = ActionPermission.getDisabled();
        }
      }
      else
        result = ActionPermission.getEnabled();
    }
    else
      result = ActionPermission.getHidden();

    return result;
  }

  /**
   * An optional parameter to specify if the action is permitted when performing a broadcast.
   * 
   * @param enableDuringBroadcast a Boolean : <i>true</i> if the action is enabled during broadcast, else <i>false</i>.
   */
  public void setEnableDuringBroadcast(final Boolean enableDuringBroadcast)
  {
    this.enableDuringBroadcast = enableDuringBroadcast;
  }

}
