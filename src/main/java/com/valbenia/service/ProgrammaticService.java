package com.valbenia.service;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationHomeBridge;
import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.UnitOfWork;
import com.daldador.adaptation.UowCfProcedure;
import com.daldador.adaptation.validation.ValidationScope;

/**
 * Executes procedures on a given home with a given session, outside of a user
 * service.
 */
public class ProgrammaticService
//NOT extensible
{
  /**
   * Creates a <tt>ProgrammaticService</tt> instance for the specified session and home.
   */
  public static ProgrammaticService createForSession(Session session, AdaptationHome home)
  {
    if (session == null)
      throw new IllegalArgumentException(messages[0]);
    if (home == null)
      throw new IllegalArgumentException(messages[1]);
    return new ProgrammaticService((SessionImpl) session, AdaptationHomeBridge.basicGetHome(home));
  }

  private ProgrammaticService(SessionImpl session, CfHome cfHome)
  {
    this.session = session;
    this.cfHome = cfHome;
  }

  /**
   * Executes a {@link Procedure} with the {@link #getSession() session} of this service
   * on the {@link #getCurrentHome() current home}.
   */
  public ProcedureResult execute(Procedure procedure)
  {
    UnitOfWork uow = new UowCfProcedure(procedure);
    uow.execute(ValidationScope.getAll(), session, cfHome);
    return uow.getProcedureResult();
  }

  /**
   * Returns the home this service is working on.
   */
  public AdaptationHome getCurrentHome()
  {
    return cfHome.getAdaptationHome();
  }

  /**
   * Returns the session used by this service.
   */
  public Session getSession()
  {
    return session;
  }

  /**
   * Sets the tracking information of the session used by this service.
   */
  public void setSessionTrackingInfo(String info)
  {
    session.setTrackingInfo(info);
  }

  // ======== Attributes ========

  private final SessionImpl session;

  private final CfHome cfHome;

  // Needed in ProgrammaticService.createForSession()
  private static final String[] messages = {fromSeedChars(toSeedChars("")), fromSeedChars(toSeedChars(""))};

  // Decodes the obfuscated string constants of this class.
  private static char[] toSeedChars(String seedText)
  {
    char[] seedChars=seedText.toCharArray();
    if(seedChars.length<2) {seedChars[0]^='\u001A';}
    return seedChars;
  }
  private static String fromSeedChars(char[] seedChars)
  {
    for (int i=0,l=seedChars.length;i<l;i++)
      seedChars[i]^=(i%5==0?'W':(i%5==1?'2':(i%5==2?'8':(i%5==3?'r':'\u001A'))));
    return new String(seedChars).intern();
  }
}
