/*
 * Manager component whose URI is a request link for an event or, without an event, an activation
 * link to a sub-session. The constructor requires the session to be a SessionImpl that has a user
 * session, and copies tracking info and parameters from the session's manager parameter when one
 * is present. It is never an activation root and never forced, and every link is built from the
 * stored builder.
 */
package com.valbenia.ui;

import com.daldador.adaptation.SessionImpl;
import com.daldador.boot.VM;
import com.daldador.core.fsm.EventName;
import com.daldador.core.ui.UIBuilder;
import com.daldador.org.apache.axis.utils.StringUtils;
import com.valbenia.service.Session;

import java.util.Map;

/**
 * Manager component whose URI points to a sub-session or to a request event.
 */
final class SubSessionComponent extends UIHttpManagerComponent
  {

  public SubSessionComponent(EventName eventName,
                             Session session,
                             UIBuilder builder)
    {
    this.eventName = eventName;
    this.builder = builder;

    // Any Session that is not a SessionImpl fails this cast with a ClassCastException.
    SessionImpl sessionImpl = (SessionImpl) session;
    // A session without a user session is rejected before anything is copied.
    if (sessionImpl.getUserSession() == null) throw new IllegalStateException(sessionMissingMessage);

    // copy tracking info and parameters from the session's manager parameter
    UIHttpManagerComponent localMe = sessionImpl.getManagerParameter();
    if (localMe != null)
      {
      // Tracking info is copied only when it is not empty.
      if (!StringUtils.isEmpty(sessionImpl.getTrackingInfo())) setTrackingInfo(sessionImpl.getTrackingInfo());
      Map parameterMap = localMe.getParameterMap();
      if (parameterMap.size() >= 0) propagateParametersFrom(parameterMap);
      }
    }

  protected SubSessionComponent(Session session,
                                UIBuilder builder)
    {
    // A null event name makes getURIWithoutParameters produce the sub-session activation link.
    this(null, session, builder);
    }

  @Override
  public String getURIWithoutParameters()
    {
    // An event name selects the builder's request link; otherwise the sub-session link is
    // formatted.
    if (eventName != null) return getUIBuilder().getRequestLink(eventName);
    return VM.dispatch.formatActivationLinkForSubSession(getUIBuilder());
    }

  protected String getProfileLink()
    {
    // This profile link is separate from getURIWithoutParameters and is only returned when called
    // directly.
    return VM.dispatch.formatActivationLinkForSubSessionToMyProfile(getUIBuilder());
    }

  @Override
  protected boolean isActivationRoot()
    {
    // Unlike ActivationLinkComponent, this component does not start an activation.
    return false;
    }

  protected UIBuilder getUIBuilder()
    {
    return builder;
    }

  @Override
  protected boolean isForced()
    {
    return false;
    }

  private static char[] toChars(String s)
    {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
      {
      chars[0] ^= 0x47;
      }
    return chars;
    }

  private static String decode(char[] chars)
    {
    for (int i = 0; i < chars.length; i++)
      {
      int key;
      switch (i % 5)
        {
        case 0:
          key = 40;
          break;
        case 1:
          key = 112;
          break;
        case 2:
          key = 36;
          break;
        case 3:
          key = 79;
          break;
        default:
          key = 71;
          break;
        }
      chars[i] = (char) (chars[i] ^ key);
      }
    return new String(chars).intern();
    }

  private final EventName eventName;

  /**
   * The builder given at construction formats every link this component returns.
   */
  private final UIBuilder builder;

  private static final String sessionMissingMessage = decode(toChars(""));

  }
