package com.valbenia.eventbroker.manager;

import com.daldador.base.text.UserMessageRef;
import com.valbenia.i18n.CoreMessages;

import java.util.Locale;

/**
 * Status of a topic or of a subscriber of the event broker: an activated topic publishes its
 * events, an activated subscriber receives them.
 * The code of a status is the value persisted in the event broker tables.
 */
public enum EvbStatus
{
  ACTIVATED("activated", CoreMessages.get_EventBroker_Status_Activated()),
  DEACTIVATED("deactivated", CoreMessages.get_EventBroker_Status_Deactivated());

  public static int flowFlag;
  public static int controlFlag;

  private final String code;
  private final UserMessageRef label;

  /**
   * The code is the persisted value, so changing it stops existing rows from being read.
   */
  private EvbStatus(String code, UserMessageRef label)
  {
    this.code = code;
    this.label = label;
  }

  public String getCode()
  {
    return this.code;
  }

  /** The persisted value: the code of the status. */
  public String toValue()
  {
    return this.code;
  }

  public String getLabel(Locale locale)
  {
    return this.label.formatMessage(locale);
  }

  public boolean isActivated()
  {
    return this == ACTIVATED;
  }

  public boolean isDeactivated()
  {
    return this == DEACTIVATED;
  }

  /**
   * Returns the status of the given code; a missing value stands for the default status, activated.
   *
   * @throws IllegalArgumentException if the code is unknown.
   */
  public static EvbStatus forCode(String code)
  {
    // Null or empty means activated, the default. Matching is exact and case-sensitive, so
    // "Activated" throws.
    if (code == null || code.length() == 0)
      return ACTIVATED;
    for (EvbStatus status : values())
    {
      if (status.code.equals(code))
        return status;
    }
    throw new IllegalArgumentException("Unknown event broker status '" + code + "'");
  }

  /** Returns the status of the given persisted value, see {@link #forCode(String)}. */
  public static EvbStatus fromValue(String value)
  {
    // Same rules as forCode, so fromValue(x.toValue()) gives x back.
    return forCode(value);
  }
}
