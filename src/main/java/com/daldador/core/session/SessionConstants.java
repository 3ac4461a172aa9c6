/*
 * Holds precomputed schema paths into the user session record, so callers can address session
 * fields without building paths each time. Each group starts at Path.ROOT with a UserSession
 * field, and deeper constants extend their parent constant through Path.add, so a nested path
 * always shares its parent's prefix. Interface fields are initialized in declaration order, so a
 * parent constant must stay above every constant built from it. _Domain is also the parent that
 * SessionContext extends for its own context path.
 */
package com.daldador.core.session;

import com.valbenia.schema.Path;

public interface SessionConstants {

  // General information
  public static final Path _GeneralInformation = Path.ROOT.add(UserSession._generalInformation);
  /**
   * Both general-information constants are direct children of _GeneralInformation, one level below
   * the root group.
   */
  public static final Path _GeneralInformation_WebProcessName =
      _GeneralInformation.add(UserSession_generalInformation._webProcessName);
  public static final Path _GeneralInformation_CustomizationName =
      _GeneralInformation.add(UserSession_generalInformation._customizationName);

  // FSM
  public static final Path _Fsm = Path.ROOT.add(UserSession._fsm);
  /**
   * Current state, current page and reloadable page are siblings under the same _Fsm prefix.
   */
  public static final Path _Fsm_CurrentState = _Fsm.add(UserSession_FSM._currentState);
  public static final Path _Fsm_CurrentPage = _Fsm.add(UserSession_FSM._currentPage);
  public static final Path _Fsm_ReloadablePage = _Fsm.add(UserSession_FSM._reloadablePage);

  // End User context
  public static final Path _EndUser = Path.ROOT.add(UserSession._endUser);
  /**
   * Network and technical settings are intermediate groups. The address, forwarded address, user
   * agent and languages constants sit one level further down.
   */
  public static final Path _EndUser_NetworkSettings =
      _EndUser.add(UserSession_endUser._networkSettings);
  public static final Path _EndUser_NetworkSettings_Address =
      _EndUser_NetworkSettings.add(UserSession_endUser_networkSettings._address);
  public static final Path _EndUser_NetworkSettings_ForwardedAddress =
      _EndUser_NetworkSettings.add(UserSession_endUser_networkSettings._forwardedAddress);
  public static final Path _EndUser_TechnicalSettings =
      _EndUser.add(UserSession_endUser._technicalSettings);
  public static final Path _EndUser_TechnicalSettings_UserAgent =
      _EndUser_TechnicalSettings.add(UserSession_endUser_technicalSettings._userAgent);
  public static final Path _EndUser_TechnicalSettings_Languages =
      _EndUser_TechnicalSettings.add(UserSession_endUser_technicalSettings._languages);
  /**
   * The initial request referer hangs directly off the end-user group, not inside either settings
   * group.
   */
  public static final Path _EndUser_InitialRequestReferer =
      _EndUser.add(UserSession_endUser._initialRequestReferer);

  // Session Info context
  public static final Path _SessionInfo = Path.ROOT.add(UserSession._sessionInfo);
  /**
   * Every session-info constant is a direct child of _SessionInfo; none of them nest further.
   */
  public static final Path _SessionInfo_ActivationId =
      _SessionInfo.add(UserSession_sessionInfo._activationId);
  public static final Path _SessionInfo_Locale = _SessionInfo.add(UserSession_sessionInfo._locale);
  public static final Path _SessionInfo_MaxInactiveInterval =
      _SessionInfo.add(UserSession_sessionInfo._maxInactiveInterval);
  public static final Path _SessionInfo_TimeStampInitialRequest =
      _SessionInfo.add(UserSession_sessionInfo._timeStampInitialRequest);
  public static final Path _SessionInfo_TimeStampLastRequest =
      _SessionInfo.add(UserSession_sessionInfo._timeStampLastRequest);
  public static final Path _SessionInfo_SessionId =
      _SessionInfo.add(UserSession_sessionInfo._sessionId);

  // Request Info context
  public static final Path _RequestInfo = Path.ROOT.add(UserSession._requestInfo);
  /**
   * Protocol, port and request URI are siblings under the request-info group.
   */
  public static final Path _RequestInfo_Protocol =
      _RequestInfo.add(UserSession_requestInfo._protocol);
  public static final Path _RequestInfo_Port = _RequestInfo.add(UserSession_requestInfo._port);
  public static final Path _RequestInfo_RequestURI =
      _RequestInfo.add(UserSession_requestInfo._requestURI);

  // Interface configuration context
  public static final Path _InterfaceConfiguration =
      Path.ROOT.add(UserSession._interfaceConfiguration);
  public static final Path _InterfaceConfiguration_EntryConfiguration =
      _InterfaceConfiguration.add(UserSession_interfaceConfiguration._entryConfiguration);
  public static final Path _InterfaceConfiguration_ExitConfiguration =
      _InterfaceConfiguration.add(UserSession_interfaceConfiguration._exitConfiguration);
  /**
   * Redirections nest four levels deep. Normal and error redirection groups both reuse the
   * UrlRedirection url and target fields, so the two sets of constants differ only in their parent
   * path.
   */
  public static final Path _InterfaceConfiguration_ExitConfiguration_NormalRedirection =
      _InterfaceConfiguration_ExitConfiguration.add(
          UserSession_exitConfiguration._normalRedirection);
  public static final Path _InterfaceConfiguration_ExitConfiguration_NormalRedirection_Url =
      _InterfaceConfiguration_ExitConfiguration_NormalRedirection.add(UrlRedirection._url);
  public static final Path _InterfaceConfiguration_ExitConfiguration_NormalRedirection_Target =
      _InterfaceConfiguration_ExitConfiguration_NormalRedirection.add(UrlRedirection._target);
  public static final Path _InterfaceConfiguration_ExitConfiguration_ErrorRedirection =
      _InterfaceConfiguration_ExitConfiguration.add(UserSession_exitConfiguration._errorRedirection);
  public static final Path _InterfaceConfiguration_ExitConfiguration_ErrorRedirection_Url =
      _InterfaceConfiguration_ExitConfiguration_ErrorRedirection.add(UrlRedirection._url);
  public static final Path _InterfaceConfiguration_ExitConfiguration_ErrorRedirection_Target =
      _InterfaceConfiguration_ExitConfiguration_ErrorRedirection.add(UrlRedirection._target);

  // Domain
  public static final Path _Domain = Path.ROOT.add(UserSession._domain);
}
