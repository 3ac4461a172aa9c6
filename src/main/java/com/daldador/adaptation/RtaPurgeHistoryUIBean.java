/*
 * Renders a history purge request as one localized sentence. The bean is first checked with
 * RtaFilterOnStatus. The message is then chosen by which of the profile and the timestamp are
 * known. The profile is shown through the session's directory, and the timestamp is split into
 * separate date and time texts by the context's display policy. Edit and table modes reuse the
 * same output.
 */
package com.daldador.adaptation;

import com.valbenia.i18n.EbxMessages;
import com.valbenia.service.Profile;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;

import java.util.Date;

@SuppressWarnings("unchecked")
public class RtaPurgeHistoryUIBean extends UIBeanEditor  
{

  private String formatTime(final Date date,final UIResponseContext context)
  {
    return UIContextBridge.getDisplayPolicy(context).formatTypeTime(date);
  }
  
  private String formatDate(final Date date,final UIResponseContext context)
  {
    return UIContextBridge.getDisplayPolicy(context).formatTypeDate(date);
  }
  
  
  public void addForDisplay(final UIResponseContext context)
  {
    final RtaPurgeHistoryBean bean = (RtaPurgeHistoryBean)context.getValue();
    
    // A bean the filter rejects shows the no-request message, whatever profile or timestamp it
    // carries.
    if(!RtaFilterOnStatus.acceptStatusForHistoryPurge(bean))
    {
      //no history purge request ...
      context.add(EbxMessages.get_Home_Status_Display_Purge_History_NoRequest());
      return;
    }

    // getStatusProfile gives null for an empty stored profile, so a request saved without a
    // profile lands in one of the unknown-profile branches.
    final Profile profile = bean.getStatusProfile();
    final Date timestamp = bean.getTimestamp();
    
    // The branches cover all four combinations in turn: both missing, date missing, profile
    // missing, both present. For example, a known profile with a null timestamp gives the
    // unknown-date message naming that profile.
    if(profile==null && timestamp==null)
    {
      //unknown profile and date ...
      context.add(EbxMessages.get_Home_Status_Display_Purge_History_Request_UnknownProfileAndDate());
      return;
    }

    if(timestamp==null)
    {
      //unknown date ...
      context.add(EbxMessages.get_Home_Status_Display_Purge_History_Request_UnknownDate(context.getSession().getDirectory().displayProfile(profile,context.getLocale())));
      return;
    }

    if(profile==null)
    {
      //unknown profile ...
      context.add(EbxMessages.get_Home_Status_Display_Purge_History_Request_UnknownProfile(formatDate(timestamp,context),formatTime(timestamp,context)));
      return;
    }
    
    //known profile and date ...
    context.add(EbxMessages.get_Home_Status_Display_Purge_History_Request(context.getSession().getDirectory().displayProfile(profile,context.getLocale()),formatDate(timestamp,context),formatTime(timestamp,context)));
  }
  
  
  public void addForEdit(final UIResponseContext context)
  {
    addForDisplay(context);
  }

  public void addForDisplayInTable(final UIResponseContext context)
  {
    addForDisplay(context); 
  }

}
