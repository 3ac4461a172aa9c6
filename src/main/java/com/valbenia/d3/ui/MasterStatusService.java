/*
 * Lists the delivery branches of the master repository, one line each, with the name of the
 * version each one currently holds. A branch whose current version name is null is shown with a
 * localized not-broadcast text instead.
 */
package com.valbenia.d3.ui;

import com.valbenia.d3.D3Repository;
import com.valbenia.d3.master.MasterFactory;
import com.valbenia.d3.master.MdpDeliveryBranch;
import com.valbenia.i18n.CoreMessages;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * Master service: each delivery branch of the master with the version it last broadcast.
 */
final class MasterStatusService extends AbstractD3UIService
{
  protected MasterStatusService(HttpServletRequest httpServletRequest)
  {
    super(httpServletRequest);
  }

  @Override
  protected void writeBody()
  {
    final Locale locale = getContext().getLocale();
    final MasterFactory factory = D3Repository.getD3Repository().getMasterRepository().getMasterFactory();
    for (final MdpDeliveryBranch branch : factory.getBranchFactory().getAllMdpDeliveryBranches())
    {
      String version = branch.getCurrentVersionName();
      if (version == null)
      {
        version = CoreMessages.get_D3_Services_Master_CheckSlaves_NotBroadcast().formatMessage(locale);
      }
      this.writer.add(CoreMessages.get_D3_Services_Master_CheckSlaves_Branch()).add(" ").add(branch.getBranchName());
      this.writer.add(" - ").add(CoreMessages.get_D3_Services_Master_CheckSlaves_CurrentVersionMaster()).add(" ").add_cr(version);
      // With the dispatcher's debug mode on, the loop stops after the first line, so only one
      // branch is listed.
      if (D3ServiceDispatcher.debugMode)
      {
        break;
      }
    }
  }
}
